/*
 * A WebView that applies a fixed set of settings when it is constructed and forwards page events
 * to one optional listener. The constructor calls configure, which stores the context, hides the
 * scrollbars, sets the WebSettings and installs the inner WebClient. WebClient first runs the
 * default handling, then passes page start, finish and error callbacks to the listener. It lets
 * the listener decide URL loading through OverrideResult, and it answers every SSL error with a
 * dialog whose buttons both cancel the load. The client reads the listener field on each callback,
 * so the listener can be set or replaced at any time.
 */
package com.quavador.dui.account.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;


public class SecureWebView extends WebView {

	/**
	 * The SSL error dialog is built on this context, so it must be one that can show a dialog,
	 * such as an Activity.
	 */
	private Context context = null;
	/**
	* 如果覆写了{@link WebViewClient#shouldOverrideUrlLoading(WebView, String)}，可以根据返回值设置不同的处理方式
	*/
	public static enum OverrideResult {
		/** 底层将直接使用调用者的处理结果，而不再做进一步处理 */
		STATUS_FALSE,
		/** 底层将不处理 URL，由调用者自行处理 */
		STATUS_TRUE,
		/** 底层将最后使用{@link WebViewClient#shouldOverrideUrlLoading(WebView, String)}的返回值返回 */
		STATUS_UNKNOW;
	}

	/**
	 * WebClient calls each method after the superclass callback. The value returned by
	 * shouldOverrideUrl decides what shouldOverrideUrlLoading returns.
	 */
	public static interface WebViewListener{
		public OverrideResult shouldOverrideUrl(WebView view, String url);
		public void onReceivedError2(WebView view, int errorCode, String description, String failingUrl);
		public void onPageStarted2(WebView view, String url, Bitmap favicon);
		public void onPageFinished2(WebView view, String url);
	}

	public SecureWebView(Context context) {
		super(context);
		configure(context);
	}

	private void configure(final Context context) {
		this.context = context;
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			// Before KitKat this removes the searchBoxJavaBridge_ object that would otherwise be
			// exposed to page script.
			removeJavascriptInterface("searchBoxJavaBridge_");
		}
		WebSettings settings = getSettings();
		// All the setters share one try, so an exception from any one of them skips the rest, but
		// the client below is still installed.
		try {
			settings.setAllowFileAccess(false);
			settings.setSupportZoom(false);
			settings.setBuiltInZoomControls(false);
			settings.setUseWideViewPort(true);
			settings.setDomStorageEnabled(true);
			settings.setLoadWithOverviewMode(true);
			settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			settings.setPluginState(WebSettings.PluginState.ON);
			settings.setDatabaseEnabled(true);
			// Mode 0 is MODE_PRIVATE, so the geolocation database goes in the app's private
			// "database" directory.
			settings.setGeolocationDatabasePath(context.getApplicationContext().getDir("database", 0).getPath());
			settings.setGeolocationEnabled(true);
			settings.setJavaScriptEnabled(true);
			settings.setSavePassword(false);
			settings.setUserAgentString(settings.getUserAgentString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The listener is only reached through this client. A later setWebViewClient call would
		// replace it, and the listener would stop receiving events.
		setWebViewClient(new WebClient());
	}

	private WebViewListener listener;
	/**
	 * Passing null removes the listener, and every WebClient callback checks for null.
	 */
	public void setWebViewClientListen(WebViewListener listener) {
		this.listener = listener;
	}

	public class WebClient extends WebViewClient{
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if(listener != null){
				listener.onPageFinished2(view, url);
			}
        }
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			if(listener != null){
				listener.onPageStarted2(view, url, favicon);
			}
		}
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			if(listener != null){
				listener.onReceivedError2(view, errorCode, description, failingUrl);
			}
		}
		@Override
		public void onReceivedSslError(WebView view,
				final SslErrorHandler handler, SslError error) {
			// 证书错误时不加载页面，只提示用户
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			String message = "SSL Certificate error.";
			// Error codes that are not listed keep the generic message.
			switch (error.getPrimaryError()) {
			case SslError.SSL_UNTRUSTED:
				message = "The certificate authority is not trusted.";
				break;
			case SslError.SSL_EXPIRED:
				message = "The certificate has expired.";
				break;
			case SslError.SSL_IDMISMATCH:
				message = "The certificate Hostname mismatch.";
				break;
			case SslError.SSL_NOTYETVALID:
				message = "The certificate is not yet valid.";
				break;
			}
			message += " The page is not loaded.";
			builder.setTitle("SSL Certificate Error");
			builder.setMessage(message);
			// Both buttons call cancel(), so the page never continues loading over a failed
			// certificate.
			builder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							handler.cancel();
						}
					});
			builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					handler.cancel();
				}
			});
			final AlertDialog dialog = builder.create();
			dialog.show();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// STATUS_UNKNOW is also the result when no listener is set, so the default
			// WebViewClient answer applies. A listener returning STATUS_TRUE makes this return
			// true, and the WebView then does not load the URL itself.
			OverrideResult result = OverrideResult.STATUS_UNKNOW;
			if(listener != null){
				result = listener.shouldOverrideUrl(view, url);
			}
			if (OverrideResult.STATUS_FALSE == result) {
				return false;
			} else if (OverrideResult.STATUS_TRUE == result) {
				return true;
			} else {
				return super.shouldOverrideUrlLoading(view, url);
			}
		}
	}
}
