/*
 * Main screen of the app: a sliding side menu, a title bar with location and school labels, and
 * three bottom tabs whose fragments share one center frame. onCreate must run its steps in order:
 * views and a network-only location request first, then the context, then the device id stored in
 * Constant, then the tab wiring, and last a background upload that reads that id. Tab switches
 * hide every created fragment and show or lazily add the chosen one. The student tab requires
 * login, so it may go through LoginActivity first, and onActivityResult picks the tab from the
 * result. Location fixes overwrite the stored selected location, and updates stop in onPause.
 */
package com.fenlanix.upxueche.activity;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.pgyersdk.update.PgyUpdateManager;
import com.fenlanix.BelowFragment.MnksNativeFragment;
import com.fenlanix.BelowFragment.StudentCenterFlagment;
import com.fenlanix.BelowFragment.TwoFragment;
import com.fenlanix.customview.SlidingMenu;
import com.fenlanix.dto.LocationDTO;
import com.fenlanix.map.MapLocationActivity;
import com.fenlanix.previewapp.MyDialog;
import com.fenlanix.tool.Network;
import com.fenlanix.tool.PSTools;
import com.fenlanix.tool.PreferredTools;
import com.fenlanix.tool.SystemTools;
import com.fenlanix.upxueche.R;
import com.fenlanix.upxueche.global.Constant;
import com.fenlanix.upxueche.global.DataService;

/**
 * 主界面
 */
public class MainNewActivity extends FragmentActivity implements OnClickListener, AMapLocationListener {

	/** tag */
	public static final String TAG = "MainNewActivity";

	Context context = null;
	/**
	 * Created and fed the saved state in onCreate; getView uses it to host started activities.
	 */
	LocalActivityManager manager = null;
	ViewPager pager = null;
	TabHost tabHost = null;

	private int offset = 0;
	private int currIndex = 0;
	private int bmpW;
	private SlidingMenu mLeftMenu;
	private FragmentTabHost mTabHost;
	private MnksNativeFragment mnksFragment;
	private RadioGroup radioGroup;
	private TwoFragment schoolFragment;
	private StudentCenterFlagment studentFragment;
	private LinearLayout linearLayout1;
	private FrameLayout center_fram;
	private ImageView bottom_exam_img, bottom_school_img, bottom_tool_img;
	private TextView bottom_exam_txt, bottom_school_txt, bottom_tool_txt;
	private LocationManagerProxy mLocationManagerProxy;
	private FrameLayout container;
	private ImageView cursor;
	private TextView setting, school;
	private TextView title, location;
	private ImageView img;
	private RelativeLayout subject_one, subject_two, subject_three, rel_about, subject_four, information;

