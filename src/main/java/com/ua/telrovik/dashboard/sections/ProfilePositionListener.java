package com.ua.telrovik.dashboard.sections;

import android.graphics.Point;

import com.ua.telrovik.dashboard.adapters.viewholders.ActionsViewHolder;

/**
 * Once the header is laid out, remembers where the profile image sits on screen.
 */
class ProfilePositionListener implements Runnable {

    private final UserProfileActionsHeaderSection section;
    private final ActionsViewHolder holder;

    ProfilePositionListener(UserProfileActionsHeaderSection section, ActionsViewHolder holder) {
        this.section = section;
        this.holder = holder;
    }

    @Override
    public void run() {
        int[] location = new int[2];
        holder.profileImage.getLocationOnScreen(location);
        section.mProfilePosition = new Point(location[0], location[1]);
    }
}
