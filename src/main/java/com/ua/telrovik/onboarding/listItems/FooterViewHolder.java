package com.ua.telrovik.onboarding.listItems;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * The views of the list's loading footer, kept in the view's tag.
 */
class FooterViewHolder {
    ProgressBar spinner;
    RelativeLayout container;

    FooterViewHolder(OnboardingFooterListItem item) {
    }
}
