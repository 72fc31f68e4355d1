package com.ua.telrovik.dashboard.sections;

import android.view.View;

import com.ua.telrovik.dashboard.activities.ActigraphyTrackerActivity;

/**
 * A tap on the ring, its icon or its counter opens the ring's user's 24x7 activity tracker.
 */
public class ActigraphyClickListener implements View.OnClickListener {
    private final ActigraphySection section;

    public ActigraphyClickListener(ActigraphySection section) {
        this.section = section;
    }

    @Override
    public void onClick(View view) {
        ActigraphyTrackerActivity.start(view.getContext(), section.getItem().getUserRef(),
                section.getItem().isCurrentUser());
    }
}
