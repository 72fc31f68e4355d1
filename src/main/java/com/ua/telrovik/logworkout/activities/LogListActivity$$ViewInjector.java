/*
 * ButterKnife binding for LogListActivity: inject binds the superclass views first and then the
 * title text and recycler view from source. reset clears them in the same order.
 */
package com.ua.telrovik.logworkout.activities;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;
import com.ua.telrovik.ui.widget.TextView;

public class LogListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final LogListActivity target, Object source) {
        BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);

        // Both lookups are required, and a missing id fails with a message naming the field.
        target.logTitleText = (TextView) finder.findRequiredView(source, R.id.log_title_text, "field 'logTitleText'");
        target.logRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.log_recyclerview, "field 'logRecyclerView'");
    }

    public static void reset(LogListActivity target) {
        BaseAppCompatActivity$$ViewInjector.reset(target);

        // Nulling the fields releases the views once they are no longer needed.
        target.logTitleText = null;
        target.logRecyclerView = null;
    }
}
