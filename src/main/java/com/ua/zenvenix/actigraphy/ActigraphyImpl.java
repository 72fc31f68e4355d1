package com.ua.zenvenix.actigraphy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.alldayactivitytimeseries.TimeZones;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.workout.WorkoutSummary;

import java.util.Date;
import java.util.TimeZone;

/**
 * The actigraphy transfer object: {"date", "start_datetime_utc", "end_datetime_utc",
 * "start_datetime_timezone", "timezones" (epoch seconds to zone ids), "aggregates", "metrics", "workouts"}.
 */
public class ActigraphyImpl extends ApiTransferObject implements Actigraphy {

    public static final Parcelable.Creator<ActigraphyImpl> CREATOR = new Parcelable.Creator<ActigraphyImpl>() {
        @Override
        public ActigraphyImpl createFromParcel(Parcel source) {
            return ActigraphyGson.get().fromJson(source.readString(), ActigraphyImpl.class);
        }

        @Override
        public ActigraphyImpl[] newArray(int size) {
            return new ActigraphyImpl[size];
        }
    };

    @SerializedName("date")
    LocalDate date;
    @SerializedName("start_datetime_utc")
    Date startDateTime;
    @SerializedName("end_datetime_utc")
    Date endDateTime;
    @SerializedName("start_datetime_timezone")
    String timeZone;
    @SerializedName("timezones")
    TimeZones timeZones;
    @SerializedName("aggregates")
    ActigraphyAggregatesImpl aggregates;
    @SerializedName("metrics")
    ActigraphyMetricsImpl metrics;
    @SerializedName("workouts")
    WorkoutSummaryImpl[] workoutSummaries;

    @Override
    public EntityRef<Actigraphy> getRef() {
        Link self = getLink("self");
        return self == null ? null : new LinkEntityRef<Actigraphy>(self.getId(), self.getHref());
    }

    @Override
    public LocalDate getDate() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    @Override
    public Date getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(Date startDateTime) {
        this.startDateTime = startDateTime;
    }

    @Override
    public Date getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(Date endDateTime) {
        this.endDateTime = endDateTime;
    }

    @Override
    public TimeZone getTimeZone() {
        return timeZone == null ? null : TimeZone.getTimeZone(timeZone);
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone == null ? null : timeZone.getID();
    }

    @Override
    public TimeZones getTimeZones() {
        return timeZones;
    }

    @Override
    public ActigraphyAggregates getActigraphyAggregates() {
        return aggregates;
    }

    public void setAggregates(ActigraphyAggregatesImpl aggregates) {
        this.aggregates = aggregates;
    }

    @Override
    public ActigraphyMetrics getMetrics() {
        return metrics;
    }

    public void setMetrics(ActigraphyMetricsImpl metrics) {
        this.metrics = metrics;
    }

    @Override
    public WorkoutSummary[] getWorkoutSummaries() {
        return workoutSummaries;
    }

    public void setWorkoutSummaries(WorkoutSummaryImpl[] workoutSummaries) {
        this.workoutSummaries = workoutSummaries;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ActigraphyGson.get().toJson(this));
    }
}
