package com.ua.telrovik.dashboard.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * The 24x7 tracker's metric spinner: its drop-down marks the metric that is shown (activated).
 */
public class TrackerSpinnerAdapter<T> extends ArrayAdapter<T> {
    private int selectedItem = -1;

    public TrackerSpinnerAdapter(Context context, int resource, T[] objects) {
        super(context, resource, objects);
    }

    public void setSelectedItem(int position) {
        selectedItem = position;
        notifyDataSetChanged();
    }

    public void clearSelectedItem() {
        setSelectedItem(-1);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        view.setActivated(position == selectedItem);
        return view;
    }
}
