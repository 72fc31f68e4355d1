package com.ua.telrovik.onboarding.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ua.telrovik.onboarding.listItems.InterestListItem;
import com.ua.telrovik.onboarding.model.InterestItem;
import com.ua.telrovik.onboarding.model.InterestType;

import java.util.ArrayList;
import java.util.List;

/**
 * The choose-interests grid: one cell an interest. A cell's tap adds its interest's id to the
 * chosen ids, or takes it out.
 */
public class InterestsAdapter extends BaseAdapter {
    private final Context context;
    private final List<InterestListItem> items = new ArrayList<InterestListItem>();

    public InterestsAdapter(Context context) {
        this.context = context;
    }

    /** selectedIds is kept and changed as cells are tapped. */
    public void setInterests(List<InterestType> interestTypes, List<String> selectedIds) {
        items.clear();
        for (InterestType type : interestTypes) {
            items.add(new InterestListItem(new InterestItem(type, selectedIds)));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public InterestListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InterestListItem item = items.get(position);
        View view = convertView != null ? convertView : item.createView(LayoutInflater.from(context), parent);
        item.bindView(context, view);
        return view;
    }
}
