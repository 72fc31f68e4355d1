/*
 * Base class for feed items whose story carries attachments. Every getter reads the story's
 * attachments afresh on each call. Image URLs are sized to the screen width, with a height of
 * three times that width. Clickability needs both a server ref on the story and isFakeWorkout
 * being false.
 */
package com.ua.telrovik.dashboard.model;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.util.DisplayUtils;
import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.Attachment;
import com.ua.zenvenix.activitystory.PhotoAttachment;
import com.ua.zenvenix.activitystory.VideoAttachment;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for feed items that carry media.
 */
public abstract class MediaFeedItem extends BaseFeedItem {

    public MediaFeedItem(ActivityStory story) {
        super(story);

    }

    public int getMediaCount() {
        return getStory().getAttachmentCount();
    }

    public boolean hasMedia() {
        return getMediaCount() > 0;
    }

    /**
     * The uploaded file's address; empty while the upload is still pending.
     */
    public String getMediaUri(int index) {
        // Any index at or above the count returns null without touching the attachments.
        return index < getMediaCount() ? getStory().getAttachment(index).getUri() : null;
    }

    public boolean isVideo() {
        // Only the first attachment decides, so a list that starts with a photo is not a video
        // even if later items are.
        return hasMedia() && getStory().getAttachment(0).getType() == Attachment.Type.VIDEO;
    }

    public boolean isSingleVideo() {
        return getMediaCount() == 1 && isVideo();
    }

    public String getVideoId(int index) {
        // The cast throws ClassCastException unless the attachment at this index is a video.
        return ((VideoAttachment) getStory().getAttachment(index)).getProviderId();
    }

    public String getVideoUrl(int index) {
        return getStory().getAttachment(index).getUri();
    }

    public String getVideoThumbnailUrl(int index) {
        ImageUrl thumbnail = ((VideoAttachment) getStory().getAttachment(index)).getThumbnailUrl();
        int width = screenWidth();
        // For a 1080-pixel-wide screen this asks for a 1080×3240 custom image, and it returns null
        // when there is no thumbnail.
        return thumbnail == null ? null : thumbnail.getCustom(width, width * 3);
    }

    public String getImageUrl(int index, int width, int height) {
        Attachment attachment = getStory().getAttachment(index);
        // Anything that is not a photo is treated as a video. Any other attachment type throws
        // ClassCastException on the cast.
        ImageUrl image = attachment instanceof PhotoAttachment ? ((PhotoAttachment) attachment).getImageUrl()
                : ((VideoAttachment) attachment).getThumbnailUrl();
        return image == null ? null : image.getCustom(width, height);
    }

    /**
     * The picture of each attachment (a video's thumbnail), sized to the screen's width.
     */
    public List<String> getMediaUrls() {
        List<String> urls = new ArrayList<String>();
        int width = screenWidth();
        for (int i = 0; i < getMediaCount(); i++) {
            // Every entry uses the same size, for example 720×2160 on a 720-pixel screen. The list
            // length equals the attachment count, and entries can be null.
            urls.add(getImageUrl(i, width, width * 3));
        }
        return urls;
    }

    /**
     * A post opens on its own screen once it exists on the server, not while it is still being
     * uploaded.
     */
    public boolean isPostClickable() {
        return getStory().getRef() != null && !isFakeWorkout();
    }

    private static int screenWidth() {
        // Uses the application context, so no activity is needed to read the width.
        return DisplayUtils.getScreenWidth(BaseApplication.getInstance().getApplicationContext());
    }
}
