/*
 * Starts feed loads for a user feed or a page feed and routes the results to a FeedListener.
 * loadForUserFeed and loadForPageFeed pack the previous list and the user or page reference into a
 * Bundle; for user feeds they also pack the feed type. createLoader unpacks the Bundle, advances
 * the new loader past the previous list, and configures it for whichever target was given.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.dashboard.loaders.GetFeedLoader.FeedType;
import com.ua.telrovik.dashboard.loaders.responses.FeedResponse;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.user.User;

public class GetFeedLoaderCallbacks extends BaseLoaderCallbacks {

    public GetFeedLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    protected GetFeedLoader createLoader(Bundle args) {
        GetFeedLoader loader = new GetFeedLoader(context);
        // The previous EntityList travels under key_collection_ref: null means a first load, and a
        // list with a next page makes the loader fetch that page.
        EntityList<ActivityStory> list = (EntityList<ActivityStory>) args.getParcelable("key_collection_ref");
        loader.advanceToNextPage(list);
        // The presence of key_page_ref picks the mode: with it, only the page reference is set;
        // without it, the user reference and the feed type are read.
        if (args.getParcelable("key_page_ref") == null) {
            loader.setUserRef((EntityRef<User>) args.getParcelable("key_user_ref"));
            // valueOf fails if key_feed_type is absent or is not a FeedType name; loadForUserFeed
            // writes it with toString, which for this enum is the constant's name.
            loader.setFeedType(FeedType.valueOf(args.getString("key_feed_type")));
        } else {
            loader.setPageRef((EntityRef<Page>) args.getParcelable("key_page_ref"));
        }
        return loader;
    }

    public void notifyFeedLoaded(FeedResponse feedResponse) {
        ((FeedListener) listener).onFeedLoaded(feedResponse);
    }

    @Override
    public void onLoadError(Exception e) {
        ((FeedListener) listener).onFeedLoadError(e, this);
    }

    @Override
    public void onLoadFinished(Object object) {
        notifyFeedLoaded((FeedResponse) object);
    }

    public void loadForUserFeed(LoaderManager loaderManager, EntityRef<User> userRef, EntityList<ActivityStory> listRef, FeedType feedType) {
        Bundle args = new Bundle();
        args.putParcelable("key_collection_ref", listRef);
        args.putParcelable("key_user_ref", userRef);
        args.putString("key_feed_type", feedType.toString());
        super.startLoader(loaderManager, args);
    }

    public void loadForPageFeed(LoaderManager loaderManager, EntityRef<Page> pageRef, EntityList<ActivityStory> listRef) {
        Bundle args = new Bundle();
        args.putParcelable("key_collection_ref", listRef);
        args.putParcelable("key_page_ref", pageRef);
        super.startLoader(loaderManager, args);
    }

}
