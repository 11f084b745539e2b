/*
 * Shows a fixed list of seven notice titles and opens SubjectActivity for the tapped one. The
 * request passes type 1, the tapped title and its 1-based index as "sub". The back image closes
 * the screen.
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

/**
 * 报名须知
 */
public class BmxzActivity extends Activity {

	private ListView bmxz_list;
	private ImageView back_bmxz;
	private Myadapter adapter;
	/**
	 * The order of this array sets both the row order and the "sub" number sent for each title.
	 * Inserting or reordering entries therefore changes which number each title sends.
	 */
	private String[] titles = new String[] { "报名须知", "学车费用", "体检事项", "色盲测试",
			"学车流程", "驾校退费", "作弊与处罚" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bmxz);
		bmxz_list = (ListView) findViewById(R.id.bmxz_list);
		adapter = new Myadapter();
		bmxz_list.setAdapter(adapter);
		bmxz_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(BmxzActivity.this,
						SubjectActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("title", titles[position]);
				// The 1-based index: the first title 报名须知 sends 1, the seventh, 作弊与处罚, sends 7.
				intent.putExtra("sub", position + 1);
				startActivity(intent);
			}
		});
		back_bmxz = (ImageView) findViewById(R.id.back_bmxz);
		back_bmxz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Row count and row text both come from titles; getItem and getItemId return the position
	 * itself rather than the title.
	 */
	class Myadapter extends BaseAdapter {

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A row is inflated only when no recycled view is offered. A recycled view already
			// carries its ViewHolder in its tag, so the lookup by id is skipped.
			if (convertView == null) {
				convertView = getLayoutInflater()
						.inflate(R.layout.line_bmxz, null);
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
