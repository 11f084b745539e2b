/*
 * Shows a menu screen for the "km" value passed in its launching intent, titles it from the
 * preferred license type plus that value, and opens a different screen for each tapped tile. Each
 * launched intent carries km and an "Exer" number distinct per tile: 1 to 6 and 8. The sxlx, sjlx
 * and ct tiles all open TestDetailActivity and differ only by Exer. The mnks tile first shows a
 * prompt dialog and launches only when its OK button is pressed.
 */
package com.fenlanix.mnks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.R;
import com.fenlanix.upxueche.global.GlobalConfig;

public class SubjectHomeActivity extends Activity implements OnClickListener{
	private FrameLayout mnks, zjlx, sjlx, zxlx, sxlx, ct, examRecord;
	/**
	 * Read once in onCreate, defaulting to 0 when the extra is absent, and passed unchanged to
	 * every screen opened from here.
	 */
	private int km;
	private TextView title;
	private ImageView sub_home;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_one);
		// Must be set before setTitle, which looks up the subject name from it.
		km = getIntent().getIntExtra("km", 0);
		setTitle();
		initView();
	}

	private void setTitle() {
		title = (TextView) findViewById(R.id.title);
		String  mobileName = GlobalConfig.getAutomobileNameByID(PreferredTools.getLicenseTypeID(this));
		String kmName = GlobalConfig.getSubjectNameByID(km);
		// Joins the two looked-up names with a hyphen, e.g. names "A" and "B" give the title
		// "A-B".
		String tilte = mobileName + "-" + kmName;
		title.setText(tilte);
	}

	private void initView() {
		zjlx = (FrameLayout) findViewById(R.id.zjlx);
		sxlx = (FrameLayout) findViewById(R.id.sxlx);
		sjlx = (FrameLayout) findViewById(R.id.sjlx);
		zxlx = (FrameLayout) findViewById(R.id.zxlx);
		mnks = (FrameLayout) findViewById(R.id.mnks);
		ct = (FrameLayout) findViewById(R.id.ct);
		examRecord = (FrameLayout) findViewById(R.id.examRecord);
		sub_home=(ImageView) findViewById(R.id.sub_home);
		zjlx.setOnClickListener(this);
		sxlx.setOnClickListener(this);
		sjlx.setOnClickListener(this);
		zxlx.setOnClickListener(this);
		mnks.setOnClickListener(this);
		ct.setOnClickListener(this);
		examRecord.setOnClickListener(this);
		// All eight views share the single onClick below, which tells them apart by view id.
		sub_home.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Default intent reused by the sxlx, sjlx and ct branches; the other branches build their
		// own or launch nothing.
		Intent intent = new Intent(SubjectHomeActivity.this,TestDetailActivity.class);
		intent.putExtra("km",km);
		switch (v.getId()) {
		// Closes this screen; the prepared intent is dropped.
		case R.id.sub_home:
			finish();
			break;
		case R.id.zjlx:
			 intent = new Intent(SubjectHomeActivity.this,ZjlxActivity.class);
			intent.putExtra("km",km);
			intent.putExtra("Exer", 1);
			startActivity(intent);
			break;
		case R.id.sxlx:
			intent.putExtra("Exer", 2);
			startActivity(intent);
			break;
		case R.id.sjlx:
			intent.putExtra("Exer", 3);
			startActivity(intent);
			break;
		case R.id.zxlx:
			 intent = new Intent(SubjectHomeActivity.this,ZxlxActivity.class);
			 intent.putExtra("Exer", 4);
			 intent.putExtra("km",km);
			startActivity(intent);
			break;
		case R.id.mnks:
			final Dialog dialog = new Dialog(SubjectHomeActivity.this, R.style.dialog);
			dialog.setContentView(R.layout.dialog_prompt);
			dialog.show();
			// Touches outside the dialog do not close it.
			dialog.setCanceledOnTouchOutside(false);
			TextView customviewtvTitle = (TextView) dialog.findViewById(R.id.customviewtvTitle);
			customviewtvTitle.setText("友情提示");
			TextView orthertv1 = (TextView) dialog.findViewById(R.id.orthertv1);
			// A km of 1 gets one prompt text; every other value, including the default 0, gets the
			// other.
			if(km ==1){
				orthertv1.setText(R.string.kmyprompt);
			}else{
				orthertv1.setText(R.string.kmsprompt);
			}
			Button okButton = (Button) dialog.findViewById(R.id.choose_ok);
			okButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(SubjectHomeActivity.this,MnksDetailActivity.class);
					intent.putExtra("km",km);
					intent.putExtra("Exer", 5);
					startActivity(intent);
					// The dialog is closed only after the next screen has been started.
					dialog.dismiss();
				}
			});
			break;
		case R.id.ct:
			intent.putExtra("km",km);
			intent.putExtra("Exer", 6);
			startActivity(intent);
			break;
		case R.id.examRecord:
			 Intent intent2 = new Intent(SubjectHomeActivity.this,ExamRecordActivity.class);
			 intent2.putExtra("km", km);
			 intent2.putExtra("Exer", 8);
			startActivity(intent2);
			break;
		}
	}

	

}
