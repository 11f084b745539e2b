/*
 * Shows five lists of practice categories for one subject (the "km" intent extra) and the saved
 * licence type, each row with a question count, and opens TestDetailActivity with the chosen row's
 * questions. onCreate runs initView, then initData, then initSetAdapter. initData loads the
 * matching questions once and getCount sorts each one into buckets by difficulty rank, special ID,
 * tx, picture field and correct answer. The bucket sizes become the count lists given to the
 * adapters. The five click listeners map a row position back to the same bucket and send it as the
 * "exam" extra.
 */
package com.fenlanix.mnks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galmeren.DB.DBQuestion;
import com.fenlanix.adapter.ZxlxAdapterFive;
import com.fenlanix.adapter.ZxlxAdapterFour;
import com.fenlanix.adapter.ZxlxAdapterThree;
import com.fenlanix.adapter.ZxlxAdapterTwo;
import com.fenlanix.dto.DataTable;
import com.fenlanix.dto.ExamBaseDTO;
import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.R;
import com.fenlanix.upxueche.global.GlobalConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every bucket list and count list below is filled once per onCreate; nothing clears them, so
 * running initData a second time would append duplicates.
 */
public class ZxlxActivity extends Activity {

	private ListView list_zxlx1;
	private ListView list_zxlx2;
	private ListView list_zxlx3;
	private ListView list_zxlx4;
	private ListView list_zxlx5;
	private ImageView back_zxlx;
	private List<DataTable> zxlxList1 = new ArrayList<DataTable>();
	private List<DataTable> zxlxList2 = new ArrayList<DataTable>();
	private List<DataTable> zxlxList3 = new ArrayList<DataTable>();
	private List<DataTable> zxlxList4 = new ArrayList<DataTable>();
	private List<DataTable> zxlxList5 = new ArrayList<DataTable>();

	private List<ExamBaseDTO> listKmMobileTypeExam = new ArrayList<ExamBaseDTO>();
	private MyAdapter adapter1;
	private ZxlxAdapterTwo adapterTwo;
	private ZxlxAdapterThree adapterThree;
	private ZxlxAdapterFour adapterFour;
	private ZxlxAdapterFive adapterFive;
	private ImageView btn_back;
	Handler handler;

	/**
	 * Sizes of exam1..exam5 in that order; row i of the first list shows entry i, so that list
	 * must not have more than five rows.
	 */
	private List<Integer> EasyRankCount = new ArrayList<Integer>();// 难易度
	/**
	 * Entry i is the size of exam2_(i+1), and row position i in itemClickListener2 opens the same
	 * bucket; these two orders must change together.
	 */
	private List<Integer> zxlxCount2 = new ArrayList<Integer>();
	private List<Integer> zxlxCount3 = new ArrayList<Integer>();
	private List<Integer> zxlxCount4 = new ArrayList<Integer>();
	private List<Integer> zxlxCount5 = new ArrayList<Integer>();
	/**
	 * Subject number read from the "km" extra; 0 when the extra is absent. It picks the questions
	 * and the title, and is passed on in every Intent.
	 */
	int km;// 第几科目

	/**
	 * Difficulty buckets: examN holds the questions whose easy rank equals N.
	 */
	List<ExamBaseDTO> exam1 = new ArrayList<ExamBaseDTO>();
	List<ExamBaseDTO> exam2 = new ArrayList<ExamBaseDTO>();
	List<ExamBaseDTO> exam3 = new ArrayList<ExamBaseDTO>();
	List<ExamBaseDTO> exam4 = new ArrayList<ExamBaseDTO>();
	List<ExamBaseDTO> exam5 = new ArrayList<ExamBaseDTO>();

	/**
	 * Special-ID buckets: exam2_N holds questions whose special ID contains the text "20N" or
	 * "21N", so one question can be in several of them.
	 */
	List<ExamBaseDTO> exam2_1 = new ArrayList<ExamBaseDTO>();

