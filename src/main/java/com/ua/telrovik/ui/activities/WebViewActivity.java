/*
 * Shows one web page in a CustomWebViewFragment under a toolbar. The four static start methods
 * each put the URL and one kind of extra into the Intent: a title string, a title plus an
 * analytics event, a title plus the drawer menu flag, or a toolbar logo resource. onCreate reads
 * these extras back to set up the toolbar, the drawer and the fragment. Back first walks the page
 * history. Only when there is none does it send the optional exit event and close.
 */
package com.ua.telrovik.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.dashboard.fragments.CustomWebViewFragment;

public class WebViewActivity extends BaseAppCompatActivity {

    /**
     * Intent extra keys shared by the start methods and onCreate; they are protected so subclasses
     * can use the same keys.
     */
    protected static final String EXTRA_URL = "extra_url";
    protected static final String EXTRA_TITLE_STRING = "extra_title_string";
    protected static final String EXTRA_TITLE_LOGO = "extra_title_logo";
    protected static final String EXTRA_ENABLE_DRAWER_MENU = "extra_enable_drawer_menu";
    protected static final String EXTRA_ON_EXIT_ANALYTICS_EVENT = "extra_on_exit_analytics_event";


    protected CustomWebViewFragment webViewFragment;

    public static void startWithUrlAndTitle(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE_STRING, title);
        context.startActivity(intent);
    }

    public static void startWithAnalyticsEvent(Context context, String url, String title, String analyticsEvent) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE_STRING, title);
        intent.putExtra(EXTRA_ON_EXIT_ANALYTICS_EVENT, analyticsEvent);
        context.startActivity(intent);
    }

    public static void startWithDrawerMenu(Context context, String url, String title, boolean enableDrawerMenu) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE_STRING, title);
        intent.putExtra(EXTRA_ENABLE_DRAWER_MENU, enableDrawerMenu);
        context.startActivity(intent);
    }

    /**
     * Sets no title string, so onCreate shows this logo instead of a title.
     */
    public static void startWithTitleLogo(Context context, String url, @DrawableRes int titleLogoResourceId) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE_LOGO, titleLogoResourceId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_simple;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 means no logo was passed, which falls back to the title extra; for example
        // startWithUrlAndTitle leaves the logo unset and the title is shown.
        int logoResource = getIntent().getIntExtra(EXTRA_TITLE_LOGO, -1);
        if (logoResource != -1) {
            setCustomToolbarLogo(logoResource);
        } else {
            setTitle(getIntent().getStringExtra(EXTRA_TITLE_STRING));
        }
        setToolbarElevation(getResources().getDimension(R.dimen.elevation_mid_low));

        // Defaults to false, so the drawer is only enabled when startWithDrawerMenu passes true.
        boolean enableDrawerMenu = getIntent().getBooleanExtra(EXTRA_ENABLE_DRAWER_MENU, false);
        if (enableDrawerMenu) {
            enableDrawerMenu();
        }

        webViewFragment = new CustomWebViewFragment();
        // The instance returned by addVisibleFragment replaces the local one and is the one used
        // for JavaScript, the URL and back navigation.
        webViewFragment = addVisibleFragment(webViewFragment, R.id.fragment_container);
        webViewFragment.setJavaScriptEnabled(true);

        String url = getIntent().getStringExtra(EXTRA_URL);
        // With a missing or empty URL nothing is loaded. The fragment's view is made after
        // onCreate, so the fragment loads the URL once it is there.
        if (!TextUtils.isEmpty(url)) {
            webViewFragment.setUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous web page while the fragment has history; only an empty history
        // closes the activity.
        if (webViewFragment.canGoBack()) {
            webViewFragment.goBack();
        } else {
            trackExitEvent();
            super.onBackPressed();
        }
    }

    private void trackExitEvent() {
        // Only startWithAnalyticsEvent sets this extra; with a null or empty value nothing is
        // tracked.
        String analyticsEvent = getIntent().getStringExtra(EXTRA_ON_EXIT_ANALYTICS_EVENT);

        if (!TextUtils.isEmpty(analyticsEvent)) {
            trackEvent(analyticsEvent);
        }
    }
}
