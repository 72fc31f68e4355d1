/*
 * Stands in as an ActivityStory with no content, so a feed item that needs a story to wrap can be
 * built without any server data; NagFeedItem passes a new instance to its base constructor. Its id
 * is a fixed string, every object-returning getter gives null, every count is zero and every
 * per-user flag is false. The published date is the only value worked out at call time.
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

import java.util.Date;

public class NagActivityStory implements ActivityStory {

    @Override
    public String getId() {
        // Fixed id shared by every instance, so two instances can't be told apart by id.
        return "NAG";
    }

    @Override
    public ActivityStoryActor getActor() {
        return null;
    }

    @Override
    public ActivityStoryObject getObject() {
        return null;
    }

    @Override
    public ActivityStoryVerb getVerb() {
        return null;
    }

    @Override
    public ActivityStoryTemplate getTemplate() {
        return null;
    }

    @Override
    public Date getPublished() {
        // Doubles the current epoch milliseconds, giving a date far later than now: at about
        // 1.7e12 ms the result is about 3.4e12 ms, well within long range. The value grows with
        // each call instead of staying fixed for the instance.
        return new Date(System.currentTimeMillis() * 2);
    }

    @Override
    public EntityRef<ActivityStory> getTargetRef() {
        return null;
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
        // Zero attachments, which matches getAttachment returning null for any index.
        return 0;
    }

    @Override
    public Attachment getAttachment(int index) {
        return null;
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
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing because the class holds no fields, and describeContents likewise reports no
     * special contents.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
