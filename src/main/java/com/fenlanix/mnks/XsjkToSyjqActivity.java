/*
 * Presents eight fixed titles in a list and opens SubjectActivity for the tapped one. Each launch
 * carries a group type, the tapped title and a one-based row number. The heading text comes from
 * the launching intent's "title" string extra, and the back image ends the activity. The adapter's
 * row count and labels come from the titles array that the click handler also indexes, which keeps
 * a row's position and its array entry aligned.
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
 * 首页考试技巧
 */

public class XsjkToSyjqActivity extends Activity {
	private ImageView back_xsjk;
	/**
	 * The eight entries are numbered by index plus one when sent, so their order fixes each one's
	 * "sub" value.
	 */
	private String[] titles = { "车辆基本操作", "如何正确停车", "发生事故如何处理", "行车出现故障如何处理",
			"新手上路最容易犯的错", "开车十大注意事项", "完美刹车的八大技巧", "特殊情况行车要领"};
	TextView title;
	Myadapter myadapter;
	private ListView xsjk_list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xsjk);
		title = (TextView) findViewById(R.id.xsjk_title);
		title.setText(getIntent().getStringExtra("title"));
		back_xsjk = (ImageView) findViewById(R.id.back_xsjk);
		back_xsjk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				XsjkToSyjqActivity.this.finish();
			}
		});

		xsjk_list = (ListView) findViewById(R.id.xsjk_list);
		myadapter = new Myadapter();
		xsjk_list.setAdapter(myadapter);
		xsjk_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				Intent intent = new Intent(XsjkToSyjqActivity.this,
						SubjectActivity.class);
				// Type 6 is sent for every row of this list.
				intent.putExtra("type", 6);
				intent.putExtra("title", titles[position]);
				// Converts the zero-based position to one-based: the eighth row sends 8.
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

			// The boxed position is returned in place of the title.
			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A new row is inflated only when no recycled view is given; its ViewHolder is stored
			// in the tag and read back when the view is reused.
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
