/*
 * Shows the URL from the launching Intent in a full-screen WebView, with a loading dialog during
 * page loads and a bundled error page when offline. The WebViewClient sends every link back
 * through loadUrl, adding keyID to same-host links. The progress and error callbacks post numbered
 * messages to the handler, which owns the dialog and loads the error page. On back, WebView
 * history is used up before the activity finishes.
 */
package com.fenlanix.webTools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenlanix.previewapp.AndroidForJS;
import com.fenlanix.previewapp.LoadingDialog;
import com.fenlanix.tool.Network;
import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.R;

public class HtmlViewActivity extends Activity
{
	
	/**
	 * Set to true on any load error or missing connection; nothing in this class resets it.
	 */
	boolean loadFailed = false;
	
	/**
	 * Becomes 1 once the error page is requested, so offline progress ticks post message 2 only
	 * once.
	 */
	int errorPageLoaded = 0;
	
	WebView webView;
	
	String topicUrl;
	
	private static String URL404 = "file:///android_asset/errorConn.htm";
	
	/**
	 * Taken from the "type" extra, default 0; the value 1 makes leaving the last page return a
	 * result.
	 */
	int type = 0;
	
	/**
	 * Message codes: 1 means the page finished, 2 means error or no network, 3 shows the dialog,
	 * and REFRESH_WEB reloads the current URL.
	 */
	Handler handler = new Handler()
	{
		
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 1:// 加载完成进度条消失
					
					if (dlg != null && dlg.isShowing())
					{
						try
						{
							// Keeps the dialog up an extra 500 ms; the sleep blocks the handler's
							// thread for that time.
							Thread.sleep( 500 );
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
						dlg.dismiss();
						// Connectivity is checked again at 100%; if neither check passes, the
						// finished page is replaced by the error page.
						if (Network.is3gConnected( HtmlViewActivity.this ) || Network.isWifiConnected( HtmlViewActivity.this ))
						{
						}
						else
						{
							loadFailed = true;
							webView.loadUrl( URL404 );
							errorPageLoaded = 1;
							
						}
						
					}
					
					break;
				case 2:// 无网络是没有进度条的
					
					if (dlg != null && dlg.isShowing())
					{
						try
						{
							Thread.sleep( 500 );
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
						dlg.dismiss();
					}
					
					// Unlike case 1, this loads the error page even if the dialog was not showing.
					errorPageLoaded = 1;
					webView.loadUrl( URL404 );
					break;
				
				case 3:
					if (dlg != null)
					{
						dlg.show();
					}
					
					break;
				case REFRESH_WEB:
					webView.loadUrl( webView.getUrl() );
					
					break;
			
			}
		
		}
	};
	
	private static final int REFRESH_WEB = 15;
	
	@Override
	protected void onDestroy()
	{
		
		super.onDestroy();
		if (webView != null)
		{
			
			webView.destroy();
			
		}
	}
	
	LoadingDialog dlg = null;
	boolean isZhiFuBao;
	
	int times = 0;
	
	@SuppressLint("JavascriptInterface")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate( savedInstanceState );
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN ,
				WindowManager.LayoutParams.FLAG_FULLSCREEN );
		setContentView( R.layout.activity_webview );
		dlg = new LoadingDialog(this, "正在加载中...", R.style.LoadingDialog);
		webView = (WebView) findViewById( R.id.ac_webview_webView );
		AndroidForJS ajs = new AndroidForJS(HtmlViewActivity.this, webView);
		String url = getIntent().getStringExtra( "url" );
		type = getIntent().getIntExtra( "type" , 0);
		isZhiFuBao = getIntent().getBooleanExtra("ZhiFubao", false);
		WebSettings settings = webView.getSettings();
		
		settings.setJavaScriptCanOpenWindowsAutomatically( true );
		settings.setJavaScriptEnabled( true );
		settings.setPluginState( WebSettings.PluginState.ON );
		webView.getSettings().setJavaScriptEnabled( true );
		
		webView.loadUrl( url );
		
		
		// Before API 17 every public method of the bridge, getClass() too, is open to any page.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			webView.addJavascriptInterface(ajs, "JavaScriptInterface");
		
		// Host of the starting URL, fixed for this screen; if it is null, keyID is never appended.
		final String site = Uri.parse(url).getHost();
		webView.setWebViewClient( new WebViewClient() {
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// The student's keyID goes only to the site of the page this screen was opened on.
				if (url.lastIndexOf("keyID")==-1 && site != null
						&& site.equals(Uri.parse(url).getHost()))
				{
					if (url.indexOf("?")>-1)
					{
						url+="&keyID="+PreferredTools.getID(HtmlViewActivity.this);
					}else					{
						url+="?keyID="+PreferredTools.getID(HtmlViewActivity.this);
					}
				}
				// Returning true after loading it here keeps every navigation, other hosts
				// included, inside this WebView.
				view.loadUrl(url);
				return true;
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl)
			{
				// Stops and clears the broken page, then message 2 has the handler show the error
				// page.
				view.stopLoading();
				view.clearView();
				loadFailed = true;
				Message msg = handler.obtainMessage();
				msg.what = 2;
				handler.sendMessage( msg );
				
			}
			
		} );
		
		webView.setWebChromeClient( new WebChromeClient() {
			
			public void onProgressChanged(WebView view, int newProgress)
			{
				
				if (Network.is3gConnected( HtmlViewActivity.this ) || Network.isWifiConnected( HtmlViewActivity.this ))
				{
					// At 100 the dialog is dismissed; below 100, message 3 shows it again on every
					// tick unless isZhiFuBao is set.
					if (newProgress == 100)
					{// /网页加载完成
						
						handler.sendEmptyMessage( 1 );
					}
					else if (!isZhiFuBao)
					{
						
						handler.sendEmptyMessage( 3 );
						
					}
					super.onProgressChanged( view, newProgress );
				}
				else
				// 没有网络
				{
					loadFailed = true;
					if (errorPageLoaded != 1)
					{
						handler.sendEmptyMessage( 2 );
					}
				}
				
			}
			
		} );
		
	}
	
	@Override
	public void onBackPressed()
	{
		// Walks back through WebView history first; the activity closes only when there is none
		// left.
		if (webView.canGoBack())
		{
			webView.goBack();
		}
		else
		{
			// For type 1, result code 0 with extra "jx" = 1000 is set before finishing.
			if (type==1)
			{
				Intent intent=new Intent();				
				intent.putExtra("jx", 1000);
				setResult(0, intent);
			}
			super.onBackPressed();			
			
		}	
	}
}
