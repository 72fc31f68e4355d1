/*
 * Feed item for a story whose first attachment is a photo, giving that photo's display URL and
 * status to MediaFeedListItem.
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
import com.ua.zenvenix.activitystory.PhotoAttachment;

public class PhotoFeedItem extends MediaFeedItem {

    public PhotoFeedItem(ActivityStory story) {
        super(story);
    }

    /**
     * Expects attachment 0 to be a PhotoAttachment, and the cast fails for any other type. With an
     * image URL, it asks for a custom size of the screen width and three times that, for example
     * 1080 and 3240 on a screen 1080 pixels wide. Without an image URL it falls back to
     * ActivityStoryUtils.getPhotoUrl on the whole story.
     */
    public String getPhotoUrl() {
        PhotoAttachment photoAttachment = (PhotoAttachment) getStory().getAttachment(0);
        ImageUrl photo = photoAttachment.getImageUrl();
        String url;
        if (photo != null) {
            int maxDimension = DisplayUtils.getScreenWidth(BaseApplication.getInstance().getApplicationContext());
            url = photo.getCustom(maxDimension, maxDimension * 3);
        } else {
            url = ActivityStoryUtils.getPhotoUrl(getStory());
        }
        return url;
    }

    public Attachment.Status getPhotoStatus() {
        PhotoAttachment photo = (PhotoAttachment) getStory().getAttachment(0);
        return photo.getStatus();
    }

    @Override
    public BaseFeedListItem createListItem(Context context) {
        return new MediaFeedListItem(this);
    }
}
