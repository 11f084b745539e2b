/*
 * Covers app start-up without SchoolService. The splash screen waits two seconds before opening
 * the main screen and copies media files into the device folder, and the tests check that and the
 * main screen's first state. setUp empties the device folder through TestData.reset, so the copy
 * is checked from scratch. The tests also check that leaving the splash early opens nothing, that
 * the student tab sends a logged-out user to login, and that the back key asks before leaving.
 */
package com.fenlanix.upxueche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.fenlanix.BelowFragment.MnksNativeFragment;
import com.fenlanix.dto.LocationDTO;
import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.activity.LoginActivity;
import com.fenlanix.upxueche.activity.MainNewActivity;
import com.fenlanix.upxueche.activity.Splash;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() {
		TestData.reset();
	}

	@Test
	public void splashShowsVersionCopiesVideosAndOpensMainScreen() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertEquals("版本号：1.0", ((TextView) splash.findViewById(R.id.ver)).getText().toString());
		// Nothing starts until the two-second delay has passed on the looper clock.
		assertTrue(shadowOf(splash).getNextStartedActivity() == null);

		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainNewActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		File video = new File(TestData.APP_DIR, "meida/dh1.mp4");
		assertTrue(video.length() > 0);
		// The folder is spelled meida and ends up holding 23 files.
		assertEquals(23, new File(TestData.APP_DIR, "meida").list().length);
	}

	@Test
	public void splashLeftBeforeItsTwoSecondsOpensNothingUntilShownAgain() {
		// home is left the way the Home key leaves it, paused and stopped; back is left with Back
		// and then destroyed.
		ActivityController<Splash> home = Robolectric.buildActivity(Splash.class).setup().pause().stop();
		ActivityController<Splash> back = Robolectric.buildActivity(Splash.class).setup();
		back.get().onBackPressed();
		back.pause().stop().destroy();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertNull(shadowOf(back.get()).getNextStartedActivity());
		assertNull(shadowOf(home.get()).getNextStartedActivity());
		// Coming back starts a fresh two-second wait, after which the main screen opens.
		home.restart().resume();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(MainNewActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mainScreenShowsExamTabTitleAndStoredRegion() {
		// Every activity's context reaches the same stored preferences, so the splash is used only
		// to write the region.
		PreferredTools.setSelectLoc(Robolectric.setupActivity(Splash.class),
				new LocationDTO("广东省", "广州市", "天河区"));
		MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();

		// The exam tab is the default: the title is the app name and the center frame holds
		// MnksNativeFragment.
		assertEquals(main.getString(R.string.app_name), ((TextView) main.findViewById(R.id.title_tv)).getText());
		assertEquals("广东广州天河区", ((TextView) main.findViewById(R.id.location)).getText().toString());
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.center_fram) instanceof MnksNativeFragment);
		assertNotNull(main.findViewById(R.id.xiaoche));
	}

	@Test
	public void studentCenterTabWhileLoggedOutOpensLogin() {
		MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
		// No student is logged in, so the student-centre tab opens LoginActivity instead of its
		// own page.
		main.findViewById(R.id.text3).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void backKeyShowsExitDialog() {
		MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("退出", ((TextView) dialog.findViewById(R.id.customviewtvTitle)).getText().toString());
		// The key alone only shows the exit dialog; the activity does not finish.
		assertTrue(!main.isFinishing());
	}
}
