/*
 * Creates a GetPrivacySettingsLoader and passes its PrivacySettings to a listener that must
 * implement PrivacySettingsGetLoader; delivery is skipped when no listener is set.
 */
package com.ua.telrovik.settings.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.loaders.BaseLoaderCallbacks;

public class GetPrivacySettingsLoaderCallbacks extends BaseLoaderCallbacks {

    public GetPrivacySettingsLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    protected GetPrivacySettingsLoader createLoader(Bundle arguments) {
        // The arguments Bundle is ignored; the loader needs only the context.
        return new GetPrivacySettingsLoader(context);
    }

    @Override
    public void onLoadFinished(Object data) {
        deliverPrivacySettings((PrivacySettings) data);
    }

    @Override
    public void onError(Exception e) {
        // nothing
    }

    public void initLoader(LoaderManager loaderManager) {
        super.initLoader(loaderManager, new Bundle());
    }

    public void deliverPrivacySettings(PrivacySettings privacySettings) {
        // A load that finishes with no listener attached is dropped here instead of throwing
        // NullPointerException on the call.
        if (listener != null) {
            ((PrivacySettingsGetLoader) listener).onLoaded(privacySettings);
        }
    }
}
