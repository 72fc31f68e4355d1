/*
 * Shows a site page in a WebView: either a path passed in the intent or the privacy center. Every
 * load goes through oauth2WebViewHelper.loadUrlWithAuth. PageWebViewClient routes each navigation:
 * logout-like URLs trigger logout, URLs containing "workout" open outside the app, and all others
 * are reloaded through the helper. While a page loads, a delayed MSG_TIMEOUT message sent to
 * WebViewHandler calls checkProgress every 30 seconds, which stops a page whose progress has not
 * moved. The lock-screen extra hides the up button and stops back from closing the activity once
 * there is no WebView history.
 */
package com.ua.telrovik.dataprivacy.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ua.telrovik.R;
import com.ua.telrovik.account.LogoutEnforcer;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.dataprivacy.Oauth2WebViewHelper;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class DeleteAccountWebViewActivity extends BaseAppCompatActivity {

    /**
     * Boolean intent extra; when true, the up arrow is hidden and back with no WebView history
     * does nothing.
     */
    public static final String LOCK_SCREEN_KEY = "lockScreen";
    private static final String DELETE_ACCOUNT_URL = "https://www.tracker.example/mobile/account/delete";
    /**
     * Intent extra holding a site path, which siteUrl turns into a full address.
     */
    private static final String URL_STRING_KEY = "urlString";

    @ForApplication
    @Inject
    Context context;
    @Inject
    Oauth2WebViewHelper oauth2WebViewHelper;
    @Inject
    AnalyticsManager analyticsManager;

    protected ProgressDialog progressDialog = null;
    protected WebView webView = null;
    /**
     * Bit set of pending loads; the progress dialog stays up while any bit is set.
     */
    protected int loadingFlags = 0;
    /**
     * True from onPageStarted until onPageFinished or onReceivedError; DialogKeyListener reads it
     * to decide whether to stop loading.
     */
    protected boolean pageLoading = false;

    private String url;
    private Handler timeoutHandler;
    /**
     * Created with the activity so WebViewHandler can reach it through activity.webViewClient.
     */
    private PageWebViewClient webViewClient = new PageWebViewClient();
    private boolean locked = false;

    private static final String LOGOUT_PATH = "logout";
    /**
     * Message code that WebViewHandler maps to checkProgress.
     */
    private static final int MSG_TIMEOUT = 0;

    /**
     * JavaScript and DOM storage are enabled, and the client is set so that every navigation
     * passes through PageWebViewClient.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void configureWebView(WebView webView, WebViewClient webViewClient) {
        webView.setWebViewClient(webViewClient);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delete_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If a path is passed in the intent, load it on the site; otherwise open the privacy center.
        if (getIntent().getStringExtra(URL_STRING_KEY) != null) {
            url = siteUrl(getIntent().getStringExtra(URL_STRING_KEY));
            setTitle(getString(R.string.help));
        } else {
            analyticsManager.trackScreen("gdpr_privacy_center");
            url = "https://www.tracker.example/mobile/privacy_center/manage";
            setTitle(getString(R.string.privacy_center));
        }

        // Holds the activity weakly, so pending delayed timeout messages do not keep a finished
        // activity alive.
        timeoutHandler = new WebViewHandler(this);

        webView = (WebView) findViewById(R.id.base_webview);
        configureWebView(webView,webViewClient);
        loadUrl(url == null ? DELETE_ACCOUNT_URL :  url);
        locked = getIntent().getBooleanExtra(LOCK_SCREEN_KEY,false);
        setToolbarElevation(R.dimen.elevation_mid_low);
        getSupportActionBar().show();
        // The up arrow is shown only when the screen is not locked.
        getSupportActionBar().setDisplayHomeAsUpEnabled(!locked);
    }

    private static String siteUrl(String path) {
        String base = "https://www.tracker.example";
        return path.startsWith("/") ? base + path : base + "/" + path;
    }

    /**
     * Expects a non-empty string, since charAt(0) throws on "". An anchor such as "#top" is turned
     * into a javascript: URL that sets window.location.hash.
     */
    protected void loadUrl(String url) {
        if (url.charAt(0) == '#') {
            //It's anchor so do it in javascript
            url = "javascript:window.location.hash='"+url+"'";
        }
        Log.i(getClass().getName(),"webView.loadUrl("+url+")");

        oauth2WebViewHelper.loadUrlWithAuth(webView, url);
    }

    // loads an empty error page
    private void loadErrorPage(int errorCode) {
        String errorPage = "<html></html>";
        String uri = "https://www.tracker.example";
        // The site address is used as the base URL, so the blank page gets the site's origin.
        webView.loadDataWithBaseURL(uri, errorPage, "text/html", "utf-8", null);
    }


    @Override
    public void onBackPressed() {
        // With history, back steps the WebView back; on the privacy center manage page the
        // activity also finishes. Without history, back closes the activity unless it is locked.
        if(webView.canGoBack() ){
            if(webView.getUrl().equalsIgnoreCase("https://www.tracker.example/mobile/privacy_center/manage")){
                finish();
            }
            webView.goBack();
        } else if(!locked){
            finish();
        }
    }

    private void clearLoadingFlag(int flag) {
        // Only the given bits are removed: flags 0b11 with flag 0b01 leave 0b10, and the dialog
        // stays up until no bits remain.
        loadingFlags &= (~flag);
        if (loadingFlags == 0) {
            if ((progressDialog != null) && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    private void addLoadingFlag(int flag) {
        // Passing flag 0 while no bits are set leaves loadingFlags at 0, so no dialog is shown.
        loadingFlags |= flag;
        if (loadingFlags != 0) {
            if ((progressDialog == null) || !progressDialog.isShowing()) {
                // The dialog is indeterminate, and a new one is created only if none is currently
                // showing.
                progressDialog = ProgressDialog.show(this, getString(R.string.st_loading), "", true);
                progressDialog.setOnKeyListener(new DialogKeyListener());
            }
        }
    }

    private static class WebViewHandler extends Handler {

        private WeakReference<DeleteAccountWebViewActivity> activityRef;

        public WebViewHandler(DeleteAccountWebViewActivity activity) {
            this.activityRef = new WeakReference<DeleteAccountWebViewActivity>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            DeleteAccountWebViewActivity activity = activityRef.get();
            // If the activity has already been collected, the message is dropped.
            if (activity != null){
                switch (msg.what) {
                    case MSG_TIMEOUT:
                        activity.webViewClient.checkProgress();
                        break;
                    default:
                        Log.i(getClass().getName(), "WebViewWindow unknown handler msg.");
                        break;
                }
            }
        }
    }

    private class DialogKeyListener implements DialogInterface.OnKeyListener {

        @Override
        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
            boolean result = false;

            // Only the key-down of back is consumed, so the dialog is not cancelled by back; while
            // a page loads, that press stops the load.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                result = true;
                if (pageLoading) {
                    // Cancel the loading
                    webView.stopLoading();
                    if (!webView.canGoBack()) {
                    }
                }
            }

            return result;
        }

    }

    private class PageWebViewClient extends WebViewClient {
        /**
         * Holds the page under timeout watch and its last seen progress; both are reset when
         * loading ends, so checkProgress then does nothing.
         */
        private WebView view = null;
        private int progress = 0;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the URL itself, leaving this client to
            // decide.
            boolean retVal = true;
            Log.d(getClass().getName(), "webViewClient.shouldOverrideUrlLoading(" + url + ")");

            try {
                // Any "command:" URL, or any URL containing "logout" anywhere, triggers logout
                // instead of loading.
                if (url.startsWith("command:") || url.contains(LOGOUT_PATH)) {
                    logoutEnforcer.logoutFromActivity(DeleteAccountWebViewActivity.this);
                    return retVal;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(DeleteAccountWebViewActivity.this,
                        getString(R.string.error), Toast.LENGTH_SHORT).show();
                // If logout throws, a toast is shown and false lets the WebView load the URL
                // itself.
                return false;
            }

            if(url.contains("workout")) {
                url = url.replace("http://", "https://");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return retVal;
            }

            oauth2WebViewHelper.loadUrlWithAuth(view, url);

            return retVal;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showSpinner();
          pageLoading = true;
            this.view = view;
            this.progress = 0;
            // The first progress check runs 30 seconds after the page starts loading.
            timeoutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, 30000);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideSpinner();
            // Cancels every pending timeout check, so none fires for a page that has finished.
            timeoutHandler.removeMessages(MSG_TIMEOUT);
           pageLoading = false;
            this.progress = 0;
            this.view = null;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            hideSpinner();
            timeoutHandler.removeMessages(MSG_TIMEOUT);
           pageLoading = false;
            this.progress = 0;
            this.view = null;

            // The failed page is replaced with the blank page.
            loadErrorPage(errorCode);
        }

        private void handleUri( FragmentActivity activity, Uri uri) {

            // Logout happens when either the host or the last path segment equals "logout".
            if ((uri.getHost().equals(LOGOUT_PATH) || (uri.getLastPathSegment().equals(LOGOUT_PATH)))) {
                LogoutEnforcer.logout();
            } else if ((uri.getHost().equals("exit"))) {
            }
        }

        // Called on timeout: stops the page if its progress has not moved since the last check.
        private void checkProgress() {
            if (view != null) {
                int currentProgress = view.getProgress();
                // A page at 100 is complete, so watching stops without a reload.
                if (currentProgress == 100) {
                    this.progress = 0;
                    this.view = null;
                } else if (currentProgress == this.progress) {
                    this.view.stopLoading();
                    loadErrorPage(WebViewClient.ERROR_TIMEOUT);
                    this.progress = 0;
                    this.view = null;
                } else {
                    // Progress that has moved, for example from 40 to 70, is stored and checked
                    // again 30 seconds later.
                    this.progress = currentProgress;
                    timeoutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, 30000);
                }
            }
        }
    }
}
