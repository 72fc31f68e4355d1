/*
 * Binds BaseDashboardDetailActivity's views after the base activity's views: it looks up the page
 * container and the floating action button as required views, stores them in the target's fields,
 * and forwards button clicks to target.onFabClicked. reset undoes this by clearing the base fields
 * and then both fields here.
 */
package com.ua.telrovik.dash.activities.details;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;

/**
 * A class responsible for injecting the base views for the
 * com.ua.telrovik.dash.activities.details.BaseDashboardDetailActivity class. This will bind any views requiring
 * the BaseDashboardDetailActivity object as the target.
 */
public class BaseDashboardDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BaseDashboardDetailActivity target, Object source) {
        // Base views are bound first, so fields declared in the superclass are set before this
        // class's own.
        BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);
        View view;

        view = finder.findRequiredView(source, R.id.activity_dashboard_detail_page_container, "field 'pageContainer'");

        target.pageContainer = (ViewGroup) view;
        // findRequiredView throws if the id is missing from the layout, so every detail layout
        // must provide both ids.
        view = finder.findRequiredView(source, R.id.fab_detail, "field 'fabDetail' and method 'onFABClicked'");

        target.fabDetail = (FloatingActionButton) view;
        // The anonymous listener keeps a reference to target, which is why the parameter is final.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onFabClicked();
            }
        });
    }

    /**
     * Clears the base fields first, then nulls both views so the activity no longer holds them.
     */
    public static void reset(BaseDashboardDetailActivity target) {
        BaseAppCompatActivity$$ViewInjector.reset(target);
        target.pageContainer = null;
        target.fabDetail = null;
    }
}
