/*
 * Turns a group-leaderboard activity story into a dashboard feed item that records the actor's
 * name, the publish time, the challenge end time, the rank and the value. The constructor reads
 * everything once and formats the value text once, so the getters only return stored fields.
 * createListItem hands the item to its list-item view.
 */
package com.ua.telrovik.dashboard.model;

import android.content.Context;

import com.ua.telrovik.dashboard.adapters.listitems.BaseFeedListItem;
import com.ua.telrovik.dashboard.adapters.listitems.ChallengeUpdateFeedListItem;
import com.ua.telrovik.util.ChallengeFormatter;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryGroupActor;
import com.ua.zenvenix.activitystory.ActivityStoryGroupLeaderboard;
import com.ua.zenvenix.activitystory.ActivityStoryGroupLeaderboardObject;

import java.util.Date;

public class ChallengeUpdateFeedItem extends BaseFeedItem {

    private final Date endTime;
    private final int rank;
    private final int value;
    private final String actorName;
    private final String valueText;
    private final Date published;

    public ChallengeUpdateFeedItem(ActivityStory story) {
        super(story);

        // Both casts throw ClassCastException unless the story's object and actor are the
        // group-leaderboard types, so only leaderboard stories may be passed in.
        ActivityStoryGroupLeaderboardObject leaderboardObject = (ActivityStoryGroupLeaderboardObject) story.getObject();
        ActivityStoryGroupActor leaderboardActor = (ActivityStoryGroupActor) story.getActor();
        actorName = leaderboardActor.getName();
        published = story.getPublished();
        endTime = leaderboardObject.getEndTime();

        ActivityStoryGroupLeaderboard leaderboardResult = leaderboardObject.getResult();
        // A story with no result gets rank 0 and value 0, and the value text is then formatted
        // from 0.
        if (leaderboardResult != null) {
            rank = leaderboardResult.getRank();
            if (leaderboardResult.getValueLong() != null) {
                // intValue keeps only the low 32 bits of the long, so a total above
                // Integer.MAX_VALUE wraps.
                value = leaderboardResult.getValueLong().intValue();
            } else {
                value = 0;
            }
        } else {
            rank = 0;
            value = 0;
        }

        // The imperial flag is true only for MeasurementSystem.IMPERIAL. It is read once here, so
        // the stored text keeps the units in force when the item was built.
        valueText = ChallengeFormatter.formatValue(leaderboardActor.getDataField().getId(), value, mSharedPrefUtil.getMeasurementSystem() == MeasurementSystem.IMPERIAL);
    }

    @Override
    public BaseFeedListItem createListItem(Context context) {
        return new ChallengeUpdateFeedListItem(this);
    }


    public Date getEndTime() {
        return endTime;
    }

    public int getRank() {
        return rank;
    }

    public int getValue() {
        return value;
    }

    public String getActorName() {
        return actorName;
    }

    public String getValueText() {
        return valueText;
    }
}
