package com.ua.telrovik.dataseries;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;

/**
 * The nutrition rating of a day, stored as its value: light 1, medium 2, heavy 3.
 */
public enum DataSeriesType {
    LIGHT(1, R.string.nutrition_rating_light),
    MEDIUM(2, R.string.nutrition_rating_medium),
    HEAVY(3, R.string.nutrition_rating_heavy);

    private final int value;
    private final int labelResId;

    DataSeriesType(int value, int labelResId) {
        this.value = value;
        this.labelResId = labelResId;
    }

    public int getValue() {
        return value;
    }

    /**
     * The rating with this value, or null for a value that is no rating.
     */
    public static DataSeriesType fromRating(int rating) {
        for (DataSeriesType type : values()) {
            if (type.value == rating) {
                return type;
            }
        }
        return null;
    }

    public static DataSeriesType fromRating(Integer rating) {
        return rating == null ? null : fromRating(rating.intValue());
    }

    /**
     * The label of the rating with this value; a value that is no rating reads as medium.
     */
    public static int getLabelResId(int rating) {
        DataSeriesType type = fromRating(rating);
        return (type == null ? MEDIUM : type).labelResId;
    }

    /**
     * The label of a logged rating, or an empty text when none was logged.
     */
    public static String getRatingText(Integer rating) {
        return rating == null ? "" : BaseApplication.getStringResource(getLabelResId(rating));
    }
}
