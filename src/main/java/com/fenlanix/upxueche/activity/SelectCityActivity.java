/*
 * Lets the user pick a province, then a city and district, from two linked lists in a popup, or
 * fill the choice from an AMap network location fix, and saves the result through PreferredTools.
 * onCreate measures the screen, wires the views, shows any saved choices, requests location
 * updates, then loads province names, province ids and per-province city lists from DBSelectCity.
 * A province tap saves the province and posts message 20 to the handler, which swaps the city
 * list. A city tap arrives in getchildText, which saves city and district and closes the popup.
 * Location results save the GPS place and may replace the selected one; "next" needs a saved city.
 */
package com.fenlanix.upxueche.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.galmeren.DB.DBSelectCity;
import com.fenlanix.adapter.ChildAdapter;
import com.fenlanix.adapter.GroupAdapter;
import com.fenlanix.dto.LocationDTO;
import com.fenlanix.tool.Network;
import com.fenlanix.tool.PSTools;
import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.R;
import com.fenlanix.upxueche.global.Constant;

import java.util.Arrays;

public class SelectCityActivity extends Activity implements ChildAdapter.GetChild,AMapLocationListener {
	public static final String TAG = "SelectCityActivity";
	/**
	 * Filled in onCreate from the display metrics and used to size the popup to the whole screen.
	 */
	public static int screen_width = 0;
	public static int screen_height = 0;

	/**
	 * Province ids in the same order as provinceNameArray. MyItemClick turns the id at the tapped
	 * position into a row of childNameArray.
	 */
	private int[] AllProvincesID;

	View popupView = null;
	ListView groupListView = null;
	ListView childListView = null;
	GroupAdapter groupAdapter = null;
	ChildAdapter childAdapter = null;
	PopupWindow mPopupWindow = null;
	private ImageView back_selectcity;
	private FrameLayout select_btn;
	private FrameLayout select_ding;
	private TextView selectcity_next;
	private RelativeLayout selectcity_fram;

	String[] provinceNameArray;
	/**
	 * One row of city entries per province, in the order of provinceNameArray; a row is handed to
	 * ChildAdapter.setChildData.
	 */
	String[][] childNameArray;
	private String strcity;
	Handler handler;

	private LinearLayout searchLayout;
	private LinearLayout areaLayout;
	private LinearLayout wageLayout;
	private LinearLayout classLayout;
	private boolean[] tabStateArr = new boolean[4];

