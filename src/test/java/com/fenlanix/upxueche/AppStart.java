/*
 * Starts the school service on port 0, which picks any free port, and points the Constant URL
 * fields at it before any activity exists, so the screens' requests go there. It then builds
 * Splash and moves the main looper's clock on by two seconds so that Splash's delayed start fires.
 * Finally it builds the activity from the intent that Splash started. print walks each window's
 * view tree depth first and gathers the visible, non-empty TextView texts into a one-line summary
 * per screen.
 */
package com.fenlanix.upxueche;

import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlanix.upxueche.activity.MainNewActivity;
import com.fenlanix.upxueche.activity.Splash;
import com.fenlanix.upxueche.global.Constant;

import schoolservice.SchoolService;

/**
 * The app's start in its host: launches Splash under Robolectric, lets its 2 s pass, opens the
 * activity it starts and prints the texts that the main screen shows. The school service is the
 * stand-in (stubs/schoolservice), started first on a free loopback port. Run it with the README's
 * start command; it is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		TestData.APP_DIR.mkdirs();
		SchoolService service = SchoolService.start(SchoolService.DATA_FILE, 0);
		// These assignments must come before Splash is built; requests made while it starts would
		// otherwise use the fields' earlier values.
		Constant.seachSchoolURL = service.getUrl();
		Constant.webUrl = service.getLogoUrl();
		System.out.println("School service stand-in: " + service.getUrl());
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		print(splash);
		// The clock moves two seconds without real waiting, running every post due within that
		// time.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity main = Robolectric.buildActivity(MainNewActivity.class, next).setup().get();
		// Draining the looper once more lets work posted while the main screen started finish
		// before its texts are read.
		ShadowLooper.idleMainLooper();
		print(main);
	}

	private static void print(Activity activity) {
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("[" + activity.getClass().getSimpleName() + "]" + texts);
	}

	private static void collect(View view, StringBuilder texts) {
		// isShown is false when the view or any ancestor is not visible, so text in hidden panels
		// is left out of the summary.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			texts.append(" | ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
