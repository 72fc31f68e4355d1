/*
 * Binds the learn-more screen's web view, image and sleep score table from the layout after the
 * base activity's views, and clears the same three fields on reset. inject must run before the
 * activity uses these fields, and findRequiredView fails when an id is missing from the layout.
 */
package com.ua.telrovik.dash.activities;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;

public class LearnMoreActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, LearnMoreActivity target, Object source)
    {
        BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);
        target.webView = (WebView) finder.findRequiredView(source, R.id.webview_learn_more, "field 'webView'");
        target.learnMoreImageView = (ImageView) finder.findRequiredView(source, R.id.imageview_learn_more, "field 'learnMoreImageView'");
        target.ssInfoTable = (LinearLayout) finder.findRequiredView(source, R.id.sleep_score_info_table, "field 'ssInfoTable'");
    }

    public static void reset(LearnMoreActivity target)
    {
        BaseAppCompatActivity$$ViewInjector.reset(target);
        // Nulling the fields drops the activity's references to a torn-down view tree.
        target.webView = null;
        target.learnMoreImageView = null;
        target.ssInfoTable = null;
    }
}
