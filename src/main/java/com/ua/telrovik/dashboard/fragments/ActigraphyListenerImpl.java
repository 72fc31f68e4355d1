package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.dashboard.loaders.ActigraphyListener;
import com.ua.telrovik.dashboard.loaders.GetActigraphyLoaderCallbacks;
import com.ua.telrovik.graph.Actigraphy.util.ActigraphyDataUtil;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.actigraphy.Actigraphy;

/**
 * The dashboard's day of activity has loaded: for the signed-in user, whether a device is
 * connected decides what the header shows (the connections are loaded next); another user's
 * activity shows when it holds data and is hidden otherwise. A failed load hides it.
 */
class ActigraphyListenerImpl implements ActigraphyListener {
    private final BaseActigraphyDashboardFragment fragment;

    ActigraphyListenerImpl(BaseActigraphyDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActigraphyLoaded(EntityList<Actigraphy> actigraphy) {
        fragment.mActigraphyCollection = actigraphy;
        if (fragment.mIsCurrentUser) {
            fragment.fetchConnections();
        } else {
            fragment.setupDashboardHeaderForActigraphyState(ActigraphyDataUtil.hasData(actigraphy.getAll())
                    ? ActigraphyState.CONNECTED_SHOW_ACTIGRAPHY : ActigraphyState.DISCONNECTED_HIDE_NO_ACTIGRAPHY);
        }
    }

    @Override
    public void onError(Exception exception, GetActigraphyLoaderCallbacks callbacks) {
        fragment.setupDashboardHeaderForActigraphyState(ActigraphyState.ERROR_HIDE_NO_ACTIGRAPHY);
    }
}
