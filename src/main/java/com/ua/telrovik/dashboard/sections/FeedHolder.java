package com.ua.telrovik.dashboard.sections;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.ui.widget.ToggleButton;

/**
 * The views of a feed header: its title, or its row of three feed tabs.
 */
public class FeedHolder {

    public FrameLayout container;
    public TextView titleView;
    public LinearLayout feedTabs;
    public final ToggleButton[] feedTabButtons = new ToggleButton[3];

    public FeedHolder(FeedHeaderSection section) {
    }
}
