/*
 * Drives the exam screens the way a user would, starting every test from a freshly reset data set
 * and a MainNewActivity built with setup. The helpers chain screens: a click leaves an intent in
 * the activity's shadow, and next takes that intent, checks its target class, builds the target
 * and drains the main looper. Assertions read texts, drawable resource ids and rows of the
 * database that CopyDatabaseSub hands out. The tests therefore depend on the exact content of the
 * shipped question bank and on the licence type stored at the time.
 */
package com.fenlanix.upxueche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.fenlanix.adapter.MyFramgmentAdapter;
import com.fenlanix.dto.StudentDTO;
import com.fenlanix.mnks.ExamCompleteActivity;
import com.fenlanix.mnks.ExamRecordActivity;
import com.fenlanix.mnks.MnksDetailActivity;
import com.fenlanix.mnks.SubjectHomeActivity;
import com.fenlanix.mnks.TestDetailActivity;
import com.fenlanix.mnks.ZjlxActivity;
import com.fenlanix.mnks.ZxlxActivity;
import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.activity.MainNewActivity;
import com.fenlanix.upxueche.activity.QuestionsNumberActivity;
import com.fenlanix.upxueche.activity.SubjectFragment;
import com.galmeren.DB.CopyDatabaseSub;

/** The question bank, practice and mock exam, from the main screen's exam tab. */
@RunWith(RobolectricTestRunner.class)
public class ExamTabTest {

	private MainNewActivity main;

	@Before
	public void setUp() {
		TestData.reset();
		main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
	}

	// ---- helpers: follow the app from screen to screen ----

	/** Starts the activity that a click on `from` launched. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent it returns, so each click's intent is consumed
		// once and a second call gives the following start or null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T a = Robolectric.buildActivity(type, intent).setup().get();
		// Work posted while the activity was created and resumed runs here, before the caller
		// reads any views.
		ShadowLooper.idleMainLooper();
		return a;
	}

	/**
	 * entry is a view id on the main screen; sub_One and sub_Four open the home of subject one and
	 * of subject four.
	 */
	SubjectHomeActivity home(int entry) {
		main.findViewById(entry).performClick();
		return next(main, SubjectHomeActivity.class);
	}

	static <T extends Activity> T open(Activity from, int entry, Class<T> type) {
		from.findViewById(entry).performClick();
		return next(from, type);
	}

	static void clickRow(Activity a, int list, int position) {
		ListView l = (ListView) a.findViewById(list);
		// A fresh row view is built for the click, and the position is passed as both position and
		// id, so a listener reading either one gets the row index.
		l.performItemClick(l.getAdapter().getView(position, null, l), position, position);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static int resOf(Drawable d) {
		return shadowOf(d).getCreatedFromResId();
	}

	static ViewPager pager(Activity a) {
		return (ViewPager) a.findViewById(R.id.exam_viewpage);
	}

	static SubjectFragment page(Activity a, int i) {
		return (SubjectFragment) ((MyFramgmentAdapter) pager(a).getAdapter()).getItem(i);
	}

	/**
	 * One BaseID per page, in pager order, which is the order in which the screen presents its
	 * questions.
	 */
	static List<String> baseIDs(Activity a) {
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < pager(a).getAdapter().getCount(); i++) {
			ids.add(page(a, i).getexamBaseDTO().getBaseID());
		}
		return ids;
	}

	/** Taps an answer row of the current page and lets the 500 ms page turn run. */
	static void answer(Activity a, int row) throws InterruptedException {
		// The page is found through getCurrentItem, so once the page has turned, the next call
		// answers the following question.
		page(a, pager(a).getCurrentItem()).getView().findViewById(row).performClick();
		// The sleep leaves 200 ms of margin over the 500 ms turn before the looper is drained.
		Thread.sleep(700);
		ShadowLooper.idleMainLooper();
	}

	static SQLiteDatabase db(Activity a) {
		// Returns an open database that the caller must close, as count does.
		return new CopyDatabaseSub().copy(a);
	}

	static int count(Activity a, String sql) {
		SQLiteDatabase d = db(a);
		Cursor c = d.rawQuery(sql, null);
		// count(*) always yields one row, but the cursor must be moved to it before column 0 can
		// be read.
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		d.close();
		return n;
	}


