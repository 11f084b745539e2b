/*
 * Checks the question-bank rules against the shipped database without screens, apart from one
 * result screen per score band. Each test starts from TestData.reset() and the Robolectric
 * application context, then calls DBQuestion's static queries and GlobalConfig's lookups directly.
 * The assertions name exact counts and ids of shipped rows, so changing the bundled bank changes
 * these numbers.
 */
package com.fenlanix.upxueche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.fenlanix.dto.DataTable;
import com.fenlanix.dto.ExamBaseDTO;
import com.fenlanix.mnks.ExamCompleteActivity;
import com.fenlanix.upxueche.global.GlobalConfig;
import com.galmeren.DB.DBQuestion;

/** The rules under the exam tab: the shipped question bank, DBQuestion's queries, GlobalConfig, scoring. */
@RunWith(RobolectricTestRunner.class)
public class ExamRulesTest {

	private Context context;
	/**
	 * The licence short names passed as the type argument; every one must have questions in both
	 * subjects.
	 */
	private static final String[] TYPES = { "xc", "hc", "kc", "mtc" };

	@Before
	public void setUp() {
		TestData.reset();
		context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void everyListTheScreensShowHoldsQuestionsForBothSubjectsAndAllTypes() {
		for (int km = 1; km <= 2; km++) {
			// km 1 and 2 give the short names of subjects one and four; id 2 maps to "kms", as the
			// lookup test asserts.
			String tiku = GlobalConfig.getSubjectShortNameByID(km);
			for (String type : TYPES) {
				List<DataTable> chapters = DBQuestion.getQuestionTypeList(context, type, tiku);
				// The chapter count depends only on the subject: 5 for subject one and 8 for
				// subject four, for every licence type.
				assertEquals(km == 1 ? 5 : 8, chapters.size());
				for (DataTable ch : chapters) {
					assertTrue(!DBQuestion.getQuestionIDList(context, tiku, ch.getCateID(), type).isEmpty());
				}
				List<ExamBaseDTO> all = DBQuestion.findKmMobileTypeExam(context, tiku, type);
				List<Integer> counts = new ArrayList<Integer>();
				counts.addAll(DBQuestion.getCount(all));
				counts.addAll(DBQuestion.getCount2(all));
				counts.addAll(DBQuestion.getCount3(all));
				counts.addAll(DBQuestion.getCount4(all));
				counts.addAll(DBQuestion.getCount5(all));
				// 29 matches the rows of the five lists on the special-topic screen, 5+14+2+2+6;
				// no count may be zero, so no topic row opens an empty list.
				assertEquals(29, counts.size());
				assertTrue(tiku + " " + type + " " + counts, !counts.contains(0));
			}
		}
		// getZxlxlist(context, g*100) yields group g's topic ids, starting at g*100+1 with no
		// gaps.
		int[] sizes = { 5, 16, 3, 2, 6 };
		for (int g = 1; g <= 5; g++) {
			List<DataTable> rows = DBQuestion.getZxlxlist(context, g * 100);
			assertEquals(sizes[g - 1], rows.size());
			for (int i = 0; i < rows.size(); i++) {
				// For g = 2 the sixteen ids run from 201 to 216.
				assertEquals(g * 100 + i + 1, rows.get(i).getCateID());
			}
		}
		// Index 4 of group 5 is topic id 505.
		assertEquals("答案为正确", DBQuestion.getZxlxlist(context, 500).get(4).getCateName());
	}

	@Test
	public void questionsParseIntoStemOptionsPictureAndVideo() throws Exception {
		List<ExamBaseDTO> kmy = DBQuestion.findKmMobileTypeExam(context, "kmy", "xc");
		ExamBaseDTO choice = kmy.get(0), judge = kmy.get(1), video = null;
		assertEquals("驾驶机动车上路前应当检查什么？", choice.getTm());
		assertEquals("A、车辆安全技术性能", choice.getAnswerA());
		assertEquals("D、油箱外观", choice.getAnswerD());
		// Joining the fields with | lets one comparison check all four; "201,202" is a comma list
		// of ids within group 2's range.
		assertEquals("A|2|1|201,202", choice.getCorrectAns() + "|" + choice.getTx() + "|" + choice.getEasyRank() + "|" + choice.getSpecialID());
		assertEquals("正确|错误|正确|1", judge.getAnswerA() + "|" + judge.getAnswerB() + "|" + judge.getCorrectAns() + "|" + judge.getTx());
		// read() returns -1 only at the end of the stream, so >= 0 proves the picture asset exists
		// and holds at least one byte; a missing asset throws instead.
		assertTrue(context.getAssets().open("examImages/" + judge.getTp()).read() >= 0);
		for (ExamBaseDTO e : kmy) {
			if (e.getTp().endsWith("mp4")) {
				video = e;
			}
		}
		// A video question's tp, with ".mp4" removed, names a raw resource; getIdentifier returns
		// 0 when no such resource exists.
		String name = video.getTp().replace(".mp4", "");
		assertTrue(context.getResources().getIdentifier(name, "raw", context.getPackageName()) != 0);
	}

	@Test
	public void paperFollowsCategoryRatesAndKeepsPaperOrder() {
		for (String licence : new String[] { "1", "4" }) {
			List<String> kmy = DBQuestion.getPaperBaseIDList(context, 1, licence);
			// Subject one's paper is the same twelve ids, in id order, for licence 1 and licence
			// 4.
			assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"), kmy);
		}
		List<String> kms = DBQuestion.getPaperBaseIDList(context, 2, "2");
		// 1517's rate 4 is halved to 2 for subject 4; the other chapters hold fewer than their limits.
		assertEquals(12, kms.size());
		assertEquals(Arrays.asList("13", "14", "15", "16", "17", "18", "19", "20", "21", "22"), kms.subList(0, 10));
		// Positions 10 and 11 hold two different ids from 23 up, in ascending order; compareTo
		// compares strings, which agrees with number order only while the ids have the same number
		// of digits.
		assertTrue(kms.get(10).compareTo("23") >= 0 && kms.get(10).compareTo(kms.get(11)) < 0);
		// The rows must come back in the order of the id list, not in table order, and the loop
		// checks them pair by pair.
		List<ExamBaseDTO> paper = DBQuestion.getQuestionByBaseIDArray(context, kms, 5);
		for (int i = 0; i < kms.size(); i++) {
			assertEquals(kms.get(i), paper.get(i).getBaseID());
		}
		assertEquals(40, GlobalConfig.getRateByCateID(1501));
		assertEquals(4, GlobalConfig.getRateByCateID(1517));
		assertEquals(100, GlobalConfig.getRateByCateID(1508));
	}

	@Test
	public void questionBankIsCopiedAgainWhenStaleAndClosedAfterListing() throws Exception {
		// The path the bank copy is opened from, under the test's app directory.
		String bank = TestData.APP_DIR + "/databases/default_db_base.db";
		new File(bank).getParentFile().mkdirs();
		// A database already sits at that path before any query, so the queries below succeed only
		// if the bank is copied over it.
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(bank, null);
		old.execSQL("create table app_exam_base (BaseID INTEGER)"); // an older bank, without app_exam_information
		old.close();
		assertEquals(9, DBQuestion.findKmMobileTypeExam(context, "kmy", "xc").size());
		assertEquals(32, DBQuestion.findSpeID(context).size());
		int open = 0;
		// Each entry in /proc/self/fd, present on Linux, links to a file this process holds open;
		// matching the resolved path counts handles the two queries left open.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			open += bank.equals(fd.getCanonicalPath()) ? 1 : 0;
		}
		assertEquals(0, open);
	}

