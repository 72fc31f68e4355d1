/*
 * Shows a web page inside the app, with a spinner while it loads. onCreate reads a link, a title
 * and a flag from the launching intent. With no link it marks the screen as OOBE and picks one of
 * two fixed store pages by the flag; otherwise it shows the given title and opens the link.
 * loadUrl enables JavaScript and attaches a client that toggles the spinner. On a load error the
 * client hides the page and sets mIsInErrorState, which makes onResume call loadUrl again.
 */
package com.htc.watch.companion.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.htc.logging.Logger;
import com.htc.res.AppResources;
import com.htc.watch.companion.ui.base.BaseActivity;

public class WebViewActivity extends BaseActivity {
    private static final String TAG = "WebViewActivity";

    private WebView mWebView = null;
    private ProgressBar mProgressBar = null;
    /**
     * Set by the error callback and cleared at the start of loadUrl; while it is true, each
     * onResume retries the load.
     */
    private boolean mIsInErrorState = false;
    private String mWebLink = "";
    private String mActionBarTitle = "";

    protected String mUrl;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mIsInErrorState) {
            loadUrl();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // mIsBox is inherited and falls back to false when the extra is absent.
            mIsBox = intent.getBooleanExtra("is_healthbox", false);
            mWebLink = intent.getStringExtra("extra_web_link");
            mActionBarTitle = intent.getStringExtra("extra_actionbar_title");
        } else {
            Logger.log(TAG, "intent is null");
        }
        
        // Done before super.onCreate so the OOBE flag is already set when the base setup runs.
        if(TextUtils.isEmpty(mWebLink)){
        	setIsOOBE(true);
        }
        
        super.onCreate(savedInstanceState);
        mSkipAnyConnectInfo = true;
        setContentView(AppResources.layout.main_webview);

        mWebView = (WebView) findViewById(AppResources.id.base_webview);
        mProgressBar = (ProgressBar) findViewById(AppResources.id.base_webview_spinner);
        if (TextUtils.isEmpty(mWebLink)) {
        // With no link, mIsBox chooses between two fixed store pages, and no action bar title is
        // set.
        if(mIsBox)
            mUrl = "https://shop.example/en-us/pid1292219-001?cid=REF%7CApp%7Chealthbox%7Csystem";
        else
            mUrl = "https://shop.example/en-us/band/pid1289818-001?cid=REF%7CApp%7Chealthbox%7Cband";
        } else {
        	setActionBarTitle(mActionBarTitle);
            mUrl = mWebLink;
        }
        loadUrl();
    }

    public void loadUrl() {
        // Reset first so a later error can be detected again; each call also installs a new
        // client.
        mIsInErrorState = false;
        mWebView.setVisibility(View.VISIBLE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
            }
            
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only records the failure; the reload waits for the next onResume.
                mIsInErrorState = true;
                mWebView.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mWebView.loadUrl(mUrl);
    }

    @Override
    public String getActionBarTitle() {
        // Always null here; a title is shown only through setActionBarTitle when a link was
        // supplied.
        return null;
    }
}