	/**
	 * The arrays are parallel and indexed by t: row t stores licence id t+1 and should light only
	 * picture t.
	 */
	@Test
	public void licenceTypeIsStoredHighlightedAndChangesQuestions() {
		int[] rows = { R.id.xiaoche, R.id.huoche, R.id.keche, R.id.motuoche };
		int[] imgs = { R.id.xiaoche_img, R.id.huoche_img, R.id.keche_img, R.id.motuoche_img };
		int[] on = { R.drawable.imgbtn_car_selected, R.drawable.imgbtn_truck_selected,
				R.drawable.imgbtn_bus_selected, R.drawable.imgbtn_motor_selected };
		String[] names = { "小车", "货车", "客车", "摩托车" };
		// The one question of each type alone in subject 1: BaseID 3, 6, 9, 12.
		String[] own = { "3", "6", "9", "12" };
		assertEquals(on[0], resOf(((ImageView) main.findViewById(imgs[0])).getDrawable()));
		for (int t = 0; t < 4; t++) {
			main.findViewById(rows[t]).performClick();
			// The id is stored as text, so tapping row 0 stores "1".
			assertEquals("" + (t + 1), PreferredTools.getLicenseTypeID(main));
			assertEquals("设置" + names[t] + "成功", ShadowToast.getTextOfLatestToast());
			for (int i = 0; i < 4; i++) {
				int res = resOf(((ImageView) main.findViewById(imgs[i])).getDrawable());
				// Only the tapped type's picture may show its selected drawable; the other three
				// must show something else.
				assertEquals(i == t, res == on[i]);
			}
			// A new subject-one home and sequential practice are opened on each pass, so the list
			// reflects the type just stored.
			TestDetailActivity seq = open(home(R.id.sub_One), R.id.sxlx, TestDetailActivity.class);
			List<String> ids = baseIDs(seq);
			// Each type gets nine questions: the eight shared ones plus its own one.
			assertEquals(9, ids.size());
			for (int o = 0; o < 4; o++) {
				assertEquals(o == t, ids.contains(own[o]));
			}
		}
	}

	@Test
	public void subjectHomesAreTitledWithLicenceAndSubject() {
		SubjectHomeActivity one = home(R.id.sub_One);
		assertEquals("小车-科一理论", text(one.getWindow().getDecorView(), R.id.title));
		// Choosing 客车 on the main screen changes the licence part of the next home's title.
		main.findViewById(R.id.keche).performClick();
		SubjectHomeActivity four = home(R.id.sub_Four);
		assertEquals("客车-科四文明", text(four.getWindow().getDecorView(), R.id.title));
		// sub_home closes the subject home without starting another screen.
		four.findViewById(R.id.sub_home).performClick();
		assertTrue(four.isFinishing());
	}

	@Test
	public void chapterPracticeListsChaptersAndOpensOneChapter() {
		ZjlxActivity zjlx = open(home(R.id.sub_Four), R.id.zjlx, ZjlxActivity.class);
		assertEquals("小车-科四文明-章节练习", text(zjlx.getWindow().getDecorView(), R.id.zjlx_title));
		ListView list = (ListView) zjlx.findViewById(R.id.list_sxlx);
		// The eight rows are seven chapters followed by the all-questions row.
		assertEquals(8, list.getAdapter().getCount());
		// The counts take every licence type's questions of the chapter (the query filters only
		// the chapters by type); the chapter then opens the stored type's questions.
		String[] counts = { "2题", "2题", "2题", "2题", "1题", "1题", "3题", "13题" };
		// 2+2+2+2+1+1+3 = 13, so the last row's count is the total of the seven chapters.
		for (int i = 0; i < 8; i++) {
			View row = list.getAdapter().getView(i, null, list);
			// The first column numbers the rows from 1, not from 0.
			assertEquals("" + (i + 1), text(row, R.id.zijx_txt1));
			assertEquals(counts[i], text(row, R.id.zijx_txt3));
		}
		assertEquals("事故救护与危险品", text(list.getAdapter().getView(6, null, list), R.id.zijx_txt2));
		assertEquals("全部试题", text(list.getAdapter().getView(7, null, list), R.id.zijx_txt2));

		// Row 6 is 事故救护与危险品; its three questions open with the counter at 1/3.
		clickRow(zjlx, R.id.list_sxlx, 6);
		TestDetailActivity chapter = next(zjlx, TestDetailActivity.class);
		assertEquals("[23, 24, 25]", baseIDs(chapter).toString());
		assertEquals("1/3", text(chapter.getWindow().getDecorView(), R.id.exam_txt3));
	}

