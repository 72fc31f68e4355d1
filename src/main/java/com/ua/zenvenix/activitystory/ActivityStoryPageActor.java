package com.ua.zenvenix.activitystory;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.page.Page;

/**
 * A page (a brand, a public figure) that is the actor of a story.
 */
public interface ActivityStoryPageActor extends ActivityStoryActor {

    String getTitle();

    String getAlias();

    ImageUrl getProfilePhoto();

    EntityRef<Page> getPageRef();
}
