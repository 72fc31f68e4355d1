package com.ua.telrovik.onboarding.listItems;

import android.widget.RelativeLayout;

/**
 * The views of a blank cell, kept in the view's tag.
 */
class BlankViewHolder {
    RelativeLayout container;

    BlankViewHolder(OnboardingBlankListItem item) {
    }
}
