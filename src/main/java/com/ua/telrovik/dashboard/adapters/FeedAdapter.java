package com.ua.telrovik.dashboard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ua.telrovik.dashboard.adapters.listitems.BaseFeedListItem;
import com.ua.telrovik.dashboard.adapters.listitems.FeaturedFeedListItem;
import com.ua.telrovik.dashboard.adapters.listitems.SuggestedFriendsFeedListItem;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.FeaturedFeedItem;
import com.ua.telrovik.dashboard.model.NagActivityStory;
import com.ua.telrovik.dashboard.model.SuggestedFriendsFeedItem;
import com.ua.telrovik.friendsfollowing.model.SuggestedFriend;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.friendship.FriendshipStatus;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The rows of a feed list: the featured strip (when there is one) first, then one card per feed
 * item in the order the pages arrived. A card stands for its story: a story that comes again
 * replaces its card, and the nag cards stand for one another.
 */
public class FeedAdapter extends BaseAdapter {

    private final Context context;
    private final List<BaseFeedListItem> rows = new ArrayList<BaseFeedListItem>();
    private FeaturedFeedListItem featuredRow;

    public FeedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public BaseFeedListItem getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return FeedType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).getViewType();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return rows.get(position).isSelectable();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseFeedListItem row = rows.get(position);
        View view = convertView != null ? convertView : row.createView(LayoutInflater.from(context), parent);
        row.bindView(context, view);
        return view;
    }

    /**
     * The number of cards, the featured strip left out.
     */
    public int getFeedItemCount() {
        return featuredRow == null ? rows.size() : rows.size() - 1;
    }

    public void clearFeedItems() {
        rows.clear();
        if (featuredRow != null) {
            rows.add(featuredRow);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a card for each item; an item whose story already has a card replaces that card.
     */
    public void addFeedItems(List<BaseFeedItem> items) {
        for (BaseFeedItem item : items) {
            int index = indexOf(item);
            if (index < 0) {
                rows.add(item.createListItem(context));
            } else {
                rows.set(index, item.createListItem(context));
            }
        }
        notifyDataSetChanged();
    }

    public void updateFeedItem(BaseFeedItem item) {
        int index = indexOf(item);
        if (index >= 0) {
            rows.set(index, item.createListItem(context));
            notifyDataSetChanged();
        }
    }

    public void removeFeedItem(BaseFeedItem item) {
        int index;
        while ((index = indexOf(item)) >= 0) {
            rows.remove(index);
        }
        notifyDataSetChanged();
    }

    /**
     * The card of the workout being saved (a fake workout) gives way to the cards of its story;
     * with no such card they go first.
     */
    public void replacePendingFeedItem(List<BaseFeedItem> items, String localId) {
        int index = featuredRow == null ? 0 : 1;
        for (int i = 0; i < rows.size(); i++) {
            BaseFeedItem rowItem = rows.get(i).getItem();
            if (rowItem != null && rowItem.isFakeWorkout()) {
                rows.remove(i);
                index = i;
                break;
            }
        }
        for (BaseFeedItem item : items) {
            rows.add(index++, item.createListItem(context));
        }
        notifyDataSetChanged();
    }

    public void setSuggestedFriends(List<SuggestedFriend> suggestedFriends) {
        for (BaseFeedListItem row : rows) {
            if (row instanceof SuggestedFriendsFeedListItem) {
                ((SuggestedFriendsFeedItem) row.getItem()).setSuggestedFriends(suggestedFriends);
                ((SuggestedFriendsFeedListItem) row).setLoading(false);
            }
        }
        notifyDataSetChanged();
    }

    public void updateFriendshipStatus(EntityRef<User> userRef, FriendshipStatus status) {
        for (BaseFeedListItem row : rows) {
            if (row instanceof SuggestedFriendsFeedListItem
                    && ((SuggestedFriendsFeedItem) row.getItem()).getSuggestedFriends() != null) {
                ((SuggestedFriendsFeedItem) row.getItem()).updateFriendshipStatus(userRef, status);
            }
        }
        notifyDataSetChanged();
    }

    public int getFeaturedFeedItemCount() {
        return featuredRow == null ? 0 : featuredRow.getItemCount();
    }

    /**
     * Shows these items in the featured strip at the top, adding the strip if there is none.
     */
    public void setFeaturedFeedItems(Context context, List<BaseFeedItem> items) {
        if (featuredRow == null) {
            featuredRow = new FeaturedFeedItem().createFeaturedListItem(context);
            rows.add(0, featuredRow);
        }
        featuredRow.setItems(items);
        notifyDataSetChanged();
    }

    public void removeFeaturedFeed() {
        if (featuredRow != null) {
            rows.remove(featuredRow);
            featuredRow = null;
            notifyDataSetChanged();
        }
    }

    private int indexOf(BaseFeedItem item) {
        for (int i = 0; i < rows.size(); i++) {
            BaseFeedItem rowItem = rows.get(i).getItem();
            if (rowItem != null && sameCard(rowItem.getStory(), item.getStory())) {
                return i;
            }
        }
        return -1;
    }

    private static boolean sameCard(ActivityStory a, ActivityStory b) {
        if (a instanceof NagActivityStory || b instanceof NagActivityStory) {
            return a instanceof NagActivityStory && b instanceof NagActivityStory;
        }
        return a != null && b != null && a.getId() != null && a.getId().equals(b.getId());
    }
}
