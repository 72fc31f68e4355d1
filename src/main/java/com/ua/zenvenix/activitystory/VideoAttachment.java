package com.ua.zenvenix.activitystory;

/**
 * A video attached to a story, hosted by a video provider.
 */
public interface VideoAttachment extends Attachment {

    String getProviderId();

    String getThumbnailUrl();
}
