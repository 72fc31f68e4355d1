package com.ua.telrovik.settings.fragments;

import android.view.View;

import it.sephiroth.android.library.widget.AbsHListView;

/**
 * Reads the manual max heart rate off its dial as it scrolls; when the user's scroll comes to
 * rest, the zones for that max heart rate are shown and saved.
 */
class HeartRateDialScrollListener implements AbsHListView.OnScrollListener {

    /** The zones are computed for an age; the max heart rate the SDK takes for an age is 220 - age. */
    static final int MAX_HEART_RATE_AT_BIRTH = 220;

    private final HeartRateSettingsFragment fragment;
    private boolean userScrolled;

    HeartRateDialScrollListener(HeartRateSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsHListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            userScrolled = true;
            fragment.heartRateSlidInHelper.setVisibility(View.GONE);
            fragment.mSharedPreferences.setShouldDisplaySlideInHelper(false);
        } else if (scrollState == SCROLL_STATE_IDLE && userScrolled) {
            userScrolled = false;
            fragment.updateHeartRateZones(fragment.heartRateZonesManager.calculateHeartRateZonesWithAge(
                    MAX_HEART_RATE_AT_BIRTH - fragment.currentValue), true);
        }
    }

    @Override
    public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!fragment.heartRateDial.hasLaidOut() || !userScrolled) {
            return;
        }
        fragment.currentValue = (int) fragment.heartRateDial.computeValue(1.0d, false);
        fragment.maxHRManualValue.setText(Integer.toString(fragment.currentValue));
    }
}
