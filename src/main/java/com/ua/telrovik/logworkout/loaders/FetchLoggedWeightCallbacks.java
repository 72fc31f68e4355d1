/*
 * Drives FetchLoggedWeightLoader through a LoaderManager and follows body mass list pages.
 * loadWeights puts an EntityListRef into a Bundle and starts a load, and createLoader unpacks it
 * into a new loader. Each successful page goes to handleWeightPage, which either loads the next
 * page or passes the list to mListener. mListener is cast to WeightLoaderListener, and failures go
 * to its onError along with this object.
 */
package com.ua.telrovik.logworkout.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.telrovik.logworkout.loaders.result.WeightListResult;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.bodymass.BodyMass;

import java.util.ArrayList;

public class FetchLoggedWeightCallbacks extends BaseLoaderCallbacks {
    private static final String AGGREGATES_REF_KEY = "key_aggregates_ref";

    public interface WeightLoaderListener {
        void onWeightsLoaded(ArrayList<BodyMass> weightsList);

        void onError(Exception exception, BaseLoaderCallbacks callbacks);
    }

    private ArrayList<BodyMass> weights = new ArrayList<BodyMass>();
    private LoaderManager fragmentManager;

    public FetchLoggedWeightCallbacks(Context context) {
        super(context);
    }

    @Override
    protected BaseLoader getLoader(Bundle args) {
        return createLoader(args);
    }

    protected FetchLoggedWeightLoader createLoader(Bundle args) {
        FetchLoggedWeightLoader loader = new FetchLoggedWeightLoader(mContext);
        // Unchecked cast: the Bundle holds whatever ref loadWeights stored under this key.
        loader.setBodyMassListRef((EntityListRef<BodyMass>) args.getParcelable(AGGREGATES_REF_KEY));
        return loader;
    }

    public void loadWeights(LoaderManager fragmentManager, EntityListRef<BodyMass> bodyMassEntityListRef) {
        // The first non-null manager is kept and reused for next-page loads, even when later calls
        // pass another one.
        if (this.fragmentManager == null && fragmentManager != null) {
            this.fragmentManager = fragmentManager;
        }

        Bundle args = new Bundle();
        args.putParcelable(AGGREGATES_REF_KEY, bodyMassEntityListRef);

        super.load(fragmentManager, args);
    }

    // Requests the next page while there is one; the last page goes to the listener
    public void handleWeightPage(WeightListResult response) {

        // Clearing first means each page replaces the one before it, so weights holds only the
        // last page's entries when onWeightsLoaded fires.
        if (weights.size() > 0) {
            weights.clear();
        }
        weights.addAll(response.getBodyMassList().getAll());

        if (response.getBodyMassList().hasNext()) {
            // The next-page ref is passed straight through, without being rebuilt from its href as
            // the sleep callbacks do.
            loadWeights(this.fragmentManager, response.getBodyMassList().getNextPage());
        } else {
            ((WeightLoaderListener) mListener).onWeightsLoaded(weights);
        }
    }

    @Override
    public void onSuccess(Object result) {
        handleWeightPage((WeightListResult) result);
    }

    @Override
    public void onFailure(Exception exception) {
        ((WeightLoaderListener) mListener).onError(exception, FetchLoggedWeightCallbacks.this);
    }
}
