package com.ua.zenvenix.activitystory;

import com.ua.zenvenix.ImageUrl;

/**
 * A video attached to a story, hosted by a video provider.
 */
public interface VideoAttachment extends Attachment {

    String getProviderId();

    ImageUrl getThumbnailUrl();
}
