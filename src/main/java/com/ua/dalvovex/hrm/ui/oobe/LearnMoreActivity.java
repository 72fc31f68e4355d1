/*
 * Shows a web page in a WebView, with a spinner while it loads and a no-network message in its
 * place when loading fails. loadPage clears the failure state and starts a load, and the
 * WebViewClient sets loadFailed when an error arrives. onStart retries a failed page and arranges
 * for its history to be wiped, and onStop blanks a failed page. Back steps through the WebView's
 * history before the activity closes.
 */
package com.ua.dalvovex.hrm.ui.oobe;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ua.dalvovex.hrm.ui.ResourceIds;
import com.ua.dalvovex.hrm.ui.base.BaseActivity;

public class LearnMoreActivity extends BaseActivity {
	
	private final static String LOG_TAG = "LearnMoreActivity";
	
	private WebView webView;
	private TextView noNetworkView;
	private ProgressBar progressBar;
	private String currentUrl;
	private boolean loadFailed = false;
	private boolean clearHistoryOnLoad = false;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the flag is already in place while the base class builds
		// itself; leftButton and rightButton are only touched after that call.
		setActionBarEnabled(true);
		super.onCreate(savedInstanceState);
		rightButton.setVisibility(View.GONE);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setClickable(true);
		
		setContentView(ResourceIds.LayoutIds.main_ch_activity_learn_more);
		webView = (WebView) findViewById(ResourceIds.ViewIds.webview);
		noNetworkView = (TextView) findViewById(ResourceIds.ViewIds.webview_no_network);
		progressBar = (ProgressBar) findViewById(ResourceIds.ViewIds.webview_spinner);
		
		// The client must be attached before the first loadUrl, or the spinner and error callbacks
		// would miss that load.
		webView.setWebViewClient(webViewClient);
		webView.getSettings().setJavaScriptEnabled(true);		
		loadPage("https://www.vendor.example/en-us/heart-rate/pid1289813-001");  
	}
	
	/**
	 * Records the URL so onStart can retry it, and resets loadFailed and the views before loading;
	 * onReceivedError can flip them back during this load.
	 */
	private void loadPage(String url) {
		currentUrl = url;
		loadFailed = false;
		webView.setVisibility(View.VISIBLE);
		noNetworkView.setVisibility(View.GONE);
		webView.loadUrl(currentUrl);
	}

	@Override
    public String getActionBarTitle() {
        return getString(ResourceIds.StringIds.ch_oobe_actionbar_title);
    }
	
	// Retry the page if the last load failed
	@Override
	protected void onStart () {
		super.onStart();
		if (loadFailed) {
			// The retry's onPageFinished then clears history, so back does not return to the
			// failed attempt.
			clearHistoryOnLoad = true;
			loadPage(currentUrl);
		}
	}
	
	@Override
	protected void onStop () {
		super.onStop();
		if (loadFailed) {
			// loadFailed stays true, so the next onStart reloads the real page after this blank
			// one.
			webView.loadUrl("about:blank");
		}
	}
    
    @Override
    protected void navigateBack() {
        // Web history is walked first; the activity closes only when no earlier page remains.
        if ( webView.canGoBack() ) {
            webView.goBack();
        } else {
            finish();
        }
    }
    
    @Override 
    public void onBackPressed() {
        if ( webView.canGoBack() ) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
    
    private WebViewClient webViewClient = new WebViewClient () {
    	@Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
    		progressBar.setVisibility(View.VISIBLE);
    	}

        @Override
        public void onPageFinished(WebView view, String url) {
        	progressBar.setVisibility(View.GONE);
        	// Only the onStart retry sets this flag, and it is cleared here so just one finished
        	// load wipes the history.
        	if (clearHistoryOnLoad) {
        		clearHistoryOnLoad = false;
        		view.clearHistory();
        	}
        }
        
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Stays set until the next loadPage, which is what lets onStart detect the failure.
            loadFailed = true;
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
        }
    };
    
}
