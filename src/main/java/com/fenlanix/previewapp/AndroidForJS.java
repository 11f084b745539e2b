package com.fenlanix.previewapp;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

/**
 * The object a page's script reaches as "JavaScriptInterface". It holds the screen that shows
 * the page (an Activity or a Fragment) and the page's WebView.
 */
public class AndroidForJS {

	private Activity activity;
	private Fragment fragment;
	private WebView webView;

	public AndroidForJS(Activity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	public AndroidForJS(Fragment fragment, WebView webView) {
		this.fragment = fragment;
		this.webView = webView;
	}
}
