package com.ua.zenvenix.activitystory;

import com.google.gson.Gson;
import com.ua.zenvenix.activitystory.actor.ActivityStoryGroupActorImpl;
import com.ua.zenvenix.activitystory.actor.ActivityStoryPageActorImpl;
import com.ua.zenvenix.activitystory.actor.ActivityStoryUserActorImpl;
import com.ua.zenvenix.activitystory.object.ActivityStoryCommentObjectImpl;
import com.ua.zenvenix.activitystory.object.ActivityStoryGroupLeaderboardObjectImpl;
import com.ua.zenvenix.activitystory.object.ActivityStoryGroupObjectImpl;
import com.ua.zenvenix.activitystory.object.ActivityStoryLikeObjectImpl;
import com.ua.zenvenix.activitystory.object.ActivityStoryRepostObjectImpl;
import com.ua.zenvenix.activitystory.object.ActivityStoryStatusObjectImpl;
import com.ua.zenvenix.activitystory.object.ActivityStoryToutObjectImpl;
import com.ua.zenvenix.activitystory.object.ActivityStoryUserObjectImpl;
import com.ua.zenvenix.activitystory.object.ActivityStoryWorkoutObjectImpl;
import com.ua.zenvenix.activitystory.target.ActivityStoryGroupTarget;
import com.ua.zenvenix.internal.ImplAdapter;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * The Gson of stories: a story's actor, object, target and attachments are each one of several
 * kinds, named by their "type" field.
 */
public final class ActivityStoryGson {

    private static Gson gson;

    private ActivityStoryGson() {
    }

    public static synchronized Gson get() {
        if (gson == null) {
            gson = GsonFactory.newInstance().newBuilder()
                    .registerTypeAdapter(ActivityStoryActor.class, new ImplAdapter<ActivityStoryActor>(null)
                            .addKind("user", ActivityStoryUserActorImpl.class)
                            .addKind("page", ActivityStoryPageActorImpl.class)
                            .addKind("group", ActivityStoryGroupActorImpl.class))
                    .registerTypeAdapter(ActivityStoryObject.class, new ImplAdapter<ActivityStoryObject>(null)
                            .addKind("status", ActivityStoryStatusObjectImpl.class)
                            .addKind("repost", ActivityStoryRepostObjectImpl.class)
                            .addKind("workout", ActivityStoryWorkoutObjectImpl.class)
                            .addKind("comment", ActivityStoryCommentObjectImpl.class)
                            .addKind("like", ActivityStoryLikeObjectImpl.class)
                            .addKind("user", ActivityStoryUserObjectImpl.class)
                            .addKind("group", ActivityStoryGroupObjectImpl.class)
                            .addKind("group_leaderboard", ActivityStoryGroupLeaderboardObjectImpl.class)
                            .addKind("tout", ActivityStoryToutObjectImpl.class))
                    .registerTypeAdapter(ActivityStoryTarget.class, new ImplAdapter<ActivityStoryTarget>(null)
                            .addKind("group", ActivityStoryGroupTarget.class))
                    .registerTypeAdapter(AttachmentImpl.class, new ImplAdapter<AttachmentImpl>(null)
                            .addKind("photo", PhotoAttachmentImpl.class)
                            .addKind("video", VideoAttachmentImpl.class))
                    .create();
        }
        return gson;
    }
}
