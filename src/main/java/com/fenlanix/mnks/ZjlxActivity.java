/*
 * Builds a chapter-practice list for the licence type saved in preferences and the subject passed
 * as the "km" extra. onCreate reads km before initview and initData, because the heading and the
 * database query both depend on it. initData replaces zjlxList with the rows from DBQuestion
 * before the adapter is attached, and the adapter reads that field for its count and each row.
 * Tapping a row opens TestDetailActivity with km, that row's category id and two fixed practice
 * markers.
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

import com.galmeren.DB.DBQuestion;
import com.fenlanix.dto.DataTable;
import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.R;
import com.fenlanix.upxueche.global.GlobalConfig;

import java.util.ArrayList;
import java.util.List;

public class ZjlxActivity extends Activity {
	private ListView list_sxlx;
	private ImageView back_zjlx;
	private String autoMobileType;// 车型
	private String iKmTypeID;// 科目
	/**
	 * Replaced in initData; the adapter reads this field on every call instead of keeping its own
	 * reference.
	 */
	private List<DataTable> zjlxList = new ArrayList<DataTable>();
	private MyAdapter adapter;
	/**
	 * Subject id from the intent; it defaults to 0 when the "km" extra is missing.
	 */
	private int km;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zjlx);
		km = getIntent().getIntExtra("km", 0);
		initview();
		initData();
		adapter = new MyAdapter();
		list_sxlx.setAdapter(adapter);
		list_sxlx.setOnItemClickListener(listener);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// The stored licence type id and km are both turned into short names through GlobalConfig
		// before the question-type query runs.
		String mobileTypeID = PreferredTools.getLicenseTypeID(this);
		zjlxList = DBQuestion.getQuestionTypeList(this,
				GlobalConfig.getAutomobileShortNameByID(mobileTypeID),
				GlobalConfig.getSubjectShortNameByID(km));

	}

	private void initview() {
		TextView titleView = (TextView) findViewById(R.id.zjlx_title);
		// The heading is joined as licence name, subject name and the fixed 章节练习 label, separated
		// by hyphens.
		String mobileName = GlobalConfig
				.getAutomobileNameByID(PreferredTools.getLicenseTypeID(this));// 车型
		String kmName = GlobalConfig.getSubjectNameByID(km);// 科目
		String tilte = mobileName + "-" + kmName + "-" + "章节练习";
		titleView.setText(tilte);

		list_sxlx = (ListView) findViewById(R.id.list_sxlx);
		back_zjlx = (ImageView) findViewById(R.id.back_zjlx);
		back_zjlx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ZjlxActivity.this.finish();
			}
		});
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return zjlxList.size();
		}

		@Override
		public Object getItem(int position) {
			return zjlxList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Inflates only when no recycled row is offered; the three TextViews are cached in the
			// tag so reused rows skip the lookups.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.line_zjlx, null);
				holder = new ViewHolder();
				holder.txt1 = (TextView) convertView.findViewById(R.id.zijx_txt1);
				holder.txt2 = (TextView) convertView.findViewById(R.id.zijx_txt2);
				holder.txt3 = (TextView) convertView.findViewById(R.id.zijx_txt3);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Displays a one-based index, so position 0 shows "1".
			holder.txt1.setText((position + 1) + "");
			holder.txt2.setText(zjlxList.get(position).getCateName());
			// Shows the category's question count followed by 题, such as "12题" for a count of 12.
			holder.txt3.setText(zjlxList.get(position).getCount() + "题");

			return convertView;
		}

	}

	/**
	 * Holds the number, name and count TextViews of one row so they are found once per inflated
	 * view.
	 */
	class ViewHolder {
		TextView txt1;
		TextView txt2;
		TextView txt3;
	}

	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(ZjlxActivity.this,
					TestDetailActivity.class);
			intent.putExtra("km", km);
			// The category id of the tapped row is looked up by the same position the adapter used
			// to draw it.
			intent.putExtra("sortID", zjlxList.get(position).getCateID());
			// "Exer" and "Topictype" are fixed string extras sent unchanged on every tap.
			intent.putExtra("Exer", "1");
			intent.putExtra("Topictype", "zjlx");
			startActivity(intent);
		}
	};
}