	List<ExamBaseDTO> exam2_2 = new ArrayList<ExamBaseDTO>();
	List<ExamBaseDTO> exam2_3 = new ArrayList<ExamBaseDTO>();
	List<ExamBaseDTO> exam2_4 = new ArrayList<ExamBaseDTO>();
	List<ExamBaseDTO> exam2_5 = new ArrayList<ExamBaseDTO>();
	List<ExamBaseDTO> exam2_6 = new ArrayList<ExamBaseDTO>();
	List<ExamBaseDTO> exam2_7 = new ArrayList<ExamBaseDTO>();
	List<ExamBaseDTO> exam2_8 = new ArrayList<ExamBaseDTO>();
	List<ExamBaseDTO> exam2_9 = new ArrayList<ExamBaseDTO>();
	List<ExamBaseDTO> exam2_10 = new ArrayList<ExamBaseDTO>();
	List<ExamBaseDTO> exam2_11 = new ArrayList<ExamBaseDTO>();
	List<ExamBaseDTO> exam2_12 = new ArrayList<ExamBaseDTO>();
	List<ExamBaseDTO> exam2_13 = new ArrayList<ExamBaseDTO>();
	List<ExamBaseDTO> exam2_14 = new ArrayList<ExamBaseDTO>();

	/**
	 * exam3_1 and exam3_2 hold questions with tx 1 and tx 2; exam4_1 holds those with an empty tp
	 * and exam4_2 all the rest.
	 */
	List<ExamBaseDTO> exam3_1 = new ArrayList<ExamBaseDTO>();
	List<ExamBaseDTO> exam3_2 = new ArrayList<ExamBaseDTO>();

	List<ExamBaseDTO> exam4_1 = new ArrayList<ExamBaseDTO>();
	List<ExamBaseDTO> exam4_2 = new ArrayList<ExamBaseDTO>();

	/**
	 * Correct-answer buckets in the order A, B, C, D, "正确", "错误"; any other answer text lands in
	 * none.
	 */
	List<ExamBaseDTO> exam5_1 = new ArrayList<ExamBaseDTO>();
	List<ExamBaseDTO> exam5_2 = new ArrayList<ExamBaseDTO>();
	List<ExamBaseDTO> exam5_3 = new ArrayList<ExamBaseDTO>();
	List<ExamBaseDTO> exam5_4 = new ArrayList<ExamBaseDTO>();
	List<ExamBaseDTO> exam5_5 = new ArrayList<ExamBaseDTO>();
	List<ExamBaseDTO> exam5_6 = new ArrayList<ExamBaseDTO>();

