package com.ua.telrovik.dashboard.sections;

import android.view.View;

import com.ua.telrovik.dashboard.adapters.viewholders.BrandViewHolder;

/**
 * A tap on a brand's athletes count: shows its carousel, or the no-content view when the count is zero.
 */
class AthleteStatsClickListener implements View.OnClickListener {

    private final BrandProfileSection section;
    private final BrandViewHolder holder;

    AthleteStatsClickListener(BrandProfileSection section, BrandViewHolder holder) {
        this.section = section;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        section.switchToCarouselState(holder, section.getItem().getAssociationCount() > 0
                ? CarouselPosition.LEFT : CarouselPosition.LEFT_NO_CONTENT);
    }
}
