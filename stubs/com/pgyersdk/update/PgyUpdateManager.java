/*
 * Plain stand-in for the Pgyer update SDK (not served by any registry), written for this project's
 * callers only: it is not the vendor's code. There is no update service behind it: register finds
 * no update, so nothing is shown and the activity carries on.
 */
package com.pgyersdk.update;

import android.app.Activity;
import android.util.Log;

public class PgyUpdateManager {

	private static final String TAG = "PgyUpdateManager";

	private PgyUpdateManager() {
	}

	/** Checks for a newer version of the app: the stand-in never finds one. */
	public static void register(Activity activity) {
		Log.i(TAG, "no update found for " + activity.getPackageName());
	}
}
