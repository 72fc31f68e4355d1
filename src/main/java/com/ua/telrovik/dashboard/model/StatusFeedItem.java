/*
 * Feed item for a status post that copies the post's text and user mentions out of the story once,
 * at construction, for StatusFeedListItem.
 */
package com.ua.telrovik.dashboard.model;

import android.content.Context;

import com.ua.telrovik.dashboard.adapters.listitems.BaseFeedListItem;
import com.ua.telrovik.dashboard.adapters.listitems.StatusFeedListItem;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryStatusObject;
import com.ua.zenvenix.autocomplete.Mention;

import java.util.List;

public class StatusFeedItem extends BaseFeedItem {

    private String text;
    private List<Mention> mentions;

    public StatusFeedItem(ActivityStory story) {
        super(story);
        ActivityStoryStatusObject object = (ActivityStoryStatusObject) story.getObject();
        // A story with no object leaves text and mentions null, so callers of both getters must
        // handle null.
        if (object != null) {
            text = object.getText();
            mentions = object.getMentions();
        }
    }

    public String getText() {
        return text;
    }

    public List<Mention> getMentions() {
        return mentions;
    }

    @Override
    public BaseFeedListItem createListItem(Context context) {
        return new StatusFeedListItem(this);
    }
}
