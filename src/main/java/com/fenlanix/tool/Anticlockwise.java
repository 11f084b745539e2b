package com.fenlanix.tool;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Countdown shown as "mm:ss" time left. initTime sets the start, reStart counts down from it once
 * a second on the main thread, and at 00:00 the listener is called and the count stops.
 */
public class Anticlockwise extends TextView {

	private static final long ONE_SECOND = 1000;

	private Handler mHandler = new Handler();
	private int mStartSeconds;
	private int mLeftSeconds;
	private OnTimeCompleteListener mListener;

	public interface OnTimeCompleteListener {
		void onTimeComplete();
	}

	public Anticlockwise(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private Runnable mTick = new Runnable() {
		@Override
		public void run() {
			mLeftSeconds--;
			showTime();
			if (mLeftSeconds <= 0) {
				if (mListener != null) {
					mListener.onTimeComplete();
				}
			} else {
				mHandler.postDelayed(this, ONE_SECOND);
			}
		}
	};

	/**
	 * Sets the time to count down from, e.g. (45, 0) for 45 minutes, and shows it.
	 */
	public void initTime(int minutes, int seconds) {
		mStartSeconds = minutes * 60 + seconds;
		mLeftSeconds = mStartSeconds;
		showTime();
	}

	/**
	 * Starts the countdown again from the time given to initTime.
	 */
	public void reStart() {
		mHandler.removeCallbacks(mTick);
		mLeftSeconds = mStartSeconds;
		showTime();
		if (mLeftSeconds > 0) {
			mHandler.postDelayed(mTick, ONE_SECOND);
		}
	}

	public void setOnTimeCompleteListener(OnTimeCompleteListener listener) {
		mListener = listener;
	}

	/**
	 * A screen that is gone stops counting, so the listener is not called after it closes.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mHandler.removeCallbacks(mTick);
	}

	private void showTime() {
		setText(String.format(Locale.US, "%02d:%02d", mLeftSeconds / 60, mLeftSeconds % 60));
	}
}
