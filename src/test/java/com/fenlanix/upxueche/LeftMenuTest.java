/*
 * Covers the main screen's sliding left menu, the menu rows that start other screens, the settings
 * screen's about and introduction pages, and the map screen's location text. Each test builds a
 * fresh MainNewActivity through main, which also idles the main looper so work posted during setup
 * has run before views are read. The located-position test supplies its fix through the amap
 * system properties, and clearLocation removes them after every test. The chosen region is stored
 * through PreferredTools, after TestData.reset has run before each test.
 */
package com.fenlanix.upxueche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.fenlanix.dto.LocationDTO;
import com.fenlanix.map.MapLocationActivity;
import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.activity.InformationActivity;
import com.fenlanix.upxueche.activity.IntroductionActivity;
import com.fenlanix.upxueche.activity.MainNewActivity;
import com.fenlanix.upxueche.activity.MySchoolActivity;
import com.fenlanix.upxueche.activity.SelectCityActivity;
import com.fenlanix.upxueche.activity.SettingActivity;
import com.fenlanix.upxueche.activity.aboutActivity;

/** The left menu, the settings with about and introduction, and the map. */
@RunWith(RobolectricTestRunner.class)
public class LeftMenuTest {

	/**
	 * Every system property the located-position test sets; clearLocation walks only this list, so
	 * a new property must be added here as well.
	 */
	private static final String[] AMAP = { "amap.province", "amap.city", "amap.district", "amap.address", "amap.lat", "amap.lng" };

	@Before
	public void setUp() {
		TestData.reset();
	}

	@After
	public void clearLocation() {
		for (String key : AMAP) {
			// System properties outlive a test, so without this a later map test would still see
			// the earlier fix.
			System.clearProperty(key);
		}
	}

	@Test
	public void menuViewOpensAndClosesTheMenu() {
		MainNewActivity main = main();
		View menu = main.findViewById(R.id.id_menu);
		// The menu starts closed, scrolled to a positive x offset; that offset is kept so closing
		// can be checked against it.
		int closed = menu.getScrollX();
		assertTrue(closed > 0);
		ArrayList<View> found = new ArrayList<View>();
		// The menu view is found by its visible text rather than an id, and found.get(0) takes the
		// first match in the decor tree.
		main.getWindow().getDecorView().findViewsWithText(found, "菜单", View.FIND_VIEWS_WITH_TEXT);
		toggle(main, found.get(0));
		// Open means scrolled back to offset 0; a second toggle must restore the exact closed
		// offset.
		assertEquals(0, menu.getScrollX());
		toggle(main, found.get(0));
		assertEquals(closed, menu.getScrollX());
	}

	@Test
	public void menuRowsOpenTheirScreens() {
		// With a region stored, the school row opens MySchoolActivity; without one it is
		// redirected, as the next test shows.
		PreferredTools.setSelectLoc(RuntimeEnvironment.getApplication(), new LocationDTO("广东省", "广州市", "天河区"));
		MainNewActivity main = main();
		// open returns the class of whatever the click started, so each row's target is checked
		// with one assertion.
		assertEquals(SelectCityActivity.class, open(main, R.id.rel_sujectyi));
		assertEquals(MySchoolActivity.class, open(main, R.id.rel_sujecter));
		assertEquals(InformationActivity.class, open(main, R.id.information));
		assertEquals(aboutActivity.class, open(main, R.id.rel_about));
		assertEquals(MapLocationActivity.class, open(main, R.id.img_map));
		assertEquals(SettingActivity.class, open(main, R.id.setting));
	}

	@Test
	public void mySchoolAsksForRegionFirstWhenNoneIsStored() {
		MainNewActivity main = main();
		assertEquals(SelectCityActivity.class, open(main, R.id.rel_sujecter));
		// The redirect to the city chooser comes with this toast, checked as the latest one shown.
		assertEquals("请先选择地区", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingsOpenAboutWithVersionAndIntroductionWithReleaseDate() {
		MainNewActivity main = main();
		main.findViewById(R.id.setting).performClick();
		Activity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

		Activity about = next(setting, R.id.about, aboutActivity.class);
		assertEquals("1.0", ((TextView) about.findViewById(R.id.banben)).getText().toString());
		about.findViewById(R.id.back_about).performClick();
		assertTrue(about.isFinishing());

		Activity intro = next(setting, R.id.introduce, IntroductionActivity.class);
		// Compared with the string resource rather than a literal, so the test follows whatever
		// the resource holds.
		assertEquals(intro.getString(R.string.lastReleaseDate), ((TextView) intro.findViewById(R.id.txtreleasedate)).getText().toString());
		// The introduction page has its own layout but uses the same back_about id as the about
		// page.
		intro.findViewById(R.id.back_about).performClick();
		assertTrue(intro.isFinishing());

		setting.findViewById(R.id.set_back).performClick();
		assertTrue(setting.isFinishing());
	}

	@Test
	public void mapShowsTheLocatedPosition() {
		System.setProperty("amap.province", "广东省");
		System.setProperty("amap.city", "广州市");
		System.setProperty("amap.district", "天河区");
		System.setProperty("amap.address", "体育西路1号");
		System.setProperty("amap.lat", "23.13");
		System.setProperty("amap.lng", "113.32");
		Activity map = openMap();
		// The coordinates come back with six decimals, so 23.13 becomes 23.130000 and 113.32
		// becomes 113.320000.
		assertEquals("广东广州天河区\n体育西路1号\n23.130000, 113.320000", mapText(map));
		map.findViewById(R.id.back_map).performClick();
		assertTrue(map.isFinishing());
	}

	@Test
	public void mapWithoutAFixShowsTheChosenRegion() {
		// No amap properties are set, so there is no fix and the text must fall back to this
		// stored region.
		PreferredTools.setSelectLoc(RuntimeEnvironment.getApplication(), new LocationDTO("浙江省", "杭州市", "西湖区"));
		assertEquals("未能定位，已选地区: 浙江杭州西湖区", mapText(openMap()));
	}

	private static MainNewActivity main() {
		MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
		// Runs work the activity posted during setup before any of its views is read.
		ShadowLooper.idleMainLooper();
		return main;
	}

	/** Clicks the menu view, lets the scroll run its course and draws the screen, which moves it. */
	private static void toggle(Activity main, View menuView) {
		menuView.performClick();
		// One second of looper time lets the scroll finish before the screen is drawn.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		View decor = main.getWindow().getDecorView();
		// The throwaway bitmap is sized to the decor so the whole view tree is drawn.
		decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	private static Class<?> open(Activity from, int viewId) {
		from.findViewById(viewId).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			// Turns the started intent's component name back into a class so callers compare
			// classes; an unknown name fails as an assertion.
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Unlike open, this checks the target by name and builds it from the same intent, so its
	 * extras reach the new screen.
	 */
	private static Activity next(Activity from, int viewId, Class<? extends Activity> expected) {
		from.findViewById(viewId).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	private static Activity openMap() {
		// Each call builds a new main screen, so the map sees whatever region and properties are
		// set at that moment.
		return next(main(), R.id.img_map, MapLocationActivity.class);
	}

	private static String mapText(Activity map) {
		// Idled first so any work the map posted after setup has run before its text is read.
		ShadowLooper.idleMainLooper();
		return ((TextView) map.findViewById(R.id.map)).getText().toString();
	}
}
