package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.graph.Actigraphy.util.ActigraphyDataUtil;
import com.ua.telrovik.settings.loaders.ActigraphySettingsListener;
import com.ua.telrovik.settings.loaders.GetActigraphySettingsLoaderCallbacks;
import com.ua.zenvenix.actigraphysettings.ActigraphySettings;

/**
 * The signed-in user's connections have loaded: with no activity source the header asks to
 * connect a device; with one it shows the day, or its empty state when the day holds no data.
 */
class ActigraphySettingsListenerImpl implements ActigraphySettingsListener {
    private final BaseActigraphyDashboardFragment fragment;

    ActigraphySettingsListenerImpl(BaseActigraphyDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(ActigraphySettings actigraphySettings) {
        boolean connected = actigraphySettings.getActivityPriorities() != null
                && !actigraphySettings.getActivityPriorities().isEmpty();
        if (!connected) {
            fragment.setupDashboardHeaderForActigraphyState(ActigraphyState.CURRENT_USER_DISCONNECTED_SHOW_CONNECT_DEVICES);
        } else if (fragment.mActigraphyCollection != null
                && ActigraphyDataUtil.hasData(fragment.mActigraphyCollection.getAll())) {
            fragment.setupDashboardHeaderForActigraphyState(ActigraphyState.CONNECTED_SHOW_ACTIGRAPHY);
        } else {
            fragment.setupDashboardHeaderForActigraphyState(ActigraphyState.CONNECTED_SHOW_NO_ACTIGRAPHY);
        }
    }

    @Override
    public void onError(Exception e, GetActigraphySettingsLoaderCallbacks callbacks) {
        fragment.setupDashboardHeaderForActigraphyState(ActigraphyState.ERROR_HIDE_NO_ACTIGRAPHY);
    }
}
