package com.ua.telrovik.challenges.util;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.models.RecordGroup;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataField;

import java.util.Date;

/**
 * The background art of a challenge, by the data field that it counts, and whether it has ended.
 */
public final class ChallengeDrawables {

    private ChallengeDrawables() {
    }

    public static int getBackgroundResource(DataField dataField) {
        String id = dataField == null ? null : dataField.getId();
        if (BaseDataTypes.FIELD_ENERGY_EXPENDED_SUM.getId().equals(id)) {
            return R.drawable.challenge_bg_calories;
        } else if (BaseDataTypes.FIELD_SESSIONS_SUM.getId().equals(id)) {
            return R.drawable.challenge_bg_workouts;
        } else if (BaseDataTypes.FIELD_SESSIONS_DURATION_SUM.getId().equals(id)) {
            return R.drawable.challenge_bg_duration;
        }
        return R.drawable.challenge_bg_steps;
    }

    public static int getBackgroundResId(DataField dataField) {
        return getBackgroundResource(dataField);
    }

    public static boolean isEnded(RecordGroup group) {
        Date end = group.getEndTime();
        return end != null && end.before(new Date());
    }
}
