package com.ua.zenvenix.activitystory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.Source;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.place.Place;
import com.ua.zenvenix.place.PlaceImpl;

import java.util.Date;

/**
 * The story transfer object. Besides its JSON fields it carries, transiently, its state in the
 * local database of stories not yet posted.
 */
public class ActivityStoryImpl extends ApiTransferObject implements ActivityStory {

    public static final Parcelable.Creator<ActivityStoryImpl> CREATOR = new Parcelable.Creator<ActivityStoryImpl>() {
        @Override
        public ActivityStoryImpl createFromParcel(Parcel source) {
            ActivityStoryImpl story = ActivityStoryGson.get().fromJson(source.readString(), ActivityStoryImpl.class);
            story.setLocalId((Long) source.readValue(Long.class.getClassLoader()));
            story.localWorkoutId = source.readLong();
            story.notificationId = source.readInt();
            story.retryCount = source.readInt();
            return story;
        }

        @Override
        public ActivityStoryImpl[] newArray(int size) {
            return new ActivityStoryImpl[size];
        }
    };

    @SerializedName("id")
    String id;
    @SerializedName("actor")
    ActivityStoryActor mActor;
    @SerializedName("object")
    ActivityStoryObject mObject;
    @SerializedName("verb")
    ActivityStoryVerb mVerb;
    @SerializedName("published")
    Date published;
    @SerializedName("template")
    ActivityStoryTemplateImpl template;
    @SerializedName("comments")
    ActivityStoryReplySummary comments;
    @SerializedName("likes")
    ActivityStoryReplySummary likes;
    @SerializedName("reposts")
    ActivityStoryRepostSummary reposts;
    @SerializedName("attachments")
    Attachments mAttachments;
    @SerializedName("sharing")
    SocialSettings mSharingSettngs;
    @SerializedName("target")
    ActivityStoryTarget mTarget;
    @SerializedName("checkin")
    String checkin;
    @SerializedName("source")
    SourceTO source;
    @SerializedName("place")
    PlaceImpl place;

    /** The local workout that this story, made offline, was posted with. */
    public transient long localWorkoutId;
    /** The notification that shows this story's upload. */
    public transient int notificationId;
    /** How many times posting this stored story has failed. */
    public transient int retryCount;

    public ActivityStoryImpl() {
        super();
    }

    @Override
    public String getId() {
        if (id == null && getLink("self") != null) {
            return getLink("self").getId();
        }
        return id;
    }

    @Override
    public EntityRef<ActivityStory> getRef() {
        Link self = getLink("self");
        if (self != null) {
            return new LinkEntityRef<ActivityStory>(self.getId(), self.getHref());
        }
        return id == null ? null : new LinkEntityRef<ActivityStory>(id, "/v7.1/activity_story/" + id + "/");
    }

    @Override
    public ActivityStoryActor getActor() {
        return mActor;
    }

    @Override
    public ActivityStoryObject getObject() {
        return mObject;
    }

    @Override
    public ActivityStoryVerb getVerb() {
        return mVerb;
    }

    @Override
    public ActivityStoryTemplate getTemplate() {
        return template;
    }

    @Override
    public EntityRef<ActivityStory> getTargetRef() {
        Link link = getLink("target");
        return link == null ? null : new LinkEntityRef<ActivityStory>(link.getId(), link.getHref());
    }

    public ActivityStoryTarget getTarget() {
        return mTarget;
    }

    @Override
    public Date getPublished() {
        return published;
    }

    @Override
    public ActivityStoryReplySummary getCommentsSummary() {
        return comments;
    }

    @Override
    public ActivityStoryReplySummary getLikesSummary() {
        return likes;
    }

    @Override
    public ActivityStoryRepostSummary getRepostSummary() {
        return reposts;
    }

    private ActivityStoryListRef repliesRef(ActivityStoryType type) {
        return getId() == null ? null : ActivityStoryListRef.getBuilder().setActivityStoryType(type).setId(getId()).build();
    }

    @Override
    public ActivityStoryListRef getCommmentsRef() {
        return repliesRef(ActivityStoryType.COMMENTS);
    }

    @Override
    public ActivityStoryListRef getLikesRef() {
        return repliesRef(ActivityStoryType.LIKES);
    }

    @Override
    public ActivityStoryListRef getRepostsRef() {
        return repliesRef(ActivityStoryType.REPOSTS);
    }

    @Override
    public boolean isLikedByCurrentUser() {
        return likes != null && likes.isReplied();
    }

    @Override
    public boolean isCommentedByCurrentUser() {
        return comments != null && comments.isReplied();
    }

    @Override
    public boolean isRepostedByCurrentUser() {
        return reposts != null && reposts.isReposted();
    }

    @Override
    public int getLikeCount() {
        return likes == null ? 0 : likes.getTotalCount();
    }

    @Override
    public int getCommentCount() {
        return comments == null ? 0 : comments.getTotalCount();
    }

    @Override
    public int getRepostCount() {
        return reposts == null ? 0 : reposts.getTotalCount();
    }

    @Override
    public int getAttachmentCount() {
        return mAttachments == null ? 0 : mAttachments.getCount();
    }

    @Override
    public Attachment getAttachment(int index) {
        return mAttachments == null ? null : mAttachments.get(index);
    }

    public Attachments getAttachments() {
        return mAttachments;
    }

    @Override
    public SocialSettings getSocialSettings() {
        return mSharingSettngs;
    }

    @Override
    public Source getSource() {
        return source;
    }

    @Override
    public Place getPlace() {
        return place;
    }

    /**
     * Makes a reply (a like or a comment) to a story: a story whose target is that story.
     */
    public static ActivityStoryImpl newReply(ActivityStoryVerb verb, ActivityStoryObject object,
                                             EntityRef<ActivityStory> target, SocialSettings socialSettings) {
        ActivityStoryImpl reply = new ActivityStoryImpl();
        reply.mVerb = verb;
        reply.mObject = object;
        reply.mSharingSettngs = socialSettings;
        reply.setLink("target", new Link(target.getHref(), target.getId()));
        return reply;
    }

    /**
     * Marks that a photo or video is to be attached to this story once it is posted.
     */
    public void addPendingAttachment(Attachment.Type type) {
        if (mAttachments == null) {
            mAttachments = new Attachments();
        }
        mAttachments.addAttachment(type == Attachment.Type.VIDEO ? new VideoAttachmentImpl(type) : new PhotoAttachmentImpl(type));
    }

    public String getCheckin() {
        return checkin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ActivityStoryGson.get().toJson(this));
        dest.writeValue(getLocalId());
        dest.writeLong(localWorkoutId);
        dest.writeInt(notificationId);
        dest.writeInt(retryCount);
    }

    /**
     * The site that a story came from.
     */
    static class SourceTO implements Source {
        @SerializedName("id")
        String id;
        @SerializedName("site_name")
        String siteName;
        @SerializedName("url")
        String url;

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getSiteName() {
            return siteName;
        }

        @Override
        public String getUrl() {
            return url;
        }
    }
}
