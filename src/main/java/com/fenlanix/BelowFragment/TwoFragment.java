/*
 * Shows a list of enrollment schools for the chosen province, city and district. The lists are
 * fetched from a web service on background threads and handed to the main thread through one
 * shared Handler. The first page is requested in onCreateView from the saved location. Later
 * pages, re-sorts and location changes go through getList, which records the page and ordering so
 * that onLoad can ask for the next page of the same query. Handler message 1 replaces schoolList
 * on page 1 or appends to it, then getdata attaches or refreshes Myadapter, which reads schoolList
 * directly. A popup of province and city lists lets the user pick a location, and getchildText
 * then reloads page 1.
 */
package com.fenlanix.BelowFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galmeren.DB.DBSelectCity;
import com.galmeren.HttpClient.HttpUtil;
import com.fenlanix.adapter.ChildAdapter;
import com.fenlanix.adapter.GroupAdapter;
import com.fenlanix.customview.SlidingMenu;
import com.fenlanix.dto.LocationDTO;
import com.fenlanix.dto.SchoolDTO;
import com.fenlanix.previewapp.AndroidForJS;
import com.fenlanix.previewapp.LoadingDialog;
import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.R;
import com.fenlanix.upxueche.global.Constant;
import com.fenlanix.upxueche.global.DataService;
import com.fenlanix.webTools.HtmlViewActivity;
import com.fenlanix.webTools.ImageUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;

/**
 * 报名点信息
 */
public class TwoFragment extends Fragment implements ChildAdapter.GetChild,LoadListView.ILoadListener {
	private static final String TAG = "TwoFragment";
	/**
	 * Filled from the display metrics in onCreateView and later used as the popup's width and
	 * height, so the popup must not be built before onCreateView runs.
	 */
	public static int screen_width = 0;
	public static int screen_height = 0;
	PopupWindow mPopupWindow = null;
	View popupView = null;
	private FrameLayout jx_fram1, jx_fram2, jx_fram3, jx_fram4;
    private ImageView kb_img, rq_img, jg_img;
	private Thread accessWebServiceThread;
	private TextView jx_loc;
	private ImageView jx_loc_img;
	private LoadListView jx_list;
	LinearLayout liner_jx;
	ListView groupListView = null;
	ListView childListView = null;
	GroupAdapter groupAdapter = null;
	ChildAdapter childAdapter = null;
	/**
	 * The list Myadapter draws from; getCount reads it directly, so swapping the reference and
	 * then calling notifyDataSetChanged is enough to show new data.
	 */
	private ArrayList<SchoolDTO> schoolList;

	String province;
	String city = null;
	String county = null;
	
	WebView webView;
	private LocationDTO selectLocationDTO = null;

	String[] provinceNameArray;
	/**
	 * Parallel to provinceNameArray by position; MyItemClick reads the ID at the clicked position
	 * and uses it, minus one, as the row in childNameArray.
	 */
	private int[] AllProvincesID;
	String[][] childNameArray;

	/**
	 * Query state from the last getList call, reused by onLoad: page counts from 1, and empty
	 * order strings mean no sorting.
	 */
	int page = 1;
	String orderColumn = "";
	String orderDirection = "";

