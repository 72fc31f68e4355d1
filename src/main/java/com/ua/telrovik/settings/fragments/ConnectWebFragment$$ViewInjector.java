/*
 * Assigns ConnectWebFragment's web view by id, failing if it is missing; reset drops that
 * reference.
 */
package com.ua.telrovik.settings.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;

public class ConnectWebFragment$$ViewInjector {
  public static void inject(Finder finder, com.ua.telrovik.settings.fragments.ConnectWebFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.connect_webview, "field 'webView'");
    target.webView = (WebView) view;
  }

  public static void reset(com.ua.telrovik.settings.fragments.ConnectWebFragment target) {
    target.webView = null;
  }
}
