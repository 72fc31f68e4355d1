/*
 * Loads one page of a featured activity-story collection in the background. It wraps that page in
 * a FeedResponse typed as FEEDS, with hasReachedEnd always false, tagged with the current user's
 * id.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.loaders.GetFeedLoader.FeedType;
import com.ua.telrovik.dashboard.loaders.responses.FeedResponse;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

public class GetFeaturedFeedLoader extends BaseLoader {

    @Inject
    ActivityStoryManager mActivityStoryManager;

    @Inject UserManager mUserManager;

    private EntityListRef<ActivityStory> collectionRef;

    public GetFeaturedFeedLoader(Context context, EntityListRef<ActivityStory> collectionRef) {
        super(context);
        // Injection runs in the constructor, so both managers are set before loadData can use
        // them.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.collectionRef = collectionRef;
    }

    @Override
    protected Object loadData() {
        return fetchFeed();
    }

    protected FeedResponse fetchFeed() {
        EntityList<ActivityStory> entityList = mActivityStoryManager.fetchActivityStoryList(collectionRef);
        // The current user's id is read on each load, not stored, so it reflects whoever is signed
        // in when the load runs.
        return new FeedResponse(entityList, FeedType.FEEDS, false, mUserManager.getCurrentUserRef().getId());
    }
}
