/*
 * Lists five fixed titles and, when one is tapped, opens SubjectActivity with a group type, the
 * tapped title and a one-based row number. The heading comes from the "title" string extra of the
 * launching intent, and the back image finishes the activity. The adapter's count and row text and
 * the click handler all read the same titles array, so positions and entries stay aligned.
 */
package com.fenlanix.mnks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlanix.upxueche.R;

/*
 * 相关法规
 */
public class XsjkToFlfgActivity extends Activity {
	private ImageView back_xsjk;
	/**
	 * Order matters here because each entry's index plus one becomes the "sub" value sent for it.
	 */
	private String[] titles = { "《机动车驾驶证申领和使用规定》(123号令)", "酒驾新规", "中华人民共和国道路交通安全法", "道路交通安全违法行为处理程序规定", "道路交通事故处理程序规定" };
	TextView title;
	Myadapter myadapter;
	private ListView xsjk_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the activity_xsjk layout, so the heading, back button and list are found under
		// the xsjk ids.
		setContentView(R.layout.activity_xsjk);
		title = (TextView) findViewById(R.id.xsjk_title);
		title.setText(getIntent().getStringExtra("title"));
		back_xsjk = (ImageView) findViewById(R.id.back_xsjk);
		back_xsjk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				XsjkToFlfgActivity.this.finish();
			}
		});

		xsjk_list = (ListView) findViewById(R.id.xsjk_list);
		myadapter = new Myadapter();
		xsjk_list.setAdapter(myadapter);
		xsjk_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				Intent intent = new Intent(XsjkToFlfgActivity.this,
						SubjectActivity.class);
				// Every row from this list is sent with type 7.
				intent.putExtra("type", 7);
				intent.putExtra("title", titles[position]);
				// Position 0 sends 1 and the last of the five sends 5.
				intent.putExtra("sub", position + 1);
				startActivity(intent);
			}
		});
	}

	class Myadapter extends BaseAdapter {

		@Override
		public int getCount() {

			return titles.length;
		}

		@Override
		public Object getItem(int position) {

			// getItem yields the position itself rather than the title string.
			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Inflates only when no recycled view is offered; the tagged holder keeps the TextView
			// lookup to one per inflated row.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.line_bmxz, null);
				holder = new ViewHolder();
				holder.txt1 = (TextView) convertView
						.findViewById(R.id.bmxz_txt);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.txt1.setText(titles[position]);
			return convertView;
		}

		class ViewHolder {
			TextView txt1;

		}

	}
}
