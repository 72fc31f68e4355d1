package com.ua.zenvenix.activitystory;

import android.os.Parcelable;

/**
 * A notable value of a workout story, such as a personal best.
 */
public interface ActivityStoryHighlight extends Parcelable {

    String getKey();

    Number getValue();

    Double getPercentile();

    String getThumbnailUrl();
}
