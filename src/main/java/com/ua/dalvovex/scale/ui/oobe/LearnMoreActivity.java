/*
 * Shows a product web page in a WebView during the setup flow, with a spinner while a page loads
 * and a no-network text in place of the page after a load error. A failed load is remembered in
 * loadFailed. When that flag is set, onStop swaps the page for about:blank, and the next onStart
 * loads the same URL again and asks for the history to be cleared once that retry finishes. Both
 * back paths step back through the web history before leaving the screen.
 */
package com.ua.dalvovex.scale.ui.oobe;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ua.dalvovex.scale.ui.R;
import com.ua.dalvovex.scale.ui.base.BaseActivity;

public class LearnMoreActivity extends BaseActivity  {

  private WebView webView;
  private TextView noNetworkView;
  private ProgressBar progressBar;
  private String pageUrl;
  /**
   * Set by onReceivedError and cleared by each loadUrl; it drives the blanking in onStop and the
   * retry in onStart.
   */
  private boolean loadFailed = false;
  /** Set by the retry in onStart so the history left behind by the failed load is dropped. */
  private boolean clearHistoryOnFinish = false;
    
  private WebViewClient webViewClient = new WebViewClient() {
      
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        progressBar.setVisibility(View.VISIBLE);
      }
      
      
      @Override
      public void onPageFinished(WebView view, String url) {   
        progressBar.setVisibility(View.GONE);
        // History is only cleared after a finish with no error on a page other than about:blank,
        // so neither the blank page nor the failed attempt can be reached with back. The flag is
        // reset so later navigations keep their history.
        if (clearHistoryOnFinish && !loadFailed && !"about:blank".equals(url)) {
          clearHistoryOnFinish = false;
          view.clearHistory();
        }
      }
      
      
      @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        loadFailed = true;
        webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.VISIBLE);
      }
  };
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // logTag and OOBE mode are set before super.onCreate, ahead of the base class's own setup.
    logTag = LearnMoreActivity.class.getSimpleName();
    setOobeMode(true);
    super.onCreate(savedInstanceState);
    skipButton.setVisibility(View.GONE);
    
    setContentView(R.layout.main_cs_activity_learn_more);
    
    webView = (WebView) findViewById(R.id.webview);
    noNetworkView = (TextView) findViewById(R.id.webview_no_network);
    progressBar = (ProgressBar) findViewById(R.id.webview_spinner);
    
    webView.setWebViewClient(webViewClient);
    webView.getSettings().setJavaScriptEnabled(true);
 
    loadUrl("https://shop.example/en-us/scale/product-001?cid=app%7Cscale");
  }
  
  /**
   * Every load, first or retry, goes through here so the stored URL and failure flag are reset and
   * the WebView is shown again over the no-network text.
   */
  private void loadUrl(String url){
      pageUrl = url;
      loadFailed = false;
      webView.setVisibility(View.VISIBLE);
      noNetworkView.setVisibility(View.GONE);
      webView.loadUrl(pageUrl);
  }
 
  @Override
  public String getActionBarTitle() {
    return getString(R.string.cs_oobe_actionbar_title);
  }
  
  @Override
  protected void onStart() {
      super.onStart();
      if(loadFailed){
        clearHistoryOnFinish = true;
        loadUrl(pageUrl);
      }
  }
  
  
  @Override
  protected void onStop() {
      super.onStop();
      if(loadFailed){
          webView.loadUrl("about:blank");
      }
  }
  
  /**
   * Toolbar back finishes the activity once there is no web history left, while the system back
   * key falls through to the default handling.
   */
  @Override
  protected void onBackButtonClicked() {
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      finish();
    }
  }
  
  @Override
  public void onBackPressed() {
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      super.onBackPressed();
    }
  }
}
