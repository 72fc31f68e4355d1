package com.ua.zenvenix.aggregate;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.internal.GsonParcels;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One period of an aggregate: {"datetime", "start_datetime", "user_date", "values": {field id:
 * value}}.
 */
public class AggregateSummaryImpl implements AggregateSummary {

    public static final Parcelable.Creator<AggregateSummaryImpl> CREATOR = GsonParcels.creator(AggregateSummaryImpl.class);

    @SerializedName("datetime")
    Date datetime;
    @SerializedName("start_datetime")
    Date startDatetime;
    @SerializedName("user_date")
    LocalDate userDate;
    @SerializedName("values")
    Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public Long getValueLong(DataField dataField) {
        Object value = values.get(dataField.getId());
        return value instanceof Number ? ((Number) value).longValue() : null;
    }

    @Override
    public Double getValueDouble(DataField dataField) {
        Object value = values.get(dataField.getId());
        return value instanceof Number ? ((Number) value).doubleValue() : null;
    }

    @Override
    public LocalDate getUserDate() {
        return userDate;
    }

    @Override
    public Date getDatetime() {
        return datetime;
    }

    @Override
    public Date getStartDatetime() {
        return startDatetime;
    }

    @Override
    public Date getDate() {
        return startDatetime != null ? startDatetime : datetime;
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
