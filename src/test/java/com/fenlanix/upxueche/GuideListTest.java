/*
 * Drives the exam tab's guide lists under Robolectric. A row click on the main screen starts a
 * list activity, and open builds that activity from the very intent the click produced. checkList
 * then clicks each page row and builds the SubjectActivity that row starts. For each page it
 * checks the title, the type extra, the loaded asset URL, and that the bundled asset carries the
 * same heading. Back buttons are pressed only after every row has been visited.
 */
package com.fenlanix.upxueche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlanix.mnks.BmxzActivity;
import com.fenlanix.mnks.SubThreeActivity;
import com.fenlanix.mnks.SubThreeMJActivity;
import com.fenlanix.mnks.SubTwoActivity;
import com.fenlanix.mnks.SubjectActivity;
import com.fenlanix.mnks.XsjkActivity;
import com.fenlanix.mnks.XsjkToFlfgActivity;
import com.fenlanix.mnks.XsjkToSyjqActivity;
import com.fenlanix.upxueche.activity.MainNewActivity;

/** The guide lists of the exam tab, their bundled pages, and back. */
@RunWith(RobolectricTestRunner.class)
public class GuideListTest {

	/**
	 * Rebuilt in setUp for every test, after TestData.reset, so each list in a test is reached
	 * from this one fresh main screen.
	 */
	private MainNewActivity main;

	@Before
	public void setUp() {
		TestData.reset();
		main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
	}

	@Test
	public void eachGuideListShowsItsRowsAndOpensTheirPages() {
		// Arguments run: screen, expected header (null skips that check), list id, row text id,
		// row count, rows that open pages, expected type extra, asset prefix, back button id. For
		// example, the first row here must open bmxz/bmxz_1.html with type 1.
		checkList(open(R.id.baomin, BmxzActivity.class), null, R.id.bmxz_list, R.id.bmxz_txt, 7, 7, 1, "bmxz/bmxz_", R.id.back_bmxz);
		checkList(open(R.id.sub_Two, SubTwoActivity.class), null, R.id.list_km2, R.id.km2_text, 5, 5, 2, "km2/km2_", R.id.back_km2);
		// The three xsjk screens share one list id and back id, so they are told apart only by
		// header text, asset prefix and type extras 5, 6 and 7.
		checkList(open(R.id.xinshou, XsjkActivity.class), "新手驾考", R.id.xsjk_list, R.id.bmxz_txt, 4, 4, 5, "xsjk/xs_", R.id.back_xsjk);
		checkList(open(R.id.shiyong, XsjkToSyjqActivity.class), "实用驾车技巧", R.id.xsjk_list, R.id.bmxz_txt, 8, 8, 6, "xsjk/xs_5_", R.id.back_xsjk);
		checkList(open(R.id.falv, XsjkToFlfgActivity.class), "法律法规", R.id.xsjk_list, R.id.bmxz_txt, 5, 5, 7, "xsjk/xs_6_", R.id.back_xsjk);
	}

	@Test
	public void subjectThreeRowsOpenPagesAndItsLastRowTheFurtherList() {
		Activity three = open(R.id.sub_Three, SubThreeActivity.class);
		// Eleven rows, but only ten open pages; the row at index 10 starts another list instead. A
		// backId of 0 keeps this screen open so that row can still be clicked below.
		checkList(three, null, R.id.list_km3, R.id.km3_text, 11, 10, 3, "km3/km3_", 0);
		ListView list = (ListView) three.findViewById(R.id.list_km3);
		assertEquals("必考秘籍", rowText(list, 10, R.id.km3_text));
		shadowOf(list).performItemClick(10);
		Intent next = shadowOf(three).getNextStartedActivity();
		assertEquals(SubThreeMJActivity.class.getName(), next.getComponent().getClassName());
		Activity mj = Robolectric.buildActivity(SubThreeMJActivity.class, next).setup().get();
		// The further list numbers its pages from 1 again under the km3_11_ prefix and sends type
		// 4.
		checkList(mj, null, R.id.list_km3_mj, R.id.km3_text, 16, 16, 4, "km3/km3_11_", R.id.back_km3_mj);
		// The outer list's back button is pressed only now, after the further list was checked
		// through it.
		three.findViewById(R.id.back_km3).performClick();
		assertTrue(three.isFinishing());
	}

	/** Clicks the exam tab's row and opens the list screen it starts. */
	private Activity open(int rowId, Class<? extends Activity> expected) {
		// getNextStartedActivity takes the intent this click started, so each call sees only its
		// own click; building from that intent gives the new screen the same extras a real start
		// would.
		main.findViewById(rowId).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/**
	 * Checks the list's rows; each of the first pageRows rows opens SubjectActivity titled with
	 * the row, on the page prefix + (row + 1) + ".html" that exists and is headed with the title.
	 */
	private void checkList(Activity screen, String title, int listId, int textId, int rows,
			int pageRows, int type, String prefix, int backId) {
		// Only the xsjk screens pass a title; the others pass null and skip this check.
		if (title != null) {
			assertEquals(title, ((TextView) screen.findViewById(R.id.xsjk_title)).getText().toString());
		}
		ListView list = (ListView) screen.findViewById(listId);
		// rows counts every adapter entry, while the loop visits only the first pageRows, so
		// trailing rows that start other screens are counted but never clicked here.
		assertEquals(rows, list.getAdapter().getCount());
		for (int i = 0; i < pageRows; i++) {
			// The text is read before the click so it can later be matched against the page title
			// and the asset heading.
			String text = rowText(list, i, textId);
			shadowOf(list).performItemClick(i);
			Intent intent = shadowOf(screen).getNextStartedActivity();
			assertEquals(SubjectActivity.class.getName(), intent.getComponent().getClassName());
			// 0 is the default for a missing extra and no list expects type 0, so a click that
			// sends no type fails here.
			assertEquals(type, intent.getIntExtra("type", 0));
			SubjectActivity page = Robolectric.buildActivity(SubjectActivity.class, intent).setup().get();
			assertEquals(text, ((TextView) page.findViewById(R.id.sub_title)).getText().toString());
			// Pages are numbered from 1: row 0 with prefix km2/km2_ must load km2/km2_1.html.
			String path = prefix + (i + 1) + ".html";
			WebView web = (WebView) page.findViewById(R.id.sub_web);
			assertEquals("file:///android_asset/" + path, shadowOf(web).getLastLoadedUrl());
			// The path doubles as the failure message, so a broken page is named directly.
			assertTrue(path, asset(path).contains("<h2>" + text + "</h2>"));
			page.findViewById(R.id.back_sub).performClick();
			assertTrue(page.isFinishing());
		}
		// A backId of 0 leaves the screen unfinished so the caller can keep using it.
		if (backId != 0) {
			screen.findViewById(backId).performClick();
			assertTrue(screen.isFinishing());
		}
	}

	private static String rowText(ListView list, int position, int textId) {
		// With a null convertView the adapter inflates a fresh row for the position, so the text
		// comes from its data and not from a row on screen.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
	}

	static String asset(String path) {
		try {
			InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path);
			// The \A delimiter matches only at the start of input, so next returns the whole
			// stream as one token; an empty asset has no token and yields an empty string.
			Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
			String text = s.hasNext() ? s.next() : "";
			in.close();
			return text;
		} catch (java.io.IOException e) {
			// Turns the checked IOException into a test failure that names the path.
			throw new AssertionError("no asset " + path, e);
		}
	}
}
