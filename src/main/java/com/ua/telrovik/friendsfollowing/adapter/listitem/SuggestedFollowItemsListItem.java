/*
 * Renders a single row that holds a horizontal list of follow suggestions. The item owns the
 * suggestion list, which callers change with addItems, removeItem and clearItems, and a loading
 * flag they change with setLoading. createView builds the horizontal list, its adapter, a spinner
 * and a no-content text. bindView then chooses from the flag and the list size which of these to
 * show, and passes the items to the adapter only once loading has ended.
 */
package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.friendsfollowing.adapter.FriendsItemType;
import com.ua.telrovik.friendsfollowing.model.FollowSuggestion;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.widget.TextView;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SuggestedFollowItemsListItem extends ListItem {


    /**
     * The constructor's context is used in createView for the background color and for the
     * adapter. bindView does not use its context argument.
     */
    Context context;
    /**
     * Assigned only in createView; bindView reads it, so bindView must follow createView or it
     * throws a NullPointerException.
     */
    private SuggestedFollowAdapter adapter;
    /**
     * Initialized here so that addItems in the constructor has a list to fill. The items are
     * copied in, so later changes to the caller's list do not show up here.
     */
    protected List<FollowSuggestion> items = new ArrayList<FollowSuggestion>();
    /**
     * Starts true, so every bind shows the spinner until setLoading(false) is called.
     */
    private boolean loading = true;

    @Inject
    EventBus mEventBus;

    public SuggestedFollowItemsListItem(Context context, List<FollowSuggestion> items) {
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.context = context;
        // A null list throws from addAll here.
        addItems(items);
    }

    public void addItems(List<FollowSuggestion> items) {
        // The new items are appended and duplicates are kept. With 2 items held, adding 3 gives 5.
        this.items.addAll(items);
    }

    public void removeItem(FollowSuggestion item) {
        // Removes the first element equal to item by equals; if there is none, the list is
        // unchanged.
        this.items.remove(item);
    }

    public void clearItems() {
        this.items.clear();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.view_horizontal_list_view, viewGroup, false);
        SuggestedFollowViewHolder holder = new SuggestedFollowViewHolder(this);
        holder.listView = (HListView) view.findViewById(R.id.horizontal_list_view);
        holder.listView.setBackgroundColor(context.getResources()
                .getColor(android.R.color.white));
        // The scroll listener comes from the overridable factory below.
        holder.listView.setOnScrollListener(createScrollListener());
        holder.listView.setOnItemClickListener(new SuggestedItemClickListener(this));
        holder.spinner = (ProgressBar) view.findViewById(R.id.horizontal_list_view_spinner);
        holder.noContent = (TextView) view.findViewById(R.id.horizontal_list_view_no_content);
        // The empty-state text is fixed once here; bindView only toggles whether it is visible.
        holder.noContent.setText(R.string.friends_follows_no_suggested_follow);
        view.setTag(holder);
        // Each createView replaces the adapter, and the field keeps only the newest one, which is
        // the one bindView fills.
        adapter = new SuggestedFollowAdapter(this, context);
        holder.listView.setAdapter(adapter);
        return view;
    }

    /**
     * Protected so that a subclass can supply a different scroll listener.
     */
    protected it.sephiroth.android.library.widget.AbsHListView.OnScrollListener createScrollListener() {
        return new SuggestedScrollListener(this);
    }

    @Override
    public void bindView(Context context, View view) {
        SuggestedFollowViewHolder holder = (SuggestedFollowViewHolder) view.getTag();
        // Show the spinner while loading, otherwise hand the items to the list
        if (loading) {
            holder.spinner.setVisibility(View.VISIBLE);
            holder.noContent.setVisibility(View.GONE);
        } else {
            holder.spinner.setVisibility(View.GONE);
            // The whole current list is handed over on each bind once loading has ended.
            adapter.setItems(items);
            // For example, after clearItems leaves 0 items, the empty text shows and the list
            // hides; with 3 items, the list shows and the text hides.
            if (items.size() > 0) {
                holder.noContent.setVisibility(View.GONE);
                holder.listView.setVisibility(View.VISIBLE);
            } else {
                holder.noContent.setVisibility(View.VISIBLE);
                holder.listView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getViewType() {
        // The SUGGESTED_FOLLOWS ordinal keeps this row from sharing views with the single-entry
        // row types.
        return FriendsItemType.SUGGESTED_FOLLOWS.ordinal();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }
}
