/*
 * Carries a story reference and a comments flag through a Bundle. startLoader writes them under
 * two keys, and createLoader reads them back to build the loader, so each key string must stay
 * identical in both methods.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.dashboard.loaders.data.StoryLoadResult;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * Starts a GetActivityStoryLoader and forwards the result or error. The listener must be an
 * StoryLoaderListener.
 */
public class GetActivityStoryLoaderCallbacks extends BaseLoaderCallbacks{

    public GetActivityStoryLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    protected GetActivityStoryLoader createLoader(Bundle args) {
        EntityRef<ActivityStory> ref = (EntityRef<ActivityStory>) args.getParcelable("key_collection_ref_entity");
        // getBoolean returns false when the key is absent, so a Bundle without the flag loads the
        // story without comments.
        boolean includeComments = args.getBoolean("key_collection_ref_comments");
        return new GetActivityStoryLoader(context, ref, includeComments);
    }

    public void onLoadFinished(StoryLoadResult response) {
        ((StoryLoaderListener)listener).onStoryLoaded(response);
    }

    @Override
    public void onLoadFinished(Object response) {
        // Casting to StoryLoadResult makes the call resolve to the typed overload that passes the
        // result to the listener.
        onLoadFinished((StoryLoadResult)response);
    }

    /**
     * Passing this lets a listener shared with other story callbacks tell which one failed.
     */
    @Override
    public void onLoadError(Exception exception) {
        ((StoryLoaderListener)listener).onStoryLoadFailed(exception, this);
    }

    public void startLoader(LoaderManager loaderManager, EntityRef<ActivityStory> ref, boolean includeComments) {
        Bundle args = new Bundle();
        args.putParcelable("key_collection_ref_entity", ref);
        args.putBoolean("key_collection_ref_comments", includeComments);
        super.startLoader(loaderManager, args);
    }

    /**
     * Hears the story loaders (this one and GetActivityStoryFromWorkoutLoaderCallbacks).
     */
    public interface StoryLoaderListener {
        void onStoryLoaded(StoryLoadResult result);

        /**
         * callbacks identifies the callbacks object whose loader failed.
         */
        void onStoryLoadFailed(Exception exception, BaseLoaderCallbacks callbacks);
    }

}
