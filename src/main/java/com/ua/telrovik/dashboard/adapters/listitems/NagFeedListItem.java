/*
 * Feed row for a nag prompt. bindContentView stores a holder with the FeedNagView as the view's
 * plain tag, and bindItemView binds the item into that view. getContentClickListener returns null,
 * so this row provides no content tap action through it.
 */
package com.ua.telrovik.dashboard.adapters.listitems;

import android.content.Context;
import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.FeedType;
import com.ua.telrovik.dashboard.model.NagFeedItem;
import com.ua.telrovik.dashboard.views.FeedNagView;

public class NagFeedListItem extends BaseFeedListItem<NagFeedItem> {

    public NagFeedListItem(NagFeedItem item) {
        this.item = item;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_view_nag;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public int getViewType() {
        return FeedType.NAG_FEED.ordinal();
    }

    @Override
    protected void bindContentView(View convertView) {
        NagHolder holder = new NagHolder();
        holder.body = (FeedNagView) convertView.findViewById(R.id.feed_item_nag);
        // The holder uses the plain tag slot rather than FEED_BODY_KEY_TAG, so bindItemView must
        // read it with getTag() as well.
        convertView.setTag(holder);
    }

    @Override
    protected void bindItemView(Context context, View convertView) {
        NagHolder holder = (NagHolder) convertView.getTag();
        // Any holder stored under the plain tag by a different row type would fail this cast.
        holder.body.bindItem(context, item);
    }

    @Override
    protected View.OnClickListener getContentClickListener() {
        // Null always, whatever the item holds.
        return null;
    }
}
