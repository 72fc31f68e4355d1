/*
 * Fetches one list of activity stories through an EntityListRef and wraps it in an
 * ActivityStoryLikesResponse. The constructor injects the manager, then stores the reference that
 * loadData later passes to fetchActivityStoryList.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.loaders.responses.ActivityStoryLikesResponse;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryManager;

import javax.inject.Inject;

public class GetActivityStoryLikesLoader extends BaseLoader {
    @Inject
    ActivityStoryManager mActivityStoryManager;
    private EntityListRef<ActivityStory> entityListRef;

    @Override
    protected Object loadData() {
        return fetchActivityStoryLikes();
    }

    public GetActivityStoryLikesLoader(Context context, EntityListRef<ActivityStory> entityListRef) {
        super(context);
        // The injected manager is assigned here, after the superclass constructor has already run.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.entityListRef = entityListRef;
    }

    protected ActivityStoryLikesResponse fetchActivityStoryLikes() {
        EntityList<ActivityStory> entityList = mActivityStoryManager.fetchActivityStoryList(entityListRef);

        return new ActivityStoryLikesResponse(entityList);
    }
}
