/*
 * Hosts a WebView screen whose behaviour comes from a Bundle built with createArguments.
 * onCreateViewSafe reads the bundle and configures the WebView, then does one of four things:
 * fetches the latest terms document through tosManager, loads a URL through oauth2WebViewHelper,
 * loads inline HTML, or shows a dialog that finishes the activity. FragmentWebViewClient hands
 * special links to other apps and shows a loading overlay, and it arms TimeoutHandler, which
 * checks every 30 seconds that load progress is still moving. Load errors, timeouts and failed
 * terms fetches all end in showLoadError, which blanks the page, shows a dialog and switches the
 * back key so the next press leaves the screen.
 */
package com.ua.telrovik.dataprivacy.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.dataprivacy.Oauth2WebViewHelper;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.premium.tos.Tos;
import com.ua.zenvenix.premium.tos.TosEntityListRef;
import com.ua.zenvenix.premium.tos.TosManager;

import java.io.File;
import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class GenericWebViewFragment extends BaseFragment {
    /**
     * Holds the URL argument, or TOS_KEY or TOS_PRIVACY_KEY as a marker that loadTosPage resolves
     * to a real link; it is also the last fallback of getCurrentUrl.
     */
    protected String currentUrl = null;
    protected String htmlData = null;
    protected boolean showTopBar = true;
    protected boolean lockNavbar = false;
    /**
     * These defaults stay when the bundle lacks an entry; showLoadError overwrites backKeyAction
     * with BACK_IN_WINDOW_STACK.
     */
    protected BackKeyAction backKeyAction = GenericWebViewFragment.BackKeyAction.BACK_IN_WEBVIEW_STACK;
    protected MenuKeyAction menuKeyAction = GenericWebViewFragment.MenuKeyAction.DEFAULT_MENU;
    protected AlertDialog errorDialog = null;
    /**
     * Bitmask of pending loading reasons; the progress dialog is kept while any bit is set, and
     * the mask starts empty.
     */
    protected int loadingFlags = DEFAULT_VALUE;
    protected ProgressDialog progressDialog = null;
    protected WebView webView = null;
    protected RelativeLayout loadingModal = null;
    protected static final int FLAG_PAGE_LOADING = 1;
    /**
     * Same value as the platform back key code, compared with raw key codes in the progress
     * dialog's key listener.
     */
    protected static final int KEY_BACK = 4;
    /**
     * 5 is binary 101, so clearing it drops bits 1 and 4 together.
     */
    protected static final int FLAG_DESTROY = 5;
    protected boolean pageLoading = false;
    protected String analyticsKey = null;
    private String bannerAdScreen;
    private Handler timeoutHandler;
    /**
     * Created with the fragment, but its callbacks use timeoutHandler, activity and loadingModal,
     * which onCreateViewSafe sets before any load starts.
     */
    private FragmentWebViewClient webViewClient = new FragmentWebViewClient();
    private WebChromeClient chromeClient = new AppCacheChromeClient();
    private AppCompatActivity activity;
    public static final String URL_KEY = "url";
    public static final String DATA_KEY = "data";
    public static final String TITLE_KEY = "title";
    public static final String SHOW_TOP_BAR_KEY = "showTopBar";
    public static final String BACK_KEY_ACTION_KEY = "backKeyAction";
    public static final String MENU_KEY_ACTION_KEY = "menuKeyAction";
    public static final String BANNER_AD_SCREEN_KEY = "bannerAdScreen";
    public static final String USE_DOM_STORAGE_KEY = "useDomStorage";
    public static final String USE_CACHE_KEY = "useCache";
    public static final String ANALYTICS_KEY = "analyticsKey";
    public static final String LOCK_NAVBAR_KEY = "lockNavbarKey";
    public static final String TOS_KEY = "tos";
    public static final String TOS_PRIVACY_KEY = "tosPrivacy";

    @ForApplication
    @Inject
    Context context;

    @Inject
    Oauth2WebViewHelper oauth2WebViewHelper;

    @Inject
    TosManager tosManager;

    /**
     * A check times out when progress equals the value seen at the previous check, which starts at
     * 0. A page stuck at 0 therefore fails after 30 s, and one stuck at 40 fails after 60 s.
     */
    public static final int TIMEOUT_MS = 30000;

    private static final int DEFAULT_VALUE = 0;

    private static final String INLINE_MODE = "inline";

    public enum BackKeyAction {
        BACK_IN_WEBVIEW_STACK, BACK_IN_WINDOW_STACK, EXIT_APPLICATION_WITHOUT_PROMPT, DISABLE_BACK_KEY
    }

    public enum MenuKeyAction {
        DEFAULT_MENU, HOME_BUTTON, EXIT_APPLICATION, MATCH_BACK_KEY, DISABLE_MENU_KEY
    }

    /**
     * Passes the URI to an app handling ACTION_SENDTO and always returns true; when no app
     * matches, startActivity throws, and shouldOverrideUrlLoading catches it.
     */
    public static boolean openMailto(Activity context, Uri uriData) {
        final Intent emailMessage = new Intent(Intent.ACTION_SENDTO);
        emailMessage.setData(uriData);
        context.startActivity(emailMessage);
        return true;
    }

    public static boolean openMarketUri(Activity context, Uri uriData) {
        final Intent market = new Intent(Intent.ACTION_VIEW, uriData);
        context.startActivity(market);
        return true;
    }

    public static boolean openExternalUri(Activity context, Uri uriData) {
        final Intent open = new Intent(Intent.ACTION_VIEW);
        open.setData(uriData);
        context.startActivity(open);
        return true;
    }

    /**
     * Passes TOS_KEY in place of a URL, so onCreateViewSafe fetches the terms document instead of
     * loading a link; DOM storage is off, cache is on, and there is no analytics key.
     */
    public static GenericWebViewFragment createTosFragment(AppCompatActivity activity, boolean lockNavbar) {

        Bundle info = GenericWebViewFragment.createArguments(
                TOS_KEY,
                activity.getString(R.string.termsOfUse),
                true,
                GenericWebViewFragment.BackKeyAction.BACK_IN_WEBVIEW_STACK,
                GenericWebViewFragment.MenuKeyAction.DEFAULT_MENU,
                false,
                true,
                null,
                lockNavbar
        );

        GenericWebViewFragment genericFragment = new GenericWebViewFragment();
        genericFragment.setArguments(info);
        return genericFragment;
    }

    public static GenericWebViewFragment createTosPrivacyFragment(AppCompatActivity activity, boolean lockNavbar) {

        Bundle info = GenericWebViewFragment.createArguments(
                TOS_PRIVACY_KEY,
                activity.getString(R.string.privacyPolicy),
                true,
                GenericWebViewFragment.BackKeyAction.BACK_IN_WEBVIEW_STACK,
                GenericWebViewFragment.MenuKeyAction.DEFAULT_MENU,
                false,
                true,
                null,
                lockNavbar
        );

        GenericWebViewFragment genericFragment = new GenericWebViewFragment();
        genericFragment.setArguments(info);
        return genericFragment;
    }

    /**
     * Uses the same TOS_KEY marker as createTosFragment, so the same terms page is loaded; only
     * the stored title differs.
     */
    public static GenericWebViewFragment createLearnMoreFragment(AppCompatActivity activity, boolean lockNavbar) {

        Bundle info = GenericWebViewFragment.createArguments(
                TOS_KEY,
                activity.getString(R.string.learnMore),
                true,
                GenericWebViewFragment.BackKeyAction.BACK_IN_WEBVIEW_STACK,
                GenericWebViewFragment.MenuKeyAction.DEFAULT_MENU,
                false,
                true,
                null,
                lockNavbar
        );

        GenericWebViewFragment genericFragment = new GenericWebViewFragment();
        genericFragment.setArguments(info);
        return genericFragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void configureWebView(Context context, WebView webView, WebViewClient webViewClient, WebChromeClient chromeClient, boolean useDomStorage, boolean useCache) {

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);

        if (useDomStorage) {
            webView.getSettings().setDomStorageEnabled(true);
        }
        if (useCache) {
            // App cache lives in the application's cache directory
            File cacheDirectory = context.getCacheDir();
            if (cacheDirectory != null) {
                webView.getSettings().setAppCachePath(cacheDirectory.getAbsolutePath());
                webView.getSettings().setAppCacheEnabled(true);
            }

            if (Build.VERSION.SDK_INT < 17)
                webView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
    }

    /**
     * Stores every option under the public keys that onCreateViewSafe reads back. DATA_KEY is
     * never set here, so inline HTML is shown only when a caller adds it and the url is null or
     * empty.
     */
    public static Bundle createArguments(
            String url, String title, boolean showTopBar,
            BackKeyAction backKeyAction, MenuKeyAction menuKeyAction,
            boolean useDomStorage, boolean useCache, String analyticsKey, boolean lockNavbar) {
        Bundle data = new Bundle();
        data.putString(URL_KEY, url);
        data.putString(TITLE_KEY, title);
        data.putBoolean(SHOW_TOP_BAR_KEY, showTopBar);
        data.putSerializable(BACK_KEY_ACTION_KEY, backKeyAction);
        data.putSerializable(MENU_KEY_ACTION_KEY, menuKeyAction);
        data.putBoolean(USE_DOM_STORAGE_KEY, useDomStorage);
        data.putBoolean(USE_CACHE_KEY, useCache);
        data.putString(ANALYTICS_KEY, analyticsKey);
        data.putBoolean(LOCK_NAVBAR_KEY, lockNavbar);

        return data;
    }

    public static Bundle createBannerArguments(
            String url, String title, boolean showTopBar,
            BackKeyAction backKeyAction, MenuKeyAction menuKeyAction,
            boolean useDomStorage, boolean useCache, String bannerAdScreen) {
        Bundle data = createArguments(url, title, showTopBar, backKeyAction, menuKeyAction, useDomStorage, useCache, bannerAdScreen, false);
        // Stored as a Serializable; onCreateViewSafe reads it back with getSerializable and casts
        // it to String.
        data.putSerializable(BANNER_AD_SCREEN_KEY, bannerAdScreen);
        return data;
    }

    @Override
    public int getLayoutId() {
        return R.layout.generic_webview_window;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.generic_webview_window, container, false);

        // Arguments must be set before this runs, since the bundle is used without a null check.
        final Bundle bundle = getArguments();
        activity = (AppCompatActivity) getActivity();
        // Created before configureWebView so that onPageStarted, which can fire once loading
        // starts below, has a handler to post to.
        timeoutHandler = new TimeoutHandler(this);

        boolean useDomStorage = bundle.getBoolean(GenericWebViewFragment.USE_DOM_STORAGE_KEY, false);
        boolean useCache = bundle.getBoolean(GenericWebViewFragment.USE_CACHE_KEY, false);
        webView = (WebView) v.findViewById(R.id.wvWebView);
        GenericWebViewFragment.configureWebView(getActivity(), webView, webViewClient, chromeClient, useDomStorage, useCache);

        loadingModal = (RelativeLayout) v.findViewById(R.id.loadingModal);

        bannerAdScreen = (String) bundle.getSerializable(BANNER_AD_SCREEN_KEY);


        showTopBar = bundle.getBoolean(GenericWebViewFragment.SHOW_TOP_BAR_KEY, true);
        // Hiding the action bar is also the condition under which showLoadingModal shows its
        // overlay.
        if (!showTopBar) {
            activity.getSupportActionBar().hide();
        }


        // A missing entry keeps the field's default.
        MenuKeyAction key = (MenuKeyAction) bundle.getSerializable(GenericWebViewFragment.MENU_KEY_ACTION_KEY);
        if (key != null) {
            menuKeyAction = key;
        }

        BackKeyAction backKey = (BackKeyAction) bundle.getSerializable(GenericWebViewFragment.BACK_KEY_ACTION_KEY);
        if (backKey != null) {
            backKeyAction = backKey;
        }

        lockNavbar = bundle.getBoolean(GenericWebViewFragment.LOCK_NAVBAR_KEY, false);

        analyticsKey = bundle.getString(GenericWebViewFragment.ANALYTICS_KEY);

        currentUrl = bundle.getString(GenericWebViewFragment.URL_KEY);
        // The two markers never reach loadUrl as they are; fetchTos replaces them with real links
        // once the fetch returns.
        if(currentUrl != null && (currentUrl.equals(TOS_KEY) || currentUrl.equals(TOS_PRIVACY_KEY))) {
            fetchTos();
        } else {
            htmlData = bundle.getString(GenericWebViewFragment.DATA_KEY);

            // A URL wins over inline HTML when both are given. With neither, the dialog below
            // finishes the activity on OK or on cancel.
            if (currentUrl != null && currentUrl.length() > 0) {
                loadUrl(currentUrl);
            } else if (htmlData != null && htmlData.length() > 0) {
                loadHtmlData(htmlData);
            } else {
                errorDialog = new AlertDialog.Builder(getActivity()).create();
                errorDialog.setMessage("SOCIAL CONNECTION ERROR");
                errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });
                errorDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        getActivity().finish();
                    }
                });
                errorDialog.show();
            }
        }

        return v;
    }

    @Override
    public void onResumeSafe() {

        // addLoadingFlag(0) leaves the mask as it is but shows the progress dialog again if flags
        // are still pending, the fragment is visible and no dialog is showing.
        if (loadingFlags != DEFAULT_VALUE)
            addLoadingFlag(DEFAULT_VALUE);

        Bundle bundle = getArguments();
        final String baseUrl = bundle.getString(GenericWebViewFragment.URL_KEY);
    }

    @Override
    public void onDestroySafe() {
        // Pending timeout checks are dropped, and both clients are detached before destroy so no
        // WebView callback reaches this fragment afterwards.
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(0);
        }
        if (webView != null) {
            webView.stopLoading();
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.destroy();
        }
        // Clears bits 1 and 4 and dismisses the progress dialog if no other bit is left.
        clearLoadingFlag(FLAG_DESTROY);
    }

    protected String getCurrentUrl() {
        // Falls back from the live URL to the original URL, then to currentUrl, then to "". For
        // example, before any page has loaded, a currentUrl of TOS_KEY is returned as the string
        // "tos".
        String url = webView.getUrl();

        if (url == null) {
            url = webView.getOriginalUrl();

            if (url == null) {
                if (currentUrl == null)
                    url = "";
                else
                    url = currentUrl;
            }
        }

        return url;
    }


    // Periodically checks whether a page load has stalled
    private static class TimeoutHandler extends Handler {
        private WeakReference<GenericWebViewFragment> fragmentRef;

        public TimeoutHandler(GenericWebViewFragment fragment) {
            fragmentRef = new WeakReference<GenericWebViewFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            GenericWebViewFragment fragment = fragmentRef.get();
            if (fragment != null) {
                switch (msg.what) {
                    case 0:
                        fragment.webViewClient.checkProgress();
                        break;
                }
            }
        }
    }

    protected void loadHtmlData(String htmlData) {
        webView.loadDataWithBaseURL("https://www.app.example/mobile/data.tmp", htmlData, "text/html", "utf-8", null);
    }

    protected void loadUrl(String url) {
        // A url starting with '#' becomes a script that sets window.location.hash, so "#faq" gives
        // javascript:window.location.hash='#faq' and stays on the current page. url must be
        // non-empty because its first char is read.
        final String newUrl = url.charAt(0) == '#' ? "javascript:window.location.hash='" + url + "'" : url;
        oauth2WebViewHelper.loadUrlWithAuth(webView, newUrl);
    }

    /**
     * pageView, pageUrl and lastProgress describe the load being watched. They are set in
     * onPageStarted and cleared on finish, error, completion or timeout, and checkProgress does
     * nothing once pageView is null.
     */
    private class FragmentWebViewClient extends WebViewClient {
        private String pageUrl = null;
        private WebView pageView = null;
        private int lastProgress = 0;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            try {
                if (url.startsWith("mailto:")) {
                    openMailto(getActivity(), Uri.parse(url));
                    view.reload();
                    return true;
                } else if (url.startsWith("market:")) {
                    openMarketUri(getActivity(), Uri.parse(url));
                    view.reload();
                    return true;
                } else if (url.startsWith("https://play.google.com") || url.startsWith("http://play.google.com")) {
                    String newUrl = "market://details?" + Uri.parse(url).getQuery();
                    openMarketUri(getActivity(), Uri.parse(newUrl));
                    view.reload();
                    return true;
                } else if (url.startsWith("external:")) {
                    // Everything after the "external:" prefix is opened by another app.
                    Uri newUrl = Uri.parse(url.substring("external:".length()));
                    openExternalUri(getActivity(), newUrl);
                    view.reload();
                    return true;
                } else if (url.endsWith(".pdf")) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url)));
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), getString(R.string.error), Toast.LENGTH_SHORT).show();
                return false;
            }

            // Any other link is loaded through oauth2WebViewHelper, the same way loadUrl loads the
            // first page.
            oauth2WebViewHelper.loadUrlWithAuth(view, url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showLoadingModal();
            pageLoading = true;
            pageView = view;
            pageUrl = url;
            lastProgress = 0;
            // Arms the first progress check; onPageFinished and onReceivedError cancel it with
            // removeMessages(0).
            timeoutHandler.sendEmptyMessageDelayed(0, TIMEOUT_MS);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            timeoutHandler.removeMessages(0);
            pageLoading = false;
            lastProgress = 0;
            pageUrl = null;
            pageView = null;

            hideLoadingModal();
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            timeoutHandler.removeMessages(0);
            pageLoading = false;
            lastProgress = 0;
            pageUrl = null;
            pageView = null;
            hideLoadingModal();
            showLoadError(errorCode, failingUrl);
        }


        // Reports a timeout when the progress has not changed since the last check
        private void checkProgress() {
            // At 100 the watch ends quietly. Otherwise the progress is stored and a new check is
            // armed. For example, a load starts at 0, the first check sees 40 and re-arms, and the
            // next check sees 40 again, stops the load and reports ERROR_TIMEOUT.
            if (pageView != null) {
                int progress = pageView.getProgress();
                if (progress == 100) {
                    lastProgress = 0;
                    pageUrl = null;
                    pageView = null;
                } else if (progress == lastProgress) {
                    pageView.stopLoading();
                    hideLoadingModal();
                    showLoadError(ERROR_TIMEOUT, pageUrl == null ? "" : pageUrl);
                    lastProgress = 0;
                    pageUrl = null;
                    pageView = null;
                } else {
                    lastProgress = progress;
                    timeoutHandler.sendEmptyMessageDelayed(0, TIMEOUT_MS);
                }
            }
        }
    }

    protected class AppCacheChromeClient extends WebChromeClient {
        public AppCacheChromeClient() {
            super();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the required size, so a 4 MB request gives an 8 MB quota.
            quotaUpdater.updateQuota(requiredStorage * 2);
        }
    }

    protected void showLoadError(int errorCode, String failingUrl) {
        // Does nothing without an attached activity. The page is replaced by an empty document,
        // the dialog appears only while the fragment is visible, and backKeyAction is switched
        // even when no dialog is shown.
        if (getActivity() != null) {

            webView.loadDataWithBaseURL("https://www.app.example", "<html></html>", "text/html", "utf-8", null);

            if (isVisible()) {
                errorDialog = new AlertDialog.Builder(getActivity()).create();
                errorDialog.setTitle(getString(R.string.webViewErrorTitle));
                // Any other code, including the ERROR_UNKNOWN that fetchTos passes, gets the
                // generic message.
                switch (errorCode) {
                    case WebViewClient.ERROR_TIMEOUT:
                        errorDialog.setMessage(getString(R.string.webViewTimoutError));
                        break;
                    case WebViewClient.ERROR_TOO_MANY_REQUESTS:
                        errorDialog.setMessage(getString(R.string.webViewTooManyRequestsError));
                        break;
                    case WebViewClient.ERROR_BAD_URL:
                        errorDialog.setMessage(getString(R.string.webViewBadUrlError));
                        break;
                    default:
                        errorDialog.setMessage(getString(R.string.webViewGenericError));
                        break;
                }
                errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // When the dialog is used, backKeyAction has already been set to
                        // BACK_IN_WINDOW_STACK below, so unless it changed since then navigateBack
                        // returns false and the activity's own back handling runs.
                        if (!navigateBack(2) && getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                });
                errorDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        if (!navigateBack(2) && getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                });
                errorDialog.show();
            }
            backKeyAction = GenericWebViewFragment.BackKeyAction.BACK_IN_WINDOW_STACK;
        }
    }

    private boolean handleBackPressed() {
        return navigateBack(1);
    }

    /**
     * Returns true when the press was used: the WebView steps back amount entries when its history
     * allows (amount 2 asks goBackOrForward for -2), EXIT_APPLICATION_WITHOUT_PROMPT finishes the
     * activity, or DISABLE_BACK_KEY swallows the press. BACK_IN_WINDOW_STACK and too short a
     * history return false so the caller can fall back.
     */
    private boolean navigateBack(int amount) {
        boolean ret = true;
        switch (backKeyAction) {
            case BACK_IN_WEBVIEW_STACK:
                if (webView.canGoBackOrForward(amount * -1)) {
                    webView.goBackOrForward(amount * -1);
                } else {
                    ret = false;
                }
                break;
            case EXIT_APPLICATION_WITHOUT_PROMPT:
                getActivity().finish();
                break;
            case DISABLE_BACK_KEY:
                break;
            default:
                ret = false;
                break;
        }
        return ret;
    }

    private boolean cancelLoading() {
        // Acts only while a page is loading: it stops the load and, when there is no page to go
        // back to, applies the back-key action for one step. It always returns true.
        if (pageLoading) {
            webView.stopLoading();
            if (!webView.canGoBack())
                handleBackPressed();
        }
        return true;
    }

    private void showLoadingModal() {
        final ActionBar actionBar = activity.getSupportActionBar();
        // The overlay appears only when an action bar exists and is hidden, so with showTopBar
        // true nothing extra is shown while loading.
        if (actionBar != null && !actionBar.isShowing()) {
            loadingModal.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoadingModal() {
        loadingModal.setVisibility(View.GONE);
    }
    private void clearLoadingFlag(int flag) {
        // For example, flags of 5 cleared with 1 leave 4 and the dialog stays; clearing 4 next
        // leaves 0 and dismisses it.
        loadingFlags &= ~flag;
        if (loadingFlags == 0) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    private void addLoadingFlag(int flag) {
        loadingFlags |= flag;

        if (isVisible() && loadingFlags != 0) {
            // A dialog is created only while the fragment is visible and none is already showing,
            // so repeated calls do not stack dialogs.
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = ProgressDialog.show(getActivity(), getString(R.string.st_loading), "", true);
                progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KEY_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                            cancelLoading();
                        }
                        // Returning false lets the dialog's default key handling run after
                        // cancelLoading.
                        return false;
                    }
                });
            }
        }
    }

    private void loadTosPage(Tos tos) {

        // Acts only while currentUrl holds one of the two markers; the resolved href goes through
        // loadUrl, so it must be non-empty.
        if(currentUrl == null) {
            return;
        }

        if(currentUrl.equals(TOS_KEY)) {
            loadUrl(tos.getTosHtmlRef().getHref());
        }
        else if(currentUrl.equals(TOS_PRIVACY_KEY)) {
            loadUrl(tos.getPrivacyPolicyHtmlRef().getHref());
        }
    }

    private void fetchTos() {
        // Asks only for the latest terms entry and uses the first item. A null or empty list with
        // no error leaves the page unloaded and shows no dialog.
        tosManager.getTosCollection(TosEntityListRef.getBuilder().setLatest(true).build(), new FetchCallback<EntityList<Tos>>() {
            @Override
            public void onFetched(EntityList<Tos> result, UaException error) {
                handleTosList(result, error);
            }

            public void handleTosList(EntityList result, UaException exception) {

                if(result != null && !result.isEmpty()) {
                    loadTosPage(((EntityList<Tos>)result).get(0));
                } else if(exception != null) {
                    exception.printStackTrace();
                    showLoadError(WebViewClient.ERROR_UNKNOWN, currentUrl);
                }
            }
        });

    }

}
