/*
 * Tests login, school choosing and the student center against the school list service that
 * ServiceTestBase exposes through its service field. Login is reached by clicking the main
 * screen's text3 tab while logged out. The chosen school, stored student and login state all live
 * in PreferredTools: tests set them up front and read them back to check results. Loads that
 * finish later are waited on with until and a condition. Started screens are taken with next and
 * built from that same intent.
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlanix.BelowFragment.LoadListView;
import com.fenlanix.BelowFragment.StudentCenterFlagment;
import com.fenlanix.dto.LocationDTO;
import com.fenlanix.dto.SchoolDTO;
import com.fenlanix.dto.StudentDTO;
import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.activity.ChooseSchoolActivity;
import com.fenlanix.upxueche.activity.LoginActivity;
import com.fenlanix.upxueche.activity.MainNewActivity;
import com.fenlanix.upxueche.global.DataService;
import com.fenlanix.webTools.HtmlViewActivity;
import com.galmeren.HttpClient.HttpUtil;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServiceTestBase {

	/**
	 * The application context every PreferredTools call here reads and writes, so values stored by
	 * the test and by the screens it builds are the same.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * While logged out, clicking text3 starts LoginActivity; next takes that intent so the login
	 * screen is built from it.
	 */
	private LoginActivity openLogin() {
		MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
		main.findViewById(R.id.text3).performClick();
		return Robolectric.buildActivity(LoginActivity.class, next(main)).setup().get();
	}

	/**
	 * Fills both fields and presses login in one step; empty strings go in as they are, to reach
	 * the blank-field check.
	 */
	private static void type(Activity a, String tel, String pwd) {
		((EditText) a.findViewById(R.id.ac_login_telET)).setText(tel);
		((EditText) a.findViewById(R.id.ac_login_passwordET)).setText(pwd);
		a.findViewById(R.id.ac_login_loginBtn).performClick();
	}

	/** Stores school id of Guangzhou's list, as the chooser does. */
	private void storeSchool(int id) throws Exception {
		// Fetches page 1 of the Guangzhou list and stores the school with a matching id. An id
		// missing from that page stores nothing, leaving any earlier choice in place.
		for (SchoolDTO school : DataService.getschoollist(HttpUtil.getSchoolListByLoc(app, "广东省", "广州市", "", "", 1))) {
			if (school.getID() == id) {
				PreferredTools.setSelectSchool(app, school);
			}
		}
	}

	@Test
	public void loginChoosesSchoolThenLogsInAndRemembersPassword() throws Exception {
		// A region but no school is stored, so the first login press is refused and must start the
		// school chooser.
		PreferredTools.setSelectLoc(app, new LocationDTO("广东省", "广州市", ""));
		LoginActivity login = openLogin();
		login.findViewById(R.id.ac_login_loginBtn).performClick();
		assertEquals("请先选择报读驾校", ShadowToast.getTextOfLatestToast());
		Intent choose = next(login);
		ChooseSchoolActivity chooser = Robolectric.buildActivity(ChooseSchoolActivity.class, choose).setup().get();
		LoadListView list = (LoadListView) chooser.findViewById(R.id.schoolList);
		// The first page holds five schools; scrolling to the end loads a second page that appends
		// two more.
		until(() -> rows(list, R.id.schoolName).equals("华南驾校,穗通驾校,羊城驾校,东风驾校,南方驾校"));
		scrollToEnd(list);
		until(() -> rows(list, R.id.schoolName).endsWith("南方驾校,珠江驾校,白云驾校"));
		// The adapter counts one entry beyond the seven schools, so one is subtracted.
		assertEquals(7, list.getAdapter().getCount() - 1);

		((EditText) chooser.findViewById(R.id.seach_school)).setText("白云");
		chooser.findViewById(R.id.Search).performClick();
		// Searching narrows the list to the one matching school; clearing the field and pressing
		// refresh brings back the full first page.
		until(() -> rows(list, R.id.schoolName).equals("白云驾校"));
		((EditText) chooser.findViewById(R.id.seach_school)).setText("");
		chooser.findViewById(R.id.refresh).performClick();
		until(() -> rows(list, R.id.schoolName).startsWith("华南驾校,穗通驾校"));
		TextView loc = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.schoolloc);
		assertEquals("广东省广州市天河区", loc.getText().toString());
		// Choosing row 0 finishes the chooser with a result. receiveResult then hands that result
		// intent to login, which shows the chosen school's full name.
		clickRow(list, 0);
		assertTrue(chooser.isFinishing());
		shadowOf(login).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
		assertEquals("广州市华南机动车驾驶员培训有限公司", ((TextView) login.findViewById(R.id.textname)).getText().toString());

		((CheckBox) login.findViewById(R.id.RememberPwd)).setChecked(true);
		// With RememberPwd checked, a good login finishes the screen and stores id 5001, login
		// flag 1, the phone, the password and the remember flag.
		type(login, "13800000001", "123456");
		until(() -> login.isFinishing());
		assertEquals(5001, PreferredTools.getID(app));
		assertEquals(1, PreferredTools.getlogin(app));
		assertEquals("13800000001/123456", PreferredTools.getUserTel(app) + "/" + PreferredTools.getPwd(app));
		assertTrue(PreferredTools.isRemeberPassword(app));
	}

	@Test
	public void loginRefusals() throws Exception {
		// With school 103 stored, one press shows the refusal toast and finishes the login screen
		// at once.
		storeSchool(103);
		LoginActivity login = openLogin();
		login.findViewById(R.id.ac_login_loginBtn).performClick();
		assertEquals("该驾校没有开通网上服务,请联系020-81230003咨询!!!", ShadowToast.getTextOfLatestToast());
		assertTrue(login.isFinishing());

		// School 101 accepts logins. The two blank-field cases fail before any request, so their
		// toast is checked right away.
		storeSchool(101);
		login = openLogin();
		type(login, "13800000001", "");
		assertEquals("请输入手机号或密码...", ShadowToast.getTextOfLatestToast());
		type(login, "", "123456");
		assertEquals("请输入手机号或密码...", ShadowToast.getTextOfLatestToast());
		type(login, "13800000001", "wrong");
		// A wrong password shows its toast only after the request returns, hence until. Afterwards
		// the login flag stays 0 and the stored id is still 101.
		until(() -> "登录系统失败,请重新输入...".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, PreferredTools.getlogin(app));
		assertEquals(101, PreferredTools.getID(app));
		// a student of another school is refused too
		type(login, "13900000003", "654321");
		// This refusal repeats the previous text, so the wait counts toasts instead: 103, two
		// blank fields, wrong password, then this one makes 5.
		until(() -> ShadowToast.shownToastCount() == 5);
		assertEquals("登录系统失败,请重新输入...", ShadowToast.getTextOfLatestToast());
		assertTrue(!login.isFinishing());

		// a student saved on the information screen fills the form
		StudentDTO student = new StudentDTO();
		// With a student stored and nothing typed, the login press uses the stored mobile and
		// password and logs in as 5002.
		student.setMobile("13800000002");
		student.setPasssword("abc123");
		PreferredTools.setStudent(app, student);
		login = openLogin();
		login.findViewById(R.id.ac_login_loginBtn).performClick();
		LoginActivity saved = login;
		until(() -> saved.isFinishing());
		assertEquals(5002, PreferredTools.getID(app));
	}

	@Test
	public void studentCenterMadeWhileLoggedOutHasItsMenuAfterLogin() {
		MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
		StudentCenterFlagment center = new StudentCenterFlagment();
		main.getSupportFragmentManager().beginTransaction().add(R.id.center_fram, center).commit();
		main.getSupportFragmentManager().executePendingTransactions();
		// Made while logged out, the center starts LoginActivity. After the flag is set to 1, its
		// list shows seven rows without the fragment being rebuilt.
		assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
		PreferredTools.Islogin(app, 1);
		assertEquals(7, ((ListView) center.getView().findViewById(R.id.list)).getAdapter().getCount());
	}

	@Test
	public void studentCenterRowsOpenSchoolPagesAndSignOut() throws Exception {
		// School 101, id 5001 and login flag 1 make the text3 tab show the student center instead
		// of starting login.
		storeSchool(101);
		PreferredTools.saveID(app, 5001);
		PreferredTools.Islogin(app, 1);
		MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
		main.findViewById(R.id.text3).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("广州市华南机动车驾驶员培训有限公司", ((TextView) main.findViewById(R.id.log_sch)).getText().toString());
		ListView list = (ListView) main.findViewById(R.id.list);
		assertEquals("我要预约,我的预约,我要约考,考试进度,通知公告,我的信息,注销", rows(list, R.id.txt));

		String[] pages = { "mobileStartBook", "mobileMyBooking", "mobileStartBookExam", "mobileExamSchedule",
				"mobilePublishList", "mobileMyInfo" };
		for (int i = 0; i < pages.length; i++) {
			clickRow(list, i);
			Intent page = next(main);
			assertEquals(HtmlViewActivity.class.getName(), page.getComponent().getClassName());
			// Each row's URL is the service URL with SchoolListService.asmx replaced by
			// school/101/mobileStudent/, then the page name, .aspx and keyID=5001. For example,
			// row 0 ends in mobileStartBook.aspx?keyID=5001.
			assertEquals(service.getUrl().replace("SchoolListService.asmx", "school/101/mobileStudent/") + pages[i]
					+ ".aspx?keyID=5001", page.getStringExtra("url"));
		}
		// a link on a school page gets the keyID on the school's own site only
		String site = service.getUrl().replace("SchoolListService.asmx", "school/101/mobileStudent/");
		HtmlViewActivity web = Robolectric.buildActivity(HtmlViewActivity.class,
				new Intent(app, HtmlViewActivity.class).putExtra("url", site + "mobileMyInfo.aspx?keyID=5001")).setup().get();
		WebView view = (WebView) web.findViewById(R.id.ac_webview_webView);
		// A link under the school's own site gets &keyID=5001 appended; a link elsewhere must load
		// unchanged.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, site + "mobileNotice.aspx?id=3");
		assertEquals(site + "mobileNotice.aspx?id=3&keyID=5001", shadowOf(view).getLastLoadedUrl());
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://www.example.com/news.html");
		assertEquals("http://www.example.com/news.html", shadowOf(view).getLastLoadedUrl());

		// Row 6 opens no page; it asks for confirmation in a dialog.
		clickRow(list, 6);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定要注销吗？", ((TextView) dialog.findViewById(R.id.orthertv1)).getText().toString());
		dialog.findViewById(R.id.choose_ok).performClick();
		// After confirming and idling, the login flag is 0 and the title is back to the app name.
		ShadowLooper.idleMainLooper();
		assertEquals(0, PreferredTools.getlogin(app));
		assertEquals(main.getString(R.string.app_name), ((TextView) main.findViewById(R.id.title_tv)).getText().toString());
	}
}
