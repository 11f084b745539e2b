/*
 * Shows and edits the student's saved profile: initView fills the location and school labels and
 * the name, mobile and password fields from PreferredTools, and one shared listener sends row taps
 * to picker screens, the back arrow or saving. Both pickers are started with request code 0, and
 * when one returns RESULT_OK, onActivityResult rereads location and school name from preferences,
 * so a picker must store its choice there before finishing. Saving goes ahead only when
 * PSTools.isMobileNO accepts the number; it then writes a new StudentDTO and closes the screen.
 */
package com.fenlanix.upxueche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlanix.dto.LocationDTO;
import com.fenlanix.dto.StudentDTO;
import com.fenlanix.tool.PSTools;
import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.R;

public class InformationActivity extends Activity {

	/**
	 * Rows 3 to 5 get the shared listener, but no case in onClick matches their ids, so a tap on
	 * them falls to default and does nothing.
	 */
	private RelativeLayout info_liner1, info_liner2, info_liner3, info_liner4,
			info_liner5;
	private EditText edit_name, edit_mobile, edit_pwd;
	private TextView wanc, txt_school, txt_loc;
	private ImageView back_info;
	String name, phoneNum, loc, pwd, school;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information);
		initView();
	}

	/**
	 * Must run after setContentView, since every lookup here reads the inflated
	 * activity_information layout.
	 */
	public void initView() {

		info_liner1 = (RelativeLayout) findViewById(R.id.info_liner1);
		info_liner2 = (RelativeLayout) findViewById(R.id.info_liner2);
		info_liner3 = (RelativeLayout) findViewById(R.id.info_liner3);
		info_liner4 = (RelativeLayout) findViewById(R.id.info_liner4);
		info_liner5 = (RelativeLayout) findViewById(R.id.info_liner5);
		info_liner1.setOnClickListener(listener);
		info_liner2.setOnClickListener(listener);
		info_liner3.setOnClickListener(listener);
		info_liner4.setOnClickListener(listener);
		info_liner5.setOnClickListener(listener);

		edit_name = (EditText) findViewById(R.id.edit_name);
		edit_mobile = (EditText) findViewById(R.id.edit_mobile);
		edit_pwd = (EditText) findViewById(R.id.edit_pwd);
		wanc = (TextView) findViewById(R.id.wanc);
		wanc.setOnClickListener(listener);
		back_info = (ImageView) findViewById(R.id.back_info);
		back_info.setOnClickListener(listener);
		txt_school = (TextView) findViewById(R.id.txt_school);
		txt_loc = (TextView) findViewById(R.id.txt_loc);

		// The location label comes from the stored selection, not from any Intent extra, so it
		// matches whatever the city picker last saved.
		LocationDTO selectLocationDTO = PreferredTools.getSelectLoc(this);
		loc = selectLocationDTO.getLocStr();
		txt_loc.setText(loc);
		txt_school.setText(PreferredTools.getExamSchoolName(this));

		// The three edit fields start from the stored student, so saving without edits writes the
		// same values back.
		StudentDTO student = PreferredTools.getStudent(this);
		edit_name.setText(student.getName());
		edit_mobile.setText(student.getMobile());
		edit_pwd.setText(student.getPasssword());
	}

	View.OnClickListener listener = new View.OnClickListener() {

		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.info_liner1:
				Intent intent = new Intent(InformationActivity.this,
						SelectCityActivity.class);
				startActivityForResult(intent, 0);
				break;
			case R.id.info_liner2:
				Intent intent1 = new Intent(InformationActivity.this,
						MySchoolActivity.class);
				startActivityForResult(intent1, 0);
				break;
			// Back reports RESULT_OK with an empty Intent, while a successful save finishes
			// without setResult and so leaves the default RESULT_CANCELED.
			case R.id.back_info:
				Intent i = new Intent();
				setResult(RESULT_OK, i);
				finish();
				break;
			case R.id.wanc:

				saveStudent();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Reads all three fields, but only the mobile number is validated; name and password are saved
	 * as typed, empty included.
	 */
	private void saveStudent() {
		name = edit_name.getText().toString();
		phoneNum = edit_mobile.getText().toString();
		pwd = edit_pwd.getText().toString();
		// On a rejected number, focus moves to the mobile field so the user can correct it. An
		// empty string gets the "enter a number" prompt, while any other rejected text, such as
		// "123" if isMobileNO refuses it, gets the "enter a correct number" prompt.
		if (PSTools.isMobileNO(phoneNum) == false) {

			edit_mobile.requestFocus();
			edit_name.clearFocus();
			edit_pwd.clearFocus();

			if (phoneNum.equals("") == false) {
				Toast.makeText(InformationActivity.this, "请输入正确的手机号", 500).show();
			} else {
				Toast.makeText(InformationActivity.this, "请输入手机号", 500).show();
			}
		} else {
			// The record is built from scratch, so only name, mobile and password are set on what
			// PreferredTools.setStudent receives.
			StudentDTO student = new StudentDTO();
			student.setName(name);
			student.setMobile(phoneNum);
			student.setPasssword(pwd);
			PreferredTools.setStudent(this, student);
			Toast.makeText(InformationActivity.this, "保存成功", 500).show();
			InformationActivity.this.finish();
		}
	}

	/**
	 * requestCode is not checked because both pickers use 0; either result refreshes both labels
	 * from preferences.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			LocationDTO selectLocationDTO = PreferredTools.getSelectLoc(this);
			loc = selectLocationDTO.getLocStr();
			school = data.getStringExtra("name");
			txt_loc.setText(loc);
			txt_school.setText(PreferredTools.getExamSchoolName(this));
		}
	}

}
