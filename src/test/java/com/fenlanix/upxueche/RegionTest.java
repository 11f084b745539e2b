/*
 * Drives the region picker with Robolectric. openFromMenu starts the main screen, clicks its menu
 * row and builds SelectCityActivity from the intent that click queued, so each test starts down
 * the same path a user takes. The tests cover choosing a province and city in the two-list pop-up,
 * and filling the choice from a location result fed by the amap.* system properties. They also
 * cover the bundled province/city tables read through DBSelectCity and how LocationDTO turns a
 * region into display text. Each choice is checked on screen and in what PreferredTools stored,
 * because later screens read the stored value.
 */
package com.fenlanix.upxueche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.fenlanix.dto.LocationDTO;
import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.activity.MainNewActivity;
import com.fenlanix.upxueche.activity.MySchoolActivity;
import com.fenlanix.upxueche.activity.SelectCityActivity;
import com.galmeren.DB.DBSelectCity;

@RunWith(RobolectricTestRunner.class)
public class RegionTest extends ServiceTestBase {

	private SelectCityActivity openFromMenu() {
		MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
		main.findViewById(R.id.rel_sujectyi).performClick();
		// The started intent only supplies input here; its target class is not asserted.
		return Robolectric.buildActivity(SelectCityActivity.class, next(main)).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void chooseRegionFromPopupThenNext() {
		SelectCityActivity select = openFromMenu();
		select.findViewById(R.id.selectcity_next).performClick();
		// With nothing chosen yet, Next only shows a toast and starts nothing.
		assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());

		select.findViewById(R.id.select_btn).performClick();
		ListView provinces = popupList(R.id.listView1), cities = popupList(R.id.listView2);
		assertEquals(34, provinces.getAdapter().getCount());
		// Before any province is tapped, the city list already holds rows, and they are not the
		// rows of province 0.
		assertEquals("兰州市,天水市,酒泉市,张掖市", rows(cities, R.id.child_textView));
		// Row 18 is 广东省, as regionDataHasEveryProvinceWithItsCities confirms, so the city list
		// switches to that province's cities.
		clickRow(provinces, 18);
		assertEquals("广州市,深圳市,珠海市,佛山市,东莞市,汕头市", rows(cities, R.id.child_textView));
		// The tap goes to the row's child_liner view, which carries the row's own click handler,
		// instead of going through the list's item click.
		cities.getAdapter().getView(1, null, cities).findViewById(R.id.child_liner).performClick();

		assertEquals("深圳市", text(select, R.id.selectCity));
		LocationDTO stored = PreferredTools.getSelectLoc(select);
		// Picking a city alone stores an empty district, so nothing is printed between the last
		// two slashes.
		assertEquals("广东省/深圳市/", stored.getprovince() + "/" + stored.getcity() + "/" + stored.getdistrict());
		select.findViewById(R.id.selectcity_next).performClick();
		assertEquals(MySchoolActivity.class.getName(), next(select).getComponent().getClassName());
	}

	@Test
	public void locateFillsLocatedLineAndSelection() {
		System.setProperty("amap.province", "广东省");
		System.setProperty("amap.city", "深圳市");
		System.setProperty("amap.district", "南山区");
		System.setProperty("amap.address", "科技路9号");
		SelectCityActivity select = openFromMenu();
		assertEquals("广东深圳南山区", text(select, R.id.txtGPSCity));
		// Overwriting the stored region with a different one lets the next assertions prove that
		// locating replaced it.
		PreferredTools.setSelectLoc(select, new LocationDTO("北京市", "北京市", "朝阳区"));

		select.findViewById(R.id.select_ding).performClick();
		// The label reads 定位中... only until the main looper runs the queued location result.
		assertEquals("定位中...", text(select, R.id.txt_ding));
		ShadowLooper.idleMainLooper();
		assertEquals("自动定位", text(select, R.id.txt_ding));
		assertEquals("广东深圳南山区", text(select, R.id.selectCity));
		assertEquals("深圳市", PreferredTools.getSelectLoc(select).getcity());

		// Without a city the result counts as failed: the toast carries a code, and the stored
		// region stays as the last good result.
		System.clearProperty("amap.city");
		select.findViewById(R.id.select_ding).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("定位失败12", ShadowToast.getTextOfLatestToast());
		assertEquals("深圳市", PreferredTools.getSelectLoc(select).getcity());
		// A null location gives the same toast, without a code.
		select.onLocationChanged((AMapLocation) null);
		assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void regionDataHasEveryProvinceWithItsCities() {
		Context context = RuntimeEnvironment.getApplication();
		String[] provinces = DBSelectCity.getAllProvinces(context);
		int[] ids = DBSelectCity.getAllProvincesID(context);
		String[][] cities = DBSelectCity.getAllCityAndCode(provinces, context);
		assertEquals(34, provinces.length);
		for (int i = 0; i < ids.length; i++) {
			// Ids run from 1 to 34 in the same order as the names.
			assertEquals(i + 1, ids[i]);
			assertTrue(provinces[i], cities[i].length >= 3);
		}
		assertEquals("北京市,广东省,澳门特别行政区", provinces[0] + "," + provinces[18] + "," + provinces[33]);
		assertEquals("北京市", cities[0][0]);
		// Index 0 of a province's rows is the city itself. District rows have the form
		// city.district, and PreferredTools.getcity returns the part after the dot.
		assertEquals("北京市.朝阳区", cities[0][3]);
		assertEquals("朝阳区", PreferredTools.getcity(cities[0][3]));
		assertEquals("广州市", cities[18][0]);
	}

	@Test
	public void locationTexts() {
		// getLocStr drops a trailing 省 from the province and 市 from the city, shows a municipality
		// once with its suffix, and leaves out an empty or null district. getShortLocStr keeps
		// only the city and district, or just the district for a municipality.
		assertEquals("广东广州天河区", new LocationDTO("广东省", "广州市", "天河区").getLocStr());
		assertEquals("北京市朝阳区", new LocationDTO("北京市", "北京市", "朝阳区").getLocStr());
		assertEquals("北京市", new LocationDTO("北京市", "北京市", "").getLocStr());
		assertEquals("内蒙古自治区呼和浩特", new LocationDTO("内蒙古自治区", "呼和浩特市", null).getLocStr());
		assertEquals("", new LocationDTO().getLocStr());
		assertEquals("广州天河区", new LocationDTO("广东省", "广州市", "天河区").getShortLocStr());
		assertEquals("朝阳区", new LocationDTO("北京市", "北京市", "朝阳区").getShortLocStr());
	}
}
