/*
 * A static screen that fills one text view with the lastReleaseDate string resource and closes
 * when the back view is tapped; all of its work happens in onCreate.
 */
package com.fenlanix.upxueche.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenlanix.upxueche.R;

/**
 * 功能介绍: shows the date of the last release.
 * The layout's back view uses the id back_about, as on the about screen.
 */
public class IntroductionActivity extends Activity {
	private View back;
	private TextView txtreleasedate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls, which otherwise return null and
		// make the setText and setOnClickListener lines throw.
		setContentView(R.layout.activity_introduction);
		txtreleasedate = (TextView) findViewById(R.id.txtreleasedate);
		txtreleasedate.setText(getString(R.string.lastReleaseDate));
		back = findViewById(R.id.back_about);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishing returns to whichever screen started this one; no result is set.
				finish();
			}
		});
	}
}
