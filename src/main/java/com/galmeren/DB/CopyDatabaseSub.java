/*
 * Copies the bundled default_db_base resource into the app's databases directory when the file is
 * absent, then checks that it holds the app_exam_information table. A file without that table is
 * deleted and the copy is run again through a recursive call to copy. isTable opens and closes its
 * own connection before copy opens the final one.
 */
package com.galmeren.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenlanix.upxueche.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CopyDatabaseSub {

	/**
	 * File name on disk, whose existence decides whether the resource is copied.
	 */
	private final String DATABASE_NAME = "default_db_base.db";

	public SQLiteDatabase copy(Context context) {
		String sPackageName = context.getPackageName();
		String dir = "/data/data/" + sPackageName + "/databases/";

		File dbDir = new File(dir);
		if (!dbDir.exists()) {
			dbDir.mkdir();
		}

		String sTargetFile = dbDir.getAbsolutePath() + "/" + DATABASE_NAME;
		if (!(new File(sTargetFile)).exists()) {
			InputStream inputstream = context.getResources().openRawResource(
					R.raw.default_db_base);
			byte[] buf = new byte[1024];
			int len = 0;
			FileOutputStream fileoutputstream = null;
			try {
				fileoutputstream = new FileOutputStream(
						sTargetFile);
				while ((len = inputstream.read(buf)) != -1) {
					fileoutputstream.write(buf, 0, len);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				// A partial copy is removed, so the next call copies afresh, and the failure is raised.
				new File(sTargetFile).delete();
				throw new RuntimeException(e);
			} finally {
				try {
					inputstream.close();
					if (fileoutputstream != null) {
						fileoutputstream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Checks freshly copied and previously existing files alike.
		int istable = isTable(context, sTargetFile);
		SQLiteDatabase sqlitedatabase = null;
		if (istable == 0) {
			// Stale database without the expected table: recopy it from resources
			// The file checked above is the one deleted, wherever the context keeps its databases.
			SQLiteDatabase.deleteDatabase(new File(sTargetFile));
			// Runs the copy and the table check again on the new file.
			sqlitedatabase = copy(context);
		} else {
			sqlitedatabase = SQLiteDatabase.openOrCreateDatabase(sTargetFile,
					null);
		}

		return sqlitedatabase;
	}

	/**
	 * Returns 1 when sqlite_master lists at least one table named app_exam_information, otherwise
	 * 0; a missing file is created empty by openOrCreateDatabase, so it yields 0.
	 */
	public int isTable(Context context, String sTargetFile) {
		int isTable = 0;
		SQLiteDatabase sqlitedatabase = SQLiteDatabase.openOrCreateDatabase(
				sTargetFile, null);

		String sql = "select count(*) as c from sqlite_master where type ='table' and name ='"
				+ "app_exam_information" + "';";
		Cursor cursor = sqlitedatabase.rawQuery(sql, null);
		// count(*) always returns one row, so a count of 1 sets the result to 1 and 0 leaves it at
		// 0.
		if (cursor.moveToNext()) {
			int count = cursor.getInt(0);
			if (count > 0) {
				isTable = 1;
			}
		}
		cursor.close();
		// Closed here, so the connection that copy opens afterwards is the only one left open.
		sqlitedatabase.close();
		return isTable;
	}

}
