package com.ua.telrovik.settings.fragments;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Watches the connection flow for its two redirects, success and failure, and reports them.
 */
class ConnectWebViewClient extends WebViewClient {

    private final ConnectWebFragment fragment;

    ConnectWebViewClient(ConnectWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.contains("remoteconn://success")) {
            fragment.notifySuccess();
            return true;
        }
        if (url != null && url.contains("remoteconn://failed")) {
            fragment.notifyFailure();
            return true;
        }
        return false;
    }
}
