/*
 * Drives FetchLoggedSleepLoader through a LoaderManager and follows sleep list pages. loadSleeps
 * packs a SleepListRef into a Bundle and starts a load, and getLoader later unpacks it into a new
 * loader. Each successful page reaches handleSleepPage, which either requests the next page's href
 * or hands the list to the listener. mListener is cast to SleepLoaderListener, so the listener
 * must implement it. Failures go to the same listener's onError together with this callbacks
 * object.
 */
package com.ua.telrovik.logworkout.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.telrovik.logworkout.loaders.result.SleepListResult;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.sleep.Sleep;
import com.ua.zenvenix.sleep.SleepListRef;

import java.util.ArrayList;

public class FetchLoggedSleepLoaderCallbacks extends BaseLoaderCallbacks {
    /**
     * The Bundle key that loadSleeps writes the ref under and createLoader reads it back from.
     */
    private static final String AGGREGATES_REF_KEY = "key_aggregates_ref";

    public interface SleepLoaderListener {
        void onSleepsLoaded(ArrayList<Sleep> sleepList);

        void onError(Exception exception, BaseLoaderCallbacks loaderCallbacks);
    }

    /**
     * Reused across pages and across loads; the listener receives this same list instance.
     */
    private ArrayList<Sleep> sleeps = new ArrayList<Sleep>();
    private LoaderManager fragmentManager;

    public FetchLoggedSleepLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    protected BaseLoader getLoader(Bundle args) {
        return createLoader(args);
    }

    protected FetchLoggedSleepLoader createLoader(Bundle args) {
        FetchLoggedSleepLoader loader = new FetchLoggedSleepLoader(mContext);
        loader.setSleepListRef((SleepListRef) args.getParcelable(AGGREGATES_REF_KEY));
        return loader;
    }

    public void loadSleeps(LoaderManager fragmentManager, SleepListRef sleepListRef) {
        // Only the first non-null manager is kept, and it serves every follow-up page request,
        // even when later calls pass another one.
        if (this.fragmentManager == null && fragmentManager != null) {
            this.fragmentManager = fragmentManager;
        }

        Bundle args = new Bundle();
        args.putParcelable(AGGREGATES_REF_KEY, sleepListRef);

        super.load(fragmentManager, args);
    }

    private void loadSleepsFromRef(LoaderManager fragmentManager, EntityListRef<Sleep> ref) {
        // Rebuilds a SleepListRef from the next page's href, because loadSleeps accepts only that
        // type.
        loadSleeps(fragmentManager, SleepListRef.getBuilder().fromHref(ref.getHref()).build());
    }

    // Requests the next page while there is one; the last page goes to the listener
    public void handleSleepPage(SleepListResult response) {

        // The list is emptied before each page is added, so the list passed to onSleepsLoaded
        // holds only the entries of the page that has no next page.
        if (sleeps.size() > 0) {
            sleeps.clear();
        }

        sleeps.addAll(response.getSleepList().getAll());

        if (response.getSleepList().hasNext()) {
            loadSleepsFromRef(this.fragmentManager, response.getSleepList().getNextPage());
        } else {
            ((SleepLoaderListener) mListener).onSleepsLoaded(sleeps);
        }
    }

    @Override
    public void onSuccess(Object result) {
        handleSleepPage((SleepListResult) result);
    }

    @Override
    public void onFailure(Exception exception) {
        ((SleepLoaderListener) mListener).onError(exception, FetchLoggedSleepLoaderCallbacks.this);
    }

}
