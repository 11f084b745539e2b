/*
 * Shows one driving-test question as a page in the host activity's ViewPager, with its text, two
 * or four options, an explanation panel and an optional image or looping video. A question arrives
 * through one of two constructors, for practice or for a mock exam, and is also saved into the
 * fragment arguments so onCreateView can rebuild it when the fields are empty. A tap on an option
 * reads its letter, then either records it in the static AnswerList (exam mode) or checks it
 * against the correct answer and logs mistakes (practice mode). Every tap is also saved through
 * DBQuestion.addlx and locks all options. Page turns and video start go through mHandler as
 * messages 2 and 1.
 */
package com.fenlanix.upxueche.activity;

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
import com.fenlanix.dto.ExamBaseDTO;
import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.R;
import com.fenlanix.upxueche.global.GlobalConfig;
import com.fenlanix.upxueche.global.QuesType;

import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class SubjectFragment extends Fragment {

	public static final String TAG = "SubjectFragment";
	private View view;
	private TextView question;
	private TextView anwser;
	private TextView best_explain;
	private ImageView picture;
	private LinearLayout answerone_layout;
	private LinearLayout answertwo_layout;
	private LinearLayout answerthree_layout;
	private LinearLayout answerfour_layout;
	private TextView answerone;
	private TextView answertwo;
	private TextView answerthree;
	private TextView answerfour;
	private ImageView answerone_image;
	private ImageView answertwo_image;
	private ImageView answerthree_image;
	private ImageView answerfour_image;
	private VideoView video1;
	/**
	 * Result and explanation panel; hidden until a practice-mode answer makes it visible, and
	 * never shown from this class in exam mode.
	 */
	public LinearLayout question_result;

	private ExamBaseDTO examBaseDTO;
	private Context context;
	ViewPager exam_viewpage;
	/**
	 * Kept only to be saved in, and restored from, the arguments; the exam constructor stores 0
	 * for both.
	 */
	int sortID, SpeID;
	/**
	 * Subject ID, turned into a short subject name for every DBQuestion call.
	 */
	int kmTypeID;
	/**
	 * Zero-based position of the question; the page shows tmtitle + 1, so 0 displays as "1、".
	 */
	int tmtitle;
	/**
	 * Static, so every page of an exam shares these lists, and the latest exam-mode constructor
	 * replaces them for all pages.
	 */
	public static List<String> paperBaseIDList;
	public static List<String> ExamAnswerList;
	/**
	 * Keyed by paper base ID; each value is the chosen letter, or the string "null" until that
	 * question is answered.
	 */
	public static HashMap<String, String> AnswerList;// 考试答题情况
	Bitmap bmp;
	/**
	 * True selects exam mode: answers are recorded without being judged.
	 */
	private Boolean isMNKS = false;
	MediaController mediaco;
	String TiKuID;
	String DriveType;
	int page;
	private WebView mWebView;

	/**
	 * Created with no Looper argument, so it runs on the looper of the thread that builds the
	 * fragment; the worker threads below only post messages to it.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Plays the question's video from the app's private "meida" folder, named by tp, and
			// is sent only when tp ends with "mp4".
			case 1:
				// 设置播放路径
				String path = "/data/data/" + getActivity().getPackageName()
						+ "/meida/" + examBaseDTO.getTp();
				video1.setVideoPath(path);
				Log.i(TAG, path);

				video1.setMediaController(mediaco);

				video1.requestFocus();
				video1.start();
				break;
			case 2:
				// Turns the pager to the next page; there is no break, so control falls into
				// default, which does nothing.
				exam_viewpage.setCurrentItem(exam_viewpage.getCurrentItem() + 1);
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * The framework re-creates a page (after a rotation or a restored process) with this
	 * constructor; onCreateView then takes the page's question and numbers from its arguments.
	 */
	public SubjectFragment() {
	}

	/**
	 * Practice-mode constructor; it leaves the static exam lists untouched.
	 */
	public SubjectFragment(Context activityInstance, ExamBaseDTO core,
			Boolean isMnks, int tmtitle, int kmType, int sortID, int SpeID) {
		this.examBaseDTO = core;
		this.context = activityInstance;
		this.isMNKS = isMnks;
		this.tmtitle = tmtitle;
		this.kmTypeID = kmType;
		this.sortID = sortID;
		this.SpeID = SpeID;
		// The array order tmtitle, kmType, sortID, SpeID is the order onCreateView reads back.
		setArguments(core, isMnks, new int[] { tmtitle, kmType, sortID, SpeID });
	}

	/**
	 * Exam-mode constructor; it replaces the shared paper lists and starts a fresh answer sheet.
	 */
	public SubjectFragment(Context activityInstance, ExamBaseDTO core,
			Boolean isMnks, List<String> paperBaseIDList,
			List<String> ExamAnswerList, int tmtitle) {
		this.examBaseDTO = core;
		this.context = activityInstance;
		this.isMNKS = isMnks;
		SubjectFragment.paperBaseIDList = paperBaseIDList;
		SubjectFragment.ExamAnswerList = ExamAnswerList;
		this.tmtitle = tmtitle;
		// Exam pages store 0 for kmType, sortID and SpeID, so after a restore kmTypeID is 0.
		setArguments(core, isMnks, new int[] { tmtitle, 0, 0, 0 });

		// Rebuilt on each call, so building another exam-mode page clears answers already given; a
		// LinkedHashMap keeps paper order, e.g. IDs [17, 4] map to {17="null", 4="null"}.
		AnswerList = new LinkedHashMap<String, String>();
		for (int i = 0; i < paperBaseIDList.size(); i++) {
			AnswerList.put(paperBaseIDList.get(i), "null");
		}
	}

	/**
	 * Overload that bundles the question, mode flag and numbers; onCreateView reads the same three
	 * keys.
	 */
	private void setArguments(ExamBaseDTO core, Boolean isMnks, int[] numbers) {
		Bundle args = new Bundle();
		args.putSerializable("exam", core);
		args.putBoolean("isMnks", isMnks);
		args.putIntArray("numbers", numbers);
		setArguments(args);
	}

	public ExamBaseDTO getexamBaseDTO() {
		return examBaseDTO;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A null question means the no-argument constructor made this page, so every value comes
		// from the arguments and the activity serves as context.
		if (examBaseDTO == null) {
			examBaseDTO = (ExamBaseDTO) getArguments().getSerializable("exam");
			isMNKS = getArguments().getBoolean("isMnks");
			int[] numbers = getArguments().getIntArray("numbers");
			tmtitle = numbers[0];
			kmTypeID = numbers[1];
			sortID = numbers[2];
			SpeID = numbers[3];
			context = getActivity();
		}
		view = LayoutInflater.from(context).inflate(
				R.layout.question_page_layout, null);
		initView();
		return view;
	}

	private void initView() {
		// Subject and licence short names computed once here and passed to DBQuestion.addlx on
		// each tap.
		TiKuID = GlobalConfig.getSubjectShortNameByID(kmTypeID);
		DriveType = GlobalConfig.getAutomobileShortNameByID(PreferredTools
				.getLicenseTypeID(getActivity()));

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
		question_result = (LinearLayout) view
				.findViewById(R.id.question_result);

		video1 = (VideoView) view.findViewById(R.id.video1);
		// Looked up in the host activity, not in this page's view, because the pager holds the
		// pages.
		exam_viewpage = (ViewPager) getActivity().findViewById(
				R.id.exam_viewpage);
		
		answerone_layout.setOnClickListener(listener);
		answertwo_layout.setOnClickListener(listener);
		answerthree_layout.setOnClickListener(listener);
		answerfour_layout.setOnClickListener(listener);

		question.setText((tmtitle + 1) + "、" + examBaseDTO.getTm());
		anwser.setText("正确答案：" + examBaseDTO.getCorrectAns());
		// The regex matches a literal backslash followed by n, and the replacement writes a real
		// newline, so "a\nb" stored as four characters shows on two lines.
		String explain = examBaseDTO.getExplain().replaceAll("\\\\n", "\\\n");
		best_explain.setText("答案详解：" + explain);

		// True/false questions show only options A and B.
		if (examBaseDTO.getTx() == QuesType.Trueorfalse.getTypeID()) {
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
		// 获取图片还是视频指示
		// 存放图片或者视频路径的表的字段名称是tp

		if (!examBaseDTO.getTp().trim().equals("")) {

			// 判断视频或者图片,用图片地址的后三位判断是否视频，不够灵活
			if (examBaseDTO
					.getTp()
					.substring(examBaseDTO.getTp().length() - 3,
							examBaseDTO.getTp().length()).equals("mp4")) {
				// A name ending in mp4 swaps the picture for the video view.
				picture.setVisibility(View.GONE);

				video1.setVisibility(View.VISIBLE);

			}
		} else {
			// No media name: the picture view is hidden.
			picture.setVisibility(View.GONE);
		}
		// Runs for every question, even a blank or video name; any failure to open or decode the
		// asset is only logged and the picture gets no background.
		AssetManager assetManager = context.getAssets();
		try {
		    BitmapFactory.Options opt = new BitmapFactory.Options(); 
		    // RGB_565 uses two bytes per pixel instead of four and has no alpha.
		    opt.inPreferredConfig = Bitmap.Config.RGB_565;   
		    opt.inPurgeable = true;
		    opt.inInputShareable = true;
		    //获取资源图片  
			InputStream picStream = assetManager.open("examImages/" + examBaseDTO.getTp());
			bmp = BitmapFactory.decodeStream(picStream, null, opt);
			// Closed after decoding; an exception before this line skips the close.
			picStream.close();
			BitmapDrawable bitmapDrawable = new BitmapDrawable(bmp);
			picture.setBackgroundDrawable(bitmapDrawable);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}

		// Message 1 is posted only for a video (tp ending in mp4). The video calls run on the
		// handler's thread.
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				Log.e(TAG, "run");
				Message message = new Message();
				message.what = 1;
				mHandler.sendMessage(message);
			}
		});
		if (examBaseDTO.getTp().endsWith("mp4")) {
			thread.start();
		}

		// The listener makes playback loop once the video is prepared.
		video1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				// 循环播放
				mp.setLooping(true);
			}
		});

		Log.e("daan", examBaseDTO.getCorrectAns());
	}

	/**
	 * All four options share this listener; the four cases differ only in which option, tag and
	 * icon they use.
	 */
	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String answer;
			switch (v.getId()) {
			case R.id.answerone_layout:
				// The answer is the option text before "、", e.g. "C、减速慢行" gives "C".
				answer = getAnser(answerone);
				// Exam mode: record the letter, mark it selected and turn the page without judging
				// it.
				if (isMNKS) {
					AnswerList.put(examBaseDTO.getBaseID(), answer);
					answerone_image
							.setBackgroundResource(R.drawable.ico_radiobutton_selected);
					nextpage();
				} else {

					// The option's letter for judging comes from the layout's tag, not from its
					// text.
					if (getYesNo(answerone_layout.getTag().toString())) {
						answerone_image
								.setBackgroundResource(R.drawable.ico_radiobutton_right);
						// Only a right answer turns the page; after a wrong one the page stays
						// with the result panel open.
						nextpage();
					} else {
						answerone_image
								.setBackgroundResource(R.drawable.ico_radiobutton_error);
						addctj(examBaseDTO.getBaseID());
					}
					question_result.setVisibility(View.VISIBLE);
				}
				// Saves the attempt in either mode, with the correct and chosen answers.
				DBQuestion.addlx(context, DriveType, TiKuID,
						examBaseDTO.getBaseID(), examBaseDTO.getCorrectAns(),
						answer);
				// Locks all options, so one answer per page is accepted until the view is rebuilt.
				notouch();
				break;
			case R.id.answertwo_layout:
				answer = getAnser(answertwo);

				if (isMNKS) {
					AnswerList.put(examBaseDTO.getBaseID(), answer);
					answertwo_image
							.setBackgroundResource(R.drawable.ico_radiobutton_selected);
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
						examBaseDTO.getBaseID(), examBaseDTO.getCorrectAns(),
						answer);
				notouch();
				break;
			case R.id.answerthree_layout:
				answer = getAnser(answerthree);
				if (isMNKS) {
					AnswerList.put(examBaseDTO.getBaseID(), answer);
					answerthree_image
							.setBackgroundResource(R.drawable.ico_radiobutton_selected);
					nextpage();
				} else {
					if (getYesNo(answerthree_layout.getTag().toString())) {
						answerthree_image
								.setBackgroundResource(R.drawable.ico_radiobutton_right);
						nextpage();
					} else {
						answerthree_image
								.setBackgroundResource(R.drawable.ico_radiobutton_error);
						addctj(examBaseDTO.getBaseID());
					}
					question_result.setVisibility(View.VISIBLE);
				}

				DBQuestion.addlx(context, DriveType, TiKuID,
						examBaseDTO.getBaseID(), examBaseDTO.getCorrectAns(),
						answer);

				notouch();
				break;
			case R.id.answerfour_layout:
				answer = getAnser(answerfour);
				if (isMNKS) {
					AnswerList.put(examBaseDTO.getBaseID(), answer);
					answerfour_image
							.setBackgroundResource(R.drawable.ico_radiobutton_selected);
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
						examBaseDTO.getBaseID(), examBaseDTO.getCorrectAns(),
						answer);
				notouch();
				break;
			default:
				break;
			}

		}
	};

	@Override
	public void onDestroy() {
		// Frees the decoded image's pixels once the fragment is destroyed.
		if (bmp != null) {
			bmp.recycle();
		    bmp=null;
		}
		super.onDestroy();
	}

	/**
	 * A tag of "A" is right when the stored answer is "A" or "正确", and "B" when it is "B" or "错误",
	 * so true/false questions can store words; any other tag must equal the stored answer exactly,
	 * e.g. "D" against "D".
	 */
	public boolean getYesNo(String selectAns) {
		boolean result = false;
		String correct = examBaseDTO.getCorrectAns();
		if (selectAns.equals("A")) {
			if (correct.equals("A") || correct.equals("正确")) {
				result = true;
			} else {
				result = false;
			}
		} else if (selectAns.equals("B")) {
			if (correct.equals("B") || correct.equals("错误")) {
				result = true;
			} else {
				result = false;
			}
		} else {
			if (examBaseDTO.getCorrectAns().equals(selectAns)) {
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}

	/**
	 * Disables all four option rows, hidden ones included.
	 */
	public void notouch() {
		answerone_layout.setClickable(false);
		answertwo_layout.setClickable(false);
		answerthree_layout.setClickable(false);
		answerfour_layout.setClickable(false);
	}

	/**
	 * Saves the question as a mistake, then switches the activity's error-set button to its
	 * "移出错题集" state and shows a toast.
	 */
	public void addctj(String questionID) {
		String kmType = GlobalConfig.getSubjectShortNameByID(kmTypeID);
		String drivetype = GlobalConfig.getAutomobileShortNameByID(PreferredTools.getLicenseTypeID(getActivity()));
		
		DBQuestion.insertErrorQuestion(getActivity(), drivetype, kmType, questionID);
		
		// These views belong to the host activity, so its layout must contain exam_img5 and
		// exam_txt5.
		ImageView img5 = (ImageView) getActivity().findViewById(R.id.exam_img5);
		img5.setImageResource(R.drawable.ico_display_error_only_yes);

		TextView sub5 = (TextView) getActivity().findViewById(R.id.exam_txt5);
		sub5.setText("移出错题集");
		
		Toast.makeText(getActivity(), "已加入错题集", 500).show();
	}
	/**
	 * Waits 500 ms on a worker thread, then sends message 2 so the handler turns the page, leaving
	 * the marked icon visible briefly.
	 */
	public void nextpage(){
		new Thread() {
			public void run() {
				try {
					sleep(500);
					Message message = new Message();
					message.what = 2;
					mHandler.sendMessage(message);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			};
		}.start();
	}

	/**
	 * Text with no "、" is returned whole.
	 */
	public String getAnser(TextView textView) {
		return textView.getText().toString().split("、")[0];
	}
}
