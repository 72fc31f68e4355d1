/*
 * Binds and releases the views of WebViewConsentsActivity. inject and reset first run the base
 * activity's injector, then handle the web view.
 */
package com.ua.telrovik.dataprivacy.activities;

import android.webkit.WebView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;

public class WebViewConsentsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.dataprivacy.activities.WebViewConsentsActivity target, Object source) {
    BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);
    // findRequiredView fails if the layout has no view with this id, so the layout must contain
    // it.
    target.webView = (WebView) finder.findRequiredView(source, R.id.webview_ua_healthbox, "field 'webView'");
  }

  public static void reset(com.ua.telrovik.dataprivacy.activities.WebViewConsentsActivity target) {
    BaseAppCompatActivity$$ViewInjector.reset(target);
    // Clearing the field lets the released view be garbage collected.
    target.webView = null;
  }
}
