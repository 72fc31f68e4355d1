package com.ua.telrovik.dashboard.adapters.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.viewholders.ProfileViewHolder;
import com.ua.telrovik.ui.widget.TextView;

import it.sephiroth.android.library.widget.HListView;

/**
 * A user's profile header: name, statement, location, and the friends (left) and following
 * (middle) stats over their carousels. The right column is unused on a user's profile.
 */
public class UserProfileViewHolder extends ProfileViewHolder {

    public final RelativeLayout container;
    public final TextView nameView;
    public final TextView personalStatementView;
    public final TextView locationView;
    public final LinearLayout socialStatsContainer;
    public final ProgressBar progressSpinner;
    public final HListView friendsCarousel;
    public final HListView followingCarousel;
    public final ImageView friendsIndicator;
    public final ImageView followingIndicator;
    public final ImageView rightIndicator;
    public final View friendsStatsContainer;
    public final TextView friendsCountView;
    public final TextView friendsLabelView;
    public final View followingStatsContainer;
    public final TextView followingCountView;
    public final TextView followingLabelView;
    public final View rightStatsContainer;

    public UserProfileViewHolder(RelativeLayout container, TextView nameView, TextView personalStatementView,
                                 TextView locationView, LinearLayout socialStatsContainer, ProgressBar progressSpinner) {
        super(container);
        this.container = container;
        this.nameView = nameView;
        this.personalStatementView = personalStatementView;
        this.locationView = locationView;
        this.socialStatsContainer = socialStatsContainer;
        this.progressSpinner = progressSpinner;
        friendsCarousel = leftCarousel;
        followingCarousel = middleCarousel;
        friendsIndicator = leftArrow;
        followingIndicator = middleArrow;
        rightIndicator = rightArrow;
        friendsStatsContainer = socialStatsContainer.findViewById(R.id.social_stats_left_container);
        friendsCountView = (TextView) socialStatsContainer.findViewById(R.id.social_stats_left_count);
        friendsLabelView = (TextView) socialStatsContainer.findViewById(R.id.social_stats_left_label);
        followingStatsContainer = socialStatsContainer.findViewById(R.id.social_stats_middle_container);
        followingCountView = (TextView) socialStatsContainer.findViewById(R.id.social_stats_middle_count);
        followingLabelView = (TextView) socialStatsContainer.findViewById(R.id.social_stats_middle_label);
        rightStatsContainer = socialStatsContainer.findViewById(R.id.social_stats_right_container);
    }
}
