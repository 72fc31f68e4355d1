package com.ua.telrovik.friendsfollowing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ua.telrovik.dashboard.adapters.PaginationListener;
import com.ua.telrovik.friendsfollowing.adapter.listitem.AddFriendListItem;
import com.ua.telrovik.friendsfollowing.model.AddFriendModel;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list of people to add as friends, one row each. When the last row comes into view and
 * the last page named a next one, the pagination listener is asked for it, once.
 */
public class FriendsAdapter<T> extends BaseAdapter {

    private final Context context;
    private final PaginationListener<T> paginationListener;
    private final List<AddFriendListItem> rows = new ArrayList<AddFriendListItem>();
    private EntityListRef<T> nextPage;

    public FriendsAdapter(Context context, PaginationListener<T> paginationListener) {
        this.context = context;
        this.paginationListener = paginationListener;
    }

    /**
     * Appends a page of people; the page's next page is asked for at the end of the list.
     */
    public void addFriends(List<AddFriendModel> models, EntityList<T> page) {
        for (AddFriendModel model : models) {
            rows.add(new AddFriendListItem(model));
        }
        nextPage = page != null ? page.getNextPage() : null;
        notifyDataSetChanged();
    }

    public void clear() {
        rows.clear();
        nextPage = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public AddFriendListItem getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == rows.size() - 1 && nextPage != null) {
            EntityListRef<T> ref = nextPage;
            nextPage = null;
            paginationListener.onGetMoreValues(ref);
        }
        AddFriendListItem row = rows.get(position);
        View view = convertView != null ? convertView : row.createView(LayoutInflater.from(context), parent);
        row.bindView(context, view);
        return view;
    }
}
