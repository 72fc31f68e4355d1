/*
 * Connects GetOnboardingAthletesLoader to a LoaderManager. startLoading puts the offset into a
 * Bundle under "key_offset", and createLoader reads it back to build the loader. The finished
 * AthleteLoadResult or the failure then goes to mListener, which must be an AthletesLoaderListener
 * or the cast throws ClassCastException.
 */
package com.ua.telrovik.onboarding.loader;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.telrovik.onboarding.loader.result.AthleteLoadResult;

/**
 * Loader Callbacks to load Athletes To Follow
 */
public class GetOnboardingAthletesLoaderCallbacks extends BaseLoaderCallbacks {

    public GetOnboardingAthletesLoaderCallbacks(Context context) {
        super(context);
    }

    protected GetOnboardingAthletesLoader buildLoader(Bundle args) {
        // A Bundle without this key yields 0, so the load then starts at the first athlete id.
        int offset = args.getInt("key_offset");
        return new GetOnboardingAthletesLoader(mContext, offset);
    }

    @Override
    protected BaseLoader createLoader(Bundle args) {
        return buildLoader(args);
    }

    @Override
    public void onLoadFinished(Object data) {
        AthleteLoadResult pageResult = (AthleteLoadResult) data;
        deliverAthletes(pageResult);
    }

    public void deliverAthletes(AthleteLoadResult pageResult) {
        ((AthletesLoaderListener) mListener).onAthletesLoaded(pageResult);
    }

    public void startLoading(LoaderManager manager, int offset) {
        Bundle args = new Bundle();
        args.putInt("key_offset", offset);
        // The offset travels only inside this Bundle and is read back in buildLoader when the
        // loader is created.
        super.startLoader(manager, args);
    }

    @Override
    public void onException(Exception e) {
        ((AthletesLoaderListener) mListener).onAthletesLoadFailed(e, this);
    }

}
