package com.ua.telrovik.onboarding.listItems;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.ua.telrovik.ui.widget.TextView;

/**
 * The views of an interest's grid cell, kept in the view's tag.
 */
class InterestViewHolder {
    TextView title;
    ImageView selectedIcon;
    ImageView background;
    RelativeLayout container;

    InterestViewHolder(InterestListItem item) {
    }
}
