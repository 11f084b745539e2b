/*
 * Checks the calls the app makes to SchoolService through DataService and HttpUtil. examRecords
 * writes three exam records into the bundled exam database through DBQuestion. When the main
 * screen starts, it must send the unsent records and a heartbeat. The service keeps what it
 * receives in its records and heartbeats lists, so the test can read them back. Other tests point
 * Constant.seachSchoolURL at an unreachable address to show that failures leave records unsent and
 * that HttpUtil returns null; they also parse school lists from both the service and hand-written
 * JSON.
 */
package com.fenlanix.upxueche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import com.fenlanix.dto.LocationDTO;
import com.fenlanix.dto.SchoolDTO;
import com.fenlanix.dto.StudentDTO;
import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.activity.MainNewActivity;
import com.fenlanix.upxueche.global.Constant;
import com.fenlanix.upxueche.global.DataService;
import com.galmeren.DB.DBQuestion;
import com.galmeren.HttpClient.HttpUtil;

@RunWith(RobolectricTestRunner.class)
public class ServiceCallTest extends ServiceTestBase {

	/**
	 * Robolectric's application context, shared by every call in the class.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/** Two unsent exam records (ids 1, 2) and one sent (3) in the shipped exam database. */
	private void examRecords() {
		// Record 2 gets type 4 and the others type 1. Scores come out as 91, 92 and 93, and only
		// record 3 is flagged as sent.
		for (int id = 1; id <= 3; id++) {
			DBQuestion.addInfomation(app, 101, "张明", "13800000001", id == 2 ? "4" : "1", "1", 90 + id + "", 100, 100,
					"2026-12-01 10:0" + id + ":00", id, id == 3 ? "1" : "0", "2026-12-01 10:4" + id + ":00");
		}
	}

	@Test
	public void mainScreenSendsUnsentRecordsAndHeartbeat() throws Exception {
		examRecords();
		PreferredTools.setSelectLoc(app, new LocationDTO("广东省", "广州市", "天河区"));
		// The selected school is the first result of a real search for 华南 on page 1, so it carries
		// the service's own id and name.
		PreferredTools.setSelectSchool(app, DataService.getschoollist(
				HttpUtil.getSchoolListByLoc(app, "广东省", "广州市", "", "华南", 1)).get(0));
		StudentDTO student = new StudentDTO();
		student.setName("张明");
		student.setMobile("13800000001");
		PreferredTools.setStudent(app, student);

		Robolectric.buildActivity(MainNewActivity.class).setup();
		until(() -> service.heartbeats.size() == 1);
		// Only records 1 and 2 are sent, in id order, so index 1 is record 2 with score 92.
		assertEquals(2, service.records.size());
		Map<String, String> record = service.records.get(1);
		assertEquals("101/张明/4/92/2026-12-01 10:02:00", record.get("schoolID") + "/" + record.get("studName") + "/"
				+ record.get("kmTypeID") + "/" + record.get("score") + "/" + record.get("startTime"));
		// Sent records are flagged in the database, so none remain unsent.
		assertEquals(0, DBQuestion.findbyNotSubmit(app).size());
		Map<String, String> hb = service.heartbeats.get(0);
		assertEquals("101/广州市华南机动车驾驶员培训有限公司/广东省/广州市/天河区/张明/13800000001/android/1.0",
				hb.get("schoolID") + "/" + hb.get("schoolName") + "/" + hb.get("province") + "/" + hb.get("city") + "/"
						+ hb.get("county") + "/" + hb.get("studName") + "/" + hb.get("mobilePhone") + "/"
						+ hb.get("clientName") + "/" + hb.get("clientVer"));
	}

	@Test
	public void recordsStayUnsentWhileServiceIsDown() {
		examRecords();
		String up = Constant.seachSchoolURL;
		// The swap is undone below. If an assertion fails first, the next test's startService sets
		// the URL again.
		Constant.seachSchoolURL = "http://127.0.0.1:9/SchoolListService.asmx";
		assertTrue(!DataService.AddExamRecord(app));
		// The heartbeat fails the same way and reports it by returning false.
		assertTrue(!DataService.RefreshAppHB("d", "101", "", "", "", "", "", "", "android", "1.0"));
		assertEquals(2, DBQuestion.findbyNotSubmit(app).size());
		Constant.seachSchoolURL = up;
		assertTrue(DataService.AddExamRecord(app));
		assertEquals(0, DBQuestion.findbyNotSubmit(app).size());
		// With nothing left unsent, the call also returns false, so false alone does not mean the
		// service was down.
		assertTrue(!DataService.AddExamRecord(app));
	}

	@Test
	public void schoolListParsing() throws Exception {
		ArrayList<SchoolDTO> list = DataService.getschoollist(
				HttpUtil.getEnrollSchoolListByLoc(app, "北京市", null, "", "", "price", "desc", 1));
		assertEquals(2, list.size());
		SchoolDTO s = list.get(0);
		// getLoc joins province, city and district with no separator, and the price reads back as
		// a double.
		assertEquals("301/京城驾校/北京市北京市朝阳区/010-52340001/4.5/6200.0/300/朝阳区建国路12号/logo301.png", s.getID() + "/"
				+ s.getShortName() + "/" + s.getLoc() + "/" + s.getTel() + "/" + s.getStarLevel() + "/" + s.getPrice() + "/"
				+ s.getFocus() + "/" + s.getAddress() + "/" + s.getLogoImage());
		// The login URL is the service's host and port without the scheme, followed by school/ and
		// the id.
		assertEquals(service.getUrl().replace("http://", "").replace("SchoolListService.asmx", "school/301"), s.getLoginUrl());
		assertEquals("1/2015-01-01/2030-12-31 2/2016-03-01/2028-02-29", s.getBookingStatus() + "/" + s.getBookingCorpStartDate()
				+ "/" + s.getBookingCorpEndDate() + " " + s.getMnksCorpStatus() + "/" + s.getMnksCorpStartDate() + "/"
				+ s.getMnksCorpEndDate());
		assertEquals(0, DataService.getschoollist("[]").size());
		try {
			// A row that lacks required fields throws, instead of being skipped.
			DataService.getschoollist("[{\"id\":1,\"shortname\":\"A\"}]");
			fail();
		} catch (JSONException expected) {
		}
	}

	@Test
	public void httpUtilGivesNullWhenACallFails() {
		String loginUrl = service.getUrl().replace("http://", "").replace("/SchoolListService.asmx", "/school/101");
		// The service answers a wrong password with "0", but an unknown method gives null.
		assertEquals("0", HttpUtil.getLogin(Constant.Loginmethod, "13800000001", "bad", loginUrl));
		assertNull(HttpUtil.getLogin("NoSuchMethod", "13800000001", "123456", loginUrl));
		// The reset moves the URL off the running service, so both list calls fail and return
		// null.
		TestData.reset();
		assertNull(HttpUtil.getSchoolListByLoc(app, "广东省", "广州市", "", "", 1));
		assertNull(HttpUtil.getEnrollSchoolListByLoc(app, "广东省", "广州市", "", "", "score", "asc", 1));
		assertNull(HttpUtil.getLogin(Constant.Loginmethod, "13800000001", "123456", "127.0.0.1:9"));
	}
}
