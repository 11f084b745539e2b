/*
 * Serves a local SQLite driving-theory question bank. It lists categories and special-topic groups
 * with question counts, gathers question IDs for ordered practice or for a randomly drawn exam
 * paper, and loads full questions for those IDs. It tallies a loaded question list by several
 * attributes and stores exam, wrong-question, practice and submission records. Every method is
 * static and opens its own SQLiteDatabase from CopyDatabaseSub.copy, so calls share no state in
 * this class. A typical path passes BaseID strings from getQuestionIDList or getPaperBaseIDList
 * into getQuestionByBaseIDArray, whose ExamBaseDTO list feeds the getCount methods. An exam record
 * is created by insertMnks and completed by UpdateMnks using the same id.
 */
package com.galmeren.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fenlanix.dto.BasicDataDTO;
import com.fenlanix.dto.DataTable;
import com.fenlanix.dto.ExamBaseDTO;
import com.fenlanix.dto.ExamRecordDTO;
import com.fenlanix.dto.LxDTO;
import com.fenlanix.upxueche.global.GlobalConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DBQuestion {

	/**
	 * 获取试题分类列表
	 * 
	 * @param context
	 * @param autoMobileType
	 * @param iKmTypeID
	 * @return 分类列表，末尾附加“全部试题”汇总项
	 */
	public static List<DataTable> getQuestionTypeList(Context context, String autoMobileType, String iKmTypeID) {
		// Rows are one DataTable per category, in SortID order, followed by a summary row.
		List<DataTable> list = new ArrayList<DataTable>();

		CopyDatabaseSub db = new CopyDatabaseSub();
		SQLiteDatabase myDB = db.copy(context);

		StringBuilder sqlSelectCate = new StringBuilder();
		// The query joins each question in app_exam_main to its category in app_exam_sort and
		// counts questions per SortID. Categories with no questions produce no row.
		sqlSelectCate
				.append("select app_exam_sort.SortID as cateID,SortName as cateName,count(app_exam_main.SortID) as count from app_exam_main,app_exam_sort where app_exam_main.SortID = app_exam_sort.SortID");
		sqlSelectCate.append(" and app_exam_sort.TikuID = '" + iKmTypeID + "'");
		// LIKE with '%' on both sides is a substring match, so a DriveType value that holds
		// several codes still matches when one of them contains autoMobileType.
		sqlSelectCate.append(" and app_exam_sort.DriveType like '%" + autoMobileType + "%'");
		sqlSelectCate.append(" group by app_exam_main.SortID,SortName order by app_exam_sort.SortID");

		try {
			Cursor cursor = myDB.rawQuery(sqlSelectCate.toString(), null);
			while (cursor.moveToNext()) {
				DataTable dtQuestion = new DataTable();
				dtQuestion.setCateID(cursor.getInt(cursor.getColumnIndex("cateID")));
				dtQuestion.setCateName(cursor.getString(cursor.getColumnIndex("cateName")));
				dtQuestion.setCount(cursor.getInt(cursor.getColumnIndex("count")));
				list.add(dtQuestion);
			}
			// 全部试题
			DataTable dtQuestion = new DataTable();
			// Category ID 0 pairs with getQuestionIDList, where chapterTypeID 0 skips the SortID
			// filter and returns the questions of all categories.
			dtQuestion.setCateID(0);
			dtQuestion.setCateName("全部试题");
			// The summary count is the sum of the category counts. For example, categories
			// counting 120 and 80 give a total of 200.
			int count = 0;
			for (int i = 0; i < list.size(); i++) {
				count += list.get(i).getCount();
			}
			dtQuestion.setCount(count);
			list.add(dtQuestion);

			// If the query or a column read throws, the stack trace is printed and the list is
			// returned as built so far, possibly without the summary row.
			cursor.close();
			myDB.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Loads every question for one subject and licence type. There is no try block here, so query
	 * errors reach the caller.
	 */
	public static List<ExamBaseDTO> findKmMobileTypeExam(Context context, String kmTypeID, String mobileTypeID) {

		List<ExamBaseDTO> list = new ArrayList<ExamBaseDTO>();

		CopyDatabaseSub db = new CopyDatabaseSub();
		SQLiteDatabase myDB = db.copy(context);

		// 试题科目
		String subjectFilter = " and app_exam_main.TikuID = '" + kmTypeID + "'";
		// 驾驶证型
		String driveTypeFilter = " and app_exam_main.DriveType like '%" + mobileTypeID + "%'";
		// Questions are joined to app_exam_main by baseID so that the subject and DriveType
		// filters, which live on app_exam_main, can be applied.
		Cursor cursor = myDB
				.rawQuery("select app_exam_base.* from app_exam_main,app_exam_base where app_exam_base.baseID = app_exam_main.baseID"
						+ subjectFilter + driveTypeFilter, null);

		while (cursor.moveToNext()) {
			ExamBaseDTO exam = new ExamBaseDTO();
			String tm = cursor.getString(cursor.getColumnIndex("tm"));
			// tm holds the stem and options separated by "<br/>". A single part is a true/false
			// question, and its options are fixed to 正确 and 错误. Otherwise parts 1 to 4 become
			// options A to D, so a split tm needs at least five parts. For example,
			// "Q<br/>a<br/>b<br/>c<br/>d" gives stem "Q" and options a, b, c and d.
			String[] parts = tm.split("<br/>");
			if (parts.length == 1) {
				exam.setTm(tm);
				exam.setAnswerA("正确");
				exam.setAnswerB("错误");
			} else {
				exam.setTm(parts[0]);
				exam.setAnswerA(parts[1]);
				exam.setAnswerB(parts[2]);
				exam.setAnswerC(parts[3]);
				exam.setAnswerD(parts[4]);
			}

			// Column da becomes the correct answer and fx the explanation. tp is copied as it is,
			// and getCount4 later splits questions by whether it is empty.
			exam.setTp(cursor.getString(cursor.getColumnIndex("tp")));
			exam.setCorrectAns(cursor.getString(cursor.getColumnIndex("da")));
			exam.setTx(cursor.getInt(cursor.getColumnIndex("tx")));
			exam.setEasyRank(cursor.getInt(cursor.getColumnIndex("EasyRank")));
			exam.setSpecialID(cursor.getString(cursor.getColumnIndex("SpecialID")));
			exam.setExplain(cursor.getString(cursor.getColumnIndex("fx")));
			exam.setBaseID(cursor.getString(cursor.getColumnIndex("BaseID")));
			list.add(exam);
		}
		cursor.close();
		myDB.close();
		return list;
	}

	/**
	 * Lists the child entries of app_exam_zx under one ParentID, with ID and name only and no
	 * question counts.
	 */
	public static List<DataTable> getZxlxlist(Context context, int ParentID) {
		List<DataTable> list = new ArrayList<DataTable>();
		String sql = "select SpeName,SpeID from app_exam_zx where ParentID = '" + ParentID + "'";

		CopyDatabaseSub db = new CopyDatabaseSub();
		SQLiteDatabase myDB = db.copy(context);

		try {
			Cursor cursor = myDB.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				DataTable dtQuestion = new DataTable();
				dtQuestion.setCateID(cursor.getInt(cursor.getColumnIndex("SpeID")));
				dtQuestion.setCateName(cursor.getString(cursor.getColumnIndex("SpeName")));
				list.add(dtQuestion);
			}

			cursor.close();
			myDB.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Counts the questions in each app_exam_zx group under ParentID, limited to one subject and
	 * licence type.
	 */
	public static List<DataTable> getZxlxlist2(Context context, int ParentID, String ikmTypeID, String imobileTypeID) {

		List<DataTable> list = new ArrayList<DataTable>();

		StringBuilder sqlSelectCate = new StringBuilder();
		sqlSelectCate
				.append("select app_exam_zx.SpeID,app_exam_zx.SpeName ,count(app_exam_zx.SpeID) as count from app_exam_zx");
		sqlSelectCate
				.append(" left  join  app_exam_base on app_exam_zx.SpeID   in(app_exam_base.SpecialID) ");
		sqlSelectCate
				.append(" left  join  app_exam_main on  app_exam_base.BaseID = app_exam_main.BaseID");
		// Because these WHERE conditions test app_exam_main columns, groups with no matching
		// question drop out instead of appearing with a count of 0.
		sqlSelectCate.append(" where  app_exam_main.TikuID = '" + ikmTypeID + "'");
		sqlSelectCate.append(" and app_exam_main.DriveType like '%" + imobileTypeID + "%'");
		// ParentID is appended without quotes here, while getZxlxlist quotes it.
		sqlSelectCate.append(" and app_exam_zx.ParentID = " + ParentID);
		sqlSelectCate.append(" group by app_exam_zx.SpeID,SpeName");

		// 打开数据库
		CopyDatabaseSub db = new CopyDatabaseSub();
		SQLiteDatabase myDB = db.copy(context);
		// 使用手动事务提交，提高数据库操作性能
		myDB.beginTransaction();
		try {
			Cursor cursor = myDB.rawQuery(sqlSelectCate.toString(), null);
			while (cursor.moveToNext()) {
				DataTable dtQuestion = new DataTable();
				dtQuestion.setCateID(cursor.getInt(cursor.getColumnIndex("SpeID")));
				dtQuestion.setCateName(cursor.getString(cursor.getColumnIndex("SpeName")));
				dtQuestion.setCount(cursor.getInt(cursor.getColumnIndex("count")));
				list.add(dtQuestion);
			}

			// The read-only query runs inside a transaction that is marked successful and ended
			// before the cursor is closed.
			myDB.setTransactionSuccessful();
			myDB.endTransaction();

			cursor.close();
			myDB.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * 获取题目ID序列
	 * 
	 * @param context
	 * @param kmShortName
	 * @param chapterTypeID
	 *            分类ID，0 表示全部
	 * @param mobileShortName
	 * @return 题目ID序列
	 */
	public static List<String> getQuestionIDList(Context context, String kmShortName, int chapterTypeID,
			String mobileShortName) {
		// Returns BaseID strings for one subject and licence type in practice order. It is meant
		// for getQuestionByBaseIDArray.
		List<String> kmBaseIDList = new ArrayList<String>();

		// 打开数据库
		CopyDatabaseSub db = new CopyDatabaseSub();
		SQLiteDatabase myDB = db.copy(context);

		myDB.beginTransaction();

		StringBuilder selQustionSql = new StringBuilder();
		selQustionSql.append("select app_exam_base.BaseID from app_exam_main,app_exam_base");
		selQustionSql.append(" where app_exam_main.TikuID = '" + kmShortName
				+ "' and app_exam_main.BaseID = app_exam_base.BaseID");
		selQustionSql.append(" and app_exam_main.DriveType like  '%" + mobileShortName
				+ "%'");

		// 0 is the "全部试题" summary entry from getQuestionTypeList, so no category filter is added
		// and all categories are included.
		if (chapterTypeID != 0) {
			selQustionSql.append(" and app_exam_main.SortID  = " + chapterTypeID);
		}

		// The Taxi column of app_exam_main fixes the sequence of IDs for ordered practice.
		selQustionSql.append(" order by app_exam_main.Taxi;");

		try {
			Cursor cursor = myDB.rawQuery(selQustionSql.toString(), null);
			while (cursor.moveToNext()) {
				// 题目ID
				kmBaseIDList.add(cursor.getString(cursor.getColumnIndex("BaseID")));
			}

			myDB.setTransactionSuccessful();
			myDB.endTransaction();
			cursor.close();
			myDB.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return kmBaseIDList;
	}

	/**
	 * 按题目ID序列分两半查询题目，exerType 为 3 时前半部分随机排序
	 * 
	 * @param baseIDArray
	 *            传进来的题目ID序列
	 * @return 根据题目序列取出的题目列表
	 */
	public static List<ExamBaseDTO> getQuestionByBaseIDArray(Context context, List<String> baseIDArray,
			int exerType) {

		// The IDs are queried in two halves, and the rows of the first half are appended before
		// those of the second. Within each half, SQLite decides the row order, not the position in
		// baseIDArray. An ID repeated within one half matches its row only once.
		List<ExamBaseDTO> listexam = new ArrayList<ExamBaseDTO>();
		ExamBaseDTO exam;

		// 打开数据库
		CopyDatabaseSub db = new CopyDatabaseSub();
		SQLiteDatabase myDB = db.copy(context);
		StringBuilder selQustionSql = new StringBuilder();
		selQustionSql.append("select app_exam_base.* from app_exam_base");
		selQustionSql.append(" where  1=1 ");
		// The first half covers indices below size / 2. With 5 IDs it takes indices 0 and 1, and
		// the second query takes 2 to 4.
		for (int i = 0; i < baseIDArray.size() / 2; i++) {
			if (i == 0) {
				// Index 0 opens the bracket that groups the OR chain, so the leading "1=1 and"
				// applies to the whole chain.
				selQustionSql.append(" and (app_exam_base.BaseID  = '" + baseIDArray.get(i) + "'");
			} else {
				selQustionSql.append(" or app_exam_base.BaseID  = '" + baseIDArray.get(i) + "'");
			}
		}
		// A half with no IDs opens no bracket, so it takes a condition that matches nothing.
		selQustionSql.append(baseIDArray.size() / 2 == 0 ? " and 0" : ")");
		// Only the first half is shuffled when exerType is 3. The second query has no ORDER BY.
		if (exerType == 3) {
			selQustionSql.append(" order by Random();");
		}
		try {
			Cursor cursor = myDB.rawQuery(selQustionSql.toString(), null);
			while (cursor.moveToNext()) {

				exam = new ExamBaseDTO();
				String tm = cursor.getString(cursor.getColumnIndex("tm"));
				String[] parts = tm.split("<br/>");
				if (parts.length == 1) {
					exam.setTm(tm);
					exam.setAnswerA("正确");
					exam.setAnswerB("错误");
				} else {
					exam.setTm(parts[0]);
					exam.setAnswerA(parts[1]);
					exam.setAnswerB(parts[2]);
					exam.setAnswerC(parts[3]);
					exam.setAnswerD(parts[4]);
				}

				exam.setTp(cursor.getString(cursor.getColumnIndex("tp")));
				exam.setCorrectAns(cursor.getString(cursor.getColumnIndex("da")));
				exam.setTx(cursor.getInt(cursor.getColumnIndex("tx")));
				exam.setEasyRank(cursor.getInt(cursor.getColumnIndex("EasyRank")));
				exam.setSpecialID(cursor.getString(cursor.getColumnIndex("SpecialID")));
				exam.setExplain(cursor.getString(cursor.getColumnIndex("fx")));
				exam.setBaseID(cursor.getString(cursor.getColumnIndex("BaseID")));
				listexam.add(exam);
			}
			// The database stays open here because the second query reuses it. If the first query
			// throws, the method still goes on to the second.
			cursor.close();
		} catch (Exception e) {

			e.printStackTrace();
		}

		StringBuilder selQustionSql1 = new StringBuilder();
		selQustionSql1.append("select app_exam_base.* from app_exam_base");
		selQustionSql1.append(" where  1=1 ");
		// The second half holds size - size / 2 IDs, which is at least 1 for any non-empty list. A
		// single ID therefore lands here, while the first half gets " and 0".
		for (int i = baseIDArray.size() / 2; i < baseIDArray.size(); i++) {
			if (i == baseIDArray.size() / 2) {
				selQustionSql1.append(" and (app_exam_base.BaseID  = '" + baseIDArray.get(i) + "'");
			} else {
				selQustionSql1.append(" or app_exam_base.BaseID  = '" + baseIDArray.get(i) + "'");
			}
		}
		// The second half is empty only when the whole list is empty, in which case " and 0" makes
		// the query return no rows.
		selQustionSql1.append(baseIDArray.isEmpty() ? " and 0" : ")");

		try {
			Cursor cursor = myDB.rawQuery(selQustionSql1.toString(), null);
			while (cursor.moveToNext()) {

				exam = new ExamBaseDTO();
				String tm = cursor.getString(cursor.getColumnIndex("tm"));
				String[] parts = tm.split("<br/>");
				if (parts.length == 1) {
					exam.setTm(tm);
					exam.setAnswerA("正确");
					exam.setAnswerB("错误");
				} else {
					exam.setTm(parts[0]);
					exam.setAnswerA(parts[1]);
					exam.setAnswerB(parts[2]);
					exam.setAnswerC(parts[3]);
					exam.setAnswerD(parts[4]);
				}

				exam.setTp(cursor.getString(cursor.getColumnIndex("tp")));
				exam.setCorrectAns(cursor.getString(cursor.getColumnIndex("da")));
				exam.setTx(cursor.getInt(cursor.getColumnIndex("tx")));
				exam.setEasyRank(cursor.getInt(cursor.getColumnIndex("EasyRank")));
				exam.setSpecialID(cursor.getString(cursor.getColumnIndex("SpecialID")));
				exam.setExplain(cursor.getString(cursor.getColumnIndex("fx")));
				exam.setBaseID(cursor.getString(cursor.getColumnIndex("BaseID")));
				listexam.add(exam);
			}
			cursor.close();
			// This is the only close of the database in this method, and it is reached only when
			// the second query succeeds.
			myDB.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return listexam;
	}

	/**
	 * Returns five counts for EasyRank values 1 to 5, in that order. Ranks outside 1 to 5 are not
	 * counted. For example, ranks [1, 3, 3, 6] give [1, 0, 2, 0, 0].
	 */
	public static List<Integer> getCount(List<ExamBaseDTO> listexam) {

		List<Integer> list = new ArrayList<Integer>();

		List<ExamBaseDTO> EasyRank1 = new ArrayList<ExamBaseDTO>();
		List<ExamBaseDTO> EasyRank2 = new ArrayList<ExamBaseDTO>();
		List<ExamBaseDTO> EasyRank3 = new ArrayList<ExamBaseDTO>();
		List<ExamBaseDTO> EasyRank4 = new ArrayList<ExamBaseDTO>();
		List<ExamBaseDTO> EasyRank5 = new ArrayList<ExamBaseDTO>();
		for (int i = 0; i < listexam.size(); i++) {
			ExamBaseDTO dto = listexam.get(i);
			if (dto.getEasyRank() == 1) {
				EasyRank1.add(dto);
			}
			if (dto.getEasyRank() == 2) {
				EasyRank2.add(dto);
			}
			if (dto.getEasyRank() == 3) {
				EasyRank3.add(dto);
			}
			if (dto.getEasyRank() == 4) {
				EasyRank4.add(dto);
			}
			if (dto.getEasyRank() == 5) {
				EasyRank5.add(dto);
			}
		}
		list.add(EasyRank1.size());
		list.add(EasyRank2.size());
		list.add(EasyRank3.size());
		list.add(EasyRank4.size());
		list.add(EasyRank5.size());
		return list;

	}

	/**
	 * Returns 14 counts for the codes 201 to 214, in that order. Matching uses indexOf on
	 * SpecialID, so a question whose SpecialID contains several codes is counted in each of them.
	 * A null SpecialID throws NullPointerException.
	 */
	public static List<Integer> getCount2(List<ExamBaseDTO> listexam) {

		List<Integer> list = new ArrayList<Integer>();

		List<ExamBaseDTO> special201 = new ArrayList<ExamBaseDTO>();
		List<ExamBaseDTO> special202 = new ArrayList<ExamBaseDTO>();
		List<ExamBaseDTO> special203 = new ArrayList<ExamBaseDTO>();
		List<ExamBaseDTO> special204 = new ArrayList<ExamBaseDTO>();
		List<ExamBaseDTO> special205 = new ArrayList<ExamBaseDTO>();
		List<ExamBaseDTO> special206 = new ArrayList<ExamBaseDTO>();
		List<ExamBaseDTO> special207 = new ArrayList<ExamBaseDTO>();
		List<ExamBaseDTO> special208 = new ArrayList<ExamBaseDTO>();
		List<ExamBaseDTO> special209 = new ArrayList<ExamBaseDTO>();
		List<ExamBaseDTO> special210 = new ArrayList<ExamBaseDTO>();
		List<ExamBaseDTO> special211 = new ArrayList<ExamBaseDTO>();
		List<ExamBaseDTO> special212 = new ArrayList<ExamBaseDTO>();
		List<ExamBaseDTO> special213 = new ArrayList<ExamBaseDTO>();
		List<ExamBaseDTO> special214 = new ArrayList<ExamBaseDTO>();
		for (int i = 0; i < listexam.size(); i++) {
			ExamBaseDTO dto = listexam.get(i);
			if (dto.getSpecialID().indexOf("201") != -1) {
				special201.add(dto);
			}
			if (dto.getSpecialID().indexOf("202") != -1) {
				special202.add(dto);
			}
			if (dto.getSpecialID().indexOf("203") != -1) {
				special203.add(dto);
			}
			if (dto.getSpecialID().indexOf("204") != -1) {
				special204.add(dto);
			}
			if (dto.getSpecialID().indexOf("205") != -1) {
				special205.add(dto);
			}
			if (dto.getSpecialID().indexOf("206") != -1) {
				special206.add(dto);
			}
			if (dto.getSpecialID().indexOf("207") != -1) {
				special207.add(dto);
			}
			if (dto.getSpecialID().indexOf("208") != -1) {
				special208.add(dto);
			}
			if (dto.getSpecialID().indexOf("209") != -1) {
				special209.add(dto);
			}
			if (dto.getSpecialID().indexOf("210") != -1) {
				special210.add(dto);
			}
			if (dto.getSpecialID().indexOf("211") != -1) {
				special211.add(dto);
			}
			if (dto.getSpecialID().indexOf("212") != -1) {
				special212.add(dto);
			}
			if (dto.getSpecialID().indexOf("213") != -1) {
				special213.add(dto);
			}
			if (dto.getSpecialID().indexOf("214") != -1) {
				special214.add(dto);
			}
		}
		list.add(special201.size());
		list.add(special202.size());
		list.add(special203.size());
		list.add(special204.size());
		list.add(special205.size());
		list.add(special206.size());
		list.add(special207.size());
		list.add(special208.size());
		list.add(special209.size());
		list.add(special210.size());
		list.add(special211.size());
		list.add(special212.size());
		list.add(special213.size());
		list.add(special214.size());
		return list;

	}

	/**
	 * Returns two counts: questions with tx 1, then questions with tx 2. Any other tx value is
	 * ignored.
	 */
	public static List<Integer> getCount3(List<ExamBaseDTO> listexam) {

		List<Integer> list = new ArrayList<Integer>();

		List<ExamBaseDTO> trueOrFalse = new ArrayList<ExamBaseDTO>();
		List<ExamBaseDTO> choice = new ArrayList<ExamBaseDTO>();
		for (int i = 0; i < listexam.size(); i++) {
			ExamBaseDTO dto = listexam.get(i);
			if (dto.getTx() == 1) {
				trueOrFalse.add(dto);
			}
			if (dto.getTx() == 2) {
				choice.add(dto);
			}

		}
		list.add(trueOrFalse.size());
		list.add(choice.size());
		return list;

	}

	/**
	 * Returns two counts: questions whose tp is the empty string, then all others. A null tp
	 * throws NullPointerException.
	 */
	public static List<Integer> getCount4(List<ExamBaseDTO> listexam) {

		List<Integer> list = new ArrayList<Integer>();

		List<ExamBaseDTO> noMedia = new ArrayList<ExamBaseDTO>();
		List<ExamBaseDTO> withMedia = new ArrayList<ExamBaseDTO>();
		for (int i = 0; i < listexam.size(); i++) {
			ExamBaseDTO dto = listexam.get(i);
			if (dto.getTp().equals("")) {
				noMedia.add(dto);
			} else {
				withMedia.add(dto);
			}

		}
		list.add(noMedia.size());
		list.add(withMedia.size());
		return list;

	}

	/**
	 * Returns six counts for the answers A, B, C, D, 正确 and 错误, in that order. The else-if chain
	 * counts each question at most once, and any other answer value is skipped.
	 */
	public static List<Integer> getCount5(List<ExamBaseDTO> listexam) {

		List<Integer> list = new ArrayList<Integer>();

		List<ExamBaseDTO> answerA = new ArrayList<ExamBaseDTO>();
		List<ExamBaseDTO> answerB = new ArrayList<ExamBaseDTO>();
		List<ExamBaseDTO> answerC = new ArrayList<ExamBaseDTO>();
		List<ExamBaseDTO> answerD = new ArrayList<ExamBaseDTO>();
		List<ExamBaseDTO> answerRight = new ArrayList<ExamBaseDTO>();
		List<ExamBaseDTO> answerWrong = new ArrayList<ExamBaseDTO>();
		for (int i = 0; i < listexam.size(); i++) {
			ExamBaseDTO dto = listexam.get(i);
			if (dto.getCorrectAns().equals("A")) {
				answerA.add(dto);
			} else if (dto.getCorrectAns().equals("B")) {
				answerB.add(dto);
			} else if (dto.getCorrectAns().equals("C")) {
				answerC.add(dto);
			} else if (dto.getCorrectAns().equals("D")) {
				answerD.add(dto);
			} else if (dto.getCorrectAns().equals("正确")) {
				answerRight.add(dto);
			} else if (dto.getCorrectAns().equals("错误")) {
				answerWrong.add(dto);
			}

		}
		list.add(answerA.size());
		list.add(answerB.size());
		list.add(answerC.size());
		list.add(answerD.size());
		list.add(answerRight.size());
		list.add(answerWrong.size());
		return list;

	}

	/**
	 * 获取试卷的分类及比率
	 * 
	 * @param context
	 * @param KmID
	 * @param AutomobileID
	 * @return 分类列表
	 */
	private static List<BasicDataDTO> getPaperBaseCategory(Context context, int KmID, String AutomobileID) {

		// The numeric IDs are mapped to the short codes stored in app_exam_sort through
		// GlobalConfig.
		String kmShortName = GlobalConfig.getSubjectShortNameByID(KmID);
		String automobileShortName = GlobalConfig.getAutomobileShortNameByID(AutomobileID);

		List<BasicDataDTO> kmCategoryList = new ArrayList<BasicDataDTO>();

		StringBuilder selQustionSql = new StringBuilder();
		selQustionSql
				.append("select sortID as cateID,0 as rate from  app_exam_sort where app_exam_sort.tikuID= '" + kmShortName
						+ "'");
		// Categories are ordered by app_exam_sort.ID, which sets the order of the subqueries in
		// getPaperBaseIDList.
		selQustionSql.append(" and driveType like '%" + automobileShortName + "%'  order by app_exam_sort.ID");

		// 打开数据库
		CopyDatabaseSub db = new CopyDatabaseSub();
		SQLiteDatabase myDB = db.copy(context);
		try {
			// 查找试题分类
			Cursor cursor = myDB.rawQuery(selQustionSql.toString(), null);
			while (cursor.moveToNext()) {
				BasicDataDTO dt = new BasicDataDTO();
				int cateid = cursor.getInt(cursor.getColumnIndex("cateID"));
				dt.set_cateID(cateid);
				// The 0 selected as rate in the SQL is not read. Each category's rate comes from
				// GlobalConfig.getRateByCateID.
				dt.setRate(GlobalConfig.getRateByCateID(cateid));
				kmCategoryList.add(dt);
			}
			cursor.close();
			myDB.close();
		} catch (Exception e) {
		}
		return kmCategoryList;
	}

	/**
	 * 
	 * 获取试卷的题目ID序列
	 * 
	 * @param context
	 * @param topQuesTypeID
	 *            科目ID
	 * @param mobileTypeID
	 *            驾驶证型
	 * @return 题目ID序列
	 */
	public static List<String> getPaperBaseIDList(Context context, int topQuesTypeID, String mobileTypeID) {

		// Builds one statement that draws a random sample of BaseIDs from each category and merges
		// the samples. It returns the IDs of an exam paper.
		List<String> baseIDList = new ArrayList<String>();

		// 获取试卷配置的分类及比率
		List<BasicDataDTO> dtQuestionCateRate = getPaperBaseCategory(context, topQuesTypeID, mobileTypeID);

		// 根据比率获取对应分类的题再合并的语句
		StringBuilder selAllQustionSqlByRate = new StringBuilder();

		selAllQustionSqlByRate.append("SELECT sortID,baseID FROM ");

		for (int i = 0; i < dtQuestionCateRate.size(); i++) {
			BasicDataDTO drCate = dtQuestionCateRate.get(i);

			int cateID = drCate.get_cateID();
			int rate = drCate.getRate();

			// A rate of 100 is raised to 1000 before halving. For topQuesTypeID 2, 100 becomes
			// 1000 and then 500, while 40 becomes 20 and 5 becomes 2 under integer division.
			if (rate == 100) {
				rate = 1000;
			}
			if (topQuesTypeID == 2) {
				rate = rate / 2;
			}

			// The first sample is the direct FROM source. Each later sample is attached with UNION
			// SELECT * FROM (...). UNION drops duplicate (sortID, baseID) rows, and with no outer
			// ORDER BY the merged order is left to SQLite.
			if (i == 0) {
				selAllQustionSqlByRate
						.append("(SELECT app_exam_main.sortID,app_exam_main.baseID FROM app_exam_main WHERE app_exam_main.sortID = '"
								+ cateID + "' ORDER BY Random() limit 0, " + rate + ") AS [cate" + cateID + "]");
			} else {
				selAllQustionSqlByRate
						.append(" UNION SELECT * FROM (SELECT app_exam_main.sortID,app_exam_main.baseID  FROM app_exam_main WHERE app_exam_main.sortID = '"
								+ cateID + "' ORDER BY Random() limit 0, " + rate + ") AS [cate" + cateID + "]");
			}
		}
		// For subject 2, the merged result is cut to its first 50 rows.
		if (topQuesTypeID == 2) {
			selAllQustionSqlByRate.append(" limit 50");
		}

		// When no category is found, the statement ends after FROM, rawQuery throws, and the empty
		// list is returned after the stack trace is printed.
		try {
			// 打开数据库
			CopyDatabaseSub db = new CopyDatabaseSub();
			SQLiteDatabase myDB = db.copy(context);
			myDB.beginTransaction();

			// 从数据库中提取出符合条件的题
			Cursor cursor = myDB.rawQuery(selAllQustionSqlByRate.toString(), null);
			while (cursor.moveToNext()) {
				baseIDList.add(cursor.getString(cursor.getColumnIndex("baseID")));
			}

			myDB.setTransactionSuccessful();
			myDB.endTransaction();

			cursor.close();
			myDB.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseIDList;
	}

	/**
	 * 插入模拟考试的记录
	 * 
	 * @param context
	 * @param ID
	 * @param DriveType
	 * @param TikuID
	 * @param BaseIDList
	 */
	public static void insertMnks(Context context, int ID, String DriveType, String TikuID, List<String> BaseIDList) {

		// 打开数据库
		CopyDatabaseSub db = new CopyDatabaseSub();
		// Creates one exam record. ExamID is the comma-joined BaseIDs, and ExamDa and UserDa hold
		// one "null" per question until UpdateMnks fills them.
		SQLiteDatabase myDB = db.copy(context);

		String ExamID = "";
		String ExamDa = "";
		String UserDa = "";
		for (int i = 0; i < BaseIDList.size(); i++) {

			// For example, ["12", "34"] gives ExamID "12,34" and ExamDa "null,null".
			ExamID += BaseIDList.get(i) + ",";
			ExamDa += "null" + ",";
			UserDa += "null" + ",";
		}
		// Strips the trailing comma. An empty BaseIDList leaves an empty string, and substring(0,
		// -1) then throws StringIndexOutOfBoundsException.
		ExamID = ExamID.substring(0, ExamID.length() - 1);
		ExamDa = ExamDa.substring(0, ExamDa.length() - 1);
		UserDa = UserDa.substring(0, UserDa.length() - 1);

		Log.e("DBquestion_insertMlks", ExamID);

		ContentValues values = new ContentValues();
		// The row id is taken from the caller, and UpdateMnks must later be passed this same id.
		values.put("id", ID);
		values.put("DriveType", DriveType);
		values.put("TikuID", TikuID);
		values.put("ExamID", ExamID);
		values.put("ExamDa", ExamDa);
		values.put("UserDa", UserDa);
		// 插入开始时间
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		// BeginDT uses a format that SQLite julianday can parse, and getExamList relies on that to
		// compute durations.
		values.put("BeginDT", formatter.format(curDate));
		myDB.insert("app_exam_ks", null, values);
		myDB.close();
	}

	/**
	 * Fills in answers, score and end time for the exam record with this id. Entry i of userAnswer
	 * is paired with entry i of ExamAnswer, so ExamAnswer must be at least as long as userAnswer.
	 * An empty userAnswer makes the substring calls throw.
	 */
	public static void UpdateMnks(Context context, List<String> userAnswer, List<String> ExamAnswer, int id, int point) {
		// 打开数据库
		CopyDatabaseSub db = new CopyDatabaseSub();
		SQLiteDatabase myDB = db.copy(context);

		String uAnswer = "";
		String eAnswer = "";
		for (int i = 0; i < userAnswer.size(); i++) {

			uAnswer += userAnswer.get(i) + ",";

			eAnswer += ExamAnswer.get(i) + ",";

		}
		uAnswer = uAnswer.substring(0, uAnswer.length() - 1);
		eAnswer = eAnswer.substring(0, eAnswer.length() - 1);

		ContentValues values = new ContentValues();
		values.put("ExamDa", eAnswer);
		values.put("UserDa", uAnswer);
		values.put("ExamPoint", point);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		// EndDT uses the same format as BeginDT, so getExamList can subtract the two.
		values.put("EndDT", formatter.format(curDate));

		myDB.update("app_exam_ks", values, "id = ?", new String[] { String.valueOf(id) });
		myDB.close();
	}

	/**
	 * 插入错题
	 * 
	 * @param context
	 * @param autoMobileType
	 * @param iKmTypeID
	 * @param baseID
	 */
	public static void insertErrorQuestion(Context context, String autoMobileType, String iKmTypeID, String baseID) {

		// 打开数据库
		CopyDatabaseSub db = new CopyDatabaseSub();
		// Inserts without checking for an existing row. findError returns how many rows the table
		// holds for a BaseID.
		SQLiteDatabase myDB = db.copy(context);

		ContentValues values = new ContentValues();
		values.put("DriveType", autoMobileType);
		values.put("TikuID", iKmTypeID);
		values.put("BaseID", baseID);
		myDB.insert("app_exam_ctj", null, values);
		myDB.close();
	}

	/**
	 * Counts wrong-question rows for a BaseID across all subjects and licence types. 0 means the
	 * question is not recorded.
	 */
	public static int findError(Context context, String baseID) {
		// 打开数据库
		CopyDatabaseSub db = new CopyDatabaseSub();
		SQLiteDatabase myDB = db.copy(context);

		Cursor cursor = myDB.rawQuery("select * from app_exam_ctj where BaseID = '" + baseID + "' ", null);
		int count = cursor.getCount();
		cursor.close();
		myDB.close();
		return count;
	}

	/**
	 * Deletes every row with this BaseID, whatever its subject or licence type.
	 */
	public static void deleteErrorQuestion(Context context, String baseID) {
		// 打开数据库
		CopyDatabaseSub db = new CopyDatabaseSub();
		SQLiteDatabase myDB = db.copy(context);
		// 按题目ID删除错题
		myDB.delete("app_exam_ctj", "BaseID=?", new String[] { baseID });
		// 关闭数据库
		myDB.close();
	}

	/**
	 * Deletes rows of the exam record table app_exam_ks, not the wrong-question table, for subject
	 * km.
	 */
	public static void deleteErrorkm(Context context, String km) {
		// 打开数据库
		CopyDatabaseSub db = new CopyDatabaseSub();
		SQLiteDatabase myDB = db.copy(context);
		// 按科目删除考试记录
		myDB.delete("app_exam_ks", "TikuID=?", new String[] { km });
		// 关闭数据库
		myDB.close();
	}

	/**
	 * Returns exam records for one subject and licence type, newest BeginDT first, each with its
	 * duration in seconds.
	 */
	public static List<ExamRecordDTO> getExamList(Context context, String kmShortName, String mobileShortName) {
		List<ExamRecordDTO> examList = new ArrayList<ExamRecordDTO>();

		// 打开数据库
		CopyDatabaseSub db = new CopyDatabaseSub();
		SQLiteDatabase myDB = db.copy(context);

		myDB.beginTransaction();

		StringBuilder selQustionSql = new StringBuilder();

		// julianday gives days, so multiplying by 24 * 60 * 60 converts the difference to seconds.
		// For example, 30 minutes is about 0.020833 days, which becomes 1800.
		selQustionSql.append("select (julianday(EndDT)-julianday(BeginDT)) * 24 *60 * 60 as druation,* from app_exam_ks ");
		selQustionSql.append(" where app_exam_ks.TikuID = '" + kmShortName + "'");

		selQustionSql.append(" and app_exam_ks.DriveType like  '%" + mobileShortName
				+ "%'");
		selQustionSql.append(" and app_exam_ks.DriveType like  '%" + mobileShortName
				+ "%'");
		// Only exams lasting more than 5 seconds are kept. A record with a null EndDT yields a
		// null difference, the comparison fails, and the record is excluded.
		selQustionSql.append(" and (julianday(EndDT)-julianday(BeginDT)) * 24 *60 * 60 > 5 order by BeginDT desc ");

		try {
			Cursor cursor = myDB.rawQuery(selQustionSql.toString(), null);
			while (cursor.moveToNext()) {
				ExamRecordDTO theRecord = new ExamRecordDTO();
				theRecord.setStartTime(cursor.getString(cursor.getColumnIndex("BeginDT")));
				theRecord.setEndTime(cursor.getString(cursor.getColumnIndex("EndDT")));
				theRecord.setID(cursor.getInt(cursor.getColumnIndex("id")));
				theRecord.setPoint(cursor.getInt(cursor.getColumnIndex("ExamPoint")));
				theRecord.setTikuID(cursor.getString(cursor.getColumnIndex("TikuID")));
				theRecord.setDriveType(cursor.getString(cursor.getColumnIndex("DriveType")));
				theRecord.setDuration(cursor.getFloat(cursor.getColumnIndex("druation")));

				examList.add(theRecord);
			}

			myDB.setTransactionSuccessful();
			myDB.endTransaction();

			cursor.close();
			myDB.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return examList;
	}

	 // 获取所有的错题列表
	 public static List<String> getErrorQusetionList(Context
	 context,String kmShortName, String mobileShortName) {
	 // Returns the BaseIDs of recorded wrong questions in table order. Duplicate rows in the table
	 // give duplicate IDs.
	 List<String> BaseIDList = new ArrayList<String>();
	
	 // 打开数据库
	 CopyDatabaseSub db = new CopyDatabaseSub();
	 SQLiteDatabase myDB = db.copy(context);
	
	 myDB.beginTransaction();
	
	 StringBuilder selQustionSql = new StringBuilder();
	
	 selQustionSql.append("select * from app_exam_ctj ");
	 selQustionSql.append(" where app_exam_ctj.TikuID = '" + kmShortName +
	 "'");
	
	 selQustionSql.append(" and app_exam_ctj.DriveType like  '%" +
	 mobileShortName + "%'");
	
	 try {
	 Cursor cursor = myDB.rawQuery(selQustionSql.toString(), null);
	 while (cursor.moveToNext()) {
	 BaseIDList.add(cursor.getString(cursor.getColumnIndex("BaseID")));
	 }
	
	 myDB.setTransactionSuccessful();
	 myDB.endTransaction();
	
	 cursor.close();
	 myDB.close();
	 } catch (Exception e) {
	 e.printStackTrace();
	 }
	
	 return BaseIDList;
	 }

	// 添加顺序练习的记录
	public static void addlx(Context context, String DriveType, String TiKuID, String BaseID, String BaseDa,
			String UserDa) {

		// 打开数据库
		CopyDatabaseSub db = new CopyDatabaseSub();
		// Adds one practice answer row per call. findlxYN reads these rows back to decide the
		// question's status.
		SQLiteDatabase myDB = db.copy(context);

		// 数据库的插入操作，values是封装的键值对、表示一行

		ContentValues values = new ContentValues();
		values.put("DriveType", DriveType);
		values.put("TikuID", TiKuID);
		values.put("BaseID", BaseID);
		values.put("BaseDa", BaseDa);
		values.put("UserDa", UserDa);
		myDB.insert("app_exam_lx", null, values);
		myDB.close();
	}

	/**
	 * Returns 0 when no practice row exists for this question, subject and licence type. It
	 * returns 1 when the stored user answer equals the correct answer, and 2 otherwise.
	 */
	public static int findlxYN(Context context, String DriveType, String TiKuID, String BaseID) {
		String UserDa = null;
		String BaseDa = null;
		// 打开数据库
		CopyDatabaseSub db = new CopyDatabaseSub();
		SQLiteDatabase myDB = db.copy(context);

		// Unlike the LIKE filters elsewhere, DriveType must match exactly here.
		String selectsql = "select * from app_exam_lx where BaseID = '" + BaseID + "' and  DriveType = '" + DriveType
				+ "' and TiKuID = '" + TiKuID + "' ";
		Cursor cursor = myDB.rawQuery(selectsql, null);
		if (cursor.getCount() != 0) {
			// With several matching rows, the loop keeps the values of the last row SQLite
			// returns. A null UserDa throws NullPointerException at the comparison below.
			while (cursor.moveToNext()) {
				UserDa = cursor.getString(cursor.getColumnIndex("UserDa"));
				BaseDa = cursor.getString(cursor.getColumnIndex("BaseDa"));
			}

			if (UserDa.equals(BaseDa)) {
				myDB.close();
				cursor.close();
				return 1;
			} else {
				myDB.close();
				cursor.close();
				return 2;

			}
		} else {
			myDB.close();
			cursor.close();
			return 0;
		}

	}

	public static void addInfomation(Context context, int SchoolID, String studName, String mobilePhone, String kmTypeID,
			String liceseTypeID, String score, int totalQuestion, int doQuestion, String examDataTime, int ID,
			String YesSubmit, String endExamDataTime) {

		// 打开数据库
		CopyDatabaseSub db = new CopyDatabaseSub();
		// Inserts a submission-info row with a caller-supplied ID. YesSubmit "0" is the value that
		// findbyNotSubmit selects.
		SQLiteDatabase myDB = db.copy(context);
		// 数据库的插入操作，values是封装的键值对、表示一行

		ContentValues values = new ContentValues();
		values.put("SchoolID", SchoolID);
		values.put("studName", studName);
		values.put("mobilePhone", mobilePhone);
		values.put("kmTypeID", kmTypeID);
		values.put("liceseTypeID", liceseTypeID);
		values.put("score", score);
		values.put("totalQuestion", totalQuestion);
		values.put("doQuestion", doQuestion);
		values.put("examDataTime", examDataTime);
		values.put("ID", ID);
		values.put("YesSubmit", YesSubmit);
		values.put("endExamDataTime", endExamDataTime);
		myDB.insert("app_exam_information", null, values);
		myDB.close();

	}

	public static void UpdateInfomation(Context context, int schoolID, String studName, String mobilePhone,
			String kmTypeID, String licenseTypeID, String score, int totalQuestion, int doQuestion, int ID,
			String YesSubmit, String endExamDataTime) {
		// 打开数据库
		CopyDatabaseSub db = new CopyDatabaseSub();
		// Overwrites the info fields of the row with this ID, leaving examDataTime unchanged.
		SQLiteDatabase myDB = db.copy(context);
		// 数据库的更新操作，values是封装的键值对

		ContentValues values = new ContentValues();
		values.put("SchoolID", schoolID);
		values.put("studName", studName);
		values.put("mobilePhone", mobilePhone);
		values.put("kmTypeID", kmTypeID);
		values.put("liceseTypeID", licenseTypeID);
		values.put("score", score);
		values.put("totalQuestion", totalQuestion);
		values.put("doQuestion", doQuestion);
		values.put("YesSubmit", YesSubmit);
		values.put("endExamDataTime", endExamDataTime);
		myDB.update("app_exam_information", values, "id = ?", new String[] { String.valueOf(ID) });
		myDB.close();
	}

	public static List<LxDTO> findbyNotSubmit(Context context) {
		List<LxDTO> list = new ArrayList<LxDTO>();
		// 打开数据库
		CopyDatabaseSub db = new CopyDatabaseSub();
		SQLiteDatabase myDB = db.copy(context);
		try {
			// Selects the info rows whose YesSubmit is exactly '0'.
			String sqlselect = "select * from app_exam_information where YesSubmit = '0' ";
			Cursor cursor = myDB.rawQuery(sqlselect, null);
			while (cursor.moveToNext()) {
				LxDTO dto = new LxDTO();
				dto.setID(cursor.getInt(cursor.getColumnIndex("ID")));
				dto.setSchoolID(cursor.getInt(cursor.getColumnIndex("SchoolID")));
				dto.setStudName(cursor.getString(cursor.getColumnIndex("studName")));
				dto.setMobilePhone(cursor.getString(cursor.getColumnIndex("mobilePhone")));
				dto.setKmTypeID(cursor.getString(cursor.getColumnIndex("kmTypeID")));
				dto.setLiceseTypeID(cursor.getString(cursor.getColumnIndex("liceseTypeID")));
				dto.setScore(cursor.getString(cursor.getColumnIndex("score")));
				dto.setTotalQuestion(cursor.getInt(cursor.getColumnIndex("totalQuestion")));
				dto.setDoQuestion(cursor.getInt(cursor.getColumnIndex("doQuestion")));
				dto.setYesSubmit(cursor.getString(cursor.getColumnIndex("YesSubmit")));
				dto.setExamDataTime(cursor.getString(cursor.getColumnIndex("examDataTime")));
				dto.setEndTime(cursor.getString(cursor.getColumnIndex("endExamDataTime")));
				list.add(dto);
			}
			cursor.close();
			myDB.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;

	}

	public static void updateSubmit(Context context, String YesSubmit, int ID) {
		// 打开数据库
		CopyDatabaseSub db = new CopyDatabaseSub();
		// Changes only YesSubmit. Any value other than "0" removes the row from findbyNotSubmit
		// results.
		SQLiteDatabase myDB = db.copy(context);
		ContentValues values = new ContentValues();
		values.put("YesSubmit", YesSubmit);
		myDB.update("app_exam_information", values, "id = ?", new String[] { String.valueOf(ID) });
		myDB.close();
	}

	/**
	 * Returns the SpeID of every app_exam_zx row, across all parents, with no ordering. There is
	 * no try block, so query errors reach the caller.
	 */
	public static List<Integer> findSpeID(Context context) {

		List<Integer> list = new ArrayList<Integer>();
		// 打开数据库
		CopyDatabaseSub db = new CopyDatabaseSub();
		SQLiteDatabase myDB = db.copy(context);
		String sql = "select SpeID from app_exam_zx";
		Cursor cursor = myDB.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			list.add(cursor.getInt(cursor.getColumnIndex("SpeID")));
		}
		cursor.close();
		myDB.close();
		return list;
	}
}
