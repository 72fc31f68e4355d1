/*
 * Shows a consents web page in a WebView. The URL comes from the extra that createIntent writes,
 * the layout supplies the injected webView, and onCreate configures the view before loading the
 * page. A spinner is shown when a page starts loading and hidden as loading progresses.
 */
package com.ua.telrovik.dataprivacy.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;

public class WebViewConsentsActivity extends BaseAppCompatActivity {

    /**
     * Written by createIntent and read in onCreate as the page to load.
     */
    static final String EXTRA_URL = "extra_url";

    @InjectView(R.id.webview_ua_healthbox)
    WebView webView;

    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, WebViewConsentsActivity.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ua_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.learnMore));
        setToolbarElevation(R.dimen.elevation_mid_low);
        // Setup must come before loadUrl so the spinner hook is installed before the first page
        // starts.
        setUpWebView();
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }


    private void setUpWebView() {
        // A fixed text zoom of 100 keeps the page at its own text size whatever the system font
        // scale.
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Runs for every page start, including links followed inside the view, so the
                // spinner reappears on each navigation.
                showSpinner();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100, so the spinner is hidden before the page is fully
                // loaded; a value of 22 or less leaves it showing.
                if (newProgress > 22) {
                    hideSpinner();
                }
            }
        });
    }
}
