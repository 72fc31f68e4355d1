package com.ua.telrovik.onboarding.listItems;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.ua.telrovik.ui.widget.TextView;

/**
 * The views of an athlete's row, kept in the view's tag.
 */
class AthleteViewHolder {
    ImageView image;
    TextView name;
    TextView location;
    ImageView add;
    RelativeLayout container;

    AthleteViewHolder(OnboardingAthleteListItem item) {
    }
}
