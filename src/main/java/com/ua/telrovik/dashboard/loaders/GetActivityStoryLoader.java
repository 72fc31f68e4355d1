/*
 * Loads one activity story and builds the actions shown with it, optionally including its
 * comments, and returns both in a StoryLoadResult. ActivityStoryManager fetches the story and the
 * comments list, UserProfilePhotoManager is passed to the action builders, and UserManager
 * supplies the current user's id. The constructor injects these managers before it stores the
 * reference and the flag.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.loaders.data.StoryLoadResult;
import com.ua.telrovik.dashboard.model.ActivityStoryAction;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;

import java.util.ArrayList;

import javax.inject.Inject;

public class GetActivityStoryLoader extends BaseLoader {

    @Inject
    ActivityStoryManager mActivityStoryManager;
    @Inject
    UserManager mUserManager;
    @Inject
    UserProfilePhotoManager mUserProfilePhotoManager;

    private EntityRef<ActivityStory> storyRef;
    /**
     * When true, a second fetch for the story's comments list follows the story fetch.
     */
    private boolean includeComments;

    @Override
    protected Object loadData() throws UaException {
        return fetchActivityStory();
    }

    public GetActivityStoryLoader(Context context, EntityRef<ActivityStory> ref, boolean includeComments) {
        super(context);
        BaseApplication.getInstance().getObjectGraph().inject(this);
        storyRef = ref;
        this.includeComments = includeComments;
    }

    protected StoryLoadResult fetchActivityStory() throws UaException {
        // The story has to be fetched first, because the reference to its comments comes from it.
        ActivityStory story = mActivityStoryManager.fetchActivityStory(storyRef);

        ArrayList<ActivityStoryAction> actions;

        if (includeComments) {
            EntityList<ActivityStory> comments = mActivityStoryManager.fetchActivityStoryList(story.getCommmentsRef());
            // The comments list is passed to the builder along with the story; both branches give
            // the builder the current user's id.
            actions = ActivityStoryAction.createActionsWithComments(story, comments, mUserProfilePhotoManager, mUserManager.getCurrentUserRef().getId());
        } else {
            actions = ActivityStoryAction.createActions(story, mUserProfilePhotoManager, mUserManager.getCurrentUserRef().getId());
        }

        // The result pairs the story with the actions built for it.
        return new StoryLoadResult(story, actions);
    }
}
