package com.ua.telrovik.social.activity;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

/**
 * The web view of the Twitter sign-in page. It runs the page's scripts and takes text input, so
 * that the sign-in form can be filled in.
 */
class TwitterWebView extends WebView {

    TwitterWebView(Context context, Activity activity) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }
}
