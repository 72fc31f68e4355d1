/*
 * Loads the activity story for one workout and returns it with its actions as a StoryLoadResult.
 * The constructor injects the three managers from the application's object graph, so they are set
 * before fetch runs. fetch looks up stories by the workout's id and takes the first one. Depending
 * on fetchComments, it then either pages through all of that story's comments or builds actions
 * from the story alone.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.loaders.data.StoryLoadResult;
import com.ua.telrovik.dashboard.model.ActivityStoryAction;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryListRef;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.activitystory.ActivityStoryType;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;
import com.ua.zenvenix.workout.Workout;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Loader for loading activity stories associated with a workout.  The result from loading will be a
 * data wrapper object which contains the story and its comments.
 */
public class GetActivityStoryFromWorkoutLoader extends BaseLoader {

    @Inject ActivityStoryManager activityStoryManager;
    @Inject UserProfilePhotoManager userProfilePhotoManager;
    @Inject UserManager mUserManager;

    private Workout workout;
    private boolean fetchComments;

    @Override
    protected Object fetch() throws UaException {
        return fetchStory();
    }

    public GetActivityStoryFromWorkoutLoader(Context context, Workout workout, boolean fetchComments) {
        super(context);
        // Injection happens inside the constructor, before the workout is stored, so it relies on
        // BaseApplication's object graph already existing.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.workout = workout;
        this.fetchComments = fetchComments;
    }

    protected StoryLoadResult fetchStory() throws UaException {

        ActivityStoryListRef ref = ActivityStoryListRef.getBuilder()
                .setId(workout.getRef().getId())
                .setActivityStoryType(ActivityStoryType.WORKOUT)
                .build();

        EntityList<ActivityStory> stories = activityStoryManager.fetchActivityStoryList(ref);

        // A null or empty list leaves story null, and the result then holds null for both the
        // story and the comments.
        ActivityStory story = stories != null && !stories.isEmpty() ? stories.get(0) : null;

        ArrayList<ActivityStoryAction> comments = null;

        if (story != null) {
            if (fetchComments) {

                EntityList<ActivityStory> commentList = activityStoryManager.fetchActivityStoryList(story.getCommmentsRef());
                // Each call to the action builder passes the current user's id, read fresh from
                // the UserManager.
                comments = ActivityStoryAction.createActionsWithComments(story, commentList, userProfilePhotoManager, mUserManager.getCurrentUserRef().getId());

                // Fetch other comment list pages if they exist.
                while (commentList.hasNext()) {
                    commentList = activityStoryManager.fetchActivityStoryList(commentList.getNextPage());
                    // Each later page is inserted at index 0, ahead of the pages read so far. With
                    // pages A, B and C, the list ends as C's actions, then B's, then A's, each
                    // page keeping its own order.
                    comments.addAll(0, ActivityStoryAction.createActionsWithComments(story, commentList, userProfilePhotoManager, mUserManager.getCurrentUserRef().getId()));
                }

            } else {
                // Without fetchComments, the actions are built from the story object alone, with
                // no further fetch.
                comments = ActivityStoryAction.fromStory(story, userProfilePhotoManager, mUserManager.getCurrentUserRef().getId());
            }
        }

        return new StoryLoadResult(story, comments);
    }

}
