package com.ua.telrovik.dashboard.sections;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ua.telrovik.ui.widget.TextView;

/**
 * The views of the steps header: its title, share button and collapse indicator.
 */
public class StepsHeaderHolder {

    public FrameLayout container;
    public View innerContainer;
    public TextView titleView;
    public ImageView collapseIndicator;
    public ImageView shareButton;

    public StepsHeaderHolder(StepsHeaderSection section) {
    }
}
