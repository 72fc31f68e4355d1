package com.ua.telrovik.dashboard.sections;

import android.view.View;

import com.ua.telrovik.dashboard.adapters.holders.AthleteProfileViewHolder;

/**
 * A tap on an athlete's followers count: shows its carousel, or the no-content view when the count is zero.
 */
class SocialStatsFollowersClickListener implements View.OnClickListener {

    private final AthleteProfileSection section;
    private final AthleteProfileViewHolder holder;

    SocialStatsFollowersClickListener(AthleteProfileSection section, AthleteProfileViewHolder holder) {
        this.section = section;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        section.switchToCarouselState(holder, section.getItem().getFollowerCount() > 0
                ? CarouselPosition.MIDDLE : CarouselPosition.MIDDLE_NO_CONTENT);
    }
}
