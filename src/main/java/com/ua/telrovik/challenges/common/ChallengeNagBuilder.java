package com.ua.telrovik.challenges.common;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.models.ChallengeNagData;
import com.ua.telrovik.config.BaseApplication;
import com.ua.zenvenix.datapoint.BaseDataTypes;

/**
 * Builds the challenge that the feed's nag suggests: a week of the most workouts of the challenge
 * activity type, starting next Monday.
 */
public class ChallengeNagBuilder {

    /**
     * The activity type of the suggested challenge (a run).
     */
    private static final int SUGGESTED_WORKOUT_TYPE_ID = 16;

    public ChallengeNagData build() {
        android.content.res.Resources resources = BaseApplication.getInstance().getResources();
        return new ChallengeNagData(resources.getString(R.string.challenge_nag_title),
                resources.getString(R.string.challenge_nag_subtitle),
                resources.getString(R.string.challenge_nag_action),
                SUGGESTED_WORKOUT_TYPE_ID, ChallengeDuration.ONE_WEEK,
                BaseDataTypes.TYPE_SESSIONS_SUMMARY, BaseDataTypes.FIELD_SESSIONS_SUM,
                ChallengeStartDate.NEXT_MONDAY);
    }
}
