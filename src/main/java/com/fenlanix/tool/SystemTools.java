/*
 * Reads the device's Android ID from secure settings through the caller's content resolver, so any
 * Context will do.
 */
package com.fenlanix.tool;

import android.content.Context;
import android.provider.Settings;

public class SystemTools {

	/**
	 * The device's id: Settings.Secure.ANDROID_ID, which needs no permission.
	 */
	public static String GetDeviceID(Context context) {
		// The value comes back as settings store it, with no caching between calls.
		return Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}
}
