package com.ua.zenvenix.datapoint;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.internal.GsonParcels;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A data point: {"datetime", "start_datetime", "values": {field id: value}}.
 */
public class DataPointImpl implements DataPoint {

    public static final Parcelable.Creator<DataPointImpl> CREATOR = GsonParcels.creator(DataPointImpl.class);

    @SerializedName("datetime")
    Date datetime;
    @SerializedName("start_datetime")
    Date startDatetime;
    @SerializedName("values")
    Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public Date getDatetime() {
        return datetime;
    }

    public void setDatetime(Date datetime) {
        this.datetime = datetime;
    }

    @Override
    public Date getStartDatetime() {
        return startDatetime;
    }

    public void setStartDatetime(Date startDatetime) {
        this.startDatetime = startDatetime;
    }

    public void setValue(DataField field, Object value) {
        values.put(field.getId(), value);
    }

    @Override
    public Long getValueLong(DataField field) {
        Object value = values.get(field.getId());
        return value instanceof Number ? ((Number) value).longValue() : null;
    }

    @Override
    public Double getValueDouble(DataField field) {
        Object value = values.get(field.getId());
        return value instanceof Number ? ((Number) value).doubleValue() : null;
    }

    @Override
    public String getValueString(DataField field) {
        Object value = values.get(field.getId());
        return value == null ? null : value.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
    }
}
