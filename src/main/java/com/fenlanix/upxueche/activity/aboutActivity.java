/*
 * A screen that puts the string from PreferredTools.getVersion into the banben view and closes on
 * a tap of the back view; all of its work happens in onCreate.
 */
package com.fenlanix.upxueche.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.R;

/**
 * 关于: shows the app's version.
 */
public class aboutActivity extends Activity {
	private View back_about;
	private TextView banben;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		banben = (TextView) findViewById(R.id.banben);
		// The version is read once, in onCreate, so it is not refreshed while the screen stays
		// open.
		banben.setText(PreferredTools.getVersion(this));
		back_about = findViewById(R.id.back_about);
		back_about.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
