package com.ua.telrovik.logworkout.adapter;

import android.view.View;

import com.ua.telrovik.ui.widget.TextView;

/**
 * The views of one dial tick.
 */
public class TickViewHolder {

    final DialAdapter adapter;
    public View container;
    public View tick;
    public TextView valueText;
    public TextView dateText;

    public TickViewHolder(DialAdapter adapter) {
        this.adapter = adapter;
    }
}
