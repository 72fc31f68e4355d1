package com.ua.telrovik.dashboard.sections;

import android.view.View;

import com.ua.telrovik.dashboard.adapters.viewholders.BrandViewHolder;

/**
 * A tap on a brand's followers count: shows its carousel, or the no-content view when the count is zero.
 */
class FollowersStatsClickListener implements View.OnClickListener {

    private final BrandProfileSection section;
    private final BrandViewHolder holder;

    FollowersStatsClickListener(BrandProfileSection section, BrandViewHolder holder) {
        this.section = section;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        section.switchToCarouselState(holder, section.getItem().getFollowCount() > 0
                ? CarouselPosition.MIDDLE : CarouselPosition.MIDDLE_NO_CONTENT);
    }
}
