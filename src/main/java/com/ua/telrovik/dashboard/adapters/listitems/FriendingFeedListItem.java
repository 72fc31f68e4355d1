/*
 * Feed row for a friending story. bindContentView stores the FeedFriendingView body in a holder
 * under FEED_BODY_KEY_TAG, and bindItemView binds the item into it. It overrides neither
 * createView nor bindView, and bindItemView only works on a view that bindContentView has already
 * tagged.
 */
package com.ua.telrovik.dashboard.adapters.listitems;

import android.content.Context;
import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.FeedType;
import com.ua.telrovik.dashboard.model.FriendingFeedItem;
import com.ua.telrovik.dashboard.views.FeedFriendingView;

public class FriendingFeedListItem extends BaseFeedListItem<FriendingFeedItem> {

    public FriendingFeedListItem(FriendingFeedItem item) {
        this.item = item;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_view_friending;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public int getViewType() {
        return FeedType.FRIENDING_FEED.ordinal();
    }

    @Override
    protected void bindContentView(View convertView) {
        FriendingHolder holder = new FriendingHolder();
        holder.body = (FeedFriendingView) convertView.findViewById(R.id.feed_item_body);
        convertView.setTag(R.id.FEED_BODY_KEY_TAG, holder);
    }

    @Override
    protected void bindItemView(Context context, View convertView) {
        FriendingHolder holder = (FriendingHolder) convertView.getTag(R.id.FEED_BODY_KEY_TAG);
        // If the view lacks the holder, the cast yields null and this line throws.
        holder.body.bindItem(context, item);
    }

}