	/**
	 * The three init calls must stay in this order: initView binds the views, initData fills the
	 * lists, and initSetAdapter reads both.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zxlx);
		km = this.getIntent().getIntExtra("km", 0);
		initView();
		initData();
		initSetAdapter();
	}

	/**
	 * Binds each list to its data and click listener. It must run after initData because initData
	 * replaces the zxlxList fields, and the adapters keep whichever list object they are given.
	 */
	private void initSetAdapter() {
		adapter1 = new MyAdapter(zxlxList1);
		list_zxlx1.setAdapter(adapter1);
		// Height adjustment runs after setAdapter, once the list has its adapter and rows.
		PreferredTools.setListViewHeightBasedOnChildren(list_zxlx1);
		list_zxlx1.setOnItemClickListener(itemClickListener);

		adapterTwo = new ZxlxAdapterTwo(this, zxlxList2, zxlxCount2);
		list_zxlx2.setAdapter(adapterTwo);
		PreferredTools.setListViewHeightBasedOnChildren(list_zxlx2);
		list_zxlx2.setOnItemClickListener(itemClickListener2);

		adapterThree = new ZxlxAdapterThree(this, zxlxList3, zxlxCount3);
		list_zxlx3.setAdapter(adapterThree);
		PreferredTools.setListViewHeightBasedOnChildren(list_zxlx3);
		list_zxlx3.setOnItemClickListener(itemClickListener3);

		adapterFour = new ZxlxAdapterFour(this, zxlxList4, zxlxCount4);
		list_zxlx4.setAdapter(adapterFour);
		PreferredTools.setListViewHeightBasedOnChildren(list_zxlx4);
		list_zxlx4.setOnItemClickListener(itemClickListener4);

		adapterFive = new ZxlxAdapterFive(this, zxlxList5, zxlxCount5);
		list_zxlx5.setAdapter(adapterFive);
		PreferredTools.setListViewHeightBasedOnChildren(list_zxlx5);
		list_zxlx5.setOnItemClickListener(itemClickListener5);

		// back_zxlx already has a finish listener from initView; this replaces it with one that
		// does the same.
		btn_back = (ImageView) findViewById(R.id.back_zxlx);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ZxlxActivity.this.finish();
			}
		});
	}

	/**
	 * Loads questions for the subject and licence type through short-name lookups. It then fills
	 * the count lists from the bucket sizes and reads the five category row lists.
	 */
	private void initData() {
		String licenseTypeID = PreferredTools.getLicenseTypeID(this);
		listKmMobileTypeExam = DBQuestion.findKmMobileTypeExam(this, GlobalConfig.getSubjectShortNameByID(km),
				GlobalConfig.getAutomobileShortNameByID(licenseTypeID));
		// Must run before the size reads below, or every count would be 0.
		getCount();
		EasyRankCount.add(exam1.size());
		EasyRankCount.add(exam2.size());
		EasyRankCount.add(exam3.size());
		EasyRankCount.add(exam4.size());
		EasyRankCount.add(exam5.size());

		zxlxCount2.add(exam2_1.size());
		zxlxCount2.add(exam2_2.size());
		zxlxCount2.add(exam2_3.size());
		zxlxCount2.add(exam2_4.size());
		zxlxCount2.add(exam2_5.size());
		zxlxCount2.add(exam2_6.size());
		zxlxCount2.add(exam2_7.size());
		zxlxCount2.add(exam2_8.size());
		zxlxCount2.add(exam2_9.size());
		zxlxCount2.add(exam2_10.size());
		zxlxCount2.add(exam2_11.size());
		zxlxCount2.add(exam2_12.size());
		zxlxCount2.add(exam2_13.size());
		zxlxCount2.add(exam2_14.size());

		zxlxCount3.add(exam3_1.size());
		zxlxCount3.add(exam3_2.size());

		zxlxCount4.add(exam4_1.size());
		zxlxCount4.add(exam4_2.size());

		zxlxCount5.add(exam5_1.size());
		zxlxCount5.add(exam5_2.size());
		zxlxCount5.add(exam5_3.size());
		zxlxCount5.add(exam5_4.size());
		zxlxCount5.add(exam5_5.size());
		zxlxCount5.add(exam5_6.size());

		// Each list gets its rows from getZxlxlist under its own code. Row position i in each list
		// must match count entry i and case i of its click listener.
		zxlxList1 = DBQuestion.getZxlxlist(this, 100);
		zxlxList2 = DBQuestion.getZxlxlist(this, 200);
		zxlxList3 = DBQuestion.getZxlxlist(this, 300);
		zxlxList4 = DBQuestion.getZxlxlist(this, 400);
		zxlxList5 = DBQuestion.getZxlxlist(this, 500);
	}

	private void initView() {
		list_zxlx1 = (ListView) findViewById(R.id.list_zxlx1);
		list_zxlx2 = (ListView) findViewById(R.id.list_zxlx2);
		list_zxlx3 = (ListView) findViewById(R.id.list_zxlx3);
		list_zxlx4 = (ListView) findViewById(R.id.list_zxlx4);
		list_zxlx5 = (ListView) findViewById(R.id.list_zxlx5);

		back_zxlx = (ImageView) findViewById(R.id.back_zxlx);
		back_zxlx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ZxlxActivity.this.finish();
			}
		});
		// Fixed exercise type; the same 4 is sent as the "Exer" extra.
		int exer = 4;
		String tilte;
		TextView title = (TextView) findViewById(R.id.title_zxlx);
		String mobileName = GlobalConfig.getAutomobileNameByID(PreferredTools.getLicenseTypeID(this)); // 车型
		String kmName = GlobalConfig.getSubjectNameByID(km);
		String exerTypeName = GlobalConfig.getExerShortNameByID(exer);

		// Gives a title such as "<licence name>-<subject name>-<exercise name>".
		tilte = mobileName + "-" + kmName + "-" + exerTypeName;
		title.setText(tilte);
	}

	/**
	 * 计算出专项类型的数量
	 */
	public void getCount() {
		// Each question is tested against every group independently. With special ID "201,210" and
		// easy rank 2, it goes into exam2, exam2_1 and exam2_10. getSpecialID, getTp and
		// getCorrectAns must not return null, since methods are called on them directly.
		for (int i = 0; i < listKmMobileTypeExam.size(); i++) {
			ExamBaseDTO baseDTO = listKmMobileTypeExam.get(i);

			// An easy rank outside 1–5 puts the question in none of exam1..exam5.
			if (baseDTO.getEasyRank() == 1) {
				exam1.add(baseDTO);
			}
			if (baseDTO.getEasyRank() == 2) {
				exam2.add(baseDTO);
			}
			if (baseDTO.getEasyRank() == 3) {
				exam3.add(baseDTO);
			}
			if (baseDTO.getEasyRank() == 4) {
				exam4.add(baseDTO);
			}
			if (baseDTO.getEasyRank() == 5) {
				exam5.add(baseDTO);
			}
			// Substring match, not equality, so any ID text containing "201" counts, wherever it
			// appears.
			if (baseDTO.getSpecialID().indexOf("201") != -1) {
				exam2_1.add(baseDTO);
			}
			if (baseDTO.getSpecialID().indexOf("202") != -1) {
				exam2_2.add(baseDTO);
			}
			if (baseDTO.getSpecialID().indexOf("203") != -1) {
				exam2_3.add(baseDTO);
			}
			if (baseDTO.getSpecialID().indexOf("204") != -1) {
				exam2_4.add(baseDTO);
			}
			if (baseDTO.getSpecialID().indexOf("205") != -1) {
				exam2_5.add(baseDTO);
			}
			if (baseDTO.getSpecialID().indexOf("206") != -1) {
				exam2_6.add(baseDTO);
			}
			if (baseDTO.getSpecialID().indexOf("207") != -1) {
				exam2_7.add(baseDTO);
			}
			if (baseDTO.getSpecialID().indexOf("208") != -1) {
				exam2_8.add(baseDTO);
			}
			if (baseDTO.getSpecialID().indexOf("209") != -1) {
				exam2_9.add(baseDTO);
			}
			if (baseDTO.getSpecialID().indexOf("210") != -1) {
				exam2_10.add(baseDTO);
			}
			if (baseDTO.getSpecialID().indexOf("211") != -1) {
				exam2_11.add(baseDTO);
			}
			if (baseDTO.getSpecialID().indexOf("212") != -1) {
				exam2_12.add(baseDTO);
			}
			if (baseDTO.getSpecialID().indexOf("213") != -1) {
				exam2_13.add(baseDTO);
			}
			if (baseDTO.getSpecialID().indexOf("214") != -1) {
				exam2_14.add(baseDTO);
			}
			if (baseDTO.getTx() == 1) {
				exam3_1.add(baseDTO);
			}
			if (baseDTO.getTx() == 2) {
				exam3_2.add(baseDTO);
			}
			// Exactly one of exam4_1 and exam4_2 gets every question, so their sizes add up to the
			// total loaded.
			if (baseDTO.getTp().equals("")) {
				exam4_1.add(baseDTO);
			} else {
				exam4_2.add(baseDTO);
			}
			// An else-if chain, so each question lands in at most one answer bucket.
			if (baseDTO.getCorrectAns().equals("A")) {
				exam5_1.add(baseDTO);
			} else if (baseDTO.getCorrectAns().equals("B")) {
				exam5_2.add(baseDTO);
			} else if (baseDTO.getCorrectAns().equals("C")) {
				exam5_3.add(baseDTO);
			} else if (baseDTO.getCorrectAns().equals("D")) {
				exam5_4.add(baseDTO);
			} else if (baseDTO.getCorrectAns().equals("正确")) {
				exam5_5.add(baseDTO);
			} else if (baseDTO.getCorrectAns().equals("错误")) {
				exam5_6.add(baseDTO);
			}
		}
	}

	/**
	 * Adapter for the first list. Rows come from the given list, but counts come from
	 * EasyRankCount by position, not from the row data.
	 */
	class MyAdapter extends BaseAdapter {
		List<DataTable> zxlxList;

		MyAdapter(List<DataTable> zxlxList) {
			this.zxlxList = zxlxList;
		}

		@Override
		public int getCount() {
			return zxlxList.size();
		}

		@Override
		public Object getItem(int position) {
			return zxlxList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				// Inflates a new row only when no recycled view is offered, and caches its
				// TextViews in a ViewHolder stored as the view's tag.
				convertView = getLayoutInflater().inflate(R.layout.line_zjlx, null);
				holder = new ViewHolder();
				holder.txt1 = (TextView) convertView.findViewById(R.id.zijx_txt1);
				holder.txt2 = (TextView) convertView.findViewById(R.id.zijx_txt2);
				holder.txt3 = (TextView) convertView.findViewById(R.id.zijx_txt3);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// position + 1 is added as an int before joining the empty string, so row 0 shows "1".
			holder.txt1.setText(position + 1 + "");
			holder.txt2.setText(zxlxList.get(position).getCateName());
			// Would fail on a row position of 5 or more, because EasyRankCount has only five
			// entries.
			holder.txt3.setText(EasyRankCount.get(position) + "题");

			return convertView;
		}
	}

	class ViewHolder {
		TextView txt1, txt2, txt3;
	}

	/**
	 * Maps a first-list row to its difficulty bucket. A position outside 0–4 leaves examlist as a
	 * new empty list.
	 */
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			List<ExamBaseDTO> examlist = new ArrayList<ExamBaseDTO>();
			switch (position) {
			case 0:
				examlist = exam1;
				break;
			case 1:
				examlist = exam2;
				break;
			case 2:
				examlist = exam3;
				break;
			case 3:
				examlist = exam4;
				break;
			case 4:
				examlist = exam5;
				break;

			default:
				break;
			}
			Intent intent = new Intent(ZxlxActivity.this, TestDetailActivity.class);
			intent.putExtra("km", km);
			// SpeID is the category ID of the tapped row, taken from the same list the adapter
			// shows.
			intent.putExtra("SpeID", zxlxList1.get(position).getCateID());
			intent.putExtra("Topictype", "zxlx");
			// Row 0 gets no "exam" extra, so TestDetailActivity receives only km, SpeID, Topictype
			// and Exer for it.
			if (position != 0) { // 第一项不传递examlist
				// The cast compiles because the bucket is an ArrayList; the list is serialized
				// into the Intent, so the next screen works on its own copy.
				intent.putExtra("exam", (Serializable) examlist);
			}
			intent.putExtra("Exer", 4);
			startActivity(intent);
		}
	};
	/**
	 * Positions 0–13 map to exam2_1..exam2_14, matching the order of zxlxCount2. Unlike the first
	 * list, every row sends its bucket, even an empty one.
	 */
	AdapterView.OnItemClickListener itemClickListener2 = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			List<ExamBaseDTO> examlist = new ArrayList<ExamBaseDTO>();
			switch (position) {
			case 0:
				examlist = exam2_1;
				break;
			case 1:
				examlist = exam2_2;
				break;
			case 2:
				examlist = exam2_3;
				break;
			case 3:
				examlist = exam2_4;
				break;
			case 4:
				examlist = exam2_5;
				break;
			case 5:
				examlist = exam2_6;
				break;
			case 6:
				examlist = exam2_7;
				break;
			case 7:
				examlist = exam2_8;
				break;
			case 8:
				examlist = exam2_9;
				break;
			case 9:
				examlist = exam2_10;
				break;
			case 10:
				examlist = exam2_11;
				break;
			case 11:
				examlist = exam2_12;
				break;
			case 12:
				examlist = exam2_13;
				break;
			case 13:
				examlist = exam2_14;
				break;

			default:
				break;
			}
			Intent intent = new Intent(ZxlxActivity.this, TestDetailActivity.class);
			intent.putExtra("km", km);
			intent.putExtra("SpeID", zxlxList2.get(position).getCateID());
			intent.putExtra("Topictype", "zxlx");
			intent.putExtra("exam", (Serializable) examlist);
			intent.putExtra("Exer", 4);
			startActivity(intent);
		}
	};
	/**
	 * Position 0 opens the tx 1 questions and position 1 the tx 2 questions, in the same order as
	 * zxlxCount3.
	 */
	AdapterView.OnItemClickListener itemClickListener3 = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			List<ExamBaseDTO> examlist = new ArrayList<ExamBaseDTO>();
			switch (position) {
			case 0:
				examlist = exam3_1;
				break;
			case 1:
				examlist = exam3_2;
				break;

			default:
				break;
			}
			Intent intent = new Intent(ZxlxActivity.this, TestDetailActivity.class);
			intent.putExtra("km", km);
			intent.putExtra("SpeID", zxlxList3.get(position).getCateID());
			intent.putExtra("Topictype", "zxlx");
			intent.putExtra("exam", (Serializable) examlist);
			intent.putExtra("Exer", 4);
			startActivity(intent);
		}
	};
	/**
	 * Position 0 opens the questions with an empty tp and position 1 those with a non-empty one,
	 * in the same order as zxlxCount4.
	 */
	AdapterView.OnItemClickListener itemClickListener4 = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			List<ExamBaseDTO> examlist = new ArrayList<ExamBaseDTO>();
			switch (position) {
			case 0:
				examlist = exam4_1;
				break;
			case 1:
				examlist = exam4_2;
				break;

			default:
				break;
			}
			Intent intent = new Intent(ZxlxActivity.this, TestDetailActivity.class);
			intent.putExtra("km", km);
			intent.putExtra("SpeID", zxlxList4.get(position).getCateID());
			intent.putExtra("Topictype", "zxlx");
			intent.putExtra("exam", (Serializable) examlist);
			intent.putExtra("Exer", 4);
			startActivity(intent);
		}
	};
	/**
	 * Positions 0–5 open the A, B, C, D, "正确" and "错误" answer buckets, in the same order as
	 * zxlxCount5.
	 */
	AdapterView.OnItemClickListener itemClickListener5 = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			List<ExamBaseDTO> examlist = new ArrayList<ExamBaseDTO>();
			switch (position) {
			case 0:
				examlist = exam5_1;
				break;
			case 1:
				examlist = exam5_2;
				break;
			case 2:
				examlist = exam5_3;
				break;
			case 3:
				examlist = exam5_4;
				break;
			case 4:
				examlist = exam5_5;
				break;
			case 5:
				examlist = exam5_6;
				break;

			default:
				break;
			}
			Intent intent = new Intent(ZxlxActivity.this, TestDetailActivity.class);
			intent.putExtra("km", km);
			// The tapped position must exist in zxlxList5, or get throws; the same holds for the
			// other listeners and their lists.
			intent.putExtra("SpeID", zxlxList5.get(position).getCateID());
			intent.putExtra("Topictype", "zxlx");
			intent.putExtra("exam", (Serializable) examlist);
			intent.putExtra("Exer", 4);
			startActivity(intent);
		}
	};

}
