package com.ua.telrovik.dashboard.activities;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.ua.telrovik.gcm.loaders.SubscriptionsLoadedListener;
import com.ua.telrovik.gcm.loaders.SubscriptionsLoaderResult;

/**
 * Push notifications need Google Play services: when the user has push subscriptions and the
 * services are missing, offers the dialog that installs or updates them.
 */
class PlayServicesErrorCallback implements SubscriptionsLoadedListener {

    private static final int PLAY_SERVICES_REQUEST_CODE = 9000;

    private final MyDashboardActivity activity;
    private final int errorCode;

    PlayServicesErrorCallback(MyDashboardActivity activity, int errorCode) {
        this.activity = activity;
        this.errorCode = errorCode;
    }

    @Override
    public void onSubscriptionsLoaded(SubscriptionsLoaderResult result) {
        boolean hasPushSubscriptions = result != null && result.getMobileSubscriptions() != null
                && !result.getMobileSubscriptions().getAll().isEmpty();
        if (hasPushSubscriptions && !activity.isFinishing()) {
            GooglePlayServicesUtil.getErrorDialog(errorCode, activity, PLAY_SERVICES_REQUEST_CODE).show();
        }
    }
}
