/*
 * Makes sure the bundled raw resource db_weather exists as a database file under the app's
 * databases directory, copying it byte for byte only when the file is missing, and then opens it.
 */
package com.galmeren.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenlanix.upxueche.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CopyDatabase {

	/**
	 * Also the on-disk file name, and whether that file exists decides whether a copy happens.
	 */
	private final String DATABASE_NAME = "db_weather.db";

	public SQLiteDatabase copy(Context context) {
		String sPackageName = context.getPackageName();
		String dir = "/data/data/" + sPackageName + "/databases/";

		File dbDir = new File(dir);
		// mkdir creates only the last directory level.
		if (!dbDir.exists()) {
			dbDir.mkdir();
		}

		String sTargetFile = dbDir.getAbsolutePath() + "/" + DATABASE_NAME;
		// An existing file is never overwritten, so a changed resource is not copied over an
		// earlier copy.
		if (!(new File(sTargetFile)).exists()) {
			InputStream inputstream = context.getResources().openRawResource(
					R.raw.db_weather);
			byte[] buf = new byte[1024];
			int len = 0;
			FileOutputStream fileoutputstream = null;
			try {
				fileoutputstream = new FileOutputStream(
						sTargetFile);
				// Writes only the len bytes just read, so a short final chunk adds nothing extra.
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
					// Null when the FileOutputStream constructor threw.
					if (fileoutputstream != null) {
						fileoutputstream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// The caller owns the returned connection and must close it.
		return SQLiteDatabase.openOrCreateDatabase(
				sTargetFile, null);
	}
}
