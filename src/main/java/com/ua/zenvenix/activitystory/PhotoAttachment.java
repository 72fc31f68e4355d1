package com.ua.zenvenix.activitystory;

import com.ua.zenvenix.ImageUrl;

/**
 * A photo attached to a story.
 */
public interface PhotoAttachment extends Attachment {

    ImageUrl getImageUrl();
}
