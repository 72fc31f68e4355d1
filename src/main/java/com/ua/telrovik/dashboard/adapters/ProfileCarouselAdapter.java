package com.ua.telrovik.dashboard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;

import java.util.ArrayList;
import java.util.List;

/**
 * A profile header's carousel: rows appended a page at a time. When the last row comes into view
 * and the last page named a next one, the pagination listener is asked for it, once.
 */
public abstract class ProfileCarouselAdapter<T> extends BaseAdapter {

    private final Context context;
    private final PaginationListener<T> paginationListener;
    private final List<ListItem> rows = new ArrayList<ListItem>();
    private EntityListRef<T> nextPage;

    public ProfileCarouselAdapter(Context context, PaginationListener<T> paginationListener) {
        this.context = context;
        this.paginationListener = paginationListener;
    }

    protected void addRows(List<? extends ListItem> items, EntityList<T> page) {
        rows.addAll(items);
        nextPage = page != null ? page.getNextPage() : null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public ListItem getItem(int position) {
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
        ListItem row = rows.get(position);
        View view = convertView != null ? convertView : row.createView(LayoutInflater.from(context), parent);
        row.bindView(context, view);
        return view;
    }
}
