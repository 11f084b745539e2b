/*
 * Shows a finished mock exam's score from the "fen" extra and picks a result image by score band.
 * The "km" extra is kept for the button that starts the exam again in MnksDetailActivity with Exer
 * 5; that button then closes this screen. The back image only closes it.
 */
package com.fenlanix.mnks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlanix.upxueche.R;

/**
 * 模拟考试完成
 */

public class ExamCompleteActivity extends Activity {
	private TextView fen;
	/**
	 * Held in a field so the click listener created below can forward the same subject value.
	 */
	private int km;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examcomplete);
		ImageView img_complete = (ImageView) findViewById(R.id.img_complete);
		fen = (TextView) findViewById(R.id.fen);
		// Both extras fall back to 0 when absent, so a missing score lands in the below-90 band.
		int intfen = getIntent().getIntExtra("fen", 0);
		km = getIntent().getIntExtra("km", 0);
		// Example bands: 85 gives the below-90 image, 100 the 100 image, and 90 or 95 the up-90
		// image. Any score of 90 or more other than exactly 100 also takes the up-90 image.
		if (intfen < 90) {
			img_complete
					.setBackgroundResource(R.drawable.ico_exam_result_below90);
		} else if (intfen >= 90) {
			if(intfen==100){
				img_complete
				.setBackgroundResource(R.drawable.ico_exam_result_100);
			}else{
				img_complete
				.setBackgroundResource(R.drawable.ico_exam_result_up90);
			}
		}
		fen.setText(intfen + "");
		Button complete_btn = (Button) findViewById(R.id.complete_btn);
		complete_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ExamCompleteActivity.this,
						MnksDetailActivity.class);
				intent.putExtra("km", km);
				intent.putExtra("Exer", 5);
				startActivity(intent);
				// Finishing after the start means leaving the exam screen does not return to this
				// result page.
				finish();

			}
		});
		ImageView back_complete = (ImageView) findViewById(R.id.back_complete);
		back_complete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

}