	private TextView txtSelectCity, txtGPSCity, txt_ding;

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectcity);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screen_width = dm.widthPixels;
		screen_height = dm.heightPixels;
		initView();

		initGpsRequest();
		initLocData();
    	
		// Message 1 resets the locate label after a successful fix. Message 20 loads row arg1 of
		// childNameArray into the city list and refreshes both lists. It relies on childAdapter,
		// which only exists once showPupupWindow has run; province taps come only from that popup.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
				    txt_ding.setText("自动定位");
					break;
				case 20:
					childAdapter.setChildData(childNameArray[msg.arg1]);
					childAdapter.notifyDataSetChanged();
					groupAdapter.notifyDataSetChanged();
					break;
				}
				;
			}
		};

	}
	
	private LocationManagerProxy mLocationManagerProxy;
	/**
	 * Set only by the locate button. While true, the next fix replaces the selected place even if
	 * one is already shown. Every result, good or bad, clears it.
	 */
	private Boolean bUseAutoLoc = false;
	
	
	/**
	 * Network-based location only: GPS is turned off and the provider is "lbs". Results come back
	 * to this activity's onLocationChanged(AMapLocation).
	 */
	private void initGpsRequest() {
		mLocationManagerProxy = LocationManagerProxy.getInstance(this);
		mLocationManagerProxy.setGpsEnable(false);
		mLocationManagerProxy.requestLocationData(
				"lbs", -1, 15, this);
	}
	
	/**
	 * provinceNameArray and AllProvincesID are used side by side by list position, so both must
	 * list provinces in the same order.
	 */
	private void initLocData() {
		provinceNameArray = DBSelectCity.getAllProvinces(this);
		AllProvincesID = DBSelectCity.getAllProvincesID(this);
		childNameArray = DBSelectCity.getAllCityAndCode(provinceNameArray,
				this);
	}

	private void initView() {

		back_selectcity = (ImageView) findViewById(R.id.back_selectcity);
		back_selectcity.setOnClickListener(listener);
		select_btn = (FrameLayout) findViewById(R.id.select_btn);
		select_btn.setOnClickListener(listener);

		select_ding = (FrameLayout) findViewById(R.id.select_ding);
		select_ding.setOnClickListener(listener);

		selectcity_next = (TextView) findViewById(R.id.selectcity_next);
		selectcity_next.setOnClickListener(listener);
		selectcity_fram = (RelativeLayout) findViewById(R.id.selectcity_fram);
		int[] location = new int[2];
		selectcity_fram.getLocationOnScreen(location);

		txtSelectCity = (TextView) findViewById(R.id.selectCity);
		
		// A saved place is shown only when its city is neither null nor empty; otherwise the text
		// view keeps its layout text. The GPS place below follows the same rule.
		LocationDTO loc = PreferredTools.getSelectLoc(this);
		if (loc.getcity() != null && !loc.getcity().equals("")) {
			txtSelectCity.setText(loc.getLocStr());
		}

		LocationDTO locGps = PreferredTools.getGPSLoc(this);
		txtGPSCity = (TextView) findViewById(R.id.txtGPSCity);
		if (locGps.getcity() != null && !locGps.getcity().equals("")) {
			txtGPSCity.setText(locGps.getLocStr());
		}
		txt_ding = (TextView) findViewById(R.id.txt_ding);
	}

	public void initPopuWindow(View view) {
		// Sized from the values measured in onCreate. Being focusable lets the popup take key and
		// touch input while it is shown.
		mPopupWindow = new PopupWindow(view, screen_width, screen_height);
		mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.mypop_bg));
		mPopupWindow.update();
		mPopupWindow.setTouchable(true);
		mPopupWindow.setFocusable(true);
		view.setFocusableInTouchMode(true);
	}

	View.OnClickListener listener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			// Going back always returns RESULT_OK with an empty intent, whatever was chosen.
			case R.id.back_selectcity:
				Intent i = new Intent();
				setResult(RESULT_OK, i);
				finish();
				break;
			case R.id.select_btn:
				showPupupWindow();
				break;
			case R.id.select_ding:
				// Old updates are removed before the new request so the listener is not registered
				// twice, and bUseAutoLoc makes the coming result overwrite the selection. Without
				// a network the label stays unchanged and only a message box appears.
				if (Network.isNetworkConnected(SelectCityActivity.this)){
				     txt_ding.setText("定位中...");
	                  mLocationManagerProxy.removeUpdates(SelectCityActivity.this);
					  bUseAutoLoc = true;
					  mLocationManagerProxy.requestLocationData(
							  "lbs", -1, 15, SelectCityActivity.this);
					  mLocationManagerProxy.setGpsEnable(false);
				}
                 else
			 	 {
			  	    PSTools.messageBox(SelectCityActivity.this, getString(R.string.noNetwork));
				 }				
				break;
			case R.id.selectcity_next:
				
				// The next screen opens only when a city has been saved, either by a city tap or
				// by a location fix.
				if(PreferredTools.getSelectLoc(SelectCityActivity.this).getcity().equals(""))
				{
					Toast.makeText(SelectCityActivity.this, "请选择地区", 500).show();
					break;
				}
				Intent nextIntent = new Intent(SelectCityActivity.this,
						MySchoolActivity.class);
				startActivity(nextIntent);
				finish();
				break;
			}
		}
	};

	private void showPupupWindow() {

		// The popup, both lists and their adapters are built once and reused by later calls. At
		// first the city list shows the saved province's cities; when that province is not in the
		// list, indexOf gives -1 and row 27 is used.
		if (mPopupWindow == null) {
			popupView = LayoutInflater.from(this).inflate(R.layout.bottom_layout,
					null);
			initPopuWindow(popupView);
			groupListView = (ListView) popupView.findViewById(R.id.listView1);
			childListView = (ListView) popupView.findViewById(R.id.listView2);
			groupAdapter = new GroupAdapter(this, provinceNameArray);
			groupListView.setAdapter(groupAdapter);
			if (childAdapter == null) {
				childAdapter = new ChildAdapter(this, this);
				childListView.setAdapter(childAdapter);
			}

			int index = Arrays.asList(provinceNameArray).indexOf(PreferredTools.getSelectLoc(this).getprovince());
			childAdapter.setChildData(childNameArray[index < 0 ? 27 : index]);
		}

		// Item listeners are set again on every show, replacing the earlier ones.
		groupListView.setOnItemClickListener(new MyItemClick());
		childListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				System.out.println("11111111111111111111");

			}
		});
		// Anchored below selectcity_fram and shifted 60 px to the right.
		mPopupWindow.showAsDropDown(selectcity_fram, 60, 0);
	}

	class MyItemClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			groupAdapter.setSelectedPosition(position);
			int provinceid = AllProvincesID[position];
			if (childAdapter == null) {
				childAdapter = new ChildAdapter(SelectCityActivity.this,SelectCityActivity.this);
				childListView.setAdapter(childAdapter);
			}

			final String province = provinceNameArray[position];
			
			// Clears the saved selection before storing the new province, so the city and district
			// of another province do not survive. They are filled in again by getchildText.
			PreferredTools.setSelectLoc(SelectCityActivity.this, new LocationDTO());
			PreferredTools.setProvince(SelectCityActivity.this, province);

			// province ids start at 1, the city table at 0
			Message msg = new Message();
			msg.what = 20;
			msg.arg1 = provinceid - 1;
			// The city list is swapped when the handler processes message 20, not during this
			// click. For example, province id 5 loads row 4.
			handler.sendMessage(msg);
		}
	}



	@Override
	public void getchildText(String text) {
		Log.e(TAG, text);
		String[] loc = text.split(Constant.splitter);
		if (loc.length > 0) {
			PreferredTools.setCity(this,loc[0]);
		}
		
		if (loc.length > 1) {
			PreferredTools.setDistrict(this, loc[1]);
		}
		
		txtSelectCity.setText(text);

		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			if (mPopupWindow == null)
				Log.e("jx", "null == mPopupWindow");
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Intent i = new Intent();
		setResult(RESULT_OK, i);
		finish();
		return false;
	}

	/**
	 * These four android.location callbacks stay empty; results are read only in the AMapLocation
	 * overload.
	 */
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
		if (amapLocation != null
				&& amapLocation.getAMapException().getErrorCode() == 0) {

			amapLocation.getProvince();
			String city = amapLocation.getCity();
			String district = amapLocation.getDistrict();
			// Drops the last character, e.g. "ABC" becomes "AB". This trimmed value is only shown
			// when the fix has no province. An empty or missing city is kept as it is.
			if (city != null && city.length() > 0)
				city = city.substring(0, city.length() - 1);
			StringBuilder lText = new StringBuilder();
			

			if (amapLocation.getProvince() != null) {
				LocationDTO GpsLoc = new LocationDTO(amapLocation.getProvince(), amapLocation.getCity(), amapLocation.getDistrict());
				GpsLoc.setaddress(amapLocation.getAddress());
				
				PreferredTools.setGPSLoc(this, GpsLoc);
				
				txtGPSCity.setText(GpsLoc.getLocStr());
				
				if (txtSelectCity.getText().length() == 0 || bUseAutoLoc){
					PreferredTools.setSelectLoc(this, GpsLoc);
					txtSelectCity.setText(GpsLoc.getLocStr());
				}
				
			} else {
				txtSelectCity.setText(city);
			}
			
			bUseAutoLoc = false;
			Message msg = new Message();
			msg.what = 1;
			handler.sendMessage(msg);
		} else {
			bUseAutoLoc = false;
			Log.e("AmapErr", "Location ERR:"
					+ (amapLocation == null ? "null" : amapLocation.getAMapException().getErrorCode()));
			PSTools.messageBox(SelectCityActivity.this, "定位失败"+(amapLocation == null ? "" : amapLocation.getAMapException().getErrorCode()));
			txt_ding.setText("自动定位");
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the location listener and releases the proxy when the screen leaves the
		// foreground; onResume makes a new one.
		mLocationManagerProxy.removeUpdates(SelectCityActivity.this);
		mLocationManagerProxy.destroy();
		mLocationManagerProxy = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The new proxy has no location request, so no updates arrive after a resume until the
		// locate button asks again.
		if (mLocationManagerProxy == null) {
			mLocationManagerProxy = LocationManagerProxy.getInstance(this);
			mLocationManagerProxy.setGpsEnable(false);
		}
	}

}
