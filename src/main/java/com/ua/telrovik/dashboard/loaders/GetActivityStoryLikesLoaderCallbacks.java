/*
 * Starts a GetActivityStoryLikesLoader for one EntityListRef. It forwards the result or error to a
 * listener, which must implement ActivityStoryLikesListener. startLoader stores the reference in a
 * Bundle, and createLoader reads it back under the same key, so the key strings must match.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.dashboard.loaders.responses.ActivityStoryLikesResponse;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.activitystory.ActivityStory;

public class GetActivityStoryLikesLoaderCallbacks extends BaseLoaderCallbacks{

    public GetActivityStoryLikesLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    protected GetActivityStoryLikesLoader createLoader(Bundle args) {
        // The cast checks only that the Parcelable is an EntityListRef; its element type is not
        // checked at runtime. A missing key gives a null reference.
        EntityListRef<ActivityStory> ref = (EntityListRef<ActivityStory>) args.getParcelable("key_collection_ref_entity");
        return new GetActivityStoryLikesLoader(context, ref);
    }

    public void onLoadFinished(ActivityStoryLikesResponse response) {
        ((ActivityStoryLikesListener)listener).onActivityStoryLikesLoaded(response);
    }

    @Override
    public void onLoadFinished(Object response) {
        // The cast makes the call resolve to the typed overload that reaches the listener.
        onLoadFinished((ActivityStoryLikesResponse)response);
    }

    /**
     * The error callback also receives this callbacks object, so a listener that serves several
     * loaders can tell which one failed.
     */
    @Override
    public void onLoadError(Exception exception) {
        ((ActivityStoryLikesListener)listener).onActivityStoryLikesError(exception, GetActivityStoryLikesLoaderCallbacks.this);
    }

    public void startLoader(LoaderManager loaderManager,EntityListRef<ActivityStory> ref) {
        Bundle args = new Bundle();
        args.putParcelable("key_collection_ref_entity", ref);
        super.startLoader(loaderManager, args);
    }

}
