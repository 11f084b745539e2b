package com.fenlanix.previewapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.R;

/**
 * 确认对话框: shows itself as soon as it is built.
 * new MyDialog(context, title, message) asks to sign the student out (注销);
 * new MyDialog(context, title, message, 1) asks to leave the app (退出).
 */
public class MyDialog extends Dialog {

	private static final int TYPE_SIGN_OUT = 0;
	private static final int TYPE_EXIT = 1;

	private Context context;
	private int type;

	public MyDialog(Context context, String title, String message) {
		this(context, title, message, TYPE_SIGN_OUT);
	}

	public MyDialog(Context context, String title, String message, int type) {
		super(context, R.style.dialog);
		this.context = context;
		this.type = type;
		setContentView(R.layout.dialog_delete);

		TextView tvTitle = (TextView) findViewById(R.id.customviewtvTitle);
		tvTitle.setText(title);
		TextView tvMessage = (TextView) findViewById(R.id.orthertv1);
		tvMessage.setText(message);

		Button ok = (Button) findViewById(R.id.choose_ok);
		ok.setOnClickListener(listener);
		Button no = (Button) findViewById(R.id.choose_no);
		no.setOnClickListener(listener);

		show();
	}

	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.choose_ok:
				dismiss();
				if (type == TYPE_EXIT) {
					exitApp();
				} else {
					signOut();
				}
				break;
			case R.id.choose_no:
				dismiss();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Closes the registered screens and the screen that opened this dialog.
	 */
	private void exitApp() {
		SysApplication.getInstance().exit();
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}

	/**
	 * Marks the student as logged out. The student center is only for a logged-in student, so on
	 * the main screen the exam tab (text1) is brought back; opening the student center again then
	 * asks for a login.
	 */
	private void signOut() {
		PreferredTools.Islogin(context, 0);
		if (context instanceof Activity) {
			View examTab = ((Activity) context).findViewById(R.id.text1);
			if (examTab != null) {
				examTab.performClick();
			}
		}
	}
}
