package com.ua.telrovik.social.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.ua.telrovik.R;

public class TwitterWebViewActivity extends Activity {

	private WebView webView;
	private String url;
	Intent intent;

	/**
	 * start uses this code, so callers can match the result in onActivityResult.
	 */
	public static int requestCode = 501;

	public static String callbackParam = "callback";

	public static void start(FragmentActivity activity, String url) {
		Intent i = new Intent(activity, TwitterWebViewActivity.class);
		// SINGLE_TOP reuses an instance already on top instead of stacking another.
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		i.putExtra("URL", url);
		activity.startActivityForResult(i, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_twitter_web_view);

		this.intent = this.getIntent();
		this.url = intent.getStringExtra("URL");

		webView = new TwitterWebView(this, this);
		LinearLayout webViewContainer = (LinearLayout) findViewById(R.id.webviewContainer);
		webViewContainer.addView(webView);

		webView.setWebViewClient(new TwitterWebViewClient(this));

		webView.requestFocus(View.FOCUS_DOWN);
		webView.setOnTouchListener(new TwitterTouchListener(this));
	}

	@Override
	public void onStart() {
		super.onStart();
		// Loads the start URL only when nothing is loaded yet, so returning to the foreground keeps the current page.
		if (webView.getUrl() == null) {
			webView.loadUrl(this.url);
		}
	}

	/*
	 * Method that handles device back button functionality
	 */
	@Override
	public void onBackPressed() {
		// Back walks the web history before leaving the screen.
		if (webView.canGoBack() == true) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// On older Android versions CookieManager needs a CookieSyncManager instance to exist.
		// Every WebView cookie is cleared here, not only those set by this page.
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
	}
}
