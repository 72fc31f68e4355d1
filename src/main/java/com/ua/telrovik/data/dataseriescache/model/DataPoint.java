/*
 * Holds one cached data point as plain public fields that the cupboard mapping turns into table
 * columns. The second constructor fills them from a library data point.
 */
package com.ua.telrovik.data.dataseriescache.model;

import com.ua.zenvenix.datapoint.BaseDataTypes;

import java.util.Date;

public class DataPoint {

    public Date dateTime;

    public Date startDatetime;

    /**
     * Boxed so that a point without this rating stores null, which the NOT NULL filters in
     * DataPointLoaderCallbacks rely on.
     */
    public Integer nutritionRating;

    public String nutritionRatingNotes;

    public Integer selfAssessmentRating;

    public String selfAssessmentRatingNotes;

    public DataPoint() {
        // Intentionally blank
    }

    public DataPoint(com.ua.zenvenix.datapoint.DataPoint point) {
        dateTime = point.getDatetime();
        startDatetime = point.getStartDatetime();
        // The energy-consumed rating becomes the nutrition rating, and the feeling value becomes
        // the self-assessment rating. intValue keeps only the low 32 bits of the long.
        Long energyRating = point.getValueLong(BaseDataTypes.FIELD_ENERGY_CONSUMED_RATING);
        if (energyRating != null) {
            nutritionRating = energyRating.intValue();
        }
        nutritionRatingNotes = point.getValueString(BaseDataTypes.FIELD_ENERGY_CONSUMED_RATING_NOTES);
        Long feelingRating = point.getValueLong(BaseDataTypes.FIELD_FEELING);
        if (feelingRating != null) {
            selfAssessmentRating = feelingRating.intValue();
        }
        selfAssessmentRatingNotes = point.getValueString(BaseDataTypes.FIELD_FEELING_NOTES);
    }
}
