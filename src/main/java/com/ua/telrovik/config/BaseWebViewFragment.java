/*
 * Fragment that shows a page in a WebView and reloads or blanks it as the fragment resumes or
 * pauses. loadUrl records the url, clears pageLoaded, shows the web view and hides the
 * no-connection text, then installs a fresh client before loading. pageLoaded is only cleared
 * here, and the pause and resume handlers act only when it is true.
 */
package com.ua.telrovik.config;

import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;

public class BaseWebViewFragment extends BaseFragment {
    @InjectView(R.id.base_webview)
    WebView mWebView;
    @InjectView(R.id.base_webview_no_network)
    TextView mNoConnection;
    @InjectView(R.id.base_webview_spinner)
    ProgressBar mProgressBar;

    protected String url;
    protected boolean pageLoaded;
    private boolean javaScriptEnabled;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_webview;
    }

    public void loadUrlFromResource(int resourceId) {
        // Resolves the string resource to a url, then follows the same path as loadUrl.
        loadUrl(getContext().getString(resourceId));
    }

    /**
     * Takes effect from the next load.
     */
    public void setJavaScriptEnabled(boolean enabled) {
        javaScriptEnabled = enabled;
    }

    public void loadUrl(String url) {
        this.url = url;
        pageLoaded = false;
        mWebView.setVisibility(View.VISIBLE);
        mNoConnection.setVisibility(View.GONE);
        // A new client bound to this fragment is installed on every load.
        mWebView.setWebViewClient(new ContentWebViewClient(this));
        // Applied before the load starts, so a flag set by setJavaScriptEnabled affects the page
        // that follows.
        mWebView.getSettings().setJavaScriptEnabled(javaScriptEnabled);
        mWebView.loadUrl(this.url);
    }

    public void goBack() {
        mWebView.goBack();
    }

    public boolean canGoBack() {
        // The null check lets callers ask before the views are bound, or after they are cleared,
        // and get false.
        return mWebView != null && mWebView.canGoBack();
    }

    @Override
    public void onResumeSafe() {
        super.onResumeSafe();
        if (pageLoaded) {
            loadUrl(url);
        }
    }

    @Override
    public void onPauseSafe() {
        super.onPauseSafe();
        if (pageLoaded) {
            clearPage();
        }
    }

    protected void clearPage() {
        // Below API 18 the old clearView call is used; newer versions load about:blank to empty
        // the page instead.
        if (Build.VERSION.SDK_INT < 18) {
            mWebView.clearView();
        } else {
            mWebView.loadUrl("about:blank");
        }
    }
}
