/*
 * Drives a GetActigraphySettingsLoader and forwards its outcome to a listener that must implement
 * ActigraphySettingsListener. Successful data goes to onLoaded, and errors go to onError together
 * with this callbacks object.
 */
package com.ua.telrovik.settings.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.actigraphysettings.ActigraphySettings;

public class GetActigraphySettingsLoaderCallbacks extends BaseLoaderCallbacks {

    @Override
    public void onLoadFinished(Object data) {
        deliverSettings((ActigraphySettings) data);
    }

    public GetActigraphySettingsLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    protected GetActigraphySettingsLoader createLoader (Bundle arguments) {
        return new GetActigraphySettingsLoader(context);
    }

    public void initLoader(LoaderManager loaderManager) {
        // An empty Bundle is passed; createLoader ignores its arguments, so the loader gets no
        // per-call input.
        super.initLoader(loaderManager, new Bundle());
    }

    public void deliverSettings(ActigraphySettings actigraphySettings){
        ((ActigraphySettingsListener) listener).onLoaded(actigraphySettings);
    }

    @Override
    public void onError(Exception e) {
        ((ActigraphySettingsListener) listener).onError(e, this);
    }

}
