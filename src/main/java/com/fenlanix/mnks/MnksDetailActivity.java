/*
 * Runs a timed mock exam. onCreate raises the stored exam counter and binds the views, then
 * getData loads the paper's questions from the local database, puts one SubjectFragment per
 * question into a ViewPager, and a 45-minute countdown starts. Answers are gathered through static
 * lists on SubjectFragment. Pressing the submit bar scores them against the correct answers,
 * writes the result locally, uploads the record on a background thread when a network is present,
 * and passes the score to ExamCompleteActivity. The counter kept in preferences links the record
 * created in getData to the one updated on submit.
 */
package com.fenlanix.mnks;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmeren.DB.DBQuestion;
import com.fenlanix.adapter.MyFramgmentAdapter;
import com.fenlanix.dto.ExamBaseDTO;
import com.fenlanix.dto.StudentDTO;
import com.fenlanix.tool.Anticlockwise;
import com.fenlanix.tool.Network;
import com.fenlanix.tool.PSTools;
import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.R;
import com.fenlanix.upxueche.activity.SubjectFragment;
import com.fenlanix.upxueche.global.DataService;
import com.fenlanix.upxueche.global.GlobalConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MnksDetailActivity extends FragmentActivity {
private static final String TAG = "MnksDetailActivity";
	private ImageView back_exam;

	private TextView exam_txt3,exam_txt4,title;

	private LinearLayout mlks_liner1, mlks_liner2, mlks_liner3, mlks_liner4,mlks_liner5;

	private MyFramgmentAdapter myFramgmentAdapter;
	
	private Anticlockwise mTimer;
	
	private int kmTypeID;    
	private int exerType;    
	private String Topictype;
	private int SpeID;

	private List<String> zjlxOneBaseIDList = new ArrayList<String>();                //题目id
	private List<ExamBaseDTO> zjlxOneExamList = new ArrayList<ExamBaseDTO>();             //所有题目
	private List<SubjectFragment> zjlxOneFragmentList = new ArrayList<SubjectFragment>(); //每道题目的Fragment
	private ViewPager exam_viewpage;
	
	
	private int sortID;
	private int easyRank;
	List<String> ExamAnswerList;
	String liceseTypeID;
	
	//用户信息
	/**上传时用到的信息*/
	int SchoolID;
	String studName,mobilePhone;
	int ID;

	 private  LinearLayout question_result;
	private List<String> zxlxOneBaseIDList = new ArrayList<String>(); 
	List<ExamBaseDTO> examlist=new ArrayList<ExamBaseDTO>();
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_mlksexamdetail);
			Intent intent = getIntent();
			// These extras are read before initview because the title it builds uses kmTypeID and
			// exerType; getData reads them again from the same intent.
			kmTypeID = intent.getIntExtra("km", 0);
			exerType = intent.getIntExtra("Exer", 0);
			SpeID = intent.getIntExtra("SpeID", 0);
			Topictype = intent.getStringExtra("Topictype");
			sortID=intent.getIntExtra("sortID", 0);
			// The exam counter is raised before getData reads it back as ID, so each opening of
			// this screen gets a new record number: a stored 7 becomes 8, and the paper is saved
			// under 8.
			PreferredTools.setExamId(MnksDetailActivity.this, PreferredTools.getExamId(MnksDetailActivity.this) + 1);
			// initview must run first, because getData writes into exam_txt3 and attaches the
			// adapter to exam_viewpage, and both views are found in initview.
			initview();
			getData();
			mTimer = (Anticlockwise) findViewById(R.id.id_timer);  
	        // The countdown starts at 45 minutes 0 seconds; when it completes, only a toast is
	        // shown and nothing is submitted.
	        mTimer.initTime(45, 0);  
	        mTimer.reStart();  
	        mTimer.setOnTimeCompleteListener(new Anticlockwise.OnTimeCompleteListener() {  
	            @Override  
	            public void onTimeComplete() {  
	                Toast.makeText(getApplicationContext(), "计时完成!", Toast.LENGTH_SHORT).show();  
	            }  
	        });	
		}
		
	private void getData(){
		Intent intent = getIntent();
		kmTypeID = intent.getIntExtra("km", 0);
		exerType = intent.getIntExtra("Exer", 0);
		SpeID = intent.getIntExtra("SpeID", 0);
		Topictype = intent.getStringExtra("Topictype");
		examlist=(List<ExamBaseDTO>)getIntent().getSerializableExtra("exam");
		sortID = 0;
		// Questions are loaded only for exerType 5; for any other value the pager gets no adapter
		// and stays empty.
		if (exerType == 5) {
			String licenseTypeID = PreferredTools.getLicenseTypeID(MnksDetailActivity.this);
			final List<String> paperBaseIDList = DBQuestion.getPaperBaseIDList(
					MnksDetailActivity.this, kmTypeID, licenseTypeID);
			ID = PreferredTools.getExamId(MnksDetailActivity.this);
			int id = PreferredTools.getID(MnksDetailActivity.this);
			PreferredTools.getStudent(MnksDetailActivity.this).getMobile();
			// Creates the local mock-exam record under ID with the paper's question ids before any
			// answer exists; UpdateMnks on submit later fills in the same record.
			DBQuestion.insertMnks(
					MnksDetailActivity.this, 
					ID,
					GlobalConfig.getAutomobileShortNameByID(licenseTypeID),
					GlobalConfig.getSubjectShortNameByID(kmTypeID),paperBaseIDList);
			// examDataTime is the start time saved in the info row; endExamDataTime is taken at
			// submit.
			examDataTime=PSTools.getNowDateStr("yyyy-MM-dd HH:mm:ss");
			// The info row is added only when the stored id is non-zero or the student's mobile is
			// non-empty; a similar check guards the update on submit.
			if(id!=0||!PreferredTools.getStudent(MnksDetailActivity.this).getMobile().equals("")){
				DBQuestion.addInfomation(MnksDetailActivity.this,0, null,null, null,
						null, null,0,0, examDataTime, ID, null,null);
			}
			zjlxOneExamList = DBQuestion.getQuestionByBaseIDArray(
					MnksDetailActivity.this, paperBaseIDList, exerType);
			// One answer list is shared by every fragment and grows during the loop, so the
			// fragment at index i is built when the list holds i+1 answers; all fragments see the
			// full list once the loop ends.
			List<String> ExamAnswerList=new ArrayList<String>();
			for (int i = 0; i < zjlxOneExamList.size(); i++) {
				ExamBaseDTO baseDTO = zjlxOneExamList.get(i);
				ExamAnswerList.add(baseDTO.getCorrectAns());
				SubjectFragment subjectFragment = new SubjectFragment(
						MnksDetailActivity.this, zjlxOneExamList.get(i),true,
						paperBaseIDList,ExamAnswerList, i);
				zjlxOneFragmentList.add(subjectFragment);
				// The fragment count sets the position counter, so a paper of 100 questions shows
				// "1/100".
				exam_txt3.setText("1/"+zjlxOneFragmentList.size());
			}
			myFramgmentAdapter = new MyFramgmentAdapter(
					getSupportFragmentManager(), zjlxOneFragmentList);
			exam_viewpage.setAdapter(myFramgmentAdapter);
			exam_viewpage.setOnPageChangeListener(new MyPagerChangerListener());
		}
		
	}

		private void initview() {
			back_exam = (ImageView) findViewById(R.id.back_exam);
			exam_viewpage = (ViewPager) findViewById(R.id.exam_viewpage);
			exam_txt3=(TextView) findViewById(R.id.exam_txt3);
			mlks_liner1 = (LinearLayout) findViewById(R.id.mlks_liner1);
			mlks_liner2 = (LinearLayout) findViewById(R.id.mlks_liner2);
			mlks_liner3 = (LinearLayout) findViewById(R.id.mlks_liner3);
			mlks_liner4 = (LinearLayout) findViewById(R.id.mlks_liner4);
			mlks_liner5=(LinearLayout) findViewById(R.id.mlks_liner5);

			back_exam.setOnClickListener(listener);
			mlks_liner1.setOnClickListener(listener);
			mlks_liner2.setOnClickListener(listener);
			mlks_liner3.setOnClickListener(listener);
			mlks_liner4.setOnClickListener(listener);
			mlks_liner5.setOnClickListener(listener);
			
			title = (TextView) findViewById(R.id.exam_title);
			String mobileName = GlobalConfig.getAutomobileNameByID(PreferredTools.getLicenseTypeID(this));
			String kmName = GlobalConfig.getSubjectNameByID(kmTypeID);
			String exerTypeName = GlobalConfig.getExerShortNameByID(exerType);
			String tilte = mobileName + "-" + kmName + "-"
					+ exerTypeName ;
			title.setText(tilte);
		}

		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				switch (v.getId()) {
				case R.id.back_exam:
					finish();
					break;
				case R.id.mlks_liner1:
					// ViewPager clamps out-of-range indices, so previous on the first question or
					// next on the last leaves the page where it is.
					int currentItem = exam_viewpage.getCurrentItem();
					exam_viewpage.setCurrentItem(currentItem - 1);

					break;
				case R.id.mlks_liner2:
					int currentItem_next = exam_viewpage.getCurrentItem();
					exam_viewpage.setCurrentItem(currentItem_next + 1);

					break;
				case R.id.mlks_liner3:
					
					break;
				case R.id.mlks_liner4:
					
					break;	
				case R.id.mlks_liner5:
					// Submit reads the answers from static fields on SubjectFragment, keyed by
					// question base id and walked in the order of paperBaseIDList.
					HashMap<String, String> UserAnswerList = SubjectFragment.AnswerList;
					ExamAnswerList = SubjectFragment.ExamAnswerList;
					List<String> UserAnswerBaseIDList;
					UserAnswerBaseIDList =SubjectFragment.paperBaseIDList;
					List<String> userAnser=new ArrayList<String>();
					// The counters are reset here so that a repeated evaluation doesn't add to an
					// earlier total.
					yescount=0;
					notnull=0;	
					for (int i = 0; i < UserAnswerList.size(); i++) {
						
						// A hit needs the whole correct answer: correct "AB" with a user answer of
						// "A" does not count.
						if (ExamAnswerList.get(i).equals(UserAnswerList.get(SubjectFragment.paperBaseIDList.get(i)))) {//答案正确，正确数加1
							yescount++;
						}
						// An unanswered question holds the string "null", so notnull counts the
						// answered ones; for example, 100 questions with 8 skipped give 92.
						if(!UserAnswerList.get(SubjectFragment.paperBaseIDList.get(i)).equals("null")){
							notnull++;
						}
						userAnser.add(UserAnswerList.get(SubjectFragment.paperBaseIDList.get(i)));				
					}	
					SchoolID=PreferredTools.getSelectSchool(MnksDetailActivity.this).getID();
					StudentDTO student=PreferredTools.getStudent(MnksDetailActivity.this);
					studName =student.getName();
					mobilePhone=student.getMobile();
					String time = mTimer.getText().toString();
					String[] sptime = time.split(":");
					
					// The timer text is split as "minutes:seconds" remaining. With "30:15", the
					// two strings come out as "14分" and "44秒".
					int minutesLeft = Integer.parseInt(sptime[0]);
					int secondsLeft = Integer.parseInt(sptime[1]);
					String chaM = (44 - minutesLeft) + "分";
					String chaS = (59 - secondsLeft) + "秒";
					
					endExamDataTime = PSTools.getNowDateStr("yyyy-MM-dd HH:mm:ss");
					
					// For kmTypeID 2, each correct answer counts double, so 45 correct becomes 90.
					// This doubled value is what gets stored, uploaded and passed on as "fen".
					if (kmTypeID == 2)
						yescount = yescount * 2;
					Log.i(TAG,"yescount is "+yescount);
					if(SchoolID!=0||
							!PreferredTools.getStudent(MnksDetailActivity.this).getMobile().equals("")){
					// The total question count comes from ExamAnswerList.size(). The info row is
					// updated before the upload thread starts, so AddExamRecord runs after the
					// local write.
					DBQuestion.UpdateInfomation(MnksDetailActivity.this, SchoolID,  studName,mobilePhone, kmTypeID+"", PreferredTools.getLicenseTypeID(MnksDetailActivity.this),
							yescount+"", ExamAnswerList.size(), notnull,ID, "0",endExamDataTime);
						// The upload runs off the main thread and is skipped without notice when
						// there is no connection.
						new Thread() {
							public void run() {
								if (Network.isNetworkConnected(MnksDetailActivity.this))
									DataService.AddExamRecord(MnksDetailActivity.this);
							};
						}.start();
					}
					// Saves the user's answers, the correct answers and the score into the record
					// created in getData, found again by the stored exam id.
					DBQuestion
					.UpdateMnks(MnksDetailActivity.this, userAnser, ExamAnswerList,
							PreferredTools.getExamId(MnksDetailActivity.this),yescount); 
					Intent intent = new Intent(MnksDetailActivity.this, ExamCompleteActivity.class);
					intent.putExtra("km", kmTypeID);
					intent.putExtra("fen", yescount);
					startActivity(intent);
					// finish follows startActivity so that going back from the result screen
					// doesn't return to the finished exam.
					MnksDetailActivity.this.finish();
					Log.i(TAG,"yescount is "+yescount);
					break;
				default:
					break;
				}

			}
		};

		/**
		 * Keeps the "current/total" counter in step with swipes and with button navigation;
		 * position 0 shows "1/N".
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
				exam_txt3.setText((position+1) +"/"+zjlxOneFragmentList.size());
			}
		}
		/**
		 * Submit-time state: the start and end timestamps, the score and the answered count,
		 * filled by getData and the submit handler.
		 */
		private String examDataTime;
		String endExamDataTime;
		Handler handler;
		int yescount;
		String kmType;
		int notnull;

}
