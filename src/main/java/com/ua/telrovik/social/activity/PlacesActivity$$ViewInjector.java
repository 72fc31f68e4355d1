/*
 * Binds PlacesActivity's annotated views and click handler to the views found in the given source,
 * and clears them again on reset. The base class injector runs first in both methods, so fields
 * inherited from BaseAppCompatActivity are handled alongside these.
 */
package com.ua.telrovik.social.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;

public class PlacesActivity$$ViewInjector {
    /**
     * findRequiredView looks each view up by id; the description string names the field or method
     * that needs it.
     */
    public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.social.activity.PlacesActivity target, Object source) {
        BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);
        View view;
        target.mPlacesListView = (com.ua.telrovik.ui.stickyheaderlistview.SectionListView) finder.findRequiredView(source, R.id.places_listview, "field 'mPlacesListView'");
        target.mEmptyView = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.location_no_places_found, "field 'mEmptyView'");
        target.mLocationContainer = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.location_turn_on_container, "field 'mLocationContainer'");
        // The turn-on button is not stored in a field; it only gets a listener that forwards
        // clicks to onTurnOnLocationPressed.
        view = finder.findRequiredView(source, R.id.location_turn_on_button, "method 'onTurnOnLocationPressed'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View view) {
                        target.onTurnOnLocationPressed();
                    }
                });
    }

    /**
     * Nulls the injected fields so the activity no longer holds the views; the button's listener
     * is left on the view.
     */
    public static void reset(com.ua.telrovik.social.activity.PlacesActivity target) {
        BaseAppCompatActivity$$ViewInjector.reset((com.ua.telrovik.social.activity.PlacesActivity) target);
        target.mPlacesListView = null;
        target.mEmptyView = null;
        target.mLocationContainer = null;
    }
}
