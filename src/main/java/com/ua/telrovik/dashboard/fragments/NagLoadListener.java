package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.dashboard.loaders.NagDataListener;
import com.ua.telrovik.dashboard.loaders.responses.NagDataResponse;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.NagFeedItem.NagType;
import com.ua.telrovik.dashboard.utils.NagTypeUtils;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;

import java.util.Collections;

/**
 * Adds the nag card that the user's data calls for (one picked at random) and marks the nag as
 * seen. With no data left to ask for, the shop nag is added.
 */
class NagLoadListener implements NagDataListener {

    private final BaseDashboardFeedFragment<?> fragment;

    NagLoadListener(BaseDashboardFeedFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNagDataLoaded(NagDataResponse response) {
        NagType nagType = NagTypeUtils.pickNagType(NagTypeUtils.getNagTypes(response), Math.random());
        if (nagType != NagType.NAG_NONE) {
            addNag(nagType);
        }
        fragment.mSharedPreferences.setHasSeenNag();
    }

    @Override
    public void onNagDataError(Exception exception, BaseLoaderCallbacks callbacks) {
    }

    @Override
    public void onNagDataEmpty() {
        addNag(NagType.NAG_UASHOP);
    }

    private void addNag(NagType nagType) {
        fragment.mFeedAdapter.addFeedItems(Collections.singletonList(BaseFeedItem.createNagFeedItem(nagType)));
    }
}
