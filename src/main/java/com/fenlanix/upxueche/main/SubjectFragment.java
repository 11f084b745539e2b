/*
 * Shows one driving-test question as a page of a ViewPager and reacts to the user's choice of
 * answer. The question text, correct answer, explanation and either two or four options are taken
 * from an ExamBaseDTO; a picture is loaded from the assets folder, or a looping video is played
 * from the app's data folder. A tap in mock-exam mode stores the chosen label in the static
 * AnswerList and turns the page. A tap in practice mode marks the option right or wrong, adds
 * wrong answers to the error set and shows the result panel. Every tap is logged through
 * DBQuestion.addlx and locks the options, and page turns and video start run through mHandler.
 */
package com.fenlanix.upxueche.main;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.galmeren.DB.DBQuestion;
import com.galmeren.dto.ExamBaseDTO;
import com.fenlanix.jxwindow.global.GlobalConfig;
import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.R;

import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One instance per question; view fields stay null until onCreateView runs initView.
 */
public class SubjectFragment extends Fragment {

	ViewPager exam_viewpage;
	String TiKuID, // 题库编号
			DriveType; // 驾照类型编号
	/**
	 * Zero-based question index; the question text shows it as tmtitle + 1, so 0 is displayed as
	 * "1、".
	 */
	int tmtitle;
	int page;
	/**
	 * Static, so it is shared by every instance; each call of the list-taking constructor replaces
	 * it with a fresh map for the whole paper.
	 */
	public static HashMap<String, String> AnswerList; // 考试答案集合
	public static List<String> ExamAnswerList;
	public static List<String> paperBaseIDList;
	Bitmap bmp;
	/**
	 * kmTypeID is turned into TiKuID by GlobalConfig; SpeID is only set by the first constructor.
	 */
	int kmTypeID, SpeID;
	private Boolean isMlks = false; // true:模拟考试 false:练习
	private LayoutInflater inflater;
	private ExamBaseDTO examBaseDTO;
	private Context context;
	private VideoView video1;
	private View view;
	private TextView answerone, answertwo, answerthree, answerfour;
	private LinearLayout answerone_layout, answertwo_layout, answerthree_layout,
			answerfour_layout;
	private ImageView answerone_image, answertwo_image, answerthree_image,
			answerfour_image;
	private LinearLayout exam_liner4;
	public LinearLayout question_result;

	private WebView mWebView;

	MediaController mediaco;
	int sortID ;

	private ImageView picture;
	/**
	 * Static, so every initView call repoints these to the views of the most recently created
	 * page.
	 */
	private static TextView question, anwser, best_explain; // 题目，答案，解析

	/**
	 * Leaves AnswerList as it is; a mock-exam tap writes into it, so the list-taking constructor
	 * must have created it first.
	 */
	public SubjectFragment(Context context, ExamBaseDTO examBaseDTO,
			Boolean isMlks, int tmtitle, int kmTypeID, int sortID , int SpeID) {
		this.examBaseDTO = examBaseDTO;
		this.context = context;
		this.isMlks = isMlks;
		this.tmtitle = tmtitle;
		this.kmTypeID = kmTypeID;
		this.sortID = sortID ;
		this.SpeID = SpeID;
	}

	/**
	 * 带试卷题目列表的构造，按题目编号初始化答案集合
	 * 
	 * @param context
	 * @param examBaseDTO
	 * @param isMlks
	 * @param paperBaseIDList
	 * @param ExamAnswerList
	 * @param tmtitle
	 */
	public SubjectFragment(Context context, ExamBaseDTO examBaseDTO,
			Boolean isMlks, List<String> paperBaseIDList,
			List<String> ExamAnswerList, int tmtitle) {
		this.examBaseDTO = examBaseDTO;
		this.context = context;
		this.isMlks = isMlks;
		SubjectFragment.paperBaseIDList = paperBaseIDList;
		SubjectFragment.ExamAnswerList = ExamAnswerList;
		this.tmtitle = tmtitle;
		// LinkedHashMap keeps paper order; every ID starts with the string "null" for unanswered,
		// e.g. IDs [a, b] give {a="null", b="null"}.
		AnswerList = new LinkedHashMap<String, String>();
		for (int i = 0; i < paperBaseIDList.size(); i++) {
			AnswerList.put(paperBaseIDList.get(i), "null");
		}
	}

