/*
 * Shows a horizontal list of suggested friends inside the feed and fetches them through the event
 * bus. createView inflates the layout and builds a holder with the list, its
 * FriendsHorizontalAdapter, a progress spinner and a no-friends image. bindView then takes one of
 * two paths. While loading is true it shows the spinner and posts a SuggestedFriendsRequestEvent
 * carrying this item. After setLoading(false) it hides the spinner and gives the item's friends to
 * the adapter. The loading flag is the only state that decides which path a bind takes.
 */
package com.ua.telrovik.dashboard.adapters.listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.activities.ActivityEvents;
import com.ua.telrovik.dashboard.adapters.FeedType;
import com.ua.telrovik.dashboard.adapters.FriendsHorizontalAdapter;
import com.ua.telrovik.dashboard.model.SuggestedFriendsFeedItem;
import com.ua.telrovik.otto.EventBus;

import it.sephiroth.android.library.widget.HListView;

import javax.inject.Inject;

/**
 * A feed item containing a list of suggested friends for the user to select from.
 */
public class SuggestedFriendsFeedListItem extends BaseFeedListItem<SuggestedFriendsFeedItem> {

    @Inject
    EventBus mEventBus;

    /**
     * Used only to construct the adapter; bindItemView's context parameter shadows this field.
     */
    private Context context;
    /**
     * Starts true, so the first bind always posts a request, and every bind before
     * setLoading(false) posts another one.
     */
    private boolean loading = true;

    public SuggestedFriendsFeedListItem(Context context, SuggestedFriendsFeedItem item) {
        BaseApplication.inject2(this);
        this.context = context;
        this.item = item;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_view_suggested_friends;
    }

    @Override
    public int getViewType() {
        return FeedType.SUGGESTED_FRIENDS_FEED.ordinal();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    /**
     * Overridden so that inflation is directly paired with bindContentView, and bindView with
     * bindItemView.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(getLayoutId(), parent, false);
        bindContentView(view);
        return view;
    }

    @Override
    public void bindView(Context context, View view) {
        bindItemView(context, view);
    }

    @Override
    protected void bindContentView(View view) {
        SuggestedFriendsFeedHolder holder = new SuggestedFriendsFeedHolder();
        holder.list = (HListView) view.findViewById(R.id.suggested_friends_horizontal_list_view);

        // Each inflated view gets its own adapter, and later binds reach it through
        // holder.list.getAdapter() rather than creating a new one.
        FriendsHorizontalAdapter adapter = new FriendsHorizontalAdapter(context);
        holder.list.setAdapter(adapter);

        holder.spinner = (ProgressBar) view.findViewById(R.id.suggested_friend_progress_spinner);
        holder.noFriendsIndicator = (ImageView) view.findViewById(R.id.suggested_friend_no_friends_indicator);

        view.setTag(R.id.FEED_BODY_KEY_TAG, holder);
    }

    @Override
    protected void bindItemView(Context context, View view) {
        SuggestedFriendsFeedHolder holder =
                (SuggestedFriendsFeedHolder) view.getTag(R.id.FEED_BODY_KEY_TAG);

        if (loading) {
            holder.spinner.setVisibility(View.VISIBLE);
            requestSuggestedFriends();
        } else {
            holder.spinner.setVisibility(View.GONE);

            ((FriendsHorizontalAdapter) holder.list.getAdapter()).
                    setFriends(item.getSuggestedFriends());

            // The empty-state image is set both ways, so a recycled view that showed it for an
            // empty list hides it again once friends exist.
            if (getItem().getSuggestedFriends().size() == 0) {
                holder.noFriendsIndicator.setVisibility(View.VISIBLE);
            } else {
                holder.noFriendsIndicator.setVisibility(View.GONE);
            }
        }
    }

    private void requestSuggestedFriends() {
        // Fire-and-forget: nothing waits for a reply here, so friends appear only on a later bind
        // after setLoading(false).
        mEventBus.post(new ActivityEvents.SuggestedFriendsRequestEvent(this));
    }

    /**
     * Set to false to indicate the currently available data has been loaded.
     *
     * @param loading The loading status.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
