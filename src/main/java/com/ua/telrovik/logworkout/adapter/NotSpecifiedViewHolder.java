package com.ua.telrovik.logworkout.adapter;

import android.view.View;

import com.ua.telrovik.ui.widget.TextView;

/**
 * The views of a dial's "not specified" slot.
 */
class NotSpecifiedViewHolder {

    final DialAdapter adapter;
    View tickLeft;
    TextView valueText;

    NotSpecifiedViewHolder(DialAdapter adapter) {
        this.adapter = adapter;
    }
}
