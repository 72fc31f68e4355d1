/*
 * Feed item for a story whose first attachment is a video, giving the video's provider id, a
 * screen-sized thumbnail URL and its status to MediaFeedListItem. Each getter reads attachment 0
 * again and casts it to VideoAttachment, so it fails when that attachment is of another type.
 */
package com.ua.telrovik.dashboard.model;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.listitems.BaseFeedListItem;
import com.ua.telrovik.dashboard.adapters.listitems.MediaFeedListItem;
import com.ua.telrovik.util.ActivityStoryUtils;
import com.ua.telrovik.util.DisplayUtils;
import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.Attachment;
import com.ua.zenvenix.activitystory.VideoAttachment;

public class VideoFeedItem extends MediaFeedItem {

    public VideoFeedItem(ActivityStory story) {
        super(story);
    }

    public String getVideoProviderId() {
        VideoAttachment video = (VideoAttachment) story.getAttachment(0);
        return video.getProviderId();
    }

    @Override
    public BaseFeedListItem createListItem(Context context) {
        return new MediaFeedListItem(this);
    }

    /**
     * With a thumbnail URL, it asks for the screen width and three times that, for example 720 and
     * 2160 on a screen 720 pixels wide. Otherwise it falls back to
     * ActivityStoryUtils.getVideoThumbnailUrl for the whole story.
     */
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

    public Attachment.Status getVideoStatus() {
        VideoAttachment video = (VideoAttachment) getStory().getAttachment(0);
        return video.getStatus();
    }

}