	@Test
	public void sequentialAndRandomPracticeCountPages() {
		SubjectHomeActivity home = home(R.id.sub_One);
		TestDetailActivity seq = open(home, R.id.sxlx, TestDetailActivity.class);
		assertEquals("小车-科一理论-顺序练习", text(seq.getWindow().getDecorView(), R.id.exam_title));
		assertEquals("1/9", text(seq.getWindow().getDecorView(), R.id.exam_txt3));
		// Ids 6, 9 and 12 are missing: they are the other licence types' own questions.
		assertEquals("[1, 2, 3, 4, 5, 7, 8, 10, 11]", baseIDs(seq).toString());
		// The question text is prefixed with its 1-based position and 、.
		assertEquals("1、驾驶机动车上路前应当检查什么？", text(page(seq, 0).getView(), R.id.question));

		TestDetailActivity rnd = open(home, R.id.sjlx, TestDetailActivity.class);
		assertEquals("小车-科一理论-随机练习", text(rnd.getWindow().getDecorView(), R.id.exam_title));
		assertEquals("1/9", text(rnd.getWindow().getDecorView(), R.id.exam_txt3));
		List<String> ids = baseIDs(rnd);
		// The sort is numeric because string order would put "10" before "2"; after sorting, the
		// random list must hold exactly the sequential ids.
		java.util.Collections.sort(ids, new java.util.Comparator<String>() {
			public int compare(String a, String b) {
				return Integer.parseInt(a) - Integer.parseInt(b);
			}
		});
		assertEquals(baseIDs(seq), ids);
	}

	@Test
	public void answersAreMarkedRecordedAndShownInTheGrid() throws Exception {
		TestDetailActivity seq = open(home(R.id.sub_One), R.id.sxlx, TestDetailActivity.class);
		View p0 = page(seq, 0).getView();
		answer(seq, R.id.answerone_layout); // BaseID 1, answer A: right
		assertEquals(R.drawable.ico_radiobutton_right, resOf(p0.findViewById(R.id.answerone_image).getBackground()));
		assertEquals(View.VISIBLE, p0.findViewById(R.id.question_result).getVisibility());
		// A right answer turns the page to index 1 by itself.
		assertEquals(1, pager(seq).getCurrentItem());
		assertEquals("2/9", text(seq.getWindow().getDecorView(), R.id.exam_txt3));

		View p1 = page(seq, 1).getView(); // BaseID 2: true/false 正确, with a picture
		assertEquals(View.GONE, p1.findViewById(R.id.answerthree_layout).getVisibility());
		assertEquals(View.VISIBLE, p1.findViewById(R.id.picture).getVisibility());
		assertNotNull(p1.findViewById(R.id.picture).getBackground());
		assertEquals(null, shadowOf((VideoView) p1.findViewById(R.id.video1)).getVideoPath());
		answer(seq, R.id.answertwo_layout); // 错误: wrong
		assertEquals(R.drawable.ico_radiobutton_error, resOf(p1.findViewById(R.id.answertwo_image).getBackground()));
		// After a wrong answer the pager stays on index 1, and the question is added to
		// app_exam_ctj.
		assertEquals(1, pager(seq).getCurrentItem());
		assertEquals("移出错题集", text(seq.getWindow().getDecorView(), R.id.exam_txt5));
		assertEquals(1, count(seq, "select count(*) from app_exam_ctj where BaseID = '2'"));
		// Both answers, the right one and the wrong one, are kept as practice rows for kmy and xc.
		assertEquals(2, count(seq, "select count(*) from app_exam_lx where TikuID = 'kmy' and DriveType = 'xc'"));

		QuestionsNumberActivity grid = open(seq, R.id.test_count, QuestionsNumberActivity.class);
		android.widget.GridView g = (android.widget.GridView) grid.findViewById(R.id.gridview);
		assertEquals(9, g.getAdapter().getCount());
		View c0 = g.getAdapter().getView(0, null, g), c1 = g.getAdapter().getView(1, null, g);
		// Cell 0, answered right, and cell 1, answered wrong, get different backgrounds.
		assertEquals(R.drawable.more_gridview_item_selector_full_corners_yes, resOf(c0.getBackground()));
		assertEquals(R.drawable.more_gridview_item_selector_full_corners_no, resOf(c1.getBackground()));
		// Cell labels are 1-based, so position 2 shows "3".
		assertEquals("3", text(g.getAdapter().getView(2, null, g), R.id.gridView_item));
		// Tapping cell 4 finishes the grid with a result.
		g.performItemClick(g.getAdapter().getView(4, null, g), 4, 4);
		assertTrue(grid.isFinishing());
		// Robolectric does not deliver results by itself, so the grid's result is passed back by
		// hand and moves the pager to index 4, shown as 5/9.
		shadowOf(seq).receiveResult(shadowOf(seq).getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, shadowOf(grid).getResultIntent());
		ShadowLooper.idleMainLooper();
		assertEquals(4, pager(seq).getCurrentItem());
		assertEquals("5/9", text(seq.getWindow().getDecorView(), R.id.exam_txt3));
	}

