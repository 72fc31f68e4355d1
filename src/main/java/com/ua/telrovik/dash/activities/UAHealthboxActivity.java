/*
 * Shows a web page whose URL comes from a string resource, with JavaScript enabled and the base
 * activity's spinner covering the load. The web view is configured before the URL is loaded. The
 * view client shows the spinner when a page starts, and the chrome client hides it from progress
 * updates instead of on page finish.
 */
package com.ua.telrovik.dash.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;

public class UAHealthboxActivity extends BaseAppCompatActivity {

    @InjectView(R.id.webview_ua_healthbox) WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ua_healthbox;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.hb_promo_ua_healthbox_title));
        setToolbarElevation(R.dimen.elevation_mid_low);
        configureWebView();
        webView.loadUrl(getString(R.string.ua_healthbox_url));
    }

    private void configureWebView() {
        // Fixes the page text zoom at 100 percent.
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showSpinner();
            }
        });

        // Every progress update above the threshold calls hideSpinner again.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hide the spinner once loading passes 22 percent.
                if (newProgress > 22) {
                    hideSpinner();
                }
            }
        });
    }
}
