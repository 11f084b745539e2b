/*
 * Fetches a bitmap over a URLConnection on a new thread for each call, then posts it through a
 * Handler on the main looper so the callback runs on the UI thread. setThumbnailView tags the view
 * with the url before the thread starts, and the posted check compares against that tag.
 * loadBitmap turns every failure into null, which ends the worker without any post.
 */
package com.fenlanix.webTools;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

/**
 * 网络图片加载: fetches an image on a worker thread and hands it to the caller on the main thread.
 */
public class ImageUtil {

	private static final String TAG = "ImageUtil";

	public interface ImageCallback {
		void loadImage(Bitmap bitmap, String imagePath);
	}

	/**
	 * Loads the image at url and passes it to callback on the main thread. The image view is
	 * tagged with the url, and the image is handed over only while the view still carries that
	 * tag. Nothing is handed over when the image cannot be fetched or decoded.
	 * 
	 * @param useCache the callers pass false; no image is kept, each is fetched.
	 */
	public static void setThumbnailView(final String url, final ImageView imageView,
			Context context, final ImageCallback callback, final boolean useCache) {
		if (url == null || callback == null) {
			return;
		}
		if (imageView != null) {
			imageView.setTag(url);
		}

		// The handler is built on the calling thread from the context's main looper, so the later
		// post reaches the UI thread whichever thread called this.
		final Handler handler = new Handler(context.getMainLooper());
		new Thread() {
			public void run() {
				final Bitmap bitmap = loadBitmap(url);
				if (bitmap == null) {
					return;
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						// With no view there is no tag to compare, so the callback always runs in
						// that case.
						if (imageView == null || url.equals(imageView.getTag())) {
							callback.loadImage(bitmap, url);
						}
					}
				});
			}
		}.start();
	}

	private static Bitmap loadBitmap(String url) {
		InputStream in = null;
		try {
			URLConnection conn = new URL(url).openConnection();
			// Each limit is 10000 ms, one for connecting and one for reading; a timeout throws, is
			// logged below and gives null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			in = conn.getInputStream();
			// decodeStream also yields null for bytes that are not an image, and the worker then
			// stops without a post.
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			Log.e(TAG, "load image failed: " + url, e);
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					Log.e(TAG, "close failed", e);
				}
			}
		}
	}
}
