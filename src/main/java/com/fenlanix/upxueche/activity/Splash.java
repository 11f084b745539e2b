package com.fenlanix.upxueche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.R;

public class Splash extends Activity {

	private Handler handler = new Handler();
	private Runnable toMain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		TextView ver = (TextView)findViewById(R.id.ver);
		ver.setText("版本号："+PreferredTools.getVersion(this));
		// After 2 s on the main thread, the video is copied before the main screen starts. finish
		// keeps the splash out of the back stack. Leaving the splash drops the wait; coming back to
		// it starts the 2 s again.
		handler.postDelayed(toMain = new Runnable() {
	            @Override
	            public void run() {
	            	PreferredTools.copyVideo(Splash.this);
		                Intent intent = new Intent(Splash.this, MainNewActivity.class);  
		                startActivity(intent);   
		                finish();  
	            }  
	      }, 2000);
	}

	@Override
	protected void onStop() {
		super.onStop();
		handler.removeCallbacks(toMain);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		handler.postDelayed(toMain, 2000);
	}
	
}
