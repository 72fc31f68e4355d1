/*
 * Runs a connection flow in a web view. setPath builds the start address into a static field, and
 * each resume clears the web view's cache and history before loading that address. An OAuth bearer
 * header is added for the fixed https host. Cookies are wiped when the fragment is created, and
 * notifySuccess and notifyFailure pass the outcome to the listener.
 */
package com.ua.telrovik.settings.fragments;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseFragment;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Ua;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ConnectWebFragment extends BaseFragment {

    @InjectView(R.id.connect_webview)
    WebView webView;

    @Inject Ua mUaSdk;

    /**
     * Static, so it is shared by all instances and outlives any one fragment; setPath must run
     * before the first resume.
     */
    static String currentUrl;

    private ConnectWebListener listener;

    @Override public void onCreateSafe(Bundle savedInstanceState) {
        super.onCreateSafe(savedInstanceState);
        // CookieSyncManager is created before CookieManager is used, as older Android versions
        // require. All cookies are then removed, so the flow starts without a stored session.
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }
    
	@Override
	protected String getTrackViewAnalyticKey() {
		return "Device_Connect";
	}

    @Override
    public int getLayoutId() {
        return R.layout.fragment_connect_web;
    }

    @Override
    public void onResumeSafe() {
        super.onResumeSafe();
        // This runs on every resume, so returning to the fragment restarts the flow at currentUrl
        // and earlier page history is gone.
        webView.setWebViewClient(new ConnectWebViewClient(this));
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.loadUrl(currentUrl , buildHeaders(currentUrl));
    }


    @Override
    public void onStopSafe() {
        super.onStopSafe();
        hideSpinner();
    }

    public void setListener(ConnectWebListener listener) {
        this.listener = listener;
    }

    /**
     * given the URL that we are initially loading we check to see if we need to add an
     * OAuth bearer token to the http headers.
     * 
     * @param url - the url to load in the webview
     * @return http headers map
     */
    final Map<String,String> buildHeaders(String url) {
        URL urlObj = null;
        try {
            urlObj = new URL(url);
        } catch (MalformedURLException e) {
            UaLog.error("Webviewurlerror", e);
        }

        Map<String, String> headers = null;
        // The token is sent only when the scheme is exactly https and the host equals the fixed
        // host that setPath uses. A malformed URL, http or any other host gives an empty map,
        // never null.
        if (urlObj != null  && urlObj.getProtocol().equals("https") && urlObj.getHost().equals("www.service.example")) {
            headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + mUaSdk.getOAuth2Token().getAccessToken());
        } else {
            headers = new HashMap<>();
        }

        return headers;
    }

    public void setPath(String path) {
        // The path goes right after the host, and two parameters starting with '&' are appended,
        // so the path must bring its own '?'. For example, /connect?type=a ends as
        // type=a&redirect_url=...&fail_redirect_url=....
        currentUrl = "https://www.service.example" + path+ "&redirect_url=/mUaSdkremoteconn://success"+ "&fail_redirect_url=/mUaSdkremoteconn://failed" ;
    }
    public void goBack() {
        webView.goBack();
    }
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    final void notifySuccess() {
        if(listener != null) {
            listener.onComplete();
        }
    }
    /**
     * A failed flow reaches the listener as onDeviceConflict; without a listener nothing happens.
     */
    final void notifyFailure() {
        if(listener != null) {
            listener.onDeviceConflict();
        }
    }

    /** Told how the connection flow in the web view ended. */
    public interface ConnectWebListener {

        void onComplete();

        void onDeviceConflict();
    }
}
