package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ua.telrovik.ui.widget.TextView;

import it.sephiroth.android.library.widget.HListView;

/**
 * Views of a suggested page row (image, name, location, add) or of the row of suggestions
 * (listView, spinner, noContent).
 */
class SuggestedFollowViewHolder {

    final Object item;
    ImageView image;
    TextView name;
    TextView location;
    ImageView add;
    HListView listView;
    ProgressBar spinner;
    TextView noContent;

    SuggestedFollowViewHolder(SuggestedFollowListItem item) {
        this.item = item;
    }

    SuggestedFollowViewHolder(SuggestedFollowItemsListItem item) {
        this.item = item;
    }
}
