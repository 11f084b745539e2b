package com.fenlanix.previewapp;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlanix.upxueche.R;

/**
 * 加载中对话框: a turning image above a message.
 * Not cancelable unless the caller calls setCancelable(true).
 */
public class LoadingDialog extends Dialog {

	private ImageView loadingImg;
	private Animation animation;

	public LoadingDialog(Context context, String message, int theme) {
		super(context, theme);
		setContentView(R.layout.dialog_loading);
		setCancelable(false);
		loadingImg = (ImageView) findViewById(R.id.dialog_loading_img);
		TextView txt = (TextView) findViewById(R.id.dialog_txt);
		txt.setText(message);
		animation = AnimationUtils.loadAnimation(context, R.anim.loading);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The image turns only while the dialog is on screen.
		loadingImg.startAnimation(animation);
	}

	@Override
	protected void onStop() {
		loadingImg.clearAnimation();
		super.onStop();
	}
}
