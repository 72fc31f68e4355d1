package com.ua.telrovik.dashboard.sections;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ua.telrovik.R;
import com.ua.telrovik.graph.Actigraphy.ActigraphyView;

/**
 * The views of the activity ring section: the ring, the tracker icon, the loading spinner and the
 * connect-devices prompt with its button.
 */
public class ActigraphyViewHolder {
    public FrameLayout container;
    public ActigraphyView wheel;
    public ImageView icon;
    public ProgressBar spinner;
    public LinearLayout connectContainer;
    public View connectButton;

    public ActigraphyViewHolder(ActigraphySection section, FrameLayout container, ActigraphyView wheel,
                                ImageView icon, ProgressBar spinner, LinearLayout connectContainer) {
        this.container = container;
        this.wheel = wheel;
        this.icon = icon;
        this.spinner = spinner;
        this.connectContainer = connectContainer;
        this.connectButton = connectContainer.findViewById(R.id.actigraphy_device_connect_button);
    }
}
