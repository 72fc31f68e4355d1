package com.ua.telrovik.dashboard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ua.telrovik.dashboard.adapters.listitems.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are built from data: setData hands the data to buildListItems, which
 * fills listItems with one row for each element, and the list is redrawn.
 */
public abstract class DataListAdapter<L extends ListItem, D> extends BaseAdapter {

    protected final Context context;
    protected final List<L> listItems = new ArrayList<L>();

    public DataListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<D> data) {
        buildListItems(data);
        notifyDataSetChanged();
    }

    protected abstract void buildListItems(List<D> data);

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public L getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        L item = listItems.get(position);
        View view = convertView != null ? convertView : item.createView(LayoutInflater.from(context), parent);
        item.bindView(context, view);
        return view;
    }
}
