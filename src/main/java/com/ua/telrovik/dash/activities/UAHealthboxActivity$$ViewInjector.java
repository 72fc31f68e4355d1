/*
 * Binds the healthbox screen's web view after the base activity's views and nulls it on reset;
 * findRequiredView fails if the layout lacks the id.
 */
package com.ua.telrovik.dash.activities;

import android.webkit.WebView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;

public class UAHealthboxActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, UAHealthboxActivity target, Object source)
    {
        BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);
        target.webView = (WebView) finder.findRequiredView(source, R.id.webview_ua_healthbox, "field 'webView'");
    }

    public static void reset(UAHealthboxActivity target)
    {
        BaseAppCompatActivity$$ViewInjector.reset(target);
        target.webView = null;
    }
}
