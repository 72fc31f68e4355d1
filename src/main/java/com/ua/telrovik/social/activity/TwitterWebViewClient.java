package com.ua.telrovik.social.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ua.telrovik.social.TwitterConstants;

/**
 * Watches the sign-in page for the redirect to the app's OAuth callback. That url is not loaded:
 * it is handed back to the caller under TwitterWebViewActivity.callbackParam, and the screen
 * closes.
 */
class TwitterWebViewClient extends WebViewClient {

    private final Activity activity;

    TwitterWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith(TwitterConstants.CALLBACK_URL)) {
            Intent result = new Intent();
            result.putExtra(TwitterWebViewActivity.callbackParam, url);
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
            return true;
        }
        return false;
    }
}
