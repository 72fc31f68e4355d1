/*
 * Carries workout ids from a caller into GetBasketballStatsLoader and carries the results back
 * out. startLoading stores the ids in a Bundle under "workout_ids_key", and buildLoader reads them
 * with the same key and sets them on a new loader. The loaded list or the error goes to mListener,
 * cast to BasketballStatsLoaderCallbacksFactory. The key string appears in both methods and must
 * stay identical in each.
 */
package com.ua.telrovik.db.sql.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.db.sql.models.BaseBasketballStatEntry;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;

import java.util.ArrayList;

public class GetBasketballStatsLoaderCallbacks extends BaseLoaderCallbacks<BaseLoader, ArrayList<BaseBasketballStatEntry>, Object> {

    public GetBasketballStatsLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    protected BaseLoader buildLoader(Bundle params) {
        GetBasketballStatsLoader loader = new GetBasketballStatsLoader(mContext);
        ArrayList<String> workoutIds = params.getStringArrayList("workout_ids_key");
        loader.setWorkoutIds(workoutIds);

        return loader;
    }

    @Override
    public void onLoadFinished(ArrayList<BaseBasketballStatEntry> data) {
        deliverStats(data);
    }

    public void deliverStats(ArrayList<BaseBasketballStatEntry> stats) {
        // mListener must be a BasketballStatsLoaderCallbacksFactory; any other listener type makes
        // this cast throw ClassCastException.
        BasketballStatsLoaderCallbacksFactory listener = (BasketballStatsLoaderCallbacksFactory) mListener;
        listener.onStatsLoaded(stats);
    }

    @Override
    public void onError(Exception e) {
        BasketballStatsLoaderCallbacksFactory listener = (BasketballStatsLoaderCallbacksFactory) mListener;
        // The callbacks object itself is passed to the listener along with the exception.
        listener.onStatsLoadFailed(e, this);
    }

    public void startLoading(LoaderManager loaderManager, ArrayList<String> workoutIds) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("workout_ids_key", workoutIds);

        super.startLoader(loaderManager, bundle);
    }

}
