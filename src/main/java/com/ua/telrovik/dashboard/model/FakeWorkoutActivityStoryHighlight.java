/*
 * Holds only a highlight key. Percentile, value and thumbnail are always null.
 */
package com.ua.telrovik.dashboard.model;

import android.os.Parcel;

import com.ua.zenvenix.activitystory.ActivityStoryHighlight;

public class FakeWorkoutActivityStoryHighlight implements ActivityStoryHighlight {

    /**
     * FakeActivityStoryWorkoutObject creates these with the keys "duration", "distance" and
     * "energy_burned".
     */
    String key;

    public FakeWorkoutActivityStoryHighlight(String key) {
        this.key = key;
    }

    @Override
    public Double getPercentile() {
        return null;
    }

    @Override
    public Number getValue() {
        return null;
    }

    @Override
    public String getThumbnailUrl() {
        return null;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
