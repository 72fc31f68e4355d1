package com.ua.telrovik.dashboard.sections;

import android.view.View;

import com.ua.telrovik.dashboard.adapters.holders.UserProfileViewHolder;

/**
 * A tap on a user's following count: shows its carousel, or the no-content view when the count is zero.
 */
class FollowingStatsClickListener implements View.OnClickListener {

    private final UserProfileSection section;
    private final UserProfileViewHolder holder;

    FollowingStatsClickListener(UserProfileSection section, UserProfileViewHolder holder) {
        this.section = section;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        section.switchToCarouselState(holder, section.getItem().getFollowingCount() > 0
                ? CarouselPosition.MIDDLE : CarouselPosition.MIDDLE_NO_CONTENT);
    }
}
