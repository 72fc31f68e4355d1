/*
 * Assembles a feed story from a workout that has no server copy. The constructor builds the
 * workout object, the current-user actor, the optional attachment and the title template once. The
 * getters return those parts, together with a fixed id, the DO verb and the workout's start time
 * as the publish time. Every like, comment and repost count is 0 and every flag is false. The
 * story ref and the list refs are null, so MediaFeedItem.isPostClickable is false for a feed item
 * built on this story.
 */
package com.ua.telrovik.dashboard.model;

import android.os.Parcel;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.Source;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryActor;
import com.ua.zenvenix.activitystory.ActivityStoryListRef;
import com.ua.zenvenix.activitystory.ActivityStoryObject;
import com.ua.zenvenix.activitystory.ActivityStoryReplySummary;
import com.ua.zenvenix.activitystory.ActivityStoryRepostSummary;
import com.ua.zenvenix.activitystory.ActivityStoryTemplate;
import com.ua.zenvenix.activitystory.ActivityStoryVerb;
import com.ua.zenvenix.activitystory.Attachment;
import com.ua.zenvenix.activitystory.SocialSettings;
import com.ua.zenvenix.workout.Workout;

import java.util.Date;

/**
 * Activity story built locally from a workout of the current user.
 */
public class FakeWorkoutActivityStory implements ActivityStory {

    /**
     * Every instance reports this same id, so the id cannot tell two such stories apart.
     */
    public static String ID = "FAKEWORKOUT";

    FakeActivityStoryWorkoutObject workoutObject;

    FakeActivityStoryUserActor userActor;

    private FakeWorkoutAttachment attachment;
    private FakeWorkoutActivityStoryTemplate template;

    /**
     * Building the actor fetches the current user. A null attachmentType leaves attachment null
     * and makes the attachment count 0.
     */
    public FakeWorkoutActivityStory(Workout workout, Attachment.Type attachmentType) {
        workoutObject = new FakeActivityStoryWorkoutObject(workout);
        userActor = new FakeActivityStoryUserActor();
        if (attachmentType != null) {
            attachment = new FakeWorkoutAttachment(attachmentType);
        }
        // The template gets the raw workout, not workoutObject.
        template = new FakeWorkoutActivityStoryTemplate(workout);
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public ActivityStoryActor getActor() {
        return userActor;
    }

    @Override
    public ActivityStoryObject getObject() {
        return workoutObject;
    }

    @Override
    public ActivityStoryVerb getVerb() {
        return ActivityStoryVerb.DO;
    }

    @Override
    public ActivityStoryTemplate getTemplate() {
        return template;
    }

    @Override
    public EntityRef<ActivityStory> getTargetRef() {
        return null;
    }

    @Override
    public Date getPublished() {
        // Publish time is the workout's start time and is null when that time is null.
        return workoutObject.getStartTime();
    }

    @Override
    public ActivityStoryReplySummary getCommentsSummary() {
        return null;
    }

    @Override
    public ActivityStoryReplySummary getLikesSummary() {
        return null;
    }

    @Override
    public ActivityStoryRepostSummary getRepostSummary() {
        return null;
    }

    @Override
    public ActivityStoryListRef getCommmentsRef() {
        return null;
    }

    @Override
    public ActivityStoryListRef getLikesRef() {
        return null;
    }

    @Override
    public ActivityStoryListRef getRepostsRef() {
        return null;
    }

    @Override
    public boolean isLikedByCurrentUser() {
        return false;
    }

    @Override
    public boolean isCommentedByCurrentUser() {
        return false;
    }

    @Override
    public boolean isRepostedByCurrentUser() {
        return false;
    }

    @Override
    public int getLikeCount() {
        return 0;
    }

    @Override
    public int getCommentCount() {
        return 0;
    }

    @Override
    public int getRepostCount() {
        return 0;
    }

    @Override
    public int getAttachmentCount() {
        // Always 0 or 1, matching whether an attachment type was given.
        return attachment != null ? 1 : 0;
    }

    @Override
    public Attachment getAttachment(int position) {
        // The position is ignored, so any index returns the single attachment, or null when there
        // is none.
        return attachment;
    }

    @Override
    public SocialSettings getSocialSettings() {
        return null;
    }

    @Override
    public Source getSource() {
        return null;
    }

    @Override
    public EntityRef<ActivityStory> getRef() {
        // A null ref is what makes MediaFeedItem.isPostClickable false for this story.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
