package com.fenlanix.tool;

import android.content.Context;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class PSTools {

	/**
	 * The current time formatted with pattern, e.g. "yyyy-MM-dd HH:mm:ss" gives
	 * "2015-06-01 08:30:00".
	 */
	public static String getNowDateStr(String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		return format.format(new Date());
	}

	/**
	 * Shows message as a short toast.
	 */
	public static void messageBox(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows message as a toast with the given duration.
	 */
	public static void messageBox(Context context, String message, int duration) {
		Toast.makeText(context, message, duration).show();
	}

	/**
	 * A mainland mobile number: 11 digits, the first one 1, e.g. "13812345678".
	 */
	public static boolean isMobileNO(String mobiles) {
		return Pattern.matches("^1\\d{10}$", mobiles);
	}
}
