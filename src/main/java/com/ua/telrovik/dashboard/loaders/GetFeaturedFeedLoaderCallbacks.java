/*
 * Connects featured-feed loading to its listener. loadForCollection puts the collection reference
 * in a Bundle under key_collection_ref and starts the loader, and createLoader reads it back into
 * a GetFeaturedFeedLoader. Each FeedResponse or error goes to the listener, which must implement
 * FeaturedFeedListener or the cast fails.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.dashboard.loaders.responses.FeedResponse;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.activitystory.ActivityStory;

public class GetFeaturedFeedLoaderCallbacks extends BaseLoaderCallbacks {

    public GetFeaturedFeedLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    protected GetFeaturedFeedLoader createLoader(Bundle args) {
        // This must use the same key as loadForCollection; an absent entry yields a loader with a
        // null collection reference.
        EntityListRef<ActivityStory> listRef = (EntityListRef<ActivityStory>) args.getParcelable("key_collection_ref");
        return new GetFeaturedFeedLoader(context, listRef);
    }

    public void notifyFeedLoaded(FeedResponse feedResponse) {
        ((FeaturedFeedListener) listener).onFeaturedFeedLoaded(feedResponse);
    }

    @Override
    public void onLoadError(Exception e) {
        ((FeaturedFeedListener) listener).onFeaturedFeedLoadError(e, this);
    }

    @Override
    public void onLoadFinished(Object object) {
        notifyFeedLoaded((FeedResponse) object);
    }

    public void loadForCollection(LoaderManager loaderManager, EntityListRef<ActivityStory> collectionRef) {
        Bundle args = new Bundle();
        args.putParcelable("key_collection_ref", collectionRef);
        super.startLoader(loaderManager, args);
    }
}
