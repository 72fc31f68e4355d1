package com.ua.telrovik.dashboard.views;

import android.view.View;

/**
 * A tap on the post's source opens the source's page.
 */
class AttributionClickListener implements View.OnClickListener {

    private final FeedAttributionView attributionView;

    AttributionClickListener(FeedAttributionView attributionView) {
        this.attributionView = attributionView;
    }

    @Override
    public void onClick(View v) {
        attributionView.openSource();
    }
}