	LinearLayout examTab, schoolTab, studentTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 无标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_new_main);
		PgyUpdateManager.register(MainNewActivity.this);
		loadView();
		context = MainNewActivity.this;
		// context must be set before initSystemParameter, which reads it to get the device id.
		manager = new LocalActivityManager(MainNewActivity.this, true);
		manager.dispatchCreate(savedInstanceState);
		initSystemParameter();
		// 初始化底部按钮图像以及事件的监听器
		initTextView();

		// Runs after initSystemParameter so the heartbeat below sends a device id that is already
		// set.
		submitExam();
	}

	private void submitExam() {
		// Network is checked here and again inside the thread, since connectivity can change
		// before the thread runs.
		if (Network.isNetworkConnected(this)) {
			// 提交考试记录
			new Thread() {
				public void run() {
					if (Network.isNetworkConnected(MainNewActivity.this)) {
						// Exam records are sent first, then a heartbeat built from stored
						// preferences.
						DataService.AddExamRecord(MainNewActivity.this);

						int schoolID = PreferredTools.getID(MainNewActivity.this);
						String schoolName = PreferredTools.getSelectSchool(MainNewActivity.this).getName();
						String province = PreferredTools.getSelectLoc(MainNewActivity.this).getprovince();
						String city = PreferredTools.getSelectLoc(MainNewActivity.this).getcity();
						String county = PreferredTools.getSelectLoc(MainNewActivity.this).getdistrict();
						String studName = PreferredTools.getStudent(MainNewActivity.this).getName();
						String mobilePhone = PreferredTools.getStudent(MainNewActivity.this).getMobile();
						String clientVer = PreferredTools.getVersion(MainNewActivity.this);

						// The school id is sent as a string, for example 42 becomes "42", and the
						// platform is always "android".
						DataService.RefreshAppHB(Constant.deviceid, schoolID + "", schoolName, province, city,
								county, studName, mobilePhone, "android", clientVer);
					}
				}
			}.start();
		}
	}

	// 系统参数初始化
	private void initSystemParameter() {
		Constant.deviceid = SystemTools.GetDeviceID(context);
	}

	// 底部按钮图像以及事件的监听器
	private void initTextView() {

		// 监听底部各个标签
		examTab = (LinearLayout) findViewById(R.id.text1);
		schoolTab = (LinearLayout) findViewById(R.id.text2);
		studentTab = (LinearLayout) findViewById(R.id.text3);

		// Indexes match the cases in setTextTitleSelectedColor: 0 exam, 1 school, 2 student
		// center.
		examTab.setOnClickListener(new MyOnClickListener(0));
		schoolTab.setOnClickListener(new MyOnClickListener(1));
		studentTab.setOnClickListener(new MyOnClickListener(2));

		bottom_exam_img = (ImageView) findViewById(R.id.bottom_exam_img);
		bottom_school_img = (ImageView) findViewById(R.id.bottom_school_img);
		bottom_tool_img = (ImageView) findViewById(R.id.bottom_tool_img);

		bottom_exam_txt = (TextView) findViewById(R.id.bottom_exam_txt);
		bottom_school_txt = (TextView) findViewById(R.id.bottom_school_txt);
		bottom_tool_txt = (TextView) findViewById(R.id.bottom_tool_txt);

		center_fram = (FrameLayout) findViewById(R.id.center_fram);

		location = (TextView) findViewById(R.id.location);
		LocationDTO selectLoc = PreferredTools.getSelectLoc(MainNewActivity.this);
		// Shows the stored selected location; onActivityResult and location fixes can change what
		// is stored.
		location.setText(selectLoc.getLocStr());

		// 默认设置主题色为模拟考试
		setTextTitleSelectedColor(0);
		
		
	}
	
	@SuppressWarnings("deprecation")
	private View getView(String id, Intent intent) {
		// Starts the activity inside the LocalActivityManager and returns its window's decor view
		// for embedding.
		return manager.startActivity(id, intent).getDecorView();
	}

	private void loadView() {
		mLocationManagerProxy = LocationManagerProxy.getInstance(this);
		// With GPS off, only the "lbs" network provider is used.
		mLocationManagerProxy.setGpsEnable(false);
		// Requests a fix at most every 60,000 ms (60 * 1000) or after 15 metres of movement,
		// delivered to onLocationChanged(AMapLocation).
		mLocationManagerProxy.requestLocationData("lbs", 60 * 1000, 15, this);
		mLeftMenu = (SlidingMenu) findViewById(R.id.id_menu);
		container = (FrameLayout) findViewById(R.id.home_container);
		title = (TextView) findViewById(R.id.title_tv);
		setting = (TextView) findViewById(R.id.setting);
		setting.setOnClickListener(this);
		// Side-menu rows are looked up inside mLeftMenu and all share this activity's onClick.
		subject_one = (RelativeLayout) mLeftMenu.findViewById(R.id.rel_sujectyi);
		subject_one.setOnClickListener(this);
		subject_two = (RelativeLayout) mLeftMenu.findViewById(R.id.rel_sujecter);
		subject_two.setOnClickListener(this);
		subject_four = (RelativeLayout) mLeftMenu.findViewById(R.id.rel_sujectsi);
		subject_four.setOnClickListener(this);
		img = (ImageView) mLeftMenu.findViewById(R.id.img_map);
		img.setOnClickListener(this);
		rel_about = (RelativeLayout) mLeftMenu.findViewById(R.id.rel_about);
		rel_about.setOnClickListener(this);
		information = (RelativeLayout) mLeftMenu.findViewById(R.id.information);
		information.setOnClickListener(this);
		school = (TextView) findViewById(R.id.school);
		school.setText(PreferredTools.getExamSchoolName(this));
	}

	public void toggleMenu(View view) {
		mLeftMenu.toggle();
	}

	/**
	 * Switches the center frame to tab position and marks its icon and title. Each fragment is
	 * created once on first visit and reused. Example: selecting 2 and then 0 hides the student
	 * fragment and adds the exam fragment, and a later 2 shows the existing student fragment
	 * again.
	 */
	private void setTextTitleSelectedColor(int position) {
		// Offline the school tab does not open (case 1), so the icons keep the current tab's.
		if (position != 1 || PreferredTools.isNetworkConnected(this))
			initBottomImage();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// Everything is hidden first so only the fragment chosen below stays visible.
		hideFragment(transaction);
		switch (position) {
		case 0:
			if (mnksFragment == null) {
				mnksFragment = new MnksNativeFragment();
				transaction.add(R.id.center_fram, mnksFragment);
			} else {
				transaction.show(mnksFragment);
			}
			bottom_exam_img.setBackgroundResource(R.drawable.bottom_exam_selected);
			title.setText(getString(R.string.app_name));
			break;
		case 1:
			if (!PreferredTools.isNetworkConnected(this)) {
				PSTools.messageBox(this, getString(R.string.noNetwork));
				// Returning here drops the uncommitted transaction, so the hides never apply and
				// the current tab stays on screen.
				return;
			}
			if (schoolFragment == null) {
				schoolFragment = new TwoFragment();
				transaction.add(R.id.center_fram, schoolFragment);
			} else {
				transaction.show(schoolFragment);
			}
			bottom_school_img.setBackgroundResource(R.drawable.bottom_school_selected);
			title.setText("驾校");

			break;
		case 2:
			if (studentFragment == null) {
				studentFragment = new StudentCenterFlagment();
				transaction.add(R.id.center_fram, studentFragment);
			} else {
				transaction.show(studentFragment);
			}
			bottom_tool_img.setBackgroundResource(R.drawable.bottom_tool_selected);
			title.setText("学员中心");
			break;
		}

		// Unlike commit, commitAllowingStateLoss does not throw if the activity state was already
		// saved, which matters when this is reached from onActivityResult.
		transaction.commitAllowingStateLoss();

	}

	private void hideFragment(FragmentTransaction transaction) {

		if (mnksFragment != null) {
			transaction.hide(mnksFragment);
		}

		if (schoolFragment != null) {
			transaction.hide(schoolFragment);
		}

		if (studentFragment != null) {
			transaction.hide(studentFragment);
		}

	}

	/**
	 * Resets all three icons to normal so that only the selected one is highlighted afterwards.
	 */
	private void initBottomImage() {

		bottom_exam_img.setBackgroundResource(R.drawable.bottom_exam_normal);
		bottom_school_img.setBackgroundResource(R.drawable.bottom_school_normal);
		bottom_tool_img.setBackgroundResource(R.drawable.bottom_tool_normal);

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Click handler for one bottom tab; index is fixed at construction.
	 */
	public class MyOnClickListener implements OnClickListener {

		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			if (index == 2) {
				// A login value of 0 means not logged in, so the student tab is not opened yet.
				// LoginActivity is started with request code 0 and its result decides the tab in
				// onActivityResult.
				if (PreferredTools.getlogin(MainNewActivity.this) == 0) {
					Intent intent = new Intent(MainNewActivity.this, LoginActivity.class);
					startActivityForResult(intent, 0);
				} else {
					setTextTitleSelectedColor(index);
				}
			} else {
				setTextTitleSelectedColor(index);
			}

		}
	}

	/**
	 * Handles the title-bar setting button and the side-menu rows registered in loadView.
	 */
	@Override
	public void onClick(View view) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		switch (view.getId()) {
		case R.id.img_map:
			Intent mapIntent = new Intent(this, MapLocationActivity.class);
			startActivity(mapIntent);
			break;
		case R.id.rel_sujectyi:
			Intent intent1 = new Intent(getApplication(), SelectCityActivity.class);
			startActivityForResult(intent1, 0);
			break;
		case R.id.rel_sujecter:
			// An empty stored city means no region was chosen, so city selection opens before the
			// school list. Both use request code 0, so the labels refresh on return.
			if (PreferredTools.getSelectLoc(MainNewActivity.this).getcity().equals("")) {
				Toast.makeText(MainNewActivity.this, "请先选择地区", 500).show();
				Intent intent2 = new Intent(getApplication(), SelectCityActivity.class);
				startActivityForResult(intent2, 0);
			} else {
				Intent intent2 = new Intent(getApplication(), MySchoolActivity.class);
				startActivityForResult(intent2, 0);
			}
			break;
		case R.id.information:
			Intent informationIntent = new Intent(this, InformationActivity.class);
			startActivity(informationIntent);
			break;
		case R.id.rel_sujectsi:
			// Opens the page at Constant.Introduction through the shared HTML view helper.
			PreferredTools.StartHtmlViewActivity(context, Constant.Introduction);
			break;
		case R.id.rel_about:
			Intent aboutIntent = new Intent(this, aboutActivity.class);
			startActivity(aboutIntent);
			break;
		case R.id.setting:
			Intent intent = new Intent(this, SettingActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
		transaction.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Every returning result refreshes the location and school labels from preferences,
		// whatever its request or result code.
		LocationDTO selectLoc = PreferredTools.getSelectLoc(MainNewActivity.this);

		location.setText(selectLoc.getLocStr());
		school.setText(PreferredTools.getExamSchoolName(this));

		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				System.out.println(data.getIntExtra("login", -1));
			}
			// Result code 100 comes with a login extra: 0 selects the exam tab, and any other
			// value, including the missing default -1, selects the student tab.
			if (resultCode == 100) {
				if (data.getIntExtra("login", -1) == 0) {
					setTextTitleSelectedColor(0);
				} else {
					setTextTitleSelectedColor(2);
				}
			}
		}

		// A cancelled result may carry no intent, hence the null check.
		if (resultCode == RESULT_CANCELED && data != null) {
			// 返回 jx=1000 时切换到驾校页
			if (data.getIntExtra("jx", 0) == 1000) {
				setTextTitleSelectedColor(1);
			}
		}

	}

	/**
	 * 当点击返回键的时候弹出确认对话框
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super.onKeyDown is never called and every key returns false; back only shows the exit
		// confirmation dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new MyDialog(MainNewActivity.this, "退出", "确定要退出吗？", 1);
		}
		return false;
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// An error code of 0 marks a successful fix; a null location or any other code is only
		// logged.
		if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {

			// A null province stays null, and any other value is copied unchanged.
			String province = null;
			if (amapLocation.getProvince() == null) {
				province = null;
			} else {
				province = amapLocation.getProvince();
			}
			LocationDTO location = new LocationDTO();
			location.setprovince(province);
			location.setcity(amapLocation.getCity());
			location.setdistrict(amapLocation.getDistrict());
			location.setaddress(amapLocation.getAddress());

			// Overwrites the selected location that the labels, the heartbeat and the region check
			// in onClick read.
			PreferredTools.setSelectLoc(MainNewActivity.this, location);

			amapLocation.getCity();
		} else {
			Log.e("AmapErr", "Location ERR:"
					+ (amapLocation == null ? "null" : amapLocation.getAMapException().getErrorCode()));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The listener is removed before the proxy is destroyed.
		mLocationManagerProxy.removeUpdates(this);
		mLocationManagerProxy.destroy();
	}

}