	/**
	 * Holds the page just delivered; it is set back to null when the page replaces the list, so
	 * that only later pages are appended.
	 */
	ArrayList<SchoolDTO> dataList;
	//更新adapter数据
	Handler handler = new Handler() {

		// Runs on the looper of the thread that built the fragment. Message 1 is a school page,
		// message 2 is a failed or empty request that only closes the dialog, and message 20 is a
		// province change for the city list.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				dataList = (ArrayList<SchoolDTO>) msg.obj;
				// arg1 carries the page number from getList. For page 1 the new list replaces the
				// old one. The first-load thread leaves arg1 at 0 and obj null, because it has
				// already written schoolList itself.
				if (msg.arg1 == 1) {
					schoolList = dataList;
					dataList = null;
				}
				if (schoolList != null) {
					if (null != dlg && dlg.isShowing()) {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						dlg.dismiss();
					}
					// Example: with 10 schools shown and a page-2 message holding 10 more, arg1 is
					// 2, so dataList is kept and appended, giving 20 rows.
					if (dataList != null) {
				        for(int i=0;i<dataList.size();i++){
						schoolList.add(dataList.get(i));
				         }
					}	
					getdata(schoolList);
				}
				break;
			case 2:
				if (null != dlg && dlg.isShowing()) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					dlg.dismiss();
				}
				break;
			case 20:
				// arg1 is a province ID minus one, so ID 1 selects the first row of
				// childNameArray.
				childAdapter.setChildData(childNameArray[msg.arg1]);
				childAdapter.notifyDataSetChanged();
				groupAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		};
	};
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The WebView is only assigned in initWeb, so it may still be null here.
		if(webView != null) {
			webView.destroy();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	private Myadapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.two_fragment, null);
		Context context = getActivity();
		selectLocationDTO = PreferredTools.getSelectLoc(getActivity());
		// The request starts before the views exist. Its result is posted to the handler and is
		// handled only after onCreateView returns, by which time initView has set jx_list.
		accessWebServiceThread = new Thread(new httpPostHandler());
		accessWebServiceThread.start();
		
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screen_width = dm.widthPixels;
		screen_height = dm.heightPixels;

		// city must be non-null from here on, because initView calls equals on it.
		city = PreferredTools.getSelectLoc(getActivity()).getcity();
		province = PreferredTools.getSelectLoc(getActivity()).getprovince();
		county = PreferredTools.getSelectLoc(getActivity()).getdistrict();
		// 数据启动
		initView(v);
		initLocData();

		// Shown before the first result arrives; every handler branch for messages 1 and 2
		// dismisses it once schoolList or the error is in.
		dlg = new LoadingDialog(context, "正在加载中...",
				R.style.LoadingDialog);
		dlg.show();// 显示进度条
		dlg.setCancelable(true);
 
		return v;
	}

	/**
	 * The first call creates the adapter and registers this fragment as the load-more listener and
	 * the row-click handler; later calls only notify, since the adapter already reads the updated
	 * schoolList field.
	 */
	private void getdata(ArrayList<SchoolDTO> schoolList) {

		if (adapter == null) {
			adapter = new Myadapter();
			jx_list.setinterface(this);
			jx_list.setAdapter(adapter);
			//点击item跳转到相应的报名点界面
			jx_list.setOnItemClickListener(schoolClickListener);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
	
	// 初始化WebVIew
		public void initWeb(View v) {
			AndroidForJS androidForJS = new AndroidForJS(this, webView);
	
			webView = (WebView) v.findViewById(R.id.web_xueyuan);
			// Sends the current province, city and county as query parameters, concatenated
			// without encoding.
			String urlMyInfo = "http://driving-school.example/mobile/default.aspx?province="
					+ province + "&city=" + city+"&county="+county;
			if (!urlMyInfo.startsWith("http://"))
				urlMyInfo = String.format("http://%s", urlMyInfo);
			// Keeps the parent from taking touch events that are meant for the page.
			webView.getParent().requestDisallowInterceptTouchEvent(true);
			WebSettings settings = webView.getSettings();
			settings.setJavaScriptCanOpenWindowsAutomatically(true);
			settings.setJavaScriptEnabled(true);
			settings.setPluginState(WebSettings.PluginState.ON);
			webView.loadUrl(urlMyInfo);
			webView.addJavascriptInterface(androidForJS, "JavaScriptInterface");
			// Loads every navigated link in this same WebView instead of handing it to another
			// app.
			webView.setWebViewClient(new WebViewClient() {
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}
			});
			webView.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					if (newProgress == 100) {
						// A full page load sends message 1 with no payload, so the handler only
						// refreshes the existing list and closes the dialog.
						handler.sendEmptyMessage(1);
					}
					super.onProgressChanged(view, newProgress);
				}
			});
	
			// While a touch on the list is in progress, the SlidingMenu may not intercept it. On
			// ACTION_UP interception is allowed again. Returning false lets the list handle the
			// event normally.
			jx_list.setOnTouchListener(new View.OnTouchListener() {
				SlidingMenu slidingMenu = (SlidingMenu) getActivity()
						.findViewById(R.id.id_menu);
	
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						slidingMenu.requestDisallowInterceptTouchEvent(false);
					} else {
						slidingMenu.requestDisallowInterceptTouchEvent(true);
					}
					return false;
				}
			});
		}
		
	AdapterView.OnItemClickListener schoolClickListener=new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {			
			// position indexes schoolList directly, which matches because Myadapter draws one row
			// per list entry in order.
			String schoolId=String.valueOf(schoolList.get(position).getID());
			 String url="http://driving-school.example/mobile/shcoolDetail.aspx?schoolID="+schoolId;
			Intent intent = new Intent(getActivity(),
					HtmlViewActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("type", 1);
			// The detail URL is also saved under "url1" before HtmlViewActivity opens with type 1
			// and request code 0.
			PreferredTools.saveUrl(getActivity(), "url1", url);
			startActivityForResult(intent, 0);
		}
	};
	
	View.OnClickListener listener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.jx_fram1: // 学习地点
				showPupupWindow();
				break;
			case R.id.jx_fram2:
				String scoreDirection;
				// A tag of "0" means the next click sorts ascending and the tag flips to "1". The
				// tag must already be a String set in the layout, since getTag() is dereferenced.
				if(jx_fram2.getTag().equals("0")){
					scoreDirection = "asc";
					jx_fram2.setTag("1");
					kb_img.setImageResource(R.drawable.sort_bar_asc);	
				} else {
					scoreDirection = "desc";
					jx_fram2.setTag("0");
					kb_img.setImageResource(R.drawable.sort_bar_desc);
				}		
				
				dlg.show();	
				// Each re-sort starts again at page 1, so the handler replaces schoolList instead
				// of appending.
				getList(province, city, county, "", "score", scoreDirection, 1);	
				System.out.println(province+city);
				break;
			case R.id.jx_fram3:
				String focusDirection;
				if(jx_fram3.getTag().equals("0")){
					focusDirection = "asc";
					jx_fram3.setTag("1");
					rq_img.setImageResource(R.drawable.sort_bar_asc);
				} else {
					focusDirection = "desc";
					jx_fram3.setTag("0");
					rq_img.setImageResource(R.drawable.sort_bar_desc);
				}
								
				dlg.show();
				getList(province, city, county, "", "focus",focusDirection , 1);	
				break;
			case R.id.jx_fram4:
				String priceDirection;
				if(jx_fram4.getTag().equals("0")){
					priceDirection = "asc";
					jx_fram4.setTag("1");
					jg_img.setImageResource(R.drawable.sort_bar_asc);
				} else {
					priceDirection = "desc";
					jx_fram4.setTag("0");
					jg_img.setImageResource(R.drawable.sort_bar_desc);
				}	
				
				dlg.show();
				getList(province, city, county, "", "price", priceDirection, 1);
			
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 初始化控件
	 * 
	 * @param view
	 */
	private void initView(View view) {
		jx_fram1 = (FrameLayout) view.findViewById(R.id.jx_fram1);
		jx_fram2 = (FrameLayout) view.findViewById(R.id.jx_fram2);
		jx_fram3 = (FrameLayout) view.findViewById(R.id.jx_fram3);
		jx_fram4 = (FrameLayout) view.findViewById(R.id.jx_fram4);
		jx_fram1.setOnClickListener(listener);
		jx_fram2.setOnClickListener(listener);
		jx_fram3.setOnClickListener(listener);
		jx_fram4.setOnClickListener(listener);
		
		liner_jx = (LinearLayout) view.findViewById(R.id.liner_jx);
		jx_loc = (TextView) view.findViewById(R.id.jx_loc);
		// Cuts a trailing "市" for display; for example "杭州市" is shown as "杭州". An empty city
		// leaves the label unchanged.
		if (!city.equals("")) {
			String lastChar = city.substring(city.length() - 1, city.length());
			if (lastChar.equals("市")) {
				String shortCity = city.substring(0, city.length() - 1);
				jx_loc.setText(shortCity);
			} else {
				jx_loc.setText(city);
			}
		}
		jx_loc_img = (ImageView) view.findViewById(R.id.jx_loc_img);
		// 加载ListView
		jx_list = (LoadListView) view.findViewById(R.id.jx_list);
		//加载排序图片
		kb_img = (ImageView) view.findViewById(R.id.kb_img);
		rq_img = (ImageView) view.findViewById(R.id.rq_img);
		jg_img = (ImageView) view.findViewById(R.id.jg_img);
	}

	
	
	/**
	 * 获取省名称,ID,市数组
	 */
	private void initLocData() {
		// 获取省名称
		provinceNameArray = DBSelectCity.getAllProvinces(getActivity());
		// 获取省编号
		AllProvincesID = DBSelectCity.getAllProvincesID(getActivity());
		// 获取市名称
		childNameArray = DBSelectCity.getAllCityAndCode(provinceNameArray,
				getActivity());
	};

	/**
	 * One dialog shared by all requests; it is shown before each getList call and dismissed by the
	 * handler.
	 */
	LoadingDialog dlg = null;

	/**
	 * 弹出模态对话框
	 */
	private void showPupupWindow() {
		// The popup and its adapters are built once and reused on later opens.
		if (mPopupWindow == null) {
			popupView = LayoutInflater.from(getActivity()).inflate(
					R.layout.bottom_layout, null);
			initPopuWindow(popupView);
			// 省级列表控件
			groupListView = (ListView) popupView
					.findViewById(R.id.listView1);
			// 市级列表对象
			childListView = (ListView) popupView
					.findViewById(R.id.listView2);
			// 群组列表数据适配器
			groupAdapter = new GroupAdapter(getActivity(), provinceNameArray);
			// 将数据适配器绑定到省级ListView中
			groupListView.setAdapter(groupAdapter);
			if (childAdapter == null) {
				childAdapter = new ChildAdapter(getActivity(), this);
				childListView.setAdapter(childAdapter);
			}
			int index = Arrays.asList(provinceNameArray).indexOf(province);
			// If the current province is not in the array, the city list falls back to row 27.
			childAdapter.setChildData(childNameArray[index < 0 ? 27 : index]);
		}
		// 省ListView注册监听事件
		groupListView.setOnItemClickListener(new MyItemClick());
		// City clicks only log here; the actual selection reaches getchildText through the
		// ChildAdapter.GetChild callback.
		childListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.i(TAG, "select School");
			}

		});
		// Opens below the liner_jx bar, moved 60 pixels to the right.
		mPopupWindow.showAsDropDown(liner_jx, 60, 0);
	}

	public void initPopuWindow(View view) {
		mPopupWindow = new PopupWindow(view, screen_width, screen_height);

		mPopupWindow
				.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.mypop_bg));
		mPopupWindow.update();
		mPopupWindow.setTouchable(true);
		// Focusable so the popup receives key and touch input while it is shown.
		mPopupWindow.setFocusable(true);
		view.setFocusableInTouchMode(true);
	}

	// 从ChildAdapter中获取点击后的地点
	@Override
	public void getchildText(String text) {
		// One part sets only the city and clears the county; two parts set both. For example, "A",
		// the splitter and "B" gives city A and county B.
		String[] loc=text.split(Constant.splitter);
		if (loc.length>0) {
			city=loc[0];
			county=null;
		}
		if (loc.length>1) {
			city=loc[0];
			county=loc[1];
		}
		// When the chosen name equals the province name, no separate city is sent.
		if (province != null && province.equals(city)) {
			city=null;
		}
		dlg.show();
		// Clears any sort order and starts from page 1 for the new location.
		getList(province, city, county, "", "", "", 1);
		jx_loc.setText(PreferredTools.getcity(text));
		System.out.println(PreferredTools.getcity(text));

		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			if (mPopupWindow == null) {
				Log.e("jx", "null == mPopupWindow");
			}
		}

	}

	public void getList(final String province, final String city, final String district, final String keyword, final String orderColumn, final String orderDirection, final int page) {
		// the next page (onLoad) continues this query
		this.page = page;
		// Fields are set before the thread starts, so a load-more triggered meanwhile continues
		// the new query.
		this.orderColumn = orderColumn;
		this.orderDirection = orderDirection;
		new Thread() {	
			public void run() {
				Object result = HttpUtil.getEnrollSchoolListByLoc(
						getActivity(), province, city, district, keyword, orderColumn, orderDirection, page);
				Message msg = new Message();
				// A null result becomes message 2. If parsing fails, obj stays null and arg1 stays
				// 0, so message 1 only refreshes the current list.
				if (result == null) {
					msg.what = 2;
					handler.sendMessage(msg);
				} else {
					try {
						msg.obj = DataService
								.getschoollist(result);					
						msg.arg1 = page;
					} catch (JSONException e) {
						e.printStackTrace();
					}
					msg.what = 1;
					handler.sendMessage(msg);
				}
			};
		}.start();

	}
	
	/**
	 * First load only: it reads the saved location captured in onCreateView. It writes schoolList
	 * from this worker thread and sends message 1 without a payload.
	 */
	class  httpPostHandler implements Runnable{

		@Override
		public void run() {
			Object result = HttpUtil.getEnrollSchoolListByLoc(
					getActivity(), 
					selectLocationDTO.getprovince(),
					selectLocationDTO.getcity(),   
					selectLocationDTO.getdistrict(), 
					"", 
					"", 
					"",
					1);			
			Message msg = new Message();
			if (result == null) {
				msg.what = 2;
				handler.sendMessage(msg);
			} else {
				try {
					schoolList = DataService.getschoollist(result);					
					msg.what = 1;
				} catch (JSONException e) {
					e.printStackTrace();
					// A parse failure is reported as message 2, so the dialog still closes.
					msg.what = 2;
				}
				handler.sendMessage(msg);
			}
		}		
	}
	
	@Override
	public void onLoad() {
		// A Handler bound to the calling thread, separate from the field handler, used only to
		// delay the next-page request.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// After 2 seconds the page number goes up and the next page is requested with the
				// last filters and ordering; for example, page 1 becomes a page-2 request whose
				// rows are appended.
				page++;
				getList(province, city, county, "", orderColumn, orderDirection, page);
				System.out.println(page);
				// Called right after the request thread starts, not when its data arrives.
				jx_list.loadComplete();
			}
		}, 2000);
	}

	/**
	 * 省级列表监听器
	 */
	class MyItemClick implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			groupAdapter.setSelectedPosition(position);
			// Position indexes provinceNameArray and AllProvincesID alike, so both arrays must
			// keep the same order.
			int provinceid = AllProvincesID[position];
			if (childAdapter == null) {
				childAdapter = new ChildAdapter(getActivity(), TwoFragment.this);
				childListView.setAdapter(childAdapter);
			}
			province = provinceNameArray[position];
			// The saved location is reset to an empty LocationDTO, and only the province is stored
			// again.
			PreferredTools.setSelectLoc(getActivity(),new LocationDTO());
			PreferredTools.setProvince(getActivity(), province);
			Message msg = new Message();
			msg.what = 20;
			msg.arg1 = provinceid - 1;
			handler.sendMessage(msg);
		}
	}

	// 驾校Adapter
	class Myadapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The adapter is attached only after schoolList has been set, so it is not null when
			// the list asks for a count.
			return schoolList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call, and convertView is never reused.
			convertView = getActivity().getLayoutInflater().inflate(
					R.layout.line_jx, null);
			ViewHolder holder = new ViewHolder();
			holder.schoolName = (TextView) convertView
					.findViewById(R.id.jx_name);
			holder.schoolgz = (TextView) convertView.findViewById(R.id.jx_gz);
			holder.schoolyuan = (TextView) convertView
					.findViewById(R.id.jx_money);
			holder.schoolpj = (RatingBar) convertView
					.findViewById(R.id.ratingBar1);		
			holder.schoolimg = (ImageView) convertView
					.findViewById(R.id.schoolimg);	

			convertView.setTag(holder);
			final ViewHolder holder1 = (ViewHolder) convertView.getTag();			
				
			
			final ImageView img = holder1.schoolimg;
			// The logo path from the school record is appended to Constant.webUrl. The thumbnail
			// is set by callback whenever ImageUtil delivers the bitmap.
			String imgUrl = Constant.webUrl+ schoolList.get(position).getLogoImage();
			ImageUtil.setThumbnailView(imgUrl, img, getActivity(),
					new ImageUtil.ImageCallback() {
						@Override
						public void loadImage(final Bitmap bitmap,
								final String imagePath) {
							if (img != null) {
								img.setImageBitmap(bitmap);
							}
						}
					}, false);			
			
			holder1.schoolName.setText(schoolList.get(position).getShortName());
			// StarLevel is a string and must parse as a float, or parseFloat throws here.
			holder1.schoolpj.setRating(Float.parseFloat(schoolList.get(
					position).getStarLevel()));
			// A price of 0.0 leaves the price text as inflated.
			if (schoolList.get(position).getPrice() != 0.0) {
				holder1.schoolyuan.setText(schoolList.get(position).getPrice()
						+ "元");
			}
			return convertView;

		}

		/**
		 * Groups the row's views found in getView.
		 */
		private class ViewHolder {
			TextView schoolName;
			TextView schoolgz;
			TextView schoolyuan;		
			RatingBar schoolpj;
			ImageView schoolimg;
		}

	}

}
