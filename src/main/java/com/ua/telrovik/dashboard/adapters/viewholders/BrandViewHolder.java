package com.ua.telrovik.dashboard.adapters.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;

/**
 * A brand's profile header: name, statement, the athletes (left) and followers (middle) stats,
 * and the content that the spinner replaces while the brand loads.
 */
public class BrandViewHolder extends ProfileViewHolder {

    public final LinearLayout container;
    public final TextView nameView;
    public final TextView statementView;
    public final ProgressBar progressSpinner;
    public final View contentContainer;
    public final View leftStatsContainer;
    public final TextView leftStatsCount;
    public final TextView leftStatsLabel;
    public final View middleStatsContainer;
    public final TextView middleStatsCount;
    public final TextView middleStatsLabel;

    public BrandViewHolder(LinearLayout container, TextView nameView, TextView statementView,
                           LinearLayout socialContainer, ProgressBar progressSpinner) {
        super(container);
        this.container = container;
        this.nameView = nameView;
        this.statementView = statementView;
        this.progressSpinner = progressSpinner;
        contentContainer = container.findViewById(R.id.profile_content_container);
        leftStatsContainer = socialContainer.findViewById(R.id.social_stats_left_container);
        leftStatsCount = (TextView) socialContainer.findViewById(R.id.social_stats_left_count);
        leftStatsLabel = (TextView) socialContainer.findViewById(R.id.social_stats_left_label);
        middleStatsContainer = socialContainer.findViewById(R.id.social_stats_middle_container);
        middleStatsCount = (TextView) socialContainer.findViewById(R.id.social_stats_middle_count);
        middleStatsLabel = (TextView) socialContainer.findViewById(R.id.social_stats_middle_label);
    }
}
