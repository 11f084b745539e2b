/*
 * Logs a student in against a school-specific URL: onCreate fills the phone and password fields
 * from PreferredTools, the listener checks that a school and a login URL exist and that both
 * fields are non-empty, and login runs HttpUtil.getLogin on a background thread. That thread
 * reports through the Handler with what=1 for success (a positive numeric id) or 2 for failure.
 * The handler, on the main thread, dismisses the loading dialog, stores the phone, the
 * remember-password choice and the login flag, and then closes or shows an error. progressDialog
 * is created just before login is called, and the handler depends on it.
 */
package com.fenlanix.upxueche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmeren.HttpClient.HttpUtil;
import com.fenlanix.dto.StudentDTO;
import com.fenlanix.previewapp.LoadingDialog;
import com.fenlanix.tool.PSTools;
import com.fenlanix.tool.PreferredTools;
import com.fenlanix.previewapp.SysApplication;
import com.fenlanix.upxueche.R;
import com.fenlanix.upxueche.global.Constant;

public class LoginActivity extends Activity {

	/**
	 * A new dialog is made for each login attempt and dismissed in both handler branches.
	 */
	private LoadingDialog progressDialog = null;
	private boolean network;
	private TextView logTel, chooseschool;
	private Handler handler;
	private EditText ac_login_telET, ac_login_passwordET;
	private CheckBox rememberPwd;
	TextView textname;
	private ImageView login_back;
	Button ac_login_loginBtn;
	public static final String TAG = "LoginActivity";
	/**
	 * Written on the worker thread from the server result before the success message is sent.
	 */
	private int stuID;
	String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		SysApplication.getInstance().addActivity(this);
		name = getIntent().getStringExtra("name");
		logTel = (TextView) findViewById(R.id.logTel);
		ac_login_loginBtn = (Button) findViewById(R.id.ac_login_loginBtn);
		rememberPwd = (CheckBox) findViewById(R.id.RememberPwd);
		ac_login_telET = (EditText) findViewById(R.id.ac_login_telET);
		ac_login_passwordET = (EditText) findViewById(R.id.ac_login_passwordET);
		// The saved phone is only a first value; a stored student record below can overwrite it.
		ac_login_telET.setText(PreferredTools.getUserTel(this));

		login_back = (ImageView) findViewById(R.id.login_back);
		login_back.setOnClickListener(listener);
		chooseschool = (TextView) findViewById(R.id.chooseschool);
		chooseschool.setOnClickListener(listener);
		ac_login_loginBtn.setOnClickListener(listener);
		textname = (TextView) findViewById(R.id.textname);
		String schoolName = PreferredTools.getExamSchoolName(this);
		// The placeholder only changes the label; the login button still checks the stored school
		// name and sends the user to the chooser while it is empty.
		if (schoolName.equals("")) {
			schoolName = "未选择";
		}
		logTel.setText("2.\t如有疑问，欢迎来拔打热线电话: "
				+ PreferredTools.getSchoolTel(this));

		StudentDTO student = PreferredTools.getStudent(this);

		// 判断是否有记录
		if (student.getLastLocTime().equals("") == false) {

			// Order matters: if remember-password is on, the saved password at the next step
			// replaces this one.
			ac_login_telET.setText(student.getMobile());
			ac_login_passwordET.setText(student.getPasssword());

		}

		if (PreferredTools.isRemeberPassword(this)) {

			ac_login_passwordET.setText(PreferredTools.getPwd(this));
			rememberPwd.setChecked(true);
		} else {
			rememberPwd.setChecked(false);
		}

