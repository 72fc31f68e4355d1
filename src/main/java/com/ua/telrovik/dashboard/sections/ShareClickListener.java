package com.ua.telrovik.dashboard.sections;

import android.view.View;

import com.ua.telrovik.dashboard.activities.events.ShareEvent;

/**
 * The steps header's share button asks the dashboard to share the day, as its menu's share does.
 */
public class ShareClickListener implements View.OnClickListener {
    private final StepsHeaderSection section;

    public ShareClickListener(StepsHeaderSection section) {
        this.section = section;
    }

    @Override
    public void onClick(View view) {
        section.mEventBus.post(new ShareEvent());
    }
}
