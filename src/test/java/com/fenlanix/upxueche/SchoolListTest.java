/*
 * Exercises the screens that list driving schools for the stored region, against the local
 * SchoolService. mainWithRegion stores 广东省/广州市 with no district before the main screen is built,
 * so every list query asks for that region. The service answers with five schools per page, and
 * scrolling to the end asks for page 2, which holds two more. Lists fill from worker threads, so
 * each check waits with until, which keeps running the main looper. The tests cover choosing a
 * school, saving a student, and the main screen's school tab with its sorting, region pop-up,
 * offline message and detail page.
 */
package com.fenlanix.upxueche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlanix.BelowFragment.LoadListView;
import com.fenlanix.dto.LocationDTO;
import com.fenlanix.dto.StudentDTO;
import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.activity.InformationActivity;
import com.fenlanix.upxueche.activity.MainNewActivity;
import com.fenlanix.upxueche.activity.MySchoolActivity;
import com.fenlanix.upxueche.activity.SelectCityActivity;
import com.fenlanix.webTools.HtmlViewActivity;

@RunWith(RobolectricTestRunner.class)
public class SchoolListTest extends ServiceTestBase {

	/**
	 * The first page of five schools for 广州市 when no sort is chosen; page 2 appends two more.
	 */
	private static final String BY_ID = "华南驾校,穗通驾校,羊城驾校,东风驾校,南方驾校";

	private MainNewActivity mainWithRegion() {
		PreferredTools.setSelectLoc(RuntimeEnvironment.getApplication(), new LocationDTO("广东省", "广州市", ""));
		return Robolectric.buildActivity(MainNewActivity.class).setup().get();
	}

	@Test
	public void mySchoolListsRegionLoadsPage2AndPicksOne() throws Exception {
		MainNewActivity main = mainWithRegion();
		main.findViewById(R.id.rel_sujecter).performClick();
		MySchoolActivity my = Robolectric.buildActivity(MySchoolActivity.class, next(main)).setup().get();
		my.findViewById(R.id.myschool_next).performClick();
		// Next with no school chosen only shows a toast.
		assertEquals("请选择驾校", ShadowToast.getTextOfLatestToast());

		LoadListView list = (LoadListView) my.findViewById(R.id.schoolList);
		until(() -> rows(list, R.id.jx_name).equals(BY_ID));
		scrollToEnd(list);
		// After the scroll, the seven rows are page 1 followed by page 2, in that order.
		until(() -> rows(list, R.id.jx_name).equals(BY_ID + ",珠江驾校,白云驾校"));
		TextView phone = (TextView) list.getAdapter().getView(6, null, list).findViewById(R.id.jx_phong);
		// The phone number is shown behind a fixed label.
		assertEquals("联系电话:020-81230007", phone.getText().toString());
		ImageView logo = (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.schoolimg);
		// Logos load asynchronously from Constant.webUrl, which the base class points at the
		// service. The image is ready once the row's drawable is a bitmap 24 pixels wide.
		until(() -> logo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() == 24);

		clickRow(list, 6);
		// Choosing a row stores the school's id and its full name, not the short name shown in the
		// list, and moves on to InformationActivity.
		assertEquals(107, PreferredTools.getID(my));
		assertEquals("广州白云机动车驾驶员培训学校", PreferredTools.getExamSchoolName(my));
		assertEquals(InformationActivity.class.getName(), next(my).getComponent().getClassName());
	}

	@Test
	public void informationSavesStudentAndOpensPickers() {
		// A district is stored here, so the location line shows all three parts.
		PreferredTools.setSelectLoc(RuntimeEnvironment.getApplication(), new LocationDTO("广东省", "广州市", "天河区"));
		MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
		main.findViewById(R.id.information).performClick();
		InformationActivity info = Robolectric.buildActivity(InformationActivity.class, next(main)).setup().get();
		assertEquals("广东广州天河区", ((TextView) info.findViewById(R.id.txt_loc)).getText().toString());

		info.findViewById(R.id.info_liner1).performClick();
		assertEquals(SelectCityActivity.class.getName(), next(info).getComponent().getClassName());
		info.findViewById(R.id.info_liner2).performClick();
		assertEquals(MySchoolActivity.class.getName(), next(info).getComponent().getClassName());

		info.findViewById(R.id.wanc).performClick();
		// With every field empty, the mobile number is the first thing reported missing.
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		((EditText) info.findViewById(R.id.edit_name)).setText("张明");
		((EditText) info.findViewById(R.id.edit_mobile)).setText("2380000001");
		info.findViewById(R.id.wanc).performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		assertTrue(!info.isFinishing());

		((EditText) info.findViewById(R.id.edit_mobile)).setText("13800000001");
		((EditText) info.findViewById(R.id.edit_pwd)).setText("123456");
		info.findViewById(R.id.wanc).performClick();
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// Saving finishes the screen and stores the student with the entered name, mobile and
		// password.
		assertTrue(info.isFinishing());
		StudentDTO student = PreferredTools.getStudent(info);
		assertEquals("张明/13800000001/123456", student.getName() + "/" + student.getMobile() + "/" + student.getPasssword());
	}

