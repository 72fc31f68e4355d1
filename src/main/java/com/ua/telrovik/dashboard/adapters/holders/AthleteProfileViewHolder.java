package com.ua.telrovik.dashboard.adapters.holders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.viewholders.ProfileViewHolder;
import com.ua.telrovik.ui.widget.TextView;

import it.sephiroth.android.library.widget.HListView;

/**
 * An athlete's profile header: name, bio, location, and the teams (left), followers (middle) and
 * following (right) stats over their carousels.
 */
public class AthleteProfileViewHolder extends ProfileViewHolder {

    public final FrameLayout container;
    public final TextView nameView;
    public final TextView bioView;
    public final TextView locationView;
    public final LinearLayout socialContainer;
    public final ProgressBar placeholderView;
    public final HListView teamsCarousel;
    public final HListView followersCarousel;
    public final HListView followingCarousel;
    public final View teamsButton;
    public final TextView teamsCountView;
    public final TextView teamsLabelView;
    public final View followersButton;
    public final TextView followersCountView;
    public final TextView followersLabelView;
    public final View followingButton;
    public final TextView followingCountView;
    public final TextView followingLabelView;

    public AthleteProfileViewHolder(FrameLayout container, TextView nameView, TextView bioView, TextView locationView,
                                    LinearLayout socialContainer, ProgressBar placeholderView) {
        super(container);
        this.container = container;
        this.nameView = nameView;
        this.bioView = bioView;
        this.locationView = locationView;
        this.socialContainer = socialContainer;
        this.placeholderView = placeholderView;
        teamsCarousel = leftCarousel;
        followersCarousel = middleCarousel;
        followingCarousel = rightCarousel;
        teamsButton = socialContainer.findViewById(R.id.social_stats_left_container);
        teamsCountView = (TextView) socialContainer.findViewById(R.id.social_stats_left_count);
        teamsLabelView = (TextView) socialContainer.findViewById(R.id.social_stats_left_label);
        followersButton = socialContainer.findViewById(R.id.social_stats_middle_container);
        followersCountView = (TextView) socialContainer.findViewById(R.id.social_stats_middle_count);
        followersLabelView = (TextView) socialContainer.findViewById(R.id.social_stats_middle_label);
        followingButton = socialContainer.findViewById(R.id.social_stats_right_container);
        followingCountView = (TextView) socialContainer.findViewById(R.id.social_stats_right_count);
        followingLabelView = (TextView) socialContainer.findViewById(R.id.social_stats_right_label);
    }
}
