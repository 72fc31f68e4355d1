package com.ua.telrovik.dashboard.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;

import com.ua.telrovik.R;

import it.sephiroth.android.library.widget.HListView;

/**
 * The views that every profile header has: its three carousels (left, middle, right) with the
 * arrow under each column's stats, and the view shown when the chosen column has no content.
 * They are looked up inside the profile's container.
 */
public class ProfileViewHolder {

    public final View carouselContainer;
    public final HListView leftCarousel;
    public final HListView middleCarousel;
    public final HListView rightCarousel;
    public final ImageView leftArrow;
    public final ImageView middleArrow;
    public final ImageView rightArrow;
    public final View noContentView;

    public ProfileViewHolder(View container) {
        carouselContainer = container.findViewById(R.id.profile_carousel_container);
        leftCarousel = (HListView) container.findViewById(R.id.profile_carousel_left);
        middleCarousel = (HListView) container.findViewById(R.id.profile_carousel_middle);
        rightCarousel = (HListView) container.findViewById(R.id.profile_carousel_right);
        leftArrow = (ImageView) container.findViewById(R.id.social_stats_left_arrow);
        middleArrow = (ImageView) container.findViewById(R.id.social_stats_middle_arrow);
        rightArrow = (ImageView) container.findViewById(R.id.social_stats_right_arrow);
        noContentView = container.findViewById(R.id.profile_no_content);
    }
}
