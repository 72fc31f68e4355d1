package com.ua.telrovik.dashboard.sections;

import android.view.View;

import com.ua.telrovik.dashboard.adapters.holders.AthleteProfileViewHolder;

/**
 * A tap on an athlete's teams count: shows its carousel, or the no-content view when the count is zero.
 */
class SocialStatsTeamsClickListener implements View.OnClickListener {

    private final AthleteProfileSection section;
    private final AthleteProfileViewHolder holder;

    SocialStatsTeamsClickListener(AthleteProfileSection section, AthleteProfileViewHolder holder) {
        this.section = section;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        section.switchToCarouselState(holder, section.getItem().getAssociationCount() > 0
                ? CarouselPosition.LEFT : CarouselPosition.LEFT_NO_CONTENT);
    }
}
