/*
 * Settings screen with three tap targets. The back image closes it, and the other two open the
 * about and introduction screens. One shared listener dispatches on the view id.
 */
package com.fenlanix.upxueche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenlanix.upxueche.R;

public class SettingActivity extends Activity{
	
	private FrameLayout about;
	private ImageView set_back;
	private FrameLayout introduce;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

     	about = (FrameLayout) findViewById(R.id.about);
     	introduce = (FrameLayout) findViewById(R.id.introduce);
     	set_back = (ImageView) findViewById(R.id.set_back);
     	about.setOnClickListener(listener);
     	introduce.setOnClickListener(listener);
     	set_back.setOnClickListener(listener);
     	
	}
	
     /**
      * A field initialiser, so the listener already exists when onCreate passes it to
      * setOnClickListener; ids outside the three cases do nothing.
      */
     View.OnClickListener listener = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
			case R.id.set_back:
				finish();
				break;
			case R.id.about:
				 intent = new Intent(SettingActivity.this,aboutActivity.class);
				 startActivity(intent);
				break;
			case R.id.introduce:
				 intent = new Intent(SettingActivity.this,IntroductionActivity.class);
				 startActivity(intent);
				 break;
			}
		}
	};

}