	@Test
	public void schoolTabListsSortsChoosesCityAndOpensSchool() throws Exception {
		MainNewActivity main = mainWithRegion();
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// With the network marked disconnected, the school tab refuses to open: it shows a toast
		// and never inflates the list.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		main.findViewById(R.id.text2).performClick();
		assertEquals(main.getString(R.string.noNetwork), ShadowToast.getTextOfLatestToast());
		assertEquals(null, main.findViewById(R.id.jx_list));

		// The saved network info is put back so that the second tap loads the tab.
		shadowOf(cm).setActiveNetworkInfo(network);
		main.findViewById(R.id.text2).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("驾校", ((TextView) main.findViewById(R.id.title_tv)).getText().toString());
		LoadListView list = (LoadListView) main.findViewById(R.id.jx_list);
		until(() -> rows(list, R.id.jx_name).equals(BY_ID));
		scrollToEnd(list);
		until(() -> rows(list, R.id.jx_name).equals(BY_ID + ",珠江驾校,白云驾校"));

		// Each sort frame is clicked twice in a row, chosen by i / 2, and each click reverses that
		// frame's order. For example, i = 3 is the second click on jx_fram3. Only the first page
		// of five is compared for each order.
		int[] frames = { R.id.jx_fram2, R.id.jx_fram3, R.id.jx_fram4 };
		String[] orders = {
				"东风驾校,珠江驾校,穗通驾校,羊城驾校,白云驾校", "南方驾校,华南驾校,羊城驾校,白云驾校,穗通驾校",
				"东风驾校,白云驾校,穗通驾校,珠江驾校,羊城驾校", "南方驾校,华南驾校,羊城驾校,珠江驾校,穗通驾校",
				"东风驾校,穗通驾校,珠江驾校,白云驾校,华南驾校", "南方驾校,羊城驾校,华南驾校,白云驾校,珠江驾校" };
		for (int i = 0; i < orders.length; i++) {
			main.findViewById(frames[i / 2]).performClick();
			String order = orders[i];
			until(() -> rows(list, R.id.jx_name).equals(order));
		}
		// a sorted list loads its page 2 in the same order
		scrollToEnd(list);
		until(() -> rows(list, R.id.jx_name).equals(orders[5] + ",穗通驾校,东风驾校"));
		ImageView price = (ImageView) main.findViewById(R.id.jg_img);
		// The jg_img indicator shows the descending icon once the last toggle has run.
		assertEquals(R.drawable.sort_bar_desc, shadowOf(price.getDrawable()).getCreatedFromResId());

		main.findViewById(R.id.jx_fram1).performClick();
		// The region pop-up works as it does on the city screen: province row 18, then city row 1,
		// switch the list to 深圳市 and its two schools, and the tab's location label follows.
		clickRow(popupList(R.id.listView1), 18);
		popupList(R.id.listView2).getAdapter().getView(1, null, null).findViewById(R.id.child_liner).performClick();
		until(() -> rows(list, R.id.jx_name).equals("鹏城驾校,特区驾校"));
		assertEquals("深圳市", ((TextView) main.findViewById(R.id.jx_loc)).getText().toString());

		clickRow(list, 0);
		// Tapping a school opens its detail page in HtmlViewActivity, with the school id in the
		// url extra.
		Intent page = next(main);
		assertEquals(HtmlViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://driving-school.example/mobile/shcoolDetail.aspx?schoolID=201", page.getStringExtra("url"));
		// Switching to another tab first shows that the result below brings the school tab back,
		// rather than the tab simply staying open.
		main.findViewById(R.id.text1).performClick();
		// HtmlViewActivity's back key answers code 0 with jx=1000 for a school page (type 1)
		shadowOf(main).receiveResult(page, 0, new Intent().putExtra("jx", 1000));
		assertEquals("驾校", ((TextView) main.findViewById(R.id.title_tv)).getText().toString());
		assertTrue(list.isShown());

		// a district row (北京市.朝阳区) lists that district's schools only
		main.findViewById(R.id.jx_fram1).performClick();
		clickRow(popupList(R.id.listView1), 0);
		// Row 3 of the first province is a district row, so the query narrows to that district.
		popupList(R.id.listView2).getAdapter().getView(3, null, null).findViewById(R.id.child_liner).performClick();
		until(() -> rows(list, R.id.jx_name).equals("京城驾校"));
	}
}
