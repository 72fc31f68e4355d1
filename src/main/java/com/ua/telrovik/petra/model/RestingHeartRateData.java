/*
 * Holds one resting heart rate reading with its time and source path id, read from JSON keys via
 * Gson annotations and passed between components as a Parcelable. toDataSeries wraps the reading
 * as a one-point data series. Equality and hashing use only the timestamp, so two readings at the
 * same instant count as the same entry.
 */
package com.ua.telrovik.petra.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataPointImpl;
import com.ua.zenvenix.datapoint.DataSeries;
import com.ua.zenvenix.datapoint.DataSeriesImpl;

import java.util.Date;

public class RestingHeartRateData implements Parcelable {

    /**
     * Serialized as resting_heart_rate; it is widened to Long when placed in a data point.
     */
    @SerializedName("resting_heart_rate") int restingHeartRate;
    @SerializedName("timestamp") Date timestamp;
    @SerializedName("data_source_id") String dataSourceId;

    public RestingHeartRateData(int restingHeartRate, Date timestamp, String dataSourceId) {
        this.restingHeartRate = restingHeartRate;
        this.timestamp = timestamp;
        this.dataSourceId = dataSourceId;
    }

    /**
     * Builds a series with a single point. The type id marks it as resting heart rate, the source
     * id becomes the data path, and the point carries the timestamp and the rate as a Long, e.g.
     * 58 becomes 58L.
     */
    public DataSeries toDataSeries() {
        DataSeriesImpl impl = new DataSeriesImpl();
        impl.setDataTypeId(BaseDataTypes.TYPE_HEART_RATE_RESTING.getId());
        impl.setDataPathId(dataSourceId);
        DataPointImpl point = new DataPointImpl();
        point.setDatetime(timestamp);
        point.setValue(BaseDataTypes.FIELD_HEART_RATE_RESTING, Long.valueOf(restingHeartRate));
        impl.addDataPoint(point);
        return impl;
    }

    @Override
    public boolean equals(Object other) {
        // Only the timestamp decides equality; rate and source are ignored, so readings at the
        // same Date from different sources are equal. A null argument fails the instanceof check.
        if (!(other instanceof RestingHeartRateData)) { return false; }
        RestingHeartRateData o = (RestingHeartRateData) other;
        return timestamp.equals(o.timestamp);
    }

    @Override
    public int hashCode() {
        // Hashes only the timestamp to stay consistent with equals; a null timestamp hashes to 0.
        return timestamp == null ? 0 : timestamp.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor: int rate, then long epoch milliseconds,
        // then the source string.
        dest.writeInt(restingHeartRate);
        dest.writeLong(timestamp.getTime());
        dest.writeString(dataSourceId);
    }

    protected RestingHeartRateData(Parcel in) {
        restingHeartRate = in.readInt();
        // Rebuilds the Date from the millisecond value written by writeToParcel.
        timestamp = new Date(in.readLong());
        dataSourceId = in.readString();
    }

    public static final Parcelable.Creator<RestingHeartRateData> CREATOR = new Parcelable.Creator<RestingHeartRateData>() {
        @Override
        public RestingHeartRateData createFromParcel(Parcel in) {
            return new RestingHeartRateData(in);
        }

        @Override
        public RestingHeartRateData[] newArray(int size) {
            return new RestingHeartRateData[size];
        }
    };
}
