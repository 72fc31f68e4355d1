/*
 * Feed row that holds a horizontal list of featured posts. Unlike the other feed rows, it keeps
 * its data in its own feedItem field rather than the inherited item, and keeps a Context for
 * building the inner adapter. createView stores a holder as the view's plain tag; the holder
 * contains the horizontal list with a fresh FeaturedFeedAdapter, plus a spinner. bindItemView
 * shows the spinner while expanded is true and passes the item list to that adapter. setItems
 * replaces the list contents and clears expanded.
 */
package com.ua.telrovik.dashboard.adapters.listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.FeedType;
import com.ua.telrovik.dashboard.adapters.FeaturedFeedAdapter;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.FeaturedFeedItem;

import it.sephiroth.android.library.widget.HListView;

import java.util.List;

public class FeaturedFeedListItem extends BaseFeedListItem<FeaturedFeedItem> {

    private Context context;
    private FeaturedFeedItem feedItem;

    public FeaturedFeedListItem(Context context, FeaturedFeedItem item) {
        // Only bindContentView uses this field, to construct the inner adapter. bindView works
        // with its own context argument.
        this.context = context;
        this.feedItem = item;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_dashboard_featured_feed;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public int getViewType() {
        return FeedType.FEATURED_FEED.ordinal();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(getLayoutId(), parent, false);
        bindContentView(view);
        return view;
    }

    @Override
    protected void bindContentView(View convertView) {
        FeaturedHolder holder = new FeaturedHolder(this);
        holder.listView = (HListView)  convertView.findViewById(R.id.featured_feed_horizontal_list_view);
        // Each created row view gets its own adapter. Later binds reuse it through the holder
        // instead of creating a new one.
        FeaturedFeedAdapter adapter = new FeaturedFeedAdapter(context);
        holder.listView.setAdapter(adapter);
        holder.spinner = (ProgressBar) convertView.findViewById(R.id.featured_post_spinner);
        // The plain tag slot is used here, unlike the rows that key their holder by
        // FEED_BODY_KEY_TAG.
        convertView.setTag(holder);
    }

    @Override
    public void bindView(Context context, View convertView) {
        bindItemView(context, convertView);
    }

    @Override
    protected void bindItemView(Context context, View convertView) {
        FeaturedHolder holder = (FeaturedHolder) convertView.getTag();
        // For example, expanded set to true gives VISIBLE, and after setItems sets it to false the
        // spinner is GONE.
        holder.spinner.setVisibility(feedItem.expanded ? View.VISIBLE : View.GONE);
        ((FeaturedFeedAdapter) holder.listView.getAdapter()).setItems(feedItem.items);
    }

    public void setItems(List<BaseFeedItem> items) {
        // This changes feedItem in place and nothing here refreshes a bound view. The new items
        // and the hidden spinner therefore appear once bindView runs again.
        feedItem.items.clear();
        feedItem.items.addAll(items);
        feedItem.expanded = false;
    }

    public int getItemCount() {
        // Counts the entries in feedItem, which setItems replaces.
        return feedItem.items.size();
    }
}