		textname.setText(schoolName);
		// Created in onCreate on the main thread, so the Handler is bound to the main looper and
		// handleMessage may touch views and the dialog.
		handler = new Handler() {

			public void handleMessage(final Message msg) {
				super.handleMessage(msg);
				if (msg.what == 1) {

					// 登陆成功，结束当前登录Activity
					progressDialog.dismiss();

					// The phone is stored only after a successful login, so a failed attempt
					// leaves the previously saved number.
					PreferredTools.saveUserTel(LoginActivity.this,
							ac_login_telET.getText().toString());
					if (rememberPwd.isChecked()) {
						PreferredTools.saveIsRemeberPassword(LoginActivity.this,
								true);
						PreferredTools.savePwd(LoginActivity.this,
								ac_login_passwordET.getText().toString());

					} else {
						PreferredTools.saveIsRemeberPassword(LoginActivity.this,
								false);
						// Unchecking remember-password also clears the stored password, so the
						// next launch starts with an empty field unless the student record fills
						// it.
						PreferredTools.savePwd(LoginActivity.this, "");
					}

					// The login flag (1 here, 0 on failure) is what getlogin later returns in the
					// back-navigation result.
					PreferredTools.Islogin(LoginActivity.this, 1);
					
					finish();

				} else if (msg.what == 2) {

					progressDialog.dismiss();
					PreferredTools.Islogin(LoginActivity.this, 0);

					// Connectivity is checked after the failure, so a false result gives the
					// network message and anything else is treated as bad credentials.
					network = PreferredTools.isNetworkConnected(LoginActivity.this);

					if (network == false) {
						Toast.makeText(LoginActivity.this, "请检查网络连接...", 1000)
								.show();
					} else {

						Toast.makeText(LoginActivity.this, "登录系统失败,请重新输入...",
								1000).show();
					}

				}
			}
		};
	}

	/**
	 * The system back key returns result code 100, whereas the on-screen back arrow returns
	 * RESULT_OK; both carry the same login extra.
	 */
	@Override
	public void onBackPressed() {
		Intent i = new Intent();
		i.putExtra("login", PreferredTools.getlogin(this));
		setResult(100, i);
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both chooser launches use request code 0, so either one refreshes the school label here.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			textname.setText(PreferredTools.getExamSchoolName(this));
		}
	}

	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.login_back:
				Intent i = new Intent();
				i.putExtra("login", PreferredTools.getlogin(LoginActivity.this));
				setResult(RESULT_OK, i);
				finish();
				break;
			case R.id.chooseschool:
				Intent intent = new Intent(LoginActivity.this,
						ChooseSchoolActivity.class);
				startActivityForResult(intent, 0);
				break;
			case R.id.ac_login_loginBtn:// 登录

				// Without a chosen school, login is not attempted; the message is shown and the
				// chooser opens instead.
				if (PreferredTools.getExamSchoolName(LoginActivity.this)
						.equals("")) {
					PSTools.messageBox(LoginActivity.this, "请先选择报读驾校", 100);
					Intent intent1 = new Intent(LoginActivity.this,
							ChooseSchoolActivity.class);
					startActivityForResult(intent1, 0);

				} else {
					String loginURl = PreferredTools
							.getloginUrl(LoginActivity.this);
					// An empty login URL means the school has no online service; the activity
					// shows the school's phone number and closes.
					if (loginURl.equals("")) {

						PSTools.messageBox(LoginActivity.this,
								"该驾校没有开通网上服务,请联系"
										+ PreferredTools
												.getSchoolTel(LoginActivity.this)
										+ "咨询!!!");
						finish();
					} else {
						String loginTel = ac_login_telET.getText().toString()
								.trim();
						String password = ac_login_passwordET.getText()
								.toString().trim();

						// Inputs are trimmed first, so a field of only spaces counts as empty and
						// no request is sent.
						if (!loginTel.equals("") && !password.equals("")) {
							progressDialog = new LoadingDialog(
									LoginActivity.this, "正在登录...",
									R.style.LoadingDialog);
							progressDialog.show();
							login(loginTel, password, loginURl);

						} else {
							Toast.makeText(LoginActivity.this,
									"请输入手机号或密码...", 300).show();
						}
					}

				}

				break;

			default:
				break;
			}
		}
	};

	/**
	 * Runs the request off the main thread and reports only through handler messages, never
	 * touching views directly.
	 */
	private void login(String tel, String pwd, final String LoginUlr) {

		new Thread(new Runnable() {

			@Override
			public void run() {

				// A null result is treated like a rejected login and sends what=2.
				Object result = HttpUtil.getLogin(Constant.Loginmethod, tel, pwd, LoginUlr);
				Message msg = new Message();

				if (result == null) {

					msg.what = 2;
					handler.sendMessage(msg);

				} else {

					// The result's text must be an integer; a positive value is the student id.
					// For example "57" stores id 57 and sends what=1, while "0" or "-1" sends
					// what=2.
					if (Integer.parseInt(result.toString()) > 0) {

						stuID = Integer.parseInt(result.toString());
						// The id is saved before the message is sent, so it is already stored when
						// the handler finishes the activity.
						PreferredTools.saveID(LoginActivity.this, stuID);
						msg.what = 1;
						handler.sendMessage(msg);
					} else {

						msg.what = 2;
						handler.sendMessage(msg);

					}

				}
			}
		}).start();
	}
}
