package com.ua.telrovik.challenges.models;

import com.ua.telrovik.challenges.common.ChallengeDuration;
import com.ua.telrovik.challenges.common.ChallengeStartDate;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.datapoint.DataType;

/**
 * The challenge that the feed's challenge nag suggests: its texts, activity type, duration, the
 * data it is scored on and when it starts.
 */
public class ChallengeNagData {

    private final String title;
    private final String subtitle;
    private final String actionText;
    private final int workoutTypeId;
    private final ChallengeDuration duration;
    private final DataType dataType;
    private final DataField dataField;
    private final ChallengeStartDate startDate;

    public ChallengeNagData(String title, String subtitle, String actionText, int workoutTypeId,
                            ChallengeDuration duration, DataType dataType, DataField dataField,
                            ChallengeStartDate startDate) {
        this.title = title;
        this.subtitle = subtitle;
        this.actionText = actionText;
        this.workoutTypeId = workoutTypeId;
        this.duration = duration;
        this.dataType = dataType;
        this.dataField = dataField;
        this.startDate = startDate;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getActionText() {
        return actionText;
    }

    public int getWorkoutTypeId() {
        return workoutTypeId;
    }

    public ChallengeDuration getDuration() {
        return duration;
    }

    public DataType getDataType() {
        return dataType;
    }

    public DataField getDataField() {
        return dataField;
    }

    public ChallengeStartDate getStartDate() {
        return startDate;
    }
}
