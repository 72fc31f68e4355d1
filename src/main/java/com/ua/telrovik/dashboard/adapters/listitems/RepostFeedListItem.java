/*
 * Adapts a RepostFeedItem to a feed list row: it supplies the repost layout and view type, and
 * splits binding into two steps. bindContentView builds a holder once per inflated view and stores
 * it under the FEED_BODY_KEY_TAG tag, and bindItemView reads that holder back and fills its body
 * from the item.
 */
package com.ua.telrovik.dashboard.adapters.listitems;

import android.content.Context;
import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.FeedType;
import com.ua.telrovik.dashboard.model.RepostFeedItem;
import com.ua.telrovik.dashboard.views.FeedRepostView;

public class RepostFeedListItem extends BaseFeedListItem<RepostFeedItem> {

    public RepostFeedListItem(RepostFeedItem item) {
        this.item = item;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_view_repost;
    }

    @Override
    public int getViewType() {
        // The view type is the enum ordinal, so reordering the FeedType constants changes the
        // number used to tell row kinds apart.
        return FeedType.REPOST_FEED.ordinal();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    protected void bindContentView(View view) {
        RepostFeedHolder holder = new RepostFeedHolder();
        holder.body = (FeedRepostView) view.findViewById(R.id.feed_item_body);
        view.setTag(R.id.FEED_BODY_KEY_TAG, holder);
    }

    @Override
    protected void bindItemView(Context context, View view) {
        // Depends on bindContentView having run on this same view first; without it the tag lookup
        // returns null and populateRepost throws.
        RepostFeedHolder holder = (RepostFeedHolder) view.getTag(R.id.FEED_BODY_KEY_TAG);
        holder.body.populateRepost(context, item);
    }
}
