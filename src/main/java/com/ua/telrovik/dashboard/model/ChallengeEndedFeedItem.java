package com.ua.telrovik.dashboard.model;

import android.content.Context;

import com.ua.telrovik.dashboard.adapters.listitems.BaseFeedListItem;
import com.ua.telrovik.dashboard.adapters.listitems.ChallengeEndedFeedListItem;
import com.ua.telrovik.util.ChallengeFormatter;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryGroupActor;
import com.ua.zenvenix.activitystory.ActivityStoryGroupLeaderboard;
import com.ua.zenvenix.activitystory.ActivityStoryGroupLeaderboardObject;

/**
 * The feed item for a challenge that has ended.
 */
public class ChallengeEndedFeedItem extends BaseFeedItem {
	
    private final int rank;
    private final String actorName;
    private final String valueText;
    private final int value;

    /**
     * Creates the feed item from a challenge leaderboard story.
     * @param story The activity story associated with this feed item.
     */
    public ChallengeEndedFeedItem(final ActivityStory story) {
        super(story);
        
        // The casts assume a leaderboard object with a group actor, as createFeedItem produces for
        // GROUP_LEADERBOARD.
        ActivityStoryGroupLeaderboardObject groupObject = (ActivityStoryGroupLeaderboardObject) story.getObject();
        ActivityStoryGroupActor actor = (ActivityStoryGroupActor) story.getActor();
        
        actorName = actor.getName();

        // Get rank
        ActivityStoryGroupLeaderboard groupLeaderboard = groupObject.getResult();
        // Without a result, both rank and value fall back to 0.
        if (groupLeaderboard != null){
            rank = groupLeaderboard.getRank();
            if (groupLeaderboard.getValueLong() != null) {
                // The long is narrowed to int, so values beyond the int range wrap around.
                value = groupLeaderboard.getValueLong().intValue();
            } else {
                value = 0;
            }
        } else {
            rank = 0;
            value = 0;
        }

        // Get the data field id
        String datafieldId = actor.getDataField().getId();
        
        // Calculate value text
        valueText = ChallengeFormatter.formatValue(datafieldId, value, mSharedPrefUtil.getMeasurementSystem() == MeasurementSystem.IMPERIAL);
    }
    
    @Override
	public BaseFeedListItem createListItem(Context context) {
		return new ChallengeEndedFeedListItem(this);
	}

    /**
     * Gets the rank at which this user finished this challenge.
     * @return the leaderboard rank at which this user finished this challenge.
     */
    public int getRank() {
        return rank;
    }

    /**
     * Gets the actor name associated with this item.
     * @return the actor name associated with this item.
     */
    public String getActorName() {
        return actorName;
    }

    /**
     * Get the formatted value string associated with this item.
     * @return the formatted value string associated with this item.
     */
    public String getValueText() {
        return valueText;
    }
}
