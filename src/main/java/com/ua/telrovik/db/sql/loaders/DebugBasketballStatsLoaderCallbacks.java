/*
 * Starts DebugBasketballStatsLoader through a LoaderManager and forwards its outcome. startLoading
 * passes an empty Bundle, and buildLoader ignores it and creates the loader with the stored
 * context. The finished list or the error goes to mListener, which must implement
 * StatsLoaderListener or the cast throws ClassCastException.
 */
package com.ua.telrovik.db.sql.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.db.sql.models.BaseBasketballStatEntry;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;

import java.util.ArrayList;

public class DebugBasketballStatsLoaderCallbacks extends BaseLoaderCallbacks<BaseLoader, ArrayList<BaseBasketballStatEntry>, Object> {

    public DebugBasketballStatsLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    protected BaseLoader buildLoader(Bundle params) {
        return new DebugBasketballStatsLoader(mContext);
    }

    @Override
    public void onLoadFinished(ArrayList<BaseBasketballStatEntry> data) {
        deliverStats(data);
    }

    public void deliverStats(ArrayList<BaseBasketballStatEntry> stats) {
        // onLoadFinished ends here, and any caller can push a list to the listener the same way.
        StatsLoaderListener listener = (StatsLoaderListener) mListener;
        listener.onStatsLoaded(stats);
    }

    @Override
    public void onError(Exception e) {
        StatsLoaderListener listener = (StatsLoaderListener) mListener;
        listener.onStatsLoadFailed(e, this);
    }

    public void startLoading(LoaderManager loaderManager) {
        Bundle bundle = new Bundle();
        super.startLoader(loaderManager, bundle);
    }

}
