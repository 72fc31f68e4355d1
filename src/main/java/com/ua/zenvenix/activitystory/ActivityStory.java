package com.ua.zenvenix.activitystory;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.Source;
import com.ua.zenvenix.place.Place;

import java.util.Date;

/**
 * A story of the activity feed: an actor did a verb to an object, possibly at a target, with
 * attachments, comments, likes and reposts.
 */
public interface ActivityStory extends Entity<EntityRef<ActivityStory>> {

    String getId();

    ActivityStoryActor getActor();

    ActivityStoryObject getObject();

    ActivityStoryVerb getVerb();

    ActivityStoryTemplate getTemplate();

    EntityRef<ActivityStory> getTargetRef();

    Date getPublished();

    ActivityStoryReplySummary getCommentsSummary();

    ActivityStoryReplySummary getLikesSummary();

    ActivityStoryRepostSummary getRepostSummary();

    ActivityStoryListRef getCommmentsRef();

    ActivityStoryListRef getLikesRef();

    ActivityStoryListRef getRepostsRef();

    boolean isLikedByCurrentUser();

    boolean isCommentedByCurrentUser();

    boolean isRepostedByCurrentUser();

    int getLikeCount();

    int getCommentCount();

    int getRepostCount();

    int getAttachmentCount();

    Attachment getAttachment(int index);

    SocialSettings getSocialSettings();

    Source getSource();

    /**
     * @return the place that the story was checked in at; stories made in the app have none
     */
    default Place getPlace() {
        return null;
    }
}
