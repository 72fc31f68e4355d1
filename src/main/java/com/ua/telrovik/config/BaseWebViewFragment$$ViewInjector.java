/*
 * Binds the web view, the no-connection text and the loading spinner into BaseWebViewFragment
 * fields, throwing if any id is missing; reset nulls all three.
 */
package com.ua.telrovik.config;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class BaseWebViewFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.config.BaseWebViewFragment target, Object source) {
    target.mWebView = (android.webkit.WebView) finder.findRequiredView(source, R.id.base_webview, "field 'mWebView'");
    target.mNoConnection = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.base_webview_no_network, "field 'mNoConnection'");
    target.mProgressBar = (android.widget.ProgressBar) finder.findRequiredView(source, R.id.base_webview_spinner, "field 'mProgressBar'");
  }

  public static void reset(com.ua.telrovik.config.BaseWebViewFragment target) {
    target.mWebView = null;
    target.mNoConnection = null;
    target.mProgressBar = null;
  }
}
