/*
 * Checks the main-screen rows that open web pages. open clicks a row, checks that the started
 * intent names HtmlViewActivity with the expected url extra, then builds that activity and checks
 * that its WebView was asked to load the same url. No service is started, because the page is
 * never fetched. A second test feeds a load error to the WebView's client and expects the bundled
 * error page instead.
 */
package com.fenlanix.upxueche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import android.content.Intent;
import android.webkit.WebView;

import com.fenlanix.upxueche.activity.MainNewActivity;
import com.fenlanix.upxueche.global.Constant;
import com.fenlanix.webTools.HtmlViewActivity;

/** The web rows open HtmlViewActivity on their Constant URL (Robolectric's WebView does not fetch). */
@RunWith(RobolectricTestRunner.class)
public class WebRowsTest {

	private MainNewActivity main;

	@Before
	public void setUp() {
		TestData.reset();
		main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
	}

	@Test
	public void webRowsOfExamTabAndMenuOpenTheirPagesAndBackCloses() {
		// rows and urls are paired by index, so both arrays must stay in the same order.
		int[] rows = { R.id.xcmn, R.id.xcdt, R.id.stfx, R.id.xcsp, R.id.rel_sujectsi };
		String[] urls = { Constant.xcmn, Constant.xcdt, Constant.stfx, Constant.xcsp, Constant.Introduction };
		for (int i = 0; i < rows.length; i++) {
			HtmlViewActivity web = open(rows[i], urls[i]);
			web.onBackPressed();
			// Back closes the page instead of navigating inside the WebView.
			assertTrue(web.isFinishing());
		}
	}

	@Test
	public void pageThatFailsToLoadShowsTheBundledErrorPage() {
		HtmlViewActivity web = open(R.id.xcdt, Constant.xcdt);
		WebView view = (WebView) web.findViewById(R.id.ac_webview_webView);
		// The error goes through the client the activity installed, just as a failed load would.
		shadowOf(view).getWebViewClient().onReceivedError(view, -2, "unreachable", Constant.xcdt);
		ShadowLooper.idleMainLooper();
		// The client replaces the page with the bundled asset, whose text says the page failed to
		// load.
		assertEquals("file:///android_asset/errorConn.htm", shadowOf(view).getLastLoadedUrl());
		assertTrue(GuideListTest.asset("errorConn.htm").contains("页面加载失败"));
	}

	private HtmlViewActivity open(int rowId, String url) {
		main.findViewById(rowId).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(HtmlViewActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(url, intent.getStringExtra("url"));
		HtmlViewActivity web = Robolectric.buildActivity(HtmlViewActivity.class, intent).setup().get();
		WebView view = (WebView) web.findViewById(R.id.ac_webview_webView);
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
		return web;
	}
}
