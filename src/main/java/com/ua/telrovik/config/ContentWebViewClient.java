package com.ua.telrovik.config;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the web fragment's spinner while a page loads, marks the page loaded when it is done, and
 * shows the no-network message instead of a page that fails to load.
 */
class ContentWebViewClient extends WebViewClient {

    private final BaseWebViewFragment fragment;

    ContentWebViewClient(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        fragment.mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.mProgressBar.setVisibility(View.GONE);
        if (!"about:blank".equals(url)) {
            fragment.pageLoaded = true;
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        fragment.mProgressBar.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        fragment.mNoConnection.setVisibility(View.VISIBLE);
    }
}
