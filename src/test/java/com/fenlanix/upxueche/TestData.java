/*
 * Helpers every test class calls first: reset clears the app's folder and resets the school URL,
 * and delete walks the folder tree depth first.
 */
package com.fenlanix.upxueche;

import java.io.File;

import com.fenlanix.upxueche.global.Constant;

/** Shared set-up: an empty device folder, and the school service pointed at this machine. */
public class TestData {

	public static final File APP_DIR = new File("/data/data/com.fenlanix.upxueche");

	/** Empties the app's device folder and points the service at a closed loopback port. */
	public static void reset() {
		delete(APP_DIR);
		APP_DIR.mkdirs();
		Constant.seachSchoolURL = "http://127.0.0.1:9/SchoolListService.asmx";
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		// Children are deleted first, so each directory is empty by the time it is deleted;
		// APP_DIR itself is kept.
		if (!f.equals(APP_DIR)) {
			f.delete();
		}
	}
}
