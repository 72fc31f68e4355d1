package com.ua.telrovik.dashboard.model;

import android.content.Context;

import com.ua.telrovik.dashboard.adapters.listitems.BaseFeedListItem;
import com.ua.telrovik.dashboard.adapters.listitems.FeaturedFeedListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed item for display of featured content in the dashboard feed.
 */
public class FeaturedFeedItem extends BaseFeedItem {

    /** The list of items to display in the feature section */
    public List<BaseFeedItem> items = new ArrayList<BaseFeedItem>();

    /** Whether this featured section is expanded */
    public boolean expanded = true;

    /**
     * There is no backing story. The content lives in items.
     */
    public FeaturedFeedItem() {
        super(null);
    }

    public FeaturedFeedListItem createFeaturedListItem(Context context) {
        return new FeaturedFeedListItem(context, this);
    }

    @Override
    public BaseFeedListItem createListItem(Context context) {
        // Delegates so callers that need the concrete FeaturedFeedListItem can call
        // createFeaturedListItem directly.
        return createFeaturedListItem(context);
    }
}
