/*
 * Shows one web page in a WebView under a toolbar that has a back button and, optionally, a
 * centered image. onCreate inflates the layout, sets up the toolbar and attaches the WebView
 * client, and only then reads the launch intent's extras. It loads the URL last, and only if one
 * was supplied and non-empty. While a page loads, the client shows the progress spinner and hides
 * it when loading finishes. If loading fails, the client hides both the WebView and the spinner.
 */
package com.ua.ralteto.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ua.dalnelia.ui.UiActivity;

/**
 * A Base Activity used to show content in a WebView.
 */
public class WebViewActivity extends UiActivity
{
    public static final String EXTRA_URL = "url";

    public static final String EXTRA_TITLE = "title";

    public static final String EXTRA_TOOLBAR_IMAGE = "toolbar_image";

    private String url = "";

    /**
     * This is the literal "WebViewActivity", even in subclasses; EXTRA_TITLE replaces it when
     * present.
     */
    protected String title = WebViewActivity.class.getSimpleName();

    private int toolbarImage;

    private ProgressBar spinner;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_layout);

        final WebView webView = (WebView) findViewById(R.id.base_webview);
        // The spinner must be assigned before loadUrl runs, because the client callbacks toggle
        // its visibility.
        spinner = (ProgressBar) findViewById(R.id.base_webview_spinner);

        setToolbarLayout(R.id.toolbar);
        showActionBar(true);
        showBackButton(true);

        configureWebView(webView);

        final Intent intent = getIntent();
        if (intent != null)
        {
            final Bundle extras = intent.getExtras();
            if (extras != null)
            {
                if (extras.containsKey(EXTRA_URL))
                {
                    // Bundle.getString returns null when the value isn't a String, so url can
                    // become null here; the check below handles that.
                    url = extras.getString(EXTRA_URL);
                }
                if (extras.containsKey(EXTRA_TOOLBAR_IMAGE))
                {
                    // The value is a drawable resource id that showToolbarImage resolves through
                    // ContextCompat.
                    toolbarImage = extras.getInt(EXTRA_TOOLBAR_IMAGE);
                    showToolbarImage();
                }
                if (extras.containsKey(EXTRA_TITLE))
                {
                    title = extras.getString(EXTRA_TITLE);
                }
            }
        }

        // If the URL is missing, null or empty, nothing is loaded and the WebView stays blank.
        if ((url != null) && !url.isEmpty())
        {
            webView.loadUrl(url);
        }
    }

    private void showToolbarImage()
    {
        final ImageView imageView = new ImageView(this);
        imageView.setImageDrawable(ContextCompat.getDrawable(this, toolbarImage));
        setActionBarCenterView(imageView);
    }

    /**
     * Do web view configuration, such as setting up spinner and errors
     *
     * @param webView The web view to configure
     */
    private void configureWebView(final WebView webView)
    {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                spinner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                spinner.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                // On an error, the whole WebView is hidden so the failed page is not shown.
                view.setVisibility(View.GONE);
                spinner.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        boolean wasHandled;

        switch (item.getItemId())
        {
            // This is the action-bar back button that showBackButton(true) enabled; finishing the
            // activity returns to the previous screen.
            case android.R.id.home:
                finish();
                wasHandled = true;
                break;
            default:
                wasHandled = super.onOptionsItemSelected(item);
                break;
        }

        return wasHandled;
    }
}
