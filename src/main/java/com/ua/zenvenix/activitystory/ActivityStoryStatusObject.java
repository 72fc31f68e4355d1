package com.ua.zenvenix.activitystory;

import com.ua.zenvenix.autocomplete.Mention;
import com.ua.zenvenix.privacy.Privacy;

import java.util.List;

/**
 * A status text posted as a story.
 */
public interface ActivityStoryStatusObject extends ActivityStoryObject {

    String getText();

    Privacy getPrivacy();

    List<Mention> getMentions();
}
