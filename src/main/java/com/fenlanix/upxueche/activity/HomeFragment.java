/*
 * Builds the home tab: a four-image banner ViewPager with a row of tappable dots, a set of tiles
 * that open server pages in the HTML viewer, and a settings icon that toggles a panel holding
 * about and sign-out. initViewPager must fill items before initDot runs, because both the dot
 * count and the adapter size come from items. Swipes reach the dots through onPageSelected, and
 * taps on a dot go through setCurView and setCurDot. A background thread started in onCreateView
 * loops until onDestroyView interrupts it.
 */
package com.fenlanix.upxueche.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlanix.previewapp.MyDialog;
import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**首页*/
public class HomeFragment extends Fragment implements ViewPager.OnPageChangeListener {
	private ImageView set;
	private TextView sign_out;
	private TextView about;
	private LinearLayout about_sign_linear;
	private FrameLayout frameBookStart;
	private FrameLayout frameBookSearch;
	private FrameLayout frameBookExam;
	private FrameLayout frameMySchedule;
	private FrameLayout framePublish;
	private FrameLayout frameAdvise;
	private TextView schoolN;
	// 圆点
	ImageView dot;
	// 图片
	ImageView image;
	/**
	 * dots[i] belongs to items[i], and each dot's tag holds i as an Integer.
	 */
	ImageView[] dots;
	// viewpager
	ViewPager viewpager;
	// 当前页的位置
	int currentIndex = 0;
	// 滚动的图片数组
	int[] ads = new int[] { R.drawable.banner0, R.drawable.banner1,
			R.drawable.banner2, R.drawable.banner3 };
	
	// 要添加到viewpager中的图片
	List<View> items;
	// 存放圆点的布局viewgroup
	LinearLayout viewGroup;

	/**
	 * Read on every pass of the background thread's loop.
	 */
	Boolean f = true;

	/**
	 * Step counter for atomicOption, kept within 0..3.
	 */
	private AtomicInteger atomicInteger = new AtomicInteger(0);

	/**
	 * A new thread is started on each onCreateView and interrupted in onDestroyView.
	 */
	private Thread thread;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	/**创建视图*/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		View v = inflater.inflate(R.layout.qlj_tab_index, null);
		// 获取应用的context
		Context con = this.getActivity().getApplicationContext();
		
		// 初始化viewpager
		initViewPager(v, con);
		// Must follow initViewPager, since the dots array is sized from items.
		initDot(v, con);

		schoolN = (TextView) v.findViewById(R.id.schoolN);

		frameBookStart = (FrameLayout) v.findViewById(R.id.frameBookStart);
		frameBookSearch = (FrameLayout) v.findViewById(R.id.frameBookSearch);
		frameBookExam = (FrameLayout) v.findViewById(R.id.frameBookExam);
		frameMySchedule = (FrameLayout) v.findViewById(R.id.frameSchedule);
		framePublish = (FrameLayout) v.findViewById(R.id.framePublish);
		frameAdvise = (FrameLayout) v.findViewById(R.id.frameAdvise);
				
		// Read from preferences once, when the view is built.
		schoolN.setText(PreferredTools.getExamSchoolName(con));
				
		sign_out=(TextView)v.findViewById(R.id.sign_out);	 		
		set=(ImageView)v.findViewById(R.id.set);	
		about_sign_linear=(LinearLayout)v.findViewById(R.id.about_sign_linear);
		about=(TextView)v.findViewById(R.id.about);
			
			
		frameBookStart.setOnClickListener(listener);
		frameBookSearch.setOnClickListener(listener);
		frameMySchedule.setOnClickListener(listener);
		frameBookExam.setOnClickListener(listener);
		framePublish.setOnClickListener(listener);
		frameAdvise.setOnClickListener(listener);
		set.setOnClickListener(listener);
		sign_out.setOnClickListener(listener);
		about_sign_linear.setOnClickListener(listener);
		about.setOnClickListener(listener);

