/*
 * Shows a set of driving-test questions as swipeable pages, with one SubjectFragment for each
 * ExamBaseDTO, and remembers where the learner stopped. onCreate reads the subject, exercise type,
 * special-practice ID and sort ID from the launching Intent, builds the widgets in initview, and
 * then getData. getData picks the question source by exercise type (a database query, the "exam"
 * Intent extra, an easy-rank filter or the stored error set) and hands the fragments to a
 * ViewPager adapter. Pressing the back control saves the current page index through
 * PreferredTools, and the next open offers to resume it under the same key. zjlxOneExamList and
 * zjlxOneFragmentList stay index-aligned with pager positions, and the page listener, the
 * study-mode toggle and the error-set button all rely on that.
 */
package com.fenlanix.mnks;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmeren.DB.DBQuestion;
import com.fenlanix.adapter.MyFramgmentAdapter;
import com.fenlanix.dto.ExamBaseDTO;
import com.fenlanix.tool.PSTools;
import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.R;
import com.fenlanix.upxueche.activity.QuestionsNumberActivity;
import com.fenlanix.upxueche.activity.SubjectFragment;
import com.fenlanix.upxueche.global.ExerType;
import com.fenlanix.upxueche.global.GlobalConfig;
import com.fenlanix.upxueche.global.SpecType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the question pager plus a bottom bar for previous, next, question picker, study mode and
 * error-set toggling, all routed through one click listener.
 */
public class TestDetailActivity extends FragmentActivity {

	private static final String TAG = "TestDetailActivity";
	private ImageView back_exam;

	/**
	 * Base IDs looked up first, then resolved into full questions by getQuestionByBaseIDArray.
	 */
	private List<String> zjlxOneBaseIDList = new ArrayList<String>();
	/**
	 * Questions in pager order: index i is the question on page i. Most branches replace this list
	 * outright; the SpeID 101 branch appends to the initial empty list instead.
	 */
	private List<ExamBaseDTO> zjlxOneExamList = new ArrayList<ExamBaseDTO>();
	/**
	 * One fragment per entry of zjlxOneExamList, in the same order, backing the adapter.
	 */
	private List<SubjectFragment> zjlxOneFragmentList = new ArrayList<SubjectFragment>();
	private List<String> zxlxOneBaseIDList=new ArrayList<String>();
	List<ExamBaseDTO> examlist = new ArrayList<ExamBaseDTO>();
	private ViewPager exam_viewpage;
	private TextView exam_txt3;

	private LinearLayout test_pre;// 上一题
	private LinearLayout test_next;// 下一题
	private LinearLayout test_count;// 题目数量
	private LinearLayout test_learnmode;// 学习模式
	private LinearLayout test_adderror;// 加入错题

