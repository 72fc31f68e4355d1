package com.ua.telrovik.social.services;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryImpl;
import com.ua.zenvenix.internal.activitystory.ActivityStoryManagerImpl;
import com.ua.zenvenix.premium.workout.WorkoutBuilderImpl;
import com.ua.zenvenix.premium.workout.WorkoutImpl;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutManagerImpl;

import java.util.List;

/**
 * The service responsible for syncing cached workouts and activity stories to the SDK and caching
 * them again when that fails. If retry fails multiple times the item will be deleted.
 */
public class SyncActivityStoryWorkoutCacheService extends PostStatusToUaService {
    /**
     * Static constant tag
     */
    private final static String TAG = "SyncActivityStoryWorkoutCacheService";

    /**
     * Max number of times to attempt to sync a cached activity story or workout
     */
    private final static int MAX_RETRY_COUNT = 3;

    /**
     * Extra to pass when you want to attempt a cached local workout retry
     */
    public final static String LOCAL_WORKOUTS_EXTRA = "SyncCachedLocalWorkouts";

    /**
     * Extra to pass when you want to attempt a cached remote workout retry
     */
    public final static String REMOTE_WORKOUTS_EXTRA = "SyncCachedRemoteWorkouts";

    @Override
    protected void onHandleIntent(Intent intent) {
        // Local takes precedence when both extras are set. With neither set, nothing runs.
        if (intent.getBooleanExtra(LOCAL_WORKOUTS_EXTRA, false)) {

            // Sync cached local workouts
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            List<ActivityStory> unsyncedActivityStories =
                    ((ActivityStoryManagerImpl) mUaSdk.getActivityStoryManager())
                            .fetchUnsyncedCreatedActivityStories();
            List<Workout> unsyncedLocalWorkouts =
                    mUaSdk.getWorkoutManager().fetchUnsyncedCreatedActivityStoryWorkouts();

            for (ActivityStory story : unsyncedActivityStories) {
                // A story is paired with the cached local workout whose local id equals the
                // story's localWorkoutId.
                Workout workout = findLocalWorkout(unsyncedLocalWorkouts, ((ActivityStoryImpl) story).localWorkoutId);
                if (workout != null) {
                    try {
                        UaLog.debug(TAG + "Attempting to save cached ActivityStory");
                        WorkoutImpl workoutImpl = new WorkoutImpl(new WorkoutBuilderImpl(workout, false));

                        // Cancel the notification of this activity story
                        mNotificationManager.cancel(((ActivityStoryImpl)story).notificationId);
                        // The notification is already cancelled at this point, so it stays gone
                        // even if this post fails. The workout's created time is passed as the
                        // text.
                        postActivityStory(story, workoutImpl, String.valueOf(workout.getCreatedTime()));

                    } catch (UaException e) {

                        // The count is raised first, then compared. With MAX_RETRY_COUNT 3, a
                        // third failure other than NOT_CONNECTED deletes the story. NOT_CONNECTED
                        // failures are recached every time, even past 3.
                        UaLog.error(TAG + "Error posting local activity story and workout from cache", e);
                        ((ActivityStoryImpl) story).retryCount = ((ActivityStoryImpl) story).retryCount + 1;
                        // Once MAX_RETRY_COUNT attempts have failed for a reason other than a missing
                        // connection, the activity story is deleted from the cache.
                        if (((ActivityStoryImpl) story).retryCount >= MAX_RETRY_COUNT &&
                                e.getCode() != UaException.Code.NOT_CONNECTED) {

                            // Falls through to delete both the story and its workout from the
                            // cache.
                            UaLog.error(TAG + "Max retry count reached, deleting activity story from cache", e);
                        }
                        else {
                            ((ActivityStoryManagerImpl) mUaSdk.getActivityStoryManager()).cacheActivityStory(story);
                            // Skips the deletes below so the recached story and its workout are
                            // kept for the next run.
                            continue;
                        }
                    }
                    ((ActivityStoryManagerImpl) mUaSdk.getActivityStoryManager()).deleteActivityStoryFromCache(story);
                    ((WorkoutManagerImpl) mUaSdk.getWorkoutManager()).deleteWorkoutFromCache(workout);
                } else {
                    // Ok, so we can purge the activity story if it has no workout to bind to
                    ((ActivityStoryManagerImpl) mUaSdk.getActivityStoryManager()).deleteActivityStoryFromCache(story);
                }
            }
        } else if (intent.getBooleanExtra(REMOTE_WORKOUTS_EXTRA, false)) {

            List<Workout> unsyncedRemoteWorkouts = mUaSdk.getWorkoutManager().fetchUnsyncedCreatedRemoteWorkouts();
            for (Workout workout : unsyncedRemoteWorkouts) {
                // Workouts flagged localActivityStory are left untouched by this branch.
                if (!((com.ua.zenvenix.workout.WorkoutImpl) workout).localActivityStory) {
                    try {
                        UaLog.debug(TAG + "Attempting to save cached Workout");
                        // On success, falls through to deletion from the cache.
                        mUaSdk.getWorkoutManager().createWorkout(workout);
                    } catch (UaException e) {
                        UaLog.error(TAG + "Error posting remote workout from cache", e);
                        ((com.ua.zenvenix.workout.WorkoutImpl) workout).retryCount =
                                ((com.ua.zenvenix.workout.WorkoutImpl) workout).retryCount + 1;
                        // Same rule as for stories: the third failure other than NOT_CONNECTED
                        // drops the workout, and NOT_CONNECTED always recaches it.
                        if (((com.ua.zenvenix.workout.WorkoutImpl) workout).retryCount >= MAX_RETRY_COUNT &&
                                e.getCode() != UaException.Code.NOT_CONNECTED) {

                            UaLog.error(TAG + "Max retry count reached, deleting workout from cache", e);
                        } else {
                            ((WorkoutManagerImpl) mUaSdk.getWorkoutManager()).cacheWorkout(workout);
                            // Skips the delete so the recached workout survives.
                            continue;
                        }
                    }
                    ((WorkoutManagerImpl) mUaSdk.getWorkoutManager()).deleteWorkoutFromCache(workout);
                }
            }
        }
    }

    /**
     * Returns the associated local workout object from a provided local workout id
     *
     * @param workouts The list of local workouts to check for the associated local workout from the local workout id
     * @param localWorkoutId The local workout id of the desired workout object
     *
     * @return A workout object associated with the local workout id, or null if one does not exist
     */
    private Workout findLocalWorkout(List<Workout> workouts, long localWorkoutId) {
        // Returns the first match, or null when none matches. On null, the caller purges the
        // story.
        Workout matchedWorkout = null;

        for (Workout workout : workouts) {
            if (((com.ua.zenvenix.workout.WorkoutImpl) workout).getLocalId() == localWorkoutId) {
                matchedWorkout = workout;
                break;
            }
        }
        return matchedWorkout;
    }

    /**
     * Posts an activity story
     *
     * @param activityStory   ActivityStory to post
     * @param uaWorkout       Workout to add to the Activity Story
     * @param activityTypeRef The text passed on with the activity post
     */
    private void postActivityStory(ActivityStory activityStory, WorkoutImpl uaWorkout,
                                   String activityTypeRef) throws UaException {
        // The cached workout carries the post's notes, privacy and mentions; the web service makes
        // its activity story when the workout is created.
        mUaSdk.getWorkoutManager().createWorkout(uaWorkout);
    }
}
