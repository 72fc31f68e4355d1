/*
 * Shows a titled info page: a web view loads a URL, an image is set from a drawable, and an
 * optional sleep score is bound into an info table. Callers launch it through start or
 * startWithScore, which pack title, URL, drawable id and score into intent extras under the four
 * keys, and onCreate reads them back. The web view client shows the base activity's spinner when a
 * page starts loading and hides it when the page finishes.
 */
package com.ua.telrovik.dash.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.dash.model.SleepScore;
import com.ua.telrovik.dash.views.SleepScoreViewHolder;

public class LearnMoreActivity extends BaseAppCompatActivity {

    protected static final String PAGE_NAME_KEY = "INTENT_PAGE_NAME_KEY";
    protected static final String FILE_PATH_KEY = "INTENT_FILE_PATH_KEY";
    protected static final String RES_KEY = "INTENT_RES_KEY";
    protected static final String SCORE_KEY = "INTENT_SCORE";

    @InjectView(R.id.webview_learn_more) WebView webView;
    @InjectView(R.id.imageview_learn_more) ImageView learnMoreImageView;
    @InjectView(R.id.sleep_score_info_table) LinearLayout ssInfoTable;

    /**
     * A start method which allows us to invoke this activity.
     * @param context - Application context
     * @param pageName - The title to display on the screen when this learn more activity starts
     * @param filePath - The web address of the page to display
     * @param resource - A resource drawable to display as the learn more image
     */
    public static void start(Context context, String pageName, String filePath, @DrawableRes int resource) {
        // start is startWithScore with no score, so the score extra is null and onCreate skips
        // binding the info table.
        startWithScore(context, pageName, filePath, resource, null);
    }

    public static void startWithScore(Context context, String pageName, String filePath, @DrawableRes int resource, final SleepScore sleepScore) {
        Intent intent = new Intent(context, LearnMoreActivity.class);
        intent.putExtra(PAGE_NAME_KEY, pageName);
        intent.putExtra(FILE_PATH_KEY, filePath);
        intent.putExtra(RES_KEY, resource);
        intent.putExtra(SCORE_KEY, sleepScore);

        // All four extras are always written, so a null title, path or score is read back as null
        // in onCreate.
        context.startActivity(intent);
    }

//******************************************************************************
// Activity Overrides
//******************************************************************************

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The client must be installed before loadUrl below, or the spinner callbacks would not
        // fire for the first page.
        setupWebView();

        if (getIntent() != null) {
            setTitle(getIntent().getStringExtra(PAGE_NAME_KEY));
            // A null path is replaced with an empty string so loadUrl never receives null.
            webView.loadUrl(getIntent().getStringExtra(FILE_PATH_KEY) != null ? getIntent().getStringExtra(FILE_PATH_KEY) : "");
            // -1 is the fallback for a missing extra; when the extra is absent or equals -1, the
            // image keeps whatever the layout defines.
            if (getIntent().getIntExtra(RES_KEY, -1) != -1) {
                learnMoreImageView.setImageResource(getIntent().getIntExtra(RES_KEY, -1));
            }

            if (getIntent().getParcelableExtra(SCORE_KEY) != null) {
                // The holder gets the same table view that ssInfoTable holds, looked up again by
                // id, and fills it from the parceled score.
                new SleepScoreViewHolder(this, findViewById(R.id.sleep_score_info_table)).bind(getIntent().<SleepScore>getParcelableExtra(SCORE_KEY));
            }

        }

        setToolbarElevation(R.dimen.elevation_mid_low);
    }

    /**
     * Sets up the {@link WebView} within this activity
     */
    private void setupWebView() {
        // Fixes the page text zoom at 100 percent.
        webView.getSettings().setTextZoom(100);
        // With this client set, links load inside the web view, and the spinner is shown at each
        // page start and hidden at each page finish.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showSpinner();
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                hideSpinner();
            }
        });
    }
}
