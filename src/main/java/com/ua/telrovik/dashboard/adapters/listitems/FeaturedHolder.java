package com.ua.telrovik.dashboard.adapters.listitems;

import android.widget.ProgressBar;

import it.sephiroth.android.library.widget.HListView;

/**
 * The views of the featured card: its horizontal list and the spinner shown while it loads.
 */
class FeaturedHolder {

    final FeaturedFeedListItem item;
    HListView listView;
    ProgressBar spinner;

    FeaturedHolder(FeaturedFeedListItem item) {
        this.item = item;
    }
}
