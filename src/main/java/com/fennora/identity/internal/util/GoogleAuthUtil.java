package com.fennora.identity.internal.util;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fennora.a.k.Callback;
import com.fennora.a.k.CallbackUtils;
import com.fennora.a.k.QueryStringUtils;

public final class GoogleAuthUtil {
    private static final String APP_ID = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";
    private static final String INITIAL_URL =
            "https://accounts.google.com/o/oauth2/auth?client_id=" + APP_ID
            + "&response_type=id_token+token&scope=openid+email+profile&redirect_uri=https%3A%2F%2Fidentity-callback.elasticbeanstalk.example%2Foauth2callback&state=protected";
    private static final int MSG_FILL_FIELDS = 1;
    private static final int MSG_CLICK_SIGN_IN = 2;
    private static final int MSG_LOGIN_INCOMPLETE = 3;

    public static void doAutomaticLogin(
            final WebView webView,
            final String username,
            final String password,
            final boolean quitLooper,
            final Callback<String> callback) {

        // Bound to the calling thread's Looper, so this must run on a thread that has one. All
        // steps and the final result run on that thread.
        Handler handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Timed sequence: the fields are filled and "next" is clicked 2 s after load
                // starts. "signIn" is clicked 2 s later, and 4 s after that the callback gets
                // null. A redirect that arrives within those 8 s removes the last message first.
                switch (msg.what) {
                    case MSG_FILL_FIELDS:
                        fillInGoogleLoginFields(webView, username, password);
                        clickButton(webView, "next");
                        sendMessageDelayed(obtainMessage(MSG_CLICK_SIGN_IN), 2000L);
                        break;
                    case MSG_CLICK_SIGN_IN:
                        clickButton(webView, "signIn");
                        sendMessageDelayed(obtainMessage(MSG_LOGIN_INCOMPLETE), 4000L);
                        break;
                    case MSG_LOGIN_INCOMPLETE:
                        CallbackUtils.deliver(callback, null);
                        break;
                }
                super.handleMessage(msg);
            }
        };

        // Cleared first so that an earlier Google sign-in is not reused and the login form
        // appears.
        clearCookies(webView);

        // Required for the "javascript:" URLs that fill fields and click buttons.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new GoogleWebViewClient(callback, handler, quitLooper));
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(INITIAL_URL);

        // Fixed delays stand in for page-load events, so a slow page may not have the form ready
        // yet.
        handler.sendMessageDelayed(handler.obtainMessage(MSG_FILL_FIELDS), 2000L);
    }

    private static void fillInGoogleLoginFields(WebView webView, String username, String password) {
        String jsFunction = "(function() { " +
                " var loginForm = document.getElementById('gaia_loginform');" +
                "  if (loginForm) {" +
                "    var loginInputs = loginForm.getElementsByTagName('input');" +
                "    for (var i = 0, input; input = loginInputs[i]; i++) {" +
                "      if (input.type == 'email') {" +
                "        input.value = '" + escapeJsString(username) + "';" +
                "      }" +
                "      else if(input.type == 'password') {" +
                "        input.value = '" + escapeJsString(password) + "';" +
                "      }" +
                "    }" +
                "  }" +
                "})()";

        webView.loadUrl("javascript:" + jsFunction);
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        // The backslash is replaced first; otherwise the backslashes added for quotes and newlines
        // would be doubled.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * buttonId is inserted unescaped, so it must be a plain element id with no quotes.
     */
    private static void clickButton(WebView webView, String buttonId) {
        String jsFunction =
                "(function(){" +
                "l=document.getElementById('" + buttonId + "');" +
                "e=document.createEvent('HTMLEvents');" +
                "e.initEvent('click',true,true);" +
                "l.dispatchEvent(e);" +
                "})()";
        webView.loadUrl("javascript:" + jsFunction);
    }

    @SuppressWarnings("deprecation")
    private static void clearCookies(WebView webView) {
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();

        CookieManager cookieManager = CookieManager.getInstance();
        // API 22 and up clears and flushes through CookieManager. Older versions need
        // CookieSyncManager around the removal to persist it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(webView.getContext());
            cookieSyncMngr.startSync();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    private static final class GoogleWebViewClient extends WebViewClient {
        private final Callback<String> callback;
        private final Handler handler;
        private boolean quitLooper;

        public GoogleWebViewClient(Callback<String> callback, Handler handler, boolean quitLooper) {
            this.callback = callback;
            this.handler = handler;
            this.quitLooper = quitLooper;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            // With response_type including "token", the access token comes back in the redirect
            // URL's fragment. Returning true keeps the WebView from loading the redirect page.
            if (uri.getHost().contains("elasticbeanstalk")) {
                final String accessToken = QueryStringUtils.split(uri.getFragment(), "=", "&").get("access_token");
                // Posted so the result is handled on the handler's thread, in order with the timed
                // messages.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Removed so the timeout does not also fire after the token is handed
                        // over.
                        handler.removeMessages(MSG_LOGIN_INCOMPLETE);
                        CallbackUtils.deliver(callback, accessToken);
                        if (quitLooper) {
                            // Called inside the posted Runnable, so this is the handler's Looper,
                            // which doInit started from.
                            Looper.myLooper().quit();
                        }
                    }
                });
                return true;
            }
            else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }
}