	@Test
	public void pagingStudyModeErrorSetAndResume() {
		SubjectHomeActivity home = home(R.id.sub_One);
		TestDetailActivity seq = open(home, R.id.sxlx, TestDetailActivity.class);
		View root = seq.getWindow().getDecorView();
		seq.findViewById(R.id.test_next).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("2/9", text(root, R.id.exam_txt3));
		seq.findViewById(R.id.test_pre).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("1/9", text(root, R.id.exam_txt3));

		// Study mode shows the answer on the current page and on pages turned to afterwards,
		// without any tap on an answer.
		seq.findViewById(R.id.test_learnmode).performClick(); // study mode on
		View p0 = page(seq, 0).getView();
		assertEquals(View.VISIBLE, p0.findViewById(R.id.question_result).getVisibility());
		assertEquals("正确答案：A", text(p0, R.id.anwser));
		assertEquals(R.drawable.ico_radiobutton_right, resOf(p0.findViewById(R.id.answerone_image).getBackground()));
		assertEquals(R.drawable.question_studymode_on, resOf(((ImageView) seq.findViewById(R.id.exam_img4)).getDrawable()));
		seq.findViewById(R.id.test_next).performClick();
		ShadowLooper.idleMainLooper();
		View p1 = page(seq, 1).getView(); // kept on the next page: answer 正确 marks row A
		assertEquals(View.VISIBLE, p1.findViewById(R.id.question_result).getVisibility());
		assertEquals(R.drawable.ico_radiobutton_right, resOf(p1.findViewById(R.id.answerone_image).getBackground()));
		seq.findViewById(R.id.test_learnmode).performClick(); // off
		assertEquals(View.GONE, p1.findViewById(R.id.question_result).getVisibility());
		// Turning study mode off is stored, so PreferredTools reads it back as 0.
		assertEquals(0, PreferredTools.getLearningmode(seq));

		// The button toggles: the first tap adds the current question, BaseID 2, and the second
		// removes it, with the label and picture flipping each time.
		seq.findViewById(R.id.test_adderror).performClick();
		assertEquals("移出错题集", text(root, R.id.exam_txt5));
		assertEquals(R.drawable.ico_display_error_only_yes, resOf(((ImageView) seq.findViewById(R.id.exam_img5)).getDrawable()));
		assertEquals(1, count(seq, "select count(*) from app_exam_ctj where BaseID = '2' and TikuID = 'kmy'"));
		seq.findViewById(R.id.test_adderror).performClick();
		assertEquals("加入错题集", text(root, R.id.exam_txt5));
		// The table ends up empty because nothing else was answered wrongly in this test.
		assertEquals(0, count(seq, "select count(*) from app_exam_ctj"));

		seq.findViewById(R.id.test_next).performClick();
		ShadowLooper.idleMainLooper();
		// Leaving from index 2 is remembered, and reopening sequential practice offers to jump to
		// page 3.
		seq.findViewById(R.id.back_exam).performClick(); // leaves on page 3
		assertTrue(seq.isFinishing());
		TestDetailActivity again = open(home, R.id.sxlx, TestDetailActivity.class);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("是否跳转到上次做的第3页", text(dialog.findViewById(android.R.id.content), R.id.orthertv1));
		dialog.findViewById(R.id.choose_ok).performClick();
		ShadowLooper.idleMainLooper();
		// Page 3 in the dialog is index 2 in the pager.
		assertEquals(2, pager(again).getCurrentItem());
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void practicePagesComeBackAfterARotation() {
		SubjectHomeActivity home = home(R.id.sub_One);
		home.findViewById(R.id.sxlx).performClick();
		ActivityController<TestDetailActivity> c = Robolectric.buildActivity(TestDetailActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		c.get().findViewById(R.id.test_next).performClick();
		ShadowLooper.idleMainLooper();
		// recreate destroys and rebuilds the activity as a configuration change does; the page
		// index and the pages must survive it.
		TestDetailActivity turned = c.recreate().get();
		ShadowLooper.idleMainLooper();
		assertEquals(1, pager(turned).getCurrentItem());
		View p1 = page(turned, 1).getView();
		assertEquals("2、图中标志表示前方路口须停车让行。", text(p1, R.id.question));
		// The study-mode button still acts on the rebuilt page's views.
		turned.findViewById(R.id.test_learnmode).performClick();
		assertEquals(View.VISIBLE, p1.findViewById(R.id.question_result).getVisibility());
	}

	@Test
	public void specialTopicsListGroupsAndOpenTheirQuestions() {
		ZxlxActivity zxlx = open(home(R.id.sub_One), R.id.zxlx, ZxlxActivity.class);
		assertEquals("小车-科一理论-专项练习", text(zxlx.getWindow().getDecorView(), R.id.title_zxlx));
		int[] lists = { R.id.list_zxlx1, R.id.list_zxlx2, R.id.list_zxlx3, R.id.list_zxlx4, R.id.list_zxlx5 };
		// 5+14+2+2+6 = 29 rows, the same number of counts that ExamRulesTest checks.
		int[] rows = { 5, 14, 2, 2, 6 };
		for (int i = 0; i < 5; i++) {
			ListView l = (ListView) zxlx.findViewById(lists[i]);
			assertEquals(rows[i], l.getAdapter().getCount());
			for (int r = 0; r < rows[i]; r++) {
				assertTrue(!"0题".equals(text(l.getAdapter().getView(r, null, l), R.id.zijx_txt3)));
			}
		}
		ListView l1 = (ListView) zxlx.findViewById(R.id.list_zxlx1);
		assertEquals("难度一星", text(l1.getAdapter().getView(0, null, l1), R.id.zijx_txt2));
		assertEquals("2题", text(l1.getAdapter().getView(0, null, l1), R.id.zijx_txt3));
		ListView l4 = (ListView) zxlx.findViewById(R.id.list_zxlx4);
		assertEquals("2题", text(l4.getAdapter().getView(1, null, l4), R.id.zijx_txt3));

		clickRow(zxlx, R.id.list_zxlx1, 0); // difficulty 1, loaded by the detail screen itself
		TestDetailActivity rank1 = next(zxlx, TestDetailActivity.class);
		// For xc in subject one, the difficulty-1 questions are BaseID 1 and 8.
		assertEquals("[1, 8]", baseIDs(rank1).toString());
		assertEquals("小车-科一理论-专项练习", text(rank1.getWindow().getDecorView(), R.id.exam_title));
		clickRow(zxlx, R.id.list_zxlx4, 1); // with a picture or video
		assertEquals("[2, 10]", baseIDs(next(zxlx, TestDetailActivity.class)).toString());
		clickRow(zxlx, R.id.list_zxlx5, 5); // answer 错误
		assertEquals("[5, 11]", baseIDs(next(zxlx, TestDetailActivity.class)).toString());

		SQLiteDatabase d = db(zxlx);
		// Raising every rank-1 question to 2 on the database copy empties the first topic and
		// leaves the others as they were.
		d.execSQL("update app_exam_base set EasyRank = 2 where EasyRank = 1");
		d.close();
		clickRow(zxlx, R.id.list_zxlx1, 0); // no difficulty-1 question left: an empty screen
		// An empty topic still opens the detail screen, with zero pages.
		assertEquals(0, pager(next(zxlx, TestDetailActivity.class)).getAdapter().getCount());
	}

	@Test
	public void errorSetHoldsWrongAnswersOrSaysThereAreNone() throws Exception {
		SubjectHomeActivity home = home(R.id.sub_One);
		TestDetailActivity none = open(home, R.id.ct, TestDetailActivity.class);
		// With no wrong answers, the error-set entry shows a toast and finishes at once.
		assertEquals("您暂时没有错题!!!", ShadowToast.getTextOfLatestToast());
		assertTrue(none.isFinishing());

		TestDetailActivity seq = open(home, R.id.sxlx, TestDetailActivity.class);
		answer(seq, R.id.answertwo_layout); // BaseID 1 answered B: wrong
		// The practice screen is closed before the error set is opened, and the wrong answer is
		// already stored by then.
		seq.finish();
		TestDetailActivity errors = open(home, R.id.ct, TestDetailActivity.class);
		assertEquals("小车-科一理论-我的错题集", text(errors.getWindow().getDecorView(), R.id.exam_title));
		assertEquals("[1]", baseIDs(errors).toString());
		assertEquals("1/1", text(errors.getWindow().getDecorView(), R.id.exam_txt3));
	}

	@Test
	public void mockExamScoresAndRecordsThePaper() throws Exception {
		StudentDTO student = new StudentDTO();
		student.setName("张三");
		student.setMobile("13800000000");
		// A student with a mobile number is stored first, because the exam record later carries
		// that number.
		PreferredTools.setStudent(main, student);
		SubjectHomeActivity home = home(R.id.sub_Four);
		// mnks shows a rules dialog first, and the exam screen starts only after OK is tapped.
		home.findViewById(R.id.mnks).performClick();
		Dialog rules = ShadowDialog.getLatestDialog();
		View dv = rules.findViewById(android.R.id.content);
		assertEquals("友情提示", text(dv, R.id.customviewtvTitle));
		assertEquals(home.getString(R.string.kmsprompt), text(dv, R.id.orthertv1));
		rules.findViewById(R.id.choose_ok).performClick();
		assertTrue(!rules.isShowing());
		MnksDetailActivity exam = next(home, MnksDetailActivity.class);
		View root = exam.getWindow().getDecorView();
		assertEquals("小车-科四文明-模拟考试", text(root, R.id.exam_title));
		// 12 of the 13 questions: chapter 1517's rate 4, halved for subject 4, takes 2 of its 3.
		assertEquals("1/12", text(root, R.id.exam_txt3));
		// The timer starts at 45 minutes, and one simulated second brings it to 44:59.
		assertEquals("45:00", text(root, R.id.id_timer));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("44:59", text(root, R.id.id_timer));

		answer(exam, R.id.answerone_layout); // BaseID 13, answer A: right
		// In the mock exam a tapped answer is marked only as selected, not as right or wrong.
		assertEquals(R.drawable.ico_radiobutton_selected,
				resOf(page(exam, 0).getView().findViewById(R.id.answerone_image).getBackground()));
		assertEquals("2/12", text(root, R.id.exam_txt3));
		answer(exam, R.id.answerone_layout); // BaseID 14, answer B: wrong
		answer(exam, R.id.answerone_layout); // BaseID 15, 正确: right
		// After three answers the exam is on 4/12, and mlks_liner1 steps back to 3/12.
		exam.findViewById(R.id.mlks_liner1).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("3/12", text(root, R.id.exam_txt3));
		// mlks_liner5 hands the paper in and starts the result screen.
		exam.findViewById(R.id.mlks_liner5).performClick();

		Intent done = shadowOf(exam).getNextStartedActivity();
		// Two right answers give 4 points, so each right answer is worth 2 on this paper.
		assertEquals(4, done.getIntExtra("fen", -1));
		ExamCompleteActivity result = Robolectric.buildActivity(ExamCompleteActivity.class, done).setup().get();
		assertEquals("4", text(result.getWindow().getDecorView(), R.id.fen));
		assertEquals(R.drawable.ico_exam_result_below90, resOf(result.findViewById(R.id.img_complete).getBackground()));

		SQLiteDatabase d = db(exam);
		Cursor c = d.rawQuery("select TikuID, DriveType, ExamPoint, UserDa, ExamID from app_exam_ks", null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("kms", c.getString(0));
		assertEquals("xc", c.getString(1));
		assertEquals(4, c.getInt(2));
		// User answers are stored comma-joined in paper order, with "null" for questions left
		// unanswered.
		assertTrue(c.getString(3).startsWith("A,A,正确,null,"));
		// Exam ids are the paper's BaseIDs in order, joined by commas.
		assertTrue(c.getString(4).startsWith("13,14,15,16,17,18,19,20,21,22,"));
		c.close();
		c = d.rawQuery("select score, totalQuestion, doQuestion, mobilePhone from app_exam_information", null);
		c.moveToFirst();
		// The record shows 12 questions, 3 answered and a score of 4, together with the stored
		// student's number.
		assertEquals("4|12|3|13800000000", c.getString(0) + "|" + c.getInt(1) + "|" + c.getInt(2) + "|" + c.getString(3));
		c.close();
		d.close();
	}

	@Test
	public void mockExamScoresNothingForPartOfTheCorrectAnswer() throws Exception {
		SQLiteDatabase d = db(main);
		// Setting BaseID 13's answer to AB makes a single A only part of it.
		d.execSQL("update app_exam_base set da = 'AB' where BaseID = 13");
		d.close();
		// The exam is built straight from an intent with km 2 and Exer 5, skipping the home screen
		// and its dialog.
		MnksDetailActivity exam = Robolectric.buildActivity(MnksDetailActivity.class,
				new Intent(main, MnksDetailActivity.class).putExtra("km", 2).putExtra("Exer", 5)).setup().get();
		answer(exam, R.id.answerone_layout); // BaseID 13, answer AB: A alone is wrong
		exam.findViewById(R.id.mlks_liner5).performClick();
		// Part of a multi-letter answer scores 0, not a share of the points.
		assertEquals(0, shadowOf(exam).getNextStartedActivity().getIntExtra("fen", -1));
	}

	@Test
	public void examRecordsListOpenRestartAndClear() {
		SQLiteDatabase d = db(main);
		// Three records, with 85, 95 and 100 points, give one per label band.
		int[] points = { 85, 95, 100 };
		for (int i = 0; i < 3; i++) {
			ContentValues v = new ContentValues();
			v.put("id", i + 1);
			v.put("DriveType", "xc");
			v.put("TikuID", "kmy");
			v.put("BeginDT", "2026-12-0" + (i + 1) + " 10:00:00");
			v.put("EndDT", "2026-12-0" + (i + 1) + " 10:10:30");
			v.put("ExamPoint", points[i]);
			d.insert("app_exam_ks", null, v);
		}
		d.close();
		ExamRecordActivity rec = open(home(R.id.sub_One), R.id.examRecord, ExamRecordActivity.class);
		View root = rec.getWindow().getDecorView();
		assertEquals("小车-科一理论-考试记录", text(root, R.id.examRecord_title));
		assertEquals("再去进行科一理论模拟考试", text(root, R.id.ks_agin));
		assertEquals("清除科一理论考试记录数据", text(root, R.id.ks_delete));
		ListView list = (ListView) rec.findViewById(R.id.examRecord_list);
		assertEquals(3, list.getAdapter().getCount());
		String[] labels = { "驾考车神", "考试达人", "马路杀手" };
		int[] colors = { R.color.gree, R.color.jh, R.color.mh };
		for (int i = 0; i < 3; i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Rows come newest first; the time shows the begin time and then the length, so an
			// exam from 10:00:00 to 10:10:30 shows as 10:30.
			assertEquals("2026-12-0" + (3 - i) + " 10:00:00-10:30", text(row, R.id.zijx_txt2));
			assertEquals(points[2 - i] + "分", text(row, R.id.zijx_txt3));
			// 100 points gives 驾考车神, 95 gives 考试达人 and 85 gives 马路杀手, each in its own colour.
			assertEquals(labels[i], text(row, R.id.zijx_txt4));
			assertEquals(rec.getResources().getColor(colors[i]),
					((TextView) row.findViewById(R.id.zijx_txt4)).getCurrentTextColor());
		}

		// Row 0, the 100-point record, opens the result screen with that score.
		clickRow(rec, R.id.examRecord_list, 0);
		ExamCompleteActivity result = next(rec, ExamCompleteActivity.class);
		assertEquals("100", text(result.getWindow().getDecorView(), R.id.fen));
		assertEquals(R.drawable.ico_exam_result_100, resOf(result.findViewById(R.id.img_complete).getBackground()));
		// complete_btn starts a new mock exam of the same subject and finishes the result screen.
		MnksDetailActivity again = open(result, R.id.complete_btn, MnksDetailActivity.class);
		assertEquals("小车-科一理论-模拟考试", text(again.getWindow().getDecorView(), R.id.exam_title));
		assertTrue(result.isFinishing());

		assertEquals(MnksDetailActivity.class, open(rec, R.id.ks_agin, MnksDetailActivity.class).getClass());
		// Clearing deletes the records and empties the list's adapter in place, without reopening
		// the screen.
		rec.findViewById(R.id.ks_delete).performClick();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getAdapter().getCount());
	}
}
