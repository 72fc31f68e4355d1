/*
 * Adapts a StatusFeedItem to a feed list row, using the same two-step pattern as the other feed
 * items. bindContentView caches the FeedStatusView body in a holder under FEED_BODY_KEY_TAG, and
 * bindItemView reads that holder back to call populateStatus with the item.
 */
package com.ua.telrovik.dashboard.adapters.listitems;

import android.content.Context;
import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.FeedType;
import com.ua.telrovik.dashboard.model.StatusFeedItem;
import com.ua.telrovik.dashboard.views.FeedStatusView;

public class StatusFeedListItem extends BaseFeedListItem<StatusFeedItem> {

    public StatusFeedListItem(StatusFeedItem item) {
        this.item = item;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_view_status;
    }

    @Override
    protected void bindContentView(View view) {
        StatusFeedHolder holder = new StatusFeedHolder();

        holder.body = (FeedStatusView) view.findViewById(R.id.feed_item_body);

        view.setTag(R.id.FEED_BODY_KEY_TAG, holder);

    }

    @Override
    protected void bindItemView(Context context, View view) {
        // Requires the holder tag set by bindContentView on this view; a view that skipped that
        // step yields null here and the populate call fails.
        StatusFeedHolder holder = (StatusFeedHolder) view.getTag(R.id.FEED_BODY_KEY_TAG);
        holder.body.populateStatus(context, item);
    }

    @Override
    public int getViewType() {
        // Tied to the FeedType declaration order, like the other feed items, so inserting a
        // constant earlier shifts this value.
        return FeedType.STATUS_FEED.ordinal();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }
}
