/*
 * Shows one bundled HTML page in a WebView. The caller's "type" extra picks the asset folder and
 * file prefix, "sub" is appended as the page number, and "title" is shown above the page.
 */
package com.fenlanix.mnks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlanix.upxueche.R;

public class SubjectActivity extends Activity {
	private TextView title;
	private ImageView back_sub;
	WebView sub_web;
	private int type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sub);
		Intent intent=getIntent();
		String titleText=intent.getStringExtra("title");
		// sub defaults to 0 when the extra is absent, which produces a file name such as
		// km2_0.html.
		int sub=intent.getIntExtra("sub", 0);
		type=intent.getIntExtra("type", 0);
		title=(TextView) findViewById(R.id.sub_title);
		title.setText(titleText);
		sub_web=(WebView) findViewById(R.id.sub_web);
		// Types 1 to 7 each map to one prefix. For any other type, including the default 0, no URL
		// is loaded and the WebView stays blank.
		if(type==1){
			sub_web.loadUrl("file:///android_asset/bmxz/bmxz_"+sub+".html");
		}else if(type==2){
			sub_web.loadUrl("file:///android_asset/km2/km2_"+sub+".html");
		}else if(type==3){
			sub_web.loadUrl("file:///android_asset/km3/km3_"+sub+".html");
		}else if(type==4){
			sub_web.loadUrl("file:///android_asset/km3/km3_11_"+sub+".html");
		}else if(type==5){
			sub_web.loadUrl("file:///android_asset/xsjk/xs_"+sub+".html");
		}else if(type==6){
			sub_web.loadUrl("file:///android_asset/xsjk/xs_5_"+sub+".html");
		}else if(type==7){
			sub_web.loadUrl("file:///android_asset/xsjk/xs_6_"+sub+".html");
		}
		
		back_sub=(ImageView) findViewById(R.id.back_sub);
		back_sub.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
