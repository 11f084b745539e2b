/*
 * Base class for tests that need SchoolService. Before each test it empties the device folder,
 * clears the amap.* properties and starts a fresh service; after each test it stops the service.
 * Its static helpers let tests wait for worker threads and read or click list rows, pop-ups and
 * started intents without repeating Robolectric calls.
 */
package com.fenlanix.upxueche;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlanix.BelowFragment.LoadListView;
import com.fenlanix.upxueche.global.Constant;

import schoolservice.SchoolService;

/** Starts the school-service stand-in on a free loopback port for each test, with no location fix. */
public abstract class ServiceTestBase {

	/**
	 * The service of the running test; subclasses read what it received and its URL.
	 */
	protected SchoolService service;

	@Before
	public void startService() throws Exception {
		// This must run before the URL assignments below, because reset also sets the URL and
		// would otherwise undo them.
		TestData.reset();
		for (String p : new String[] { "amap.province", "amap.city", "amap.district", "amap.address" }) {
			System.clearProperty(p);
		}
		// Port 0 lets the system pick a free port, so the URL is only known after the start.
		service = SchoolService.start(SchoolService.DATA_FILE, 0);
		Constant.seachSchoolURL = service.getUrl();
		Constant.webUrl = service.getLogoUrl();
	}

	@After
	public void stopService() {
		service.stop();
	}

	/** Runs the main looper until the condition holds (the app's worker threads answer it). */
	static void until(BooleanSupplier condition) throws InterruptedException {
		// Up to 250 polls, 20 ms apart, allow about 5 s before the timeout assertion fails.
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** The texts of view textId in the list's rows (footer left out), joined by ",". */
	static String rows(ListView list, int textId) {
		ListAdapter adapter = list.getAdapter();
		List<String> texts = new ArrayList<String>();
		// A null adapter yields an empty string. Rows are built fresh, with no recycled view.
		for (int i = 0; adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
			texts.add(((TextView) adapter.getView(i, null, list).findViewById(textId)).getText().toString());
		}
		return String.join(",", texts);
	}

	static void clickRow(ListView list, int position) {
		// The position also serves as the row id. Idling afterwards runs whatever the click
		// posted.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		ShadowLooper.idleMainLooper();
	}

	/** Scrolls the list to its last row, which asks for the next page after the list's 2 s. */
	static void scrollToEnd(LoadListView list) {
		int count = list.getAdapter().getCount();
		// Reports all count rows as visible from row 0, so the last row is on screen; the idle
		// state then triggers loading, and the clock moves on 2 s.
		list.onScroll(list, 0, count, count);
		list.onScrollStateChanged(list, LoadListView.OnScrollListener.SCROLL_STATE_IDLE);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
	}

	/** The list of the province/city pop-up last shown. */
	static ListView popupList(int id) {
		// Only the most recent pop-up is read, so call this after the wanted one is shown.
		return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(id);
	}

	static Intent next(Activity activity) {
		// Robolectric removes the intent it returns, so a second call yields the next started
		// activity or null.
		return shadowOf(activity).getNextStartedActivity();
	}
}