	@Test
	public void globalConfigLooksUpNamesWithDefaults() {
		// Ids "9", "" and 4 are outside the known keys here and fall back to xc, 小车 and kmy.
		assertEquals("hc", GlobalConfig.getAutomobileShortNameByID("2"));
		assertEquals("mtc", GlobalConfig.getAutomobileShortNameByID("4"));
		assertEquals("xc", GlobalConfig.getAutomobileShortNameByID("9"));
		assertEquals("客车", GlobalConfig.getAutomobileNameByID("3"));
		assertEquals("小车", GlobalConfig.getAutomobileNameByID(""));
		assertEquals("kms", GlobalConfig.getSubjectShortNameByID(2));
		assertEquals("kmy", GlobalConfig.getSubjectShortNameByID(4));
		assertEquals("科四文明", GlobalConfig.getSubjectNameByID(2));
		assertEquals("我的考试记录", GlobalConfig.getExerShortNameByID(8));
		assertEquals("章节练习", GlobalConfig.getExerShortNameByID(0));
	}

	@Test
	public void resultBandsAndShortExamsLeftOutOfTheRecords() {
		// Scores on both sides of each band edge: below 90, 90 to 99, and exactly 100, each with
		// its own result picture.
		int[] fen = { 89, 90, 99, 100 };
		int[] img = { R.drawable.ico_exam_result_below90, R.drawable.ico_exam_result_up90,
				R.drawable.ico_exam_result_up90, R.drawable.ico_exam_result_100 };
		for (int i = 0; i < fen.length; i++) {
			Intent in = new Intent(context, ExamCompleteActivity.class).putExtra("fen", fen[i]).putExtra("km", 1);
			ExamCompleteActivity a = Robolectric.buildActivity(ExamCompleteActivity.class, in).setup().get();
			assertEquals(img[i], shadowOf(a.findViewById(R.id.img_complete).getBackground()).getCreatedFromResId());
		}
		// An exam handed in within 5 seconds, or never handed in, is not listed.
		DBQuestion.insertMnks(context, 1, "xc", "kmy", Arrays.asList("1", "2"));
		DBQuestion.insertMnks(context, 2, "xc", "kmy", Arrays.asList("3"));
		// UpdateMnks runs right after insertMnks, so exam 1's hand-in comes well within the 5 s
		// limit.
		DBQuestion.UpdateMnks(context, Arrays.asList("A", "null"), Arrays.asList("A", "正确"), 1, 1);
		assertEquals(0, DBQuestion.getExamList(context, "kmy", "xc").size());
	}
}
