package com.ua.zenvenix.activitytimeseries;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity time series transfer object: {"recorder_identifier", "recorder_type_key",
 * "time_series": {"steps" | "distance" | "calories": [[epoch second, value], ...]}}.
 */
public class ActivityTimeSeriesImpl extends ApiTransferObject implements ActivityTimeSeries {

    public static final Parcelable.Creator<ActivityTimeSeriesImpl> CREATOR = GsonParcels.creator(ActivityTimeSeriesImpl.class);

    @SerializedName("recorder_identifier")
    String recorderIdentifier;
    @SerializedName("recorder_type_key")
    String recorderTypeKey;
    @SerializedName("time_series")
    Series series = new Series();

    /**
     * The three series; each entry is an epoch second and a value.
     */
    static class Series {
        @SerializedName("steps")
        List<double[]> steps = new ArrayList<>();
        @SerializedName("distance")
        List<double[]> distance = new ArrayList<>();
        @SerializedName("calories")
        List<double[]> calories = new ArrayList<>();
    }

    @Override
    public Reference getRef() {
        Link self = getLink("self");
        return self == null ? null : new LinkEntityRef<ActivityTimeSeries>(self.getId(), self.getHref());
    }

    @Override
    public String getRecorderIdentifier() {
        return recorderIdentifier;
    }

    @Override
    public String getRecorderTypeKey() {
        return recorderTypeKey;
    }

    @Override
    public int getStepsSize() {
        return series.steps.size();
    }

    @Override
    public long getStepEpoch(int index) {
        return (long) series.steps.get(index)[0];
    }

    @Override
    public int getStepValue(int index) {
        return (int) series.steps.get(index)[1];
    }

    @Override
    public int getDistanceSize() {
        return series.distance.size();
    }

    @Override
    public long getDistanceEpoch(int index) {
        return (long) series.distance.get(index)[0];
    }

    @Override
    public double getDistanceValue(int index) {
        return series.distance.get(index)[1];
    }

    @Override
    public int getCaloriesSize() {
        return series.calories.size();
    }

    @Override
    public long getCalorieEpoch(int index) {
        return (long) series.calories.get(index)[0];
    }

    @Override
    public double getCalorieValue(int index) {
        return series.calories.get(index)[1];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
    }
}
