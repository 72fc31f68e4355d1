/*
 * Puts a shop nag card into the feed. createView inflates the card, lets NagTypeUtils set up the
 * parts shared by nag cards, and then stores a holder for the body view. bindView binds those
 * shared parts from the item and then fills the body. Both steps use the FEED_BODY_KEY_TAG tag, so
 * bindView relies on a view created here.
 */
package com.ua.telrovik.dashboard.adapters.listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.FeedType;
import com.ua.telrovik.dashboard.model.UaShopNagFeedItem;
import com.ua.telrovik.dashboard.utils.NagTypeUtils;
import com.ua.telrovik.dashboard.views.FeedUaShopNagView;

public class UaShopNagFeedListItem extends BaseFeedListItem<UaShopNagFeedItem> {

    public UaShopNagFeedListItem(UaShopNagFeedItem item) {
        // item is the field inherited from BaseFeedListItem that both bind steps read.
        this.item = item;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_item_uashop_nag;
    }

    @Override
    protected void bindContentView(View view) {
        UaShopNagViewHolder holder = new UaShopNagViewHolder();
        holder.bodyView = (FeedUaShopNagView) view.findViewById(R.id.feed_item_body);

        view.setTag(R.id.FEED_BODY_KEY_TAG, holder);
    }

    @Override
    protected void bindItemView(Context context, View view) {
        UaShopNagViewHolder holder = (UaShopNagViewHolder) view.getTag(R.id.FEED_BODY_KEY_TAG);
        holder.bodyView.populateBodyView(context, item);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(getLayoutId(), parent, false);
        NagTypeUtils.initCommonViews(view);
        bindContentView(view);
        return view;
    }

    @Override
    public void bindView(Context context, View view) {
        NagTypeUtils.bindCommonViews(context, view, item);
        bindItemView(context, view);
    }

    @Override
    public int getViewType() {
        // The ordinal of NAG_FEED is the view type. A list adapter reuses views only among items
        // reporting that same type.
        return FeedType.NAG_FEED.ordinal();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    /**
     * Static, so a holder keeps no reference to a list item while it sits on a recycled view.
     */
    public static class UaShopNagViewHolder {
        public FeedUaShopNagView bodyView;
    }
}
