package com.ua.telrovik.logworkout.fragments;

import android.view.View;

import com.ua.telrovik.util.SpringFactory;

/**
 * Opens or closes the pickup form's highlights section, turning its chevron with it.
 */
class HighlightsClickListener implements View.OnClickListener {

    private final LogBasketballPickupFragment fragment;

    HighlightsClickListener(LogBasketballPickupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.highlightsExpanded = !fragment.highlightsExpanded;
        if (fragment.highlightsExpanded) {
            SpringFactory.expand(fragment.mWorkoutBasketballPickupHighlightsContainer);
        } else {
            SpringFactory.collapse(fragment.mWorkoutBasketballPickupHighlightsContainer);
        }
        fragment.mWorkoutBasketballPickupHighlightsChevron.setRotation(fragment.highlightsExpanded ? 180 : 0);
    }
}