		// 独立新线程, ended in onDestroyView
		thread = new Thread(new Runnable() {
			public void run() {
				// Runs without pausing until onDestroyView interrupts it.
				while (!Thread.currentThread().isInterrupted()) {
					f.booleanValue();
				}
			}
		});
		thread.start();
		return v;
	}
	
	
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The hosting activity serves both for reading preferences and for starting
			// activities.
			Context context = getActivity();
			switch (v.getId()) {
			case R.id.set:
				// Tag "0" means the panel is shown and "1" means hidden. onStart sets "1", so the
				// first tap shows the panel.
				if (about_sign_linear.getTag().toString().equals("0")) {
					about_sign_linear.setVisibility(View.INVISIBLE);
					about_sign_linear.setTag("1");
				} else if (about_sign_linear.getTag().toString().equals("1")) {
					about_sign_linear.setVisibility(View.VISIBLE);
					about_sign_linear.setTag("0");
				}
				break;
			// Tapping the panel itself hides it.
			case R.id.about_sign_linear:
				about_sign_linear.setVisibility(View.INVISIBLE);
				about_sign_linear.setTag("1");
				break;

			case R.id.about:
				Intent i = new Intent(context, aboutActivity.class);
				startActivity(i);
				break;
			case R.id.sign_out:
		        // The dialog is built here and not kept in any field.
		        @SuppressWarnings("unused")
				MyDialog SignOutDialog = new MyDialog(getActivity(),"注销","确定要注销吗？"); 
				break;
			case R.id.frameBookStart:
				String urlBook = String.format("http://%s/mobileStudent/mobileStartBook.aspx?keyID=%s",PreferredTools.getloginUrl(context),PreferredTools.getID(context));
				PreferredTools.StartHtmlViewActivity(context, urlBook);
				break;
			case R.id.frameBookSearch:
				String urlBookSearch = String.format("http://%s/mobileStudent/mobileMyBooking.aspx?keyID=%s",PreferredTools.getloginUrl(context),PreferredTools.getID(context));
				PreferredTools.StartHtmlViewActivity(context, urlBookSearch);
				break;
			case R.id.frameBookExam:
				// HomeFragment.this.getActivity() is the same activity as context.
				String urlBookExam = String.format("http://%s/mobileStudent/mobileStartBookExam.aspx?keyID=%s",PreferredTools.getloginUrl(HomeFragment.this.getActivity()),PreferredTools.getID(HomeFragment.this.getActivity()));
				PreferredTools.StartHtmlViewActivity(context, urlBookExam);
				break;
			case R.id.frameSchedule:
				String urlBookMySchedule = String.format("http://%s/mobileStudent/mobileExamSchedule.aspx?keyID=%s", PreferredTools.getloginUrl(context), PreferredTools.getID(context));
				PreferredTools.StartHtmlViewActivity(context, urlBookMySchedule);
				break;
				
			case R.id.framePublish:
				String urlNotice = String.format("http://%s/mobileStudent/mobilePublishList.aspx?keyID=%s", PreferredTools.getloginUrl(context), PreferredTools.getID(context));
				PreferredTools.StartHtmlViewActivity(context, urlNotice);
				break;		
			
			case R.id.frameAdvise:
				String urlAdvice = String.format("http://%s/mobileStudent/mobileAdviceList.aspx?keyID=%s", PreferredTools.getloginUrl(context), PreferredTools.getID(context));
				PreferredTools.StartHtmlViewActivity(context, urlAdvice);
				break;
			default:
				break;
			}
		}
	};

	// 切换到消息指定的页
	private final Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.what is used directly as the page index.
			viewpager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}
	};

	/**
	 * 圆点的点击事件
	 */
	View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag was set to the dot's index in initDot.
			int position = (Integer) v.getTag();
			setCurView(position);
			setCurDot(position);
		}
	};

	PagerAdapter adapter = new PagerAdapter() {
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(items.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(items.get(position), 0);
			return items.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	};

	private void atomicOption() {

		// Advances one step and wraps from 4 back to 0 by taking 4 off, for example 3 → 4 → 0. The
		// wrap assumes items holds exactly four views.
		atomicInteger.incrementAndGet();
		if (atomicInteger.get() > items.size() - 1) {
			atomicInteger.getAndAdd(-4);
		}
		try {
			// Pauses 3 s after each step; an interrupt just ends the pause early.
			Thread.sleep(3000);
		} catch (InterruptedException e) {
		}

	}
	/**
	 * 初始化底部圆点
	 */
	private void initDot(View v, Context con) {
		viewGroup = (LinearLayout) v.findViewById(R.id.viewGroup);
		dots = new ImageView[items.size()];
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				15, 15);// 圆点大小
		layoutParams.setMargins(4, 3, 4, 3);
		for (int i = 0; i < items.size(); i++) {
			dot = new ImageView(con);
			dot.setLayoutParams(layoutParams);
			dots[i] = dot;
			dots[i].setTag(i);
			dots[i].setOnClickListener(onClick);

			// Dot 0 starts as selected to match the pager's first page.
			if (i == 0) {
				dots[i].setBackgroundResource(R.drawable.icon_dot);
			} else {
				dots[i].setBackgroundResource(R.drawable.icon_dot_1);
			}

			viewGroup.addView(dots[i]);
		}
	}

	private void setCurView(int position) {
		// Positions outside items are ignored.
		if (position >= 0 && position < items.size()) {
			viewpager.setCurrentItem(position);
			currentIndex = position;
		}
	}

	private void setCurDot(int position) {
		// Marks only this dot; the others are repainted by onPageSelected when the pager changes
		// page.
		if (position >= 0 && position <= items.size() - 1) {
			dots[position].setBackgroundResource(R.drawable.icon_dot);
			currentIndex = position;
		}
	}

	/**
	 * 初始化viewpager
	 */
	private void initViewPager(View v, Context con) {
		items = new ArrayList<View>();
		// The bound 4 matches the length of ads.
		for (int i = 0; i < 4; i++) {
			image = new ImageView(con);
			image.setBackgroundResource(ads[i]);
			items.add(image);
		}
		viewpager = (ViewPager) v.findViewById(R.id.viewpager);
		viewpager.setAdapter(adapter);
		// Page changes from swipes or setCurrentItem reach onPageSelected.
		viewpager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < dots.length; i++) {
			// The selected dot gets icon_dot, and every other dot gets icon_dot_1.
			dots[position].setBackgroundResource(R.drawable.icon_dot);
			if (position != i) {
				dots[i].setBackgroundResource(R.drawable.icon_dot_1);
			}
		}
	}

	@Override
	public void onStart() {
		// Hides the panel every time the fragment starts, keeping the tag in step with the
		// visibility.
		about_sign_linear.setVisibility(View.INVISIBLE);
		about_sign_linear.setTag("1");
		super.onStart();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Ends the loop of the thread started in onCreateView.
		thread.interrupt();
	}

}
