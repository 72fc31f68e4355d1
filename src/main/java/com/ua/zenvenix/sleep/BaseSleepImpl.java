package com.ua.zenvenix.sleep;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.alldayactivitytimeseries.TimeZones;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * What a sleep's JSON holds, read or written: {"external_id", "start_datetime", "end_datetime",
 * "timezones", "time_series": {"events": [{"epoch", "state"}]}, "aggregates"}; links: self,
 * data_source.
 */
public abstract class BaseSleepImpl extends ApiTransferObject implements SleepMetric {

    @SerializedName("external_id")
    String externalId;
    @SerializedName("start_datetime")
    Date startDateTime;
    @SerializedName("end_datetime")
    Date endDateTime;
    @SerializedName("timezones")
    TimeZones timeZones;
    @SerializedName("time_series")
    TimeSeries timeSeries;

    @Override
    public SleepRef getRef() {
        Link self = getLink("self");
        return self == null ? null : new SleepRef(self.getId(), self.getHref());
    }

    @Override
    public String getReferenceKey() {
        return externalId;
    }

    @Override
    public Date getStartDateTime() {
        return startDateTime;
    }

    @Override
    public Date getEndDateTime() {
        return endDateTime;
    }

    @Override
    public TimeZones getTimeZones() {
        return timeZones;
    }

    @Override
    public List<SleepStateEntry> getEvents() {
        return timeSeries == null ? new ArrayList<SleepStateEntry>() : timeSeries.events;
    }

    @Override
    public EntityRef<DataSource> getDataSourceRef() {
        Link link = getLink("data_source");
        return link == null ? null : new LinkEntityRef<DataSource>(link.getId(), link.getHref());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
    }

    /**
     * The state changes of a sleep.
     */
    public static class TimeSeries implements Parcelable {

        public static final Parcelable.Creator<TimeSeries> CREATOR = GsonParcels.creator(TimeSeries.class);

        @SerializedName("events")
        public List<SleepStateEntry> events = new ArrayList<>();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            GsonParcels.write(dest, this);
        }
    }
}