	public ExamBaseDTO getexamBaseDTO() {
		return examBaseDTO;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates through the stored context rather than the passed inflater, with no parent, so
		// the container supplies no layout params.
		view = LayoutInflater.from(context).inflate(
				R.layout.question_page_layout, null);
		initView();
		return view;
	}

	// 初始化
	private void initView() {
		// Same two names that addctj recomputes and that are passed to DBQuestion.addlx on every
		// tap.
		TiKuID = GlobalConfig.getSubjectShortNameByID(kmTypeID); // 获取题库编号
		DriveType = GlobalConfig.getAutomobileShortNameByID(PreferredTools.getLicenseTypeID(getActivity()));
		question = (TextView) view.findViewById(R.id.question);
		anwser = (TextView) view.findViewById(R.id.anwser);
		best_explain = (TextView) view.findViewById(R.id.best_explain);
		picture = (ImageView) view.findViewById(R.id.picture);
		answerone_layout = (LinearLayout) view
				.findViewById(R.id.answerone_layout);
		answertwo_layout = (LinearLayout) view
				.findViewById(R.id.answertwo_layout);
		answerthree_layout = (LinearLayout) view
				.findViewById(R.id.answerthree_layout);
		answerfour_layout = (LinearLayout) view
				.findViewById(R.id.answerfour_layout);
		answerone = (TextView) view.findViewById(R.id.answerone);
		answertwo = (TextView) view.findViewById(R.id.answertwo);
		answerthree = (TextView) view.findViewById(R.id.answerthree);
		answerfour = (TextView) view.findViewById(R.id.answerfour);
		
		answerone_image = (ImageView) view.findViewById(R.id.answerone_image);
		answertwo_image = (ImageView) view.findViewById(R.id.answertwo_image);
		answerthree_image = (ImageView) view
				.findViewById(R.id.answerthree_image);
		answerfour_image = (ImageView) view.findViewById(R.id.answerfour_image);
		question_result=(LinearLayout) view.findViewById(R.id.question_result);
	
		video1=(VideoView) view.findViewById(R.id.video1);
		
		// Looked up in the hosting activity, not in this page's view; the page turn in mHandler
		// depends on it.
		exam_viewpage=(ViewPager) getActivity().findViewById(R.id.exam_viewpage);
        
		
		// 添加监听事件
		answerone_layout.setOnClickListener(listener);
		answertwo_layout.setOnClickListener(listener);
		answerthree_layout.setOnClickListener(listener);
		answerfour_layout.setOnClickListener(listener);

		question.setText((tmtitle + 1) + "、" + examBaseDTO.getTm());
		anwser.setText("正确答案：" + examBaseDTO.getDa());
		best_explain.setText("答案详解：" + examBaseDTO.getFx());

		// A getTx() of 1 shows only options A and B; any other value shows all four.
		if (examBaseDTO.getTx() == 1) {
			answerthree_layout.setVisibility(View.GONE);
			answerfour_layout.setVisibility(View.GONE);

			answerone.setText(examBaseDTO.getAnswerA());
			answertwo.setText(examBaseDTO.getAnswerB());
		} else {
			answerthree_layout.setVisibility(View.VISIBLE);
			answerfour_layout.setVisibility(View.VISIBLE);

			answerone.setText(examBaseDTO.getAnswerA());
			answertwo.setText(examBaseDTO.getAnswerB());
			answerthree.setText(examBaseDTO.getAnswerC());
			answerfour.setText(examBaseDTO.getAnswerD());
		}
    //显示图片
		
		if(!examBaseDTO.getTp().equals("")){
			// The last three characters decide: "mp4" swaps the image view for the video view, any
			// other name keeps the image as laid out.
			if(examBaseDTO.getTp().substring(examBaseDTO.getTp().length()-3,examBaseDTO.getTp().length()).equals("mp4")){
			picture.setVisibility(View.GONE);
			video1.setVisibility(View.VISIBLE);
			}
			
		}else{
			picture.setVisibility(View.GONE);
		}
		AssetManager assetManager=context.getAssets();
		
		// The decode is tried for every question; if opening or decoding fails the exception is
		// only printed and the background is left unset.
		try{
		      //画图要费时间，使用缓冲池。记得要回收
		 	    BitmapFactory.Options opt = new BitmapFactory.Options();
		        // RGB_565 stores 2 bytes per pixel instead of 4, halving the bitmap's memory.
		        opt.inPreferredConfig = Bitmap.Config.RGB_565;   
	
		        // Purgeable and shareable input are memory hints that newer platform versions
		        // ignore.
		        opt.inPurgeable = true;
		        opt.inInputShareable = true;
		        //将图片从assets中读入内存
	            InputStream picStream = assetManager.open("examImages/" + examBaseDTO.getTp());
	            bmp = BitmapFactory.decodeStream(picStream, null, opt); 
	            picStream.close();
		        
	            //设置背景
	            BitmapDrawable bitmapDrawable = new BitmapDrawable(bmp); 		         
	            picture.setBackgroundDrawable(bitmapDrawable); 
	    } catch (Exception e) {  
	        System.out.println(e);  
	    }
		
		// The thread only posts message 1, so the video setup runs on the main thread inside
		// mHandler. It runs only for a video (tp ending in mp4).
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				Log.e("1111", "111111111");
				
				
				Message m = new Message();
				m.what = 1;
				mHandler.sendMessage(m);
			}
		});
		if (examBaseDTO.getTp().endsWith("mp4")) {
			thread.start();
		}
		
		video1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// 循环播放
				mp.setLooping(true);
			}
		});
		Log.e("daan", examBaseDTO.getDa());
	}

	@Override
	public void onDestroy() {
		// Frees the bitmap decoded in initView; nulling it keeps a second call from recycling it
		// twice.
		if(bmp!=null){
			bmp.recycle();
			bmp=null;
		}
		super.onDestroy();
	}
	// 判断答案
	public boolean getYesNo(String da) {
		
		// Exact, case-sensitive string match against the stored correct answer.
		return examBaseDTO.getDa().equals(da);
	}

	// 禁止点击
	public void notouch() {
		// Locks all four options, hidden ones included, so each question takes exactly one answer.
		answerone_layout.setClickable(false);
		answertwo_layout.setClickable(false);
		answerthree_layout.setClickable(false);
		answerfour_layout.setClickable(false);
	}

	// 加入错题集操作
	public void addctj(String baseID) {
		// Same lookups as in initView, repeated here because this method is public and may be
		// called on its own.
		String kmTypeName = GlobalConfig.getSubjectShortNameByID(kmTypeID);
		String mobileTypeName = GlobalConfig.getAutomobileShortNameByID(PreferredTools.getLicenseTypeID(getActivity()));

		DBQuestion.insertErrorQuestion(getActivity(), mobileTypeName,
				kmTypeName, baseID);

		// These views live in the hosting activity; the error-set toggle is switched to its
		// "remove" state.
		ImageView exam_img5 = (ImageView) getActivity().findViewById(
				R.id.exam_img5);
		exam_img5.setImageResource(R.drawable.ico_display_error_only_yes);
		TextView exam_txt5 = (TextView) getActivity().findViewById(
				R.id.exam_txt5);
		exam_txt5.setText("移出错题集");
        // 加入错题集提示
		Toast.makeText(getActivity(), "已加入错题集", 500).show();
	}

	// 选项事件点击事件
	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// result is the option's label before "、"; in practice mode correctness is judged from
			// the layout's tag instead, so the tag must hold the same label format as getDa().
			String result = "";
			switch (v.getId()) {
			case R.id.answerone_layout:
				result = getAnser(answerone);
				// Mock-exam mode records the choice without revealing whether it is right and
				// always moves on.
				if (isMlks) {
					AnswerList.put(examBaseDTO.getBaseID(), result);
					answerone_image.setBackgroundResource(R.drawable.ico_radiobutton_selected);
					nextpage();
				} else {
					
					// Only a right answer advances automatically; a wrong one stays on the page so
					// the explanation panel can be read.
					if (getYesNo(answerone_layout.getTag().toString())) {
						answerone_image.setBackgroundResource(R.drawable.ico_radiobutton_right);
						nextpage();
					} else {
						answerone_image.setBackgroundResource(R.drawable.ico_radiobutton_error);
						addctj(examBaseDTO.getBaseID());
					}
					question_result.setVisibility(View.VISIBLE);
				}
				// Logged in both modes, with the correct answer and the chosen label side by side.
				DBQuestion.addlx(context, DriveType, TiKuID,
						examBaseDTO.getBaseID(), examBaseDTO.getDa(), result);
				notouch();

				break;
			// Same flow as the first option, for option B.
			case R.id.answertwo_layout:
				result = getAnser(answertwo);
				if (isMlks) {
					AnswerList.put(examBaseDTO.getBaseID(), result);
					answertwo_image.setBackgroundResource(R.drawable.ico_radiobutton_selected);
					nextpage();
				} else {
					if (getYesNo(answertwo_layout.getTag().toString())) {
						answertwo_image
								.setBackgroundResource(R.drawable.ico_radiobutton_right);
						nextpage();
					} else {
						answertwo_image
								.setBackgroundResource(R.drawable.ico_radiobutton_error);
						addctj(examBaseDTO.getBaseID());
					}
					question_result.setVisibility(View.VISIBLE);
				}
				DBQuestion.addlx(context, DriveType, TiKuID,
						examBaseDTO.getBaseID(), examBaseDTO.getDa(), result);
				notouch();

				break;
			// Same flow as the first option, for option C.
			case R.id.answerthree_layout:
				result = getAnser(answerthree);
				if (isMlks) {
					AnswerList.put(examBaseDTO.getBaseID(), result);
					answerthree_image.setBackgroundResource(R.drawable.ico_radiobutton_selected);
					nextpage();
				} else {
					
					if (getYesNo(answerthree_layout.getTag().toString())) {
						answerthree_image.setBackgroundResource(R.drawable.ico_radiobutton_right);
						nextpage();
					} else {
						answerthree_image.setBackgroundResource(R.drawable.ico_radiobutton_error);
						addctj(examBaseDTO.getBaseID());
					}
					question_result.setVisibility(View.VISIBLE);
				}
				DBQuestion.addlx(context, DriveType, TiKuID,
						examBaseDTO.getBaseID(), examBaseDTO.getDa(), result);
				notouch();
				break;
			// Same flow as the first option, for option D.
			case R.id.answerfour_layout:
				result = getAnser(answerfour);
				if (isMlks) {
					AnswerList.put(examBaseDTO.getBaseID(), result);
					answerfour_image.setBackgroundResource(R.drawable.ico_radiobutton_selected);
					nextpage();
				} else {
					if (getYesNo(answerfour_layout.getTag().toString())) {
						answerfour_image
								.setBackgroundResource(R.drawable.ico_radiobutton_right);
						nextpage();
					} else {
						answerfour_image
								.setBackgroundResource(R.drawable.ico_radiobutton_error);
						addctj(examBaseDTO.getBaseID());
					}
					question_result.setVisibility(View.VISIBLE);
				}
				DBQuestion.addlx(context, DriveType, TiKuID,
						examBaseDTO.getBaseID(), examBaseDTO.getDa(), result);
				notouch();
				break;

			default:
				break;
			}

		}
	};

	// 下一页
	public void nextpage() {
		// The background thread only waits 200 ms and posts message 2; the page change itself runs
		// in mHandler, giving the user a moment to see the marked option.
		new Thread() {
			public void run() {
				try {
					sleep(200);
					Message m = new Message();
					m.what = 2;
					mHandler.sendMessage(m);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	// 获取选项标号（“、”之前的部分）
	public String getAnser(TextView textView) {

		// Splitting "B、Stop the car" gives "B"; text without "、" is returned whole.
		return textView.getText().toString().split("、")[0];
	}



	/**
	 * Created with the no-argument constructor, so it runs messages on the looper of the thread
	 * that constructs this fragment; 1 starts the video, 2 turns the page.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Plays the file named by getTp() from the "meida" folder under the app's data
				// directory.
				video1.setVideoPath("/data/data/"+getActivity().getPackageName()+"/meida/"+examBaseDTO.getTp());
				
				System.out.println("/data/data/"+getActivity().getPackageName()+"/meida/"+examBaseDTO.getTp());
				video1.setMediaController(mediaco);
				video1.requestFocus();
				video1.start();
				
				break;

			case 2:
				// Moves one page forward; on the last page ViewPager clamps the index, so the page
				// stays put.
				exam_viewpage.setCurrentItem(exam_viewpage.getCurrentItem()+1);
				break;
			}
			super.handleMessage(msg);
		}
	};
}
