package com.ua.telrovik.dashboard.sections;

import android.view.View;

import com.ua.telrovik.dashboard.adapters.holders.AthleteProfileViewHolder;

/**
 * A tap on an athlete's following count: shows its carousel, or the no-content view when the count is zero.
 */
class SocialStatsFollowingClickListener implements View.OnClickListener {

    private final AthleteProfileSection section;
    private final AthleteProfileViewHolder holder;

    SocialStatsFollowingClickListener(AthleteProfileSection section, AthleteProfileViewHolder holder) {
        this.section = section;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        section.switchToCarouselState(holder, section.getItem().getFollowCount() > 0
                ? CarouselPosition.RIGHT : CarouselPosition.RIGHT_NO_CONTENT);
    }
}
