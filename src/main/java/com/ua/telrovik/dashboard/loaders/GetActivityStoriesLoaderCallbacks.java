/*
 * Starts a GetActivityStoriesLoader for a list of story references. Its result or error goes to a
 * listener, which must implement ActivityStoriesListener or the casts throw ClassCastException.
 * startLoader packs the references into a Bundle, and createLoader reads them back under the same
 * key, so both key strings must stay identical.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.dashboard.loaders.responses.ActivityStoriesResponse;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitystory.ActivityStory;

import java.util.ArrayList;

public class GetActivityStoriesLoaderCallbacks extends BaseLoaderCallbacks{

    public GetActivityStoriesLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    protected GetActivityStoriesLoader createLoader(Bundle args) {
        // If the Bundle lacks the key, refs is null and the loader's for-each loop throws
        // NullPointerException.
        ArrayList<EntityRef<ActivityStory>> refs = args.getParcelableArrayList("key_collection_ref_entity");
        return new GetActivityStoriesLoader(context, refs);
    }

    public void onLoadFinished(ActivityStoriesResponse response) {
        ((ActivityStoriesListener)listener).onActivityStoriesLoaded(response);
    }

    @Override
    public void onLoadFinished(Object response) {
        // Casting to ActivityStoriesResponse makes the call resolve to the typed overload, which
        // forwards the result to the listener.
        onLoadFinished((ActivityStoriesResponse) response);
    }

    /**
     * Only the exception is forwarded here, unlike the other story callbacks, which also pass
     * themselves.
     */
    @Override
    public void onLoadError(Exception exception) {
        ((ActivityStoriesListener)listener).onActivityStoriesError(exception);
    }

    public void startLoader(LoaderManager loaderManager, ArrayList<EntityRef<ActivityStory>> refs) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("key_collection_ref_entity", refs);
        super.startLoader(loaderManager, args);
    }
}