	private ImageView exam_img4;// 学习模式
	private ImageView exam_img5;// 加入错题
	private LinearLayout question_result;
	private TextView title;
	private MyFramgmentAdapter myFramgmentAdapter;
	private TextView question;
	public int kmTypeID;
	private int exerType;
	private TextView exam_txt5;
	private int SpeID;
	private String Topictype;
	private ImageView answerone_image;
	private ImageView answertwo_image;
	private ImageView answerthree_image;
	private ImageView answerfour_image;
	/**
	 * Set from SpeID in getData: 101 to 105 map to 1 to 5.
	 */
	private int easyRank;
	public int sortID;
	/**
	 * Saved zero-based page index; onCreate turns it 1-based for the resume prompt.
	 */
	int page=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examdetail);
		Intent intent = getIntent();
		// Missing extras fall back to 0 (null for Topictype); kmTypeID and exerType must be set
		// before initview, which uses them to build the title.
		kmTypeID = intent.getIntExtra("km", 0);
		exerType = intent.getIntExtra("Exer", 0);
		SpeID=intent.getIntExtra("SpeID",0);
		Topictype = intent.getStringExtra("Topictype");
		sortID = intent.getIntExtra("sortID", 0);
		// initview must run before getData, because getData writes to exam_txt3 and exam_viewpage.
		initview();
		getData();
		
		// The resume key must match the one the back control writes: SpeID for special practice,
		// otherwise sortID, with "1000" standing for sortID 0 (for example, sortID 3 gives key
		// "3").
		if(SpeID==SpecType.NONE.getTypeID()){
			if(sortID==0){page=PreferredTools.getDoRecord(TestDetailActivity.this, "1000", kmTypeID);}
			else{
				page=PreferredTools.getDoRecord(TestDetailActivity.this,sortID+"", kmTypeID);
			}
		}else{
			page=PreferredTools.getDoRecord(TestDetailActivity.this,SpeID+"", kmTypeID);
		}
		// The prompt is skipped when the saved index is 0, since the pager already starts there,
		// and also for random and error-set modes.
		if(page!=0&&exerType!=ExerType.Random.getTypeID()&&exerType!=ExerType.ErrorSet.getTypeID()){
			final Dialog dialog = new Dialog(TestDetailActivity.this,
					R.style.dialog);
			dialog.setContentView(R.layout.dialog_delete);
			dialog.show();
			// Touching outside does not close the dialog, so it can only end through one of its
			// two buttons.
			dialog.setCanceledOnTouchOutside(false);
			TextView dialogtvTitle=(TextView) dialog.findViewById(R.id.customviewtvTitle);
			dialogtvTitle.setText("提示");
			TextView orthertv1 = (TextView) dialog.findViewById(R.id.orthertv1);
			// A stored index of 4 is shown as page 5, and the OK button subtracts 1 again to jump
			// to item 4.
			page=page+1;
			orthertv1.setText("是否跳转到上次做的第"+page+"页");
			Button okButton = (Button) dialog
					.findViewById(R.id.choose_ok);
			okButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					exam_viewpage.setCurrentItem(page-1);
					dialog.dismiss();
				}
			});

			Button noButton = (Button) dialog.findViewById(R.id.choose_no);
			noButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					dialog.dismiss();
				}
			});
		}
		
		
		// This runs while the dialog is still open, so it reflects the item showing before any
		// resume jump. A later jump refreshes the same controls in onPageSelected. An empty list
		// shows no page, so there is nothing to mark.
		if (zjlxOneExamList != null && !zjlxOneExamList.isEmpty()) {
			String baseID = zjlxOneExamList.get(exam_viewpage.getCurrentItem())
					.getBaseID();
			String kmTypeName = GlobalConfig.getSubjectShortNameByID(kmTypeID);
			String mobileTypeName = GlobalConfig
					.getAutomobileShortNameByID(PreferredTools
							.getLicenseTypeID(TestDetailActivity.this));
			int findError = DBQuestion.findError(TestDetailActivity.this,
					baseID);
			// findError returns 0 when the question is not in the error set.
			if (findError == 0) {
				exam_img5.setImageResource(R.drawable.ico_display_error_only_no);
				exam_txt5.setText("加入错题集");
			} else {
				exam_img5
						.setImageResource(R.drawable.ico_display_error_only_yes);
				exam_txt5.setText("移除错题");
			}
		}
	}

	/**
	 * Reads the Intent extras a second time, then fills zjlxOneExamList and attaches the adapter
	 * in one of four ways chosen by exerType.
	 */
	private void getData() {

		Intent intent = getIntent();
		kmTypeID = intent.getIntExtra("km", 0);
		exerType = intent.getIntExtra("Exer", 0);
		SpeID=intent.getIntExtra("SpeID",0);
		Topictype = intent.getStringExtra("Topictype");
		// For every SpeID except 101, the question list comes ready-made from the "exam" extra;
		// 101 builds its own list from the database below.
		if(SpeID!=101){
			zjlxOneExamList = (List<ExamBaseDTO>) getIntent()
					.getSerializableExtra("exam");
		}
		
		// Sequence and random practice both force sortID to 0 before loading, whatever the Intent
		// passed.
		if (exerType == ExerType.Sequence.getTypeID()) {// 顺序练习
			sortID = 0;
			GetAndShowQuestion(sortID);
		} else if (exerType == ExerType.Random.getTypeID()) {// 随机抽题
			sortID = 0;
			GetAndShowQuestion(sortID);
			
		} else if (exerType == ExerType.SpecType.getTypeID()) {// 专项练习
			// Takes every question for this subject and license and keeps those with easyRank 1.
			// For example, ranks [1, 3, 1] keep the first and third questions in their original
			// order.
			if(SpeID==101){
				String mobileTypeID = PreferredTools
						.getLicenseTypeID(TestDetailActivity.this);
				List<ExamBaseDTO> examlist = DBQuestion.findKmMobileTypeExam(TestDetailActivity.this,
						GlobalConfig.getSubjectShortNameByID(kmTypeID),GlobalConfig
						.getAutomobileShortNameByID(mobileTypeID));
				List<ExamBaseDTO> exam=new ArrayList<ExamBaseDTO>();
				for (int i = 0; i < examlist.size(); i++) {
					ExamBaseDTO dto=examlist.get(i);
					int easyRank=dto.getEasyRank();
					if(easyRank==1){
						zjlxOneExamList.add(dto);
					}
				}
				ShowQuestion(zjlxOneExamList);
			easyRank=1;
			}else if(SpeID==102){
				                 easyRank=2;                     
			}else if(SpeID==103){
				                 easyRank=3;                     
			}else if(SpeID==104){
				                 easyRank=4;                     
			}else if(SpeID==105){
				                 easyRank=5;                     
			}
			// Special practice other than 101 shows the list taken from the Intent extra.
			if(SpeID!=101){
				ShowQuestion(zjlxOneExamList);
			}
			
		}else if(exerType==ExerType.ErrorSet.getTypeID()){//我的错题
			// Error-set mode loads the IDs stored in the error table for this subject and license.
			String mobileTypeName = GlobalConfig
					.getAutomobileShortNameByID(PreferredTools
							.getLicenseTypeID(TestDetailActivity.this));
			String kmTypeName = GlobalConfig.getSubjectShortNameByID(kmTypeID);
			zjlxOneBaseIDList=DBQuestion.getErrorQusetionList(TestDetailActivity.this, kmTypeName,mobileTypeName);
			if(zjlxOneBaseIDList.size()!=0){
				zjlxOneExamList =DBQuestion.getQuestionByBaseIDArray(TestDetailActivity.this, zjlxOneBaseIDList, exerType);
			}else{
				// With no errors stored, a message is shown and the activity finishes; the return
				// skips the adapter setup below.
				PSTools.messageBox(TestDetailActivity.this,"您暂时没有错题!!!", 300);
				TestDetailActivity.this.finish();
				return;
			}
			for (int i = 0; i < zjlxOneExamList.size(); i++) {
				// Builds one fragment per question, passing its index i so each fragment knows its
				// pager position.
				SubjectFragment subjectfragment = new SubjectFragment(
						TestDetailActivity.this,
						zjlxOneExamList.get(i), false, i, kmTypeID,sortID,SpeID);
				zjlxOneFragmentList.add(subjectfragment);// 生成fragment数量
				exam_txt3.setText("1/" + zjlxOneFragmentList.size());
			}
			myFramgmentAdapter = new MyFramgmentAdapter(
					getSupportFragmentManager(), zjlxOneFragmentList);

			exam_viewpage.setAdapter(myFramgmentAdapter);
			exam_viewpage
					.setOnPageChangeListener(new MyPagerChangerListener());
			// ViewPager raises any limit below 1 to 1, so neighbouring pages are still created.
			exam_viewpage.setOffscreenPageLimit(0);
		}else {
			// Any other exercise type loads questions by the sortID taken from the Intent.
			GetAndShowQuestion(sortID);

		}
		
	}

	/**
	 * Two-step load: question IDs by subject, sortID and license, then full questions for those
	 * IDs. The parameter shadows the field sortID, and it is the parameter that gets passed into
	 * each fragment.
	 */
	private void GetAndShowQuestion(int sortID){
		String mobileTypeName = GlobalConfig
				.getAutomobileShortNameByID(PreferredTools
						.getLicenseTypeID(TestDetailActivity.this));
		String kmTypeName = GlobalConfig.getSubjectShortNameByID(kmTypeID);
		zjlxOneBaseIDList = DBQuestion.getQuestionIDList(
				TestDetailActivity.this, kmTypeName, sortID,mobileTypeName);

		zjlxOneExamList = DBQuestion.getQuestionByBaseIDArray(
				TestDetailActivity.this, zjlxOneBaseIDList, exerType);

		// The counter label is rewritten on every pass and ends as "1/n"; with 3 questions it goes
		// "1/1", "1/2", "1/3".
		for (int i = 0; i < zjlxOneExamList.size(); i++) {
			SubjectFragment subjectfragment = new SubjectFragment(
					TestDetailActivity.this, zjlxOneExamList.get(i), false, i,
					kmTypeID,sortID,SpeID);
			zjlxOneFragmentList.add(subjectfragment);// 生成fragment数量
			exam_txt3.setText("1/" + zjlxOneFragmentList.size());
		}
		myFramgmentAdapter = new MyFramgmentAdapter(
				getSupportFragmentManager(), zjlxOneFragmentList);

		exam_viewpage.setAdapter(myFramgmentAdapter);
		exam_viewpage.setOnPageChangeListener(new MyPagerChangerListener());
		exam_viewpage.setOffscreenPageLimit(0);

	}
	
	/**
	 * Does the same fragment and adapter setup as GetAndShowQuestion for a list already in hand.
	 * Callers pass the field itself, so the parameter and the field are the same list.
	 */
	private void ShowQuestion(List<ExamBaseDTO> zjlxOneExamList){
		for (int i = 0; i < zjlxOneExamList.size(); i++) {
			SubjectFragment subjectfragment = new SubjectFragment(
					TestDetailActivity.this,
					zjlxOneExamList.get(i), false, i, kmTypeID,sortID,SpeID);
			zjlxOneFragmentList.add(subjectfragment);// 生成fragment数量
			exam_txt3.setText("1/" + zjlxOneFragmentList.size());
		}
		myFramgmentAdapter = new MyFramgmentAdapter(
				getSupportFragmentManager(), zjlxOneFragmentList);

		exam_viewpage.setAdapter(myFramgmentAdapter);
		exam_viewpage
				.setOnPageChangeListener(new MyPagerChangerListener());
		exam_viewpage.setOffscreenPageLimit(0);
	}
	

	/**
	 * Looks up the views and sends all five bar controls to the shared listener.
	 */
	private void initview() {
		back_exam = (ImageView) findViewById(R.id.back_exam);
		exam_viewpage = (ViewPager) findViewById(R.id.exam_viewpage);

		exam_txt3 = (TextView) findViewById(R.id.exam_txt3);

		test_pre = (LinearLayout) findViewById(R.id.test_pre);
		test_next = (LinearLayout) findViewById(R.id.test_next);
		test_count = (LinearLayout) findViewById(R.id.test_count);
		test_learnmode = (LinearLayout) findViewById(R.id.test_learnmode);
		test_adderror = (LinearLayout) findViewById(R.id.test_adderror);

		back_exam.setOnClickListener(listener);
		test_pre.setOnClickListener(listener);
		test_next.setOnClickListener(listener);
		test_count.setOnClickListener(listener);
		test_learnmode.setOnClickListener(listener);
		test_adderror.setOnClickListener(listener);

		exam_img4 = (ImageView) findViewById(R.id.exam_img4);
		exam_img5 = (ImageView) findViewById(R.id.exam_img5);
		// A stored learning mode of 1 means study mode is on, so the icon is restored to match.
		if (PreferredTools.getLearningmode(this) == 1) {
			exam_img4.setImageResource(R.drawable.question_studymode_on);
		}

		exam_txt5 = (TextView) findViewById(R.id.exam_txt5);

		title = (TextView) findViewById(R.id.exam_title);
		String mobileName = GlobalConfig
				.getAutomobileNameByID(PreferredTools.getLicenseTypeID(this));
		String kmName = GlobalConfig.getSubjectNameByID(kmTypeID);
		String exerTypeName = GlobalConfig.getExerShortNameByID(exerType);
		// Title reads "license-subject-exercise", built from names looked up by ID.
		String tilte = mobileName + "-" + kmName + "-" + exerTypeName;
		title.setText(tilte);
	}

	/**
	 * One handler for every bar control, branching on the view ID.
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_exam:
				// Saves the current index under the same key scheme onCreate reads, then closes
				// the screen.
				if(SpeID==SpecType.NONE.getTypeID()){
					if(sortID==0){
						PreferredTools.setDoRecord(TestDetailActivity.this, "1000", TestDetailActivity.this.exam_viewpage.getCurrentItem(), kmTypeID);
					}else{
						PreferredTools.setDoRecord(TestDetailActivity.this,sortID+"", TestDetailActivity.this.exam_viewpage.getCurrentItem(), kmTypeID);
					}
				}else{
					PreferredTools.setDoRecord(TestDetailActivity.this,SpeID+"", TestDetailActivity.this.exam_viewpage.getCurrentItem(), kmTypeID);
				}
				Log.i(TAG, "getCurrentItem is "+TestDetailActivity.this.exam_viewpage.getCurrentItem());
				TestDetailActivity.this.finish();
				break;
			case R.id.test_pre:
				// ViewPager clamps out-of-range items, so pressing previous on the first page or
				// next on the last stays put.
				TestDetailActivity.this.exam_viewpage
						.setCurrentItem(TestDetailActivity.this.exam_viewpage
								.getCurrentItem() - 1);
				break;
			case R.id.test_next:
				TestDetailActivity.this.exam_viewpage
						.setCurrentItem(TestDetailActivity.this.exam_viewpage
								.getCurrentItem() + 1);
				break;

			case R.id.test_count:
				Intent intent = new Intent(TestDetailActivity.this,
						QuestionsNumberActivity.class);
				// Sends base IDs in pager order so a position picked in QuestionsNumberActivity
				// maps back to a page here; the choice returns through onActivityResult.
				List<String> ExamList = new ArrayList<String>();
				for (int i = 0; i < zjlxOneExamList.size(); i++) {
					ExamList.add(zjlxOneExamList.get(i).getBaseID());
				}
				intent.putExtra("examlist", (Serializable) ExamList);
				intent.putExtra("km", kmTypeID);
				startActivityForResult(intent, 0);
				break;
				
			case R.id.test_learnmode:
				// leaning indexes zjlxOneExamList at the current item, so an empty list is
				// skipped.
				if (zjlxOneExamList.isEmpty()) break;
				leaning();
				break;

			case R.id.test_adderror:
				if (zjlxOneExamList.isEmpty()) break;
				// Flips the current question's membership in the error set: absent questions are
				// inserted, present ones are deleted.
				String baseID = zjlxOneExamList.get(
						exam_viewpage.getCurrentItem()).getBaseID();
				String kmTypeName = GlobalConfig
						.getSubjectShortNameByID(kmTypeID);
				String mobileTypeName = GlobalConfig
						.getAutomobileShortNameByID(PreferredTools
								.getLicenseTypeID(TestDetailActivity.this));
				SubjectFragment fragment = (SubjectFragment) myFramgmentAdapter
						.getItem(TestDetailActivity.this.exam_viewpage
								.getCurrentItem());
				question = (TextView) fragment.getView().findViewById(
						R.id.question);
				int findError = DBQuestion.findError(TestDetailActivity.this,
						baseID);
				if (findError == 0) {
					DBQuestion.insertErrorQuestion(TestDetailActivity.this,
							mobileTypeName, kmTypeName, baseID);
					exam_img5
							.setImageResource(R.drawable.ico_display_error_only_yes);
					exam_txt5.setText("移出错题集");
					// The tag on the fragment's question view mirrors the new state: "1" in the
					// error set, "0" out of it.
					question.setTag("1");
					Toast.makeText(TestDetailActivity.this, "已加入错题集", 500).show();
				} else {
					DBQuestion
							.deleteErrorQuestion(TestDetailActivity.this, baseID);
					exam_img5
							.setImageResource(R.drawable.ico_display_error_only_no);
					exam_txt5.setText("加入错题集");
					question.setTag("0");
					Toast.makeText(TestDetailActivity.this, "已移出错题集", 500).show();
				}
				break;
			}
		}
	};

	/**
	 * Runs on each page change to refresh the counter, the study-mode answer markers and the
	 * error-set button for the newly shown question.
	 */
	class MyPagerChangerListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Reads getCurrentItem rather than position; inside onPageSelected the two are the
			// same.
			SubjectFragment fragment = (SubjectFragment) myFramgmentAdapter
					.getItem(TestDetailActivity.this.exam_viewpage
							.getCurrentItem());
			question_result = (LinearLayout) fragment.getView().findViewById(
					R.id.question_result);
			answerone_image = (ImageView) fragment.getView().findViewById(
					R.id.answerone_image);
			answertwo_image = (ImageView) fragment.getView().findViewById(
					R.id.answertwo_image);
			answerthree_image = (ImageView) fragment.getView().findViewById(
					R.id.answerthree_image);
			answerfour_image = (ImageView) fragment.getView().findViewById(
					R.id.answerfour_image);
			   // In study mode, marks the correct option: "A" or "正确" marks the first image, "B"
			   // or "错误" the second, and "C" and "D" the third and fourth, so true/false questions
			   // use the first two slots.
			   if(PreferredTools.getLearningmode(TestDetailActivity.this)==1){
				   question_result.setVisibility(View.VISIBLE);
				   exam_img4.setImageResource(R.drawable.question_studymode_on);
				   String da = zjlxOneExamList.get(exam_viewpage.getCurrentItem()).getCorrectAns();
					if (da.equals("A")||da.equals("正确")) {
						answerone_image
								.setBackgroundResource(R.drawable.ico_radiobutton_right);
					} else if (da.equals("B")||da.equals("错误")) {
						answertwo_image
								.setBackgroundResource(R.drawable.ico_radiobutton_right);
					} else if (da.equals("C")) {
						answerthree_image
								.setBackgroundResource(R.drawable.ico_radiobutton_right);
					} else if (da.equals("D")) {
						answerfour_image
								.setBackgroundResource(R.drawable.ico_radiobutton_right);
					}
			   }
			// The counter is 1-based; position 4 of 20 questions shows "5/20".
			exam_txt3.setText((position + 1) + "/" + zjlxOneFragmentList.size());
			

			String baseID = zjlxOneExamList
					.get(exam_viewpage.getCurrentItem()).getBaseID();
			int findError = DBQuestion.findError(TestDetailActivity.this,
					baseID);
			if (findError == 0) {
				exam_img5
						.setImageResource(R.drawable.ico_display_error_only_no);
				exam_txt5.setText("加入错题集");
			} else {
				exam_img5
						.setImageResource(R.drawable.ico_display_error_only_yes);
				exam_txt5.setText("移出错题集");
			}
		}
	}

	/**
	 * Jumps the pager to the index carried in msg.what; onActivityResult posts it here.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			exam_viewpage.setCurrentItem(msg.what);
		}
	};

	/**
	 * Toggles study mode for the current question only. It reads the stored preference, which may
	 * be left on from an earlier visit; the test_learnmode tag is flipped along with it.
	 */
	public void leaning() {
		SubjectFragment fragment = (SubjectFragment) myFramgmentAdapter
				.getItem(TestDetailActivity.this.exam_viewpage.getCurrentItem());
		question_result = (LinearLayout) fragment.getView().findViewById(
				R.id.question_result);
		answerone_image = (ImageView) fragment.getView().findViewById(
				R.id.answerone_image);
		answertwo_image = (ImageView) fragment.getView().findViewById(
				R.id.answertwo_image);
		answerthree_image = (ImageView) fragment.getView().findViewById(
				R.id.answerthree_image);
		answerfour_image = (ImageView) fragment.getView().findViewById(
				R.id.answerfour_image);
		// The stored preference is what onPageSelected and initview read, so the new value also
		// applies to pages and visits that come after.
		if(PreferredTools.getLearningmode(TestDetailActivity.this)==0){
			PreferredTools.setLearningmode(TestDetailActivity.this, 1);
			question_result.setVisibility(View.VISIBLE);
			exam_img4.setImageResource(R.drawable.question_studymode_on);
			String da = zjlxOneExamList.get(exam_viewpage.getCurrentItem()).getCorrectAns();
			if (da.equals("A")||da.equals("正确")) {
				answerone_image
						.setBackgroundResource(R.drawable.ico_radiobutton_right);
			} else if (da.equals("B")||da.equals("错误")) {
				answertwo_image
						.setBackgroundResource(R.drawable.ico_radiobutton_right);
			} else if (da.equals("C")) {
				answerthree_image
						.setBackgroundResource(R.drawable.ico_radiobutton_right);
			} else if (da.equals("D")) {
				answerfour_image
						.setBackgroundResource(R.drawable.ico_radiobutton_right);
			}
			Toast.makeText(TestDetailActivity.this, "学习模式开启", 500).show();
			test_learnmode.setTag("1");
		}else{
			// Turning study mode off clears all four answer markers, not just the correct one.
			PreferredTools.setLearningmode(TestDetailActivity.this, 0);
			exam_img4.setImageResource(R.drawable.question_studymode_off);
			question_result.setVisibility(View.GONE);
			answerone_image
			.setBackgroundResource(R.drawable.ico_radiobutton_none);
			answertwo_image
			.setBackgroundResource(R.drawable.ico_radiobutton_none);
			answerthree_image
			.setBackgroundResource(R.drawable.ico_radiobutton_none);
			answerfour_image
			.setBackgroundResource(R.drawable.ico_radiobutton_none);
			Toast.makeText(TestDetailActivity.this, "学习模式关闭", 500).show();
			test_learnmode.setTag("0");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only on RESULT_OK, whatever the request code was.
		if (resultCode == RESULT_OK) {
			// The value of "num" (default 1) becomes the pager index unchanged; 7 becomes
			// setCurrentItem(7). This local shadows the field page.
			int page = data.getIntExtra("num", 1);
			handler.sendEmptyMessage(page);
		}
	}
	
}
