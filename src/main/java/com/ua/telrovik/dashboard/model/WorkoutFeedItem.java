/*
 * Feed item for a workout story, built from the story's workout object. The constructor records
 * the workout id and wraps each highlight in a WorkoutHighlightItem. A workout story may carry a
 * photo or video as its first attachment, and isPhoto and isVideo tell which. Callers must check
 * these before the photo or video getters, which cast attachment 0 and fail on a mismatch. Game
 * stats are filled in later through setGameStats.
 */
package com.ua.telrovik.dashboard.model;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.listitems.BaseFeedListItem;
import com.ua.telrovik.dashboard.adapters.listitems.MediaFeedListItem;
import com.ua.telrovik.dashboard.model.json.workout.WorkoutBaseGameStats;
import com.ua.telrovik.util.ActivityStoryUtils;
import com.ua.telrovik.util.DisplayUtils;
import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryHighlight;
import com.ua.zenvenix.activitystory.ActivityStoryWorkoutObject;
import com.ua.zenvenix.activitystory.Attachment;
import com.ua.zenvenix.activitystory.PhotoAttachment;
import com.ua.zenvenix.activitystory.VideoAttachment;

import java.util.ArrayList;

public class WorkoutFeedItem extends MediaFeedItem {

    private ArrayList<WorkoutHighlightItem> highlights;
    private String workoutId = null;
    /** The workout's game stats, once the workout's details have been fetched; null until then. */
    private WorkoutBaseGameStats gameStats;

    public WorkoutFeedItem(ActivityStory story) {
        super(story);

        // The story's object must be a workout object, or the cast fails.
        ActivityStoryWorkoutObject workoutObj = ((ActivityStoryWorkoutObject) story.getObject());

        highlights = new ArrayList<WorkoutHighlightItem>();
        // A story with no workout ref leaves workoutId null.
        if (workoutObj.getWorkoutRef() != null) {
            workoutId = workoutObj.getWorkoutRef().getId();
        }
        // Highlights keep the story's order, with one item per highlight, and each is built with
        // the whole workout object.
        for (ActivityStoryHighlight highlightObject : workoutObj.getHighlights()) {
            WorkoutHighlightItem highlightItem = new WorkoutHighlightItem(workoutObj, highlightObject);
            highlights.add(highlightItem);
        }
    }

    public boolean hasAttachments() {
        return getStory().getAttachmentCount() > 0;
    }

    public boolean isPhoto() {
        // Checks the count first, so a story with no attachments reports false instead of reading
        // attachment 0.
        return hasAttachments() && getStory().getAttachment(0).getType() == Attachment.Type.PHOTO;
    }

    public boolean isVideo() {
        return hasAttachments() && getStory().getAttachment(0).getType() == Attachment.Type.VIDEO;
    }

    public String getPhotoUrl() {
        PhotoAttachment photoAttachment = (PhotoAttachment) getStory().getAttachment(0);
        ImageUrl photo = photoAttachment.getImageUrl();
        String url;
        if (photo != null) {
            int maxDimension = DisplayUtils.getScreenWidth(BaseApplication.getInstance().getApplicationContext());
            // Uses the same sizing as for video thumbnails: the screen width and three times that,
            // for example 1080 and 3240.
            url = photo.getCustom(maxDimension, maxDimension * 3);
        } else {
            url = ActivityStoryUtils.getPhotoUrl(getStory());
        }
        return url;
    }

    public String getVideoProviderId() {
        VideoAttachment video = (VideoAttachment) story.getAttachment(0);
        return video.getProviderId();
    }

    public String getThumbnail() {
        VideoAttachment video = (VideoAttachment) getStory().getAttachment(0);
        ImageUrl thumbnail = video.getThumbnailUrl();
        String url;
        if (thumbnail != null) {
            int maxDimension = DisplayUtils.getScreenWidth(BaseApplication.getInstance().getApplicationContext());
            url = thumbnail.getCustom(maxDimension, maxDimension * 3);
        } else {
            url = ActivityStoryUtils.getVideoThumbnailUrl(getStory());
        }
        return url;
    }

    /**
     * Reads attachment 0 without checking the count, so call it only when hasAttachments is true.
     */
    public Attachment.Status getAttachmentStatus() {
        return getStory().getAttachment(0).getStatus();
    }

    public String getWorkoutId() {
        return workoutId;
    }

    @Override
    public BaseFeedListItem createListItem(Context context) {
        return new MediaFeedListItem(this);
    }

    /**
     * Returns the list built in the constructor rather than a copy, so changes made by callers
     * show up in this item.
     */
    public ArrayList<WorkoutHighlightItem> getHighlights() {
        return highlights;
    }

    public WorkoutBaseGameStats getGameStats() {
        return gameStats;
    }

    public void setGameStats(WorkoutBaseGameStats gameStats) {
        this.gameStats = gameStats;
    }
}
