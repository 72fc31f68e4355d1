package com.ua.telrovik.dashboard.sections;

import android.view.View;

import com.ua.telrovik.dashboard.adapters.holders.UserProfileViewHolder;

/**
 * A tap on a user's friends count: shows its carousel, or the no-content view when the count is zero.
 */
class FriendsStatsClickListener implements View.OnClickListener {

    private final UserProfileSection section;
    private final UserProfileViewHolder holder;

    FriendsStatsClickListener(UserProfileSection section, UserProfileViewHolder holder) {
        this.section = section;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        section.switchToCarouselState(holder, section.getItem().getFollowerCount() > 0
                ? CarouselPosition.LEFT : CarouselPosition.LEFT_NO_CONTENT);
    }
}
