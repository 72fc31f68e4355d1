/*
 * Binds FeedFragment's view fields to views in an inflated layout and wires the floating button's
 * click to onCreatePostClicked. reset clears the same three fields again. Each lookup is required,
 * and each cast assumes the layout uses the expected widget type.
 */
package com.ua.telrovik.feed.fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class FeedFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final FeedFragment target, Object source) {
        View view;

        // The description string names the field in the error raised when the id is absent from
        // the layout.
        view = finder.findRequiredView(source, R.id.feed_view_pager, "field 'feedViewPager'");
        target.feedViewPager = (ViewPager) view;

        view = finder.findRequiredView(source, R.id.feed_tabs, "field 'tabs'");
        target.tabs = (TabLayout) view;

        view = finder.findRequiredView(source, R.id.feed_fab, "field 'feedFab'");
        target.feedFab = (FloatingActionButton) view;
        // The click listener captures target, so clicks call onCreatePostClicked on the fragment
        // that was injected.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clicked
                    ) {
                        target.onCreatePostClicked();
                    }
                });
    }

    public static void reset(FeedFragment target) {
        target.feedViewPager = null;
        target.tabs = null;
        target.feedFab = null;
    }
}
