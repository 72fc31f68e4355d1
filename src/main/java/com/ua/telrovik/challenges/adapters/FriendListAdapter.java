package com.ua.telrovik.challenges.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.ua.telrovik.challenges.items.ChallengeListItem;
import com.ua.telrovik.challenges.items.FriendItem;
import com.ua.telrovik.challenges.listItems.FriendContactListItem;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The rows of one tab of the challenge friend picker (friends, contacts or invited). The search
 * text narrows the shown rows to the names that contain it; the held rows stay.
 */
public class FriendListAdapter extends BaseAdapter implements Filterable {

    private final Context context;
    private final List<FriendContactListItem> items;
    private List<FriendContactListItem> shown;
    private CharSequence constraint = "";

    public FriendListAdapter(Context context, List<FriendContactListItem> items) {
        this.context = context;
        this.items = items;
        this.shown = new ArrayList<FriendContactListItem>(items);
    }

    /**
     * A person invited or uninvited in any tab: a row of the same id already held shows the new
     * state; a person not held yet gets a row.
     */
    public void addItem(ChallengeListItem item) {
        for (FriendContactListItem row : items) {
            if (row.getItem().getId().equals(item.getId())) {
                updateItem(item);
                return;
            }
        }
        addItem(new FriendContactListItem(item));
    }

    public void addItem(FriendContactListItem item) {
        items.add(item);
        refilter();
    }

    /**
     * Adds a page of friends, each as a row of its own.
     */
    public void addFriends(EntityList<User> friends) {
        for (User user : friends.getAll()) {
            items.add(new FriendContactListItem(new FriendItem(user)));
        }
        refilter();
    }

    /**
     * A person invited or uninvited in another tab: the row of the same id shows the new state.
     */
    public void updateItem(ChallengeListItem item) {
        for (FriendContactListItem row : items) {
            if (row.getItem().getId().equals(item.getId())) {
                row.getItem().setInvited(item.isInvited());
            }
        }
        notifyDataSetChanged();
    }

    public void removeItem(FriendContactListItem item) {
        items.remove(item);
        refilter();
    }

    public void removeItemById(String id) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getItem().getId().equals(id)) {
                items.remove(i);
            }
        }
        refilter();
    }

    /**
     * The number of rows held, whatever the search text.
     */
    public int getItemCount() {
        return items.size();
    }

    public List<FriendContactListItem> getItems() {
        return items;
    }

    public FriendContactListItem getListItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public FriendContactListItem getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendContactListItem item = getItem(position);
        View view = convertView != null ? convertView : item.createView(LayoutInflater.from(context), parent);
        item.bindView(context, view);
        return view;
    }

    private void refilter() {
        shown = select(constraint);
        notifyDataSetChanged();
    }

    private List<FriendContactListItem> select(CharSequence text) {
        String query = text == null ? "" : text.toString().trim().toLowerCase(Locale.getDefault());
        List<FriendContactListItem> result = new ArrayList<FriendContactListItem>();
        for (FriendContactListItem item : items) {
            String name = item.getItem().getName();
            if (query.isEmpty() || (name != null && name.toLowerCase(Locale.getDefault()).contains(query))) {
                result.add(item);
            }
        }
        return result;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                // The held rows change on the main thread, so they are selected in publishResults.
                return new FilterResults();
            }

            @Override
            protected void publishResults(CharSequence text, FilterResults results) {
                constraint = text;
                refilter();
            }
        };
    }
}
