/*
 * Loads full activity stories for a list of references, one fetch per reference, and wraps them in
 * an ActivityStoriesResponse. The constructor injects the manager before it stores the references,
 * and loadData runs the fetch loop.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.loaders.responses.ActivityStoriesResponse;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryManager;

import java.util.ArrayList;

import javax.inject.Inject;

public class GetActivityStoriesLoader extends BaseLoader {
    @Inject
    ActivityStoryManager mActivityStoryManager;
    private ArrayList<EntityRef<ActivityStory>> activityStoryRefs;

    @Override
    protected Object loadData() throws UaException {
        return fetchActivityStories();
    }

    public GetActivityStoriesLoader(Context context, ArrayList<EntityRef<ActivityStory>> refArray) {
        super(context);
        // Injection runs after super(context) returns, so mActivityStoryManager is still null
        // while the BaseLoader constructor runs.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        activityStoryRefs = refArray;
    }

    protected ActivityStoriesResponse fetchActivityStories() throws UaException {
       ArrayList<ActivityStory> activityStories = new ArrayList<>();
        // Results keep the order of the references, and an empty list gives an empty response. A
        // UaException from any fetch aborts the whole load, and no partial result is returned.
        for(EntityRef<ActivityStory> aRef : activityStoryRefs) {
            activityStories.add(mActivityStoryManager.fetchActivityStory(aRef));
        }

        return new ActivityStoriesResponse(activityStories);
    }
}
