/*
 * Lists stored mock-exam records for one subject, taken from the "km" extra, and the license type
 * saved in preferences. initview sets the titles and buttons and finds the list view. initData
 * loads the records from DBQuestion using short names from GlobalConfig. The adapter then reads
 * the examRecordList field on every call. Tapping a row reopens its score in ExamCompleteActivity.
 * One button starts a new exam, and the other clears this subject's records and reloads the list.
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
import com.fenlanix.dto.ExamRecordDTO;
import com.fenlanix.tool.PSTools;
import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.R;
import com.fenlanix.upxueche.global.GlobalConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试记录
 */
public class ExamRecordActivity extends Activity {
	private int km;
	private ListView list_examRecord;
	private ImageView back_ExamRecord;
	private MyAdapter adapter;
	private TextView ks_agin;
	private TextView ks_delete;
	private String autoMobileType;
	private String iKmTypeID;
	/**
	 * initData replaces this reference each time rather than filling it. The adapter reads the
	 * field on every call, so it always sees the latest list.
	 */
	private List<ExamRecordDTO> examRecordList = new ArrayList<ExamRecordDTO>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examrecord);
		km = getIntent().getIntExtra("km", 0);
		// initview must run before the list view is used two lines below, because it is what
		// assigns list_examRecord.
		initview();
		initData();
		adapter = new MyAdapter();
		list_examRecord.setAdapter(adapter);
		list_examRecord.setOnItemClickListener(listener);
	}
 
	private void initData() {
		// Records are filtered by both license type and subject. The full display names for the
		// same two IDs are used only for titles in initview.
		String mobileTypeName=GlobalConfig.getAutomobileShortNameByID(PreferredTools.getLicenseTypeID(this));
		String kmTypeName=GlobalConfig.getSubjectShortNameByID(km);
		examRecordList = DBQuestion.getExamList(this,kmTypeName,mobileTypeName);
	}

	private void initview() {
		TextView titleView = (TextView) findViewById(R.id.examRecord_title);
		TextView subTitleView = (TextView) findViewById(R.id.examRecord_subTitle);
		ks_agin = (TextView) findViewById(R.id.ks_agin);
		ks_delete = (TextView) findViewById(R.id.ks_delete);
		String mobileName=GlobalConfig.getAutomobileNameByID(PreferredTools.getLicenseTypeID(this));
		String kmName=GlobalConfig.getSubjectNameByID(km);
		// Builds "license-subject-考试记录". A null name shows as the text "null" instead of
		// throwing.
		String tilte=	mobileName + "-" + kmName + "-" + "考试记录";
		titleView.setText(tilte);
		subTitleView.setText(kmName + "-" + "考试记录");
		ks_agin.setText("再去进行" + kmName + "模拟考试");
		ks_delete.setText("清除" + kmName + "考试记录数据");
		ks_agin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ExamRecordActivity.this,
						MnksDetailActivity.class);
				intent.putExtra("km", km);
				intent.putExtra("Exer", 5);
				startActivity(intent);

			}
		});
		ks_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Deletion is keyed on the subject short name alone, while loading also filters by
				// license type.
				DBQuestion.deleteErrorkm(ExamRecordActivity.this,GlobalConfig.getSubjectShortNameByID(km));
				PSTools.messageBox(ExamRecordActivity.this, "删除成功");
				// Reload first, then notify, so the list redraws from the reloaded records rather
				// than the old ones.
				initData();
				adapter.notifyDataSetChanged();
			}
		});
		list_examRecord = (ListView) findViewById(R.id.examRecord_list);
		back_ExamRecord = (ImageView) findViewById(R.id.back_examRecord);
		back_ExamRecord.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(ExamRecordActivity.this,
					ExamCompleteActivity.class);
			intent.putExtra("km", km);
			// The score is the only record field passed on; the shown ExamCompleteActivity reads
			// "fen" and "km", not "Exer".
			intent.putExtra("fen", examRecordList.get(position).getPoint());
			intent.putExtra("Exer", 8);
			startActivity(intent);
		}
	};

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return examRecordList.size();
		}

		@Override
		public Object getItem(int position) {
			return examRecordList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Same recycling pattern as the other lists: inflate and cache the four text views in
			// the tag only when no view is reused.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.line_comp,
						null);
				holder = new ViewHolder();
				holder.txt1 = (TextView) convertView
						.findViewById(R.id.zijx_txt1);
				holder.txt2 = (TextView) convertView
						.findViewById(R.id.zijx_txt2);
				holder.txt3 = (TextView) convertView
						.findViewById(R.id.zijx_txt3);
				holder.txt4 = (TextView) convertView
						.findViewById(R.id.zijx_txt4);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Row numbers are 1-based, so the first record shows "1".
			holder.txt1.setText((position + 1) + "");
			String startTime = examRecordList.get(position).getStartTime();
			examRecordList.get(position).getEndTime();
			// Shows the start time and duration joined by "-"; the end time is not displayed.
			holder.txt2.setText(startTime + "-"
					+ examRecordList.get(position).getDuration());
			holder.txt3.setText(examRecordList
					.get(position).getPoint() + "分");
			// Below 90 gets 马路杀手 in color mh, 100 驾考车神 in gree, 90 to 99 考试达人 in jh.
			if (examRecordList.get(position).getPoint() < 90) {
				holder.txt4.setText("马路杀手");
				holder.txt4.setTextColor(getResources().getColor(R.color.mh));
			} else if (examRecordList.get(position).getPoint() >= 100
					&& examRecordList.get(position).getPoint() > 90) {
				if (examRecordList.get(position).getPoint() == 100) {
					holder.txt4.setText("驾考车神");
					holder.txt4.setTextColor(getResources().getColor(R.color.gree));
				}

			} else {
				holder.txt4.setText("考试达人");
				holder.txt4.setTextColor(getResources().getColor(R.color.jh));
			}
			return convertView;
		}
	}

	/**
	 * Holds one row's four text views, cached in that row's tag so getView can skip findViewById
	 * on reuse.
	 */
	class ViewHolder {
		TextView txt1;
		TextView txt2;
		TextView txt3;
		TextView txt4;
	}
}
