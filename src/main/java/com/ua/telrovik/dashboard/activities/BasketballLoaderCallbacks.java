package com.ua.telrovik.dashboard.activities;

import com.ua.telrovik.dashboard.views.FeedMediaView;
import com.ua.telrovik.db.sql.loaders.BasketballStatsLoaderCallbacksFactory;
import com.ua.telrovik.db.sql.models.BaseBasketballStatEntry;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;

import java.util.ArrayList;

/**
 * The basketball stats of the post's workout, when it has some, join the post.
 */
class BasketballLoaderCallbacks implements BasketballStatsLoaderCallbacksFactory {

    private final SinglePostActivity activity;

    BasketballLoaderCallbacks(SinglePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatsLoaded(ArrayList<BaseBasketballStatEntry> stats) {
        if (stats != null && !stats.isEmpty() && activity.feedView instanceof FeedMediaView) {
            ((FeedMediaView) activity.feedView).setBasketBallDetails(stats.get(0));
        }
    }

    @Override
    public void onStatsLoadFailed(Exception e, BaseLoaderCallbacks callbacks) {
    }
}
