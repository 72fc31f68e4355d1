package com.ua.telrovik.dashboard.adapters.listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.FeedAdapter;
import com.ua.telrovik.dashboard.model.UaShopNagFeedItem;
import com.ua.telrovik.dashboard.utils.NagTypeUtils;
import com.ua.telrovik.dashboard.views.FeedUaShopNagView;

/**
 * Feed row for a shop nag. It overrides createView and bindView so that the shared nag views are
 * set up through NagTypeUtils.
 */
public class UaShopNagFeedListItem extends BaseFeedListItem<UaShopNagFeedItem> {

    public UaShopNagFeedListItem(UaShopNagFeedItem item) {
        feedItem = item;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feed_item_uashop_nag;
    }

    @Override
    protected void initViewHolder(View view) {
        UaShopNagViewHolder holder = new UaShopNagViewHolder();
        holder.bodyView = (FeedUaShopNagView) view.findViewById(R.id.feed_item_body);

        // bindBodyView reads the holder under this same key.
        view.setTag(R.id.FEED_BODY_KEY_TAG, holder);
    }

    @Override
    protected void bindBodyView(Context context, View view) {
        UaShopNagViewHolder holder = (UaShopNagViewHolder) view.getTag(R.id.FEED_BODY_KEY_TAG);
        holder.bodyView.populateBodyView(context, feedItem);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(getLayoutResId(), parent, false);
        // Shared nag views are prepared here and bound in bindView via NagTypeUtils, so those two
        // calls must stay paired.
        NagTypeUtils.initCommonViews(view);
        initViewHolder(view);
        return view;
    }

    @Override
    public void bindView(Context context, View view) {
        NagTypeUtils.bindCommonViews(context, view, feedItem);
        bindBodyView(context, view);
    }

    @Override
    public int getViewType() {
        // Views of the NAG_FEED type are recycled between nag items, so each must carry the tags
        // set in createView.
        return FeedAdapter.ViewType.NAG_FEED.ordinal();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    public static class UaShopNagViewHolder {
        public FeedUaShopNagView bodyView;
    }
}
