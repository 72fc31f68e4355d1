package com.ua.telrovik.onboarding.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.onboarding.adapter.OnboardingListItemTypes;
import com.ua.telrovik.onboarding.listItems.OnboardingBlankListItem;
import com.ua.telrovik.onboarding.listItems.OnboardingFooterListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A two-column grid of onboarding cells, with a loading footer on a row of its own while more
 * cells are coming.
 */
abstract class OnboardingListAdapter extends BaseAdapter {
    private final Context context;
    private final List<ListItem> items = new ArrayList<ListItem>();

    OnboardingListAdapter(Context context) {
        this.context = context;
    }

    /** The cells to show now. */
    abstract List<? extends ListItem> getCells();

    /** Whether more cells are coming. */
    abstract boolean isLoading();

    /** Shows the grid as it starts: the loading footer until the first cells come. */
    public void initialize() {
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        items.clear();
        items.addAll(getCells());
        if (isLoading()) {
            if (items.size() % 2 == 1) {
                items.add(new OnboardingBlankListItem());
            }
            items.add(new OnboardingFooterListItem());
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return OnboardingListItemTypes.OnboardingItemKind.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItem item = items.get(position);
        View view = convertView != null ? convertView : item.createView(LayoutInflater.from(context), parent);
        item.bindView(context, view);
        return view;
    }
}
