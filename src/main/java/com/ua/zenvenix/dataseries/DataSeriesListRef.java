package com.ua.zenvenix.dataseries;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.datapoint.DataSeries;
import com.ua.zenvenix.datapoint.DataType;
import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.LinkListRef;
import com.ua.zenvenix.net.json.DateAdapter;

import java.util.Date;

/**
 * The current user's data series of some types in a span: /v7.1/data_series/?data_types=a,b
 * &start_datetime=&end_datetime= (UTC, ISO 8601).
 */
public class DataSeriesListRef extends LinkListRef<DataSeries> {

    public static final Parcelable.Creator<DataSeriesListRef> CREATOR = new Parcelable.Creator<DataSeriesListRef>() {
        @Override
        public DataSeriesListRef createFromParcel(Parcel source) {
            return new DataSeriesListRef(source.readString());
        }

        @Override
        public DataSeriesListRef[] newArray(int size) {
            return new DataSeriesListRef[size];
        }
    };

    public DataSeriesListRef(String href) {
        super(href);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder extends BaseReferenceBuilder {
        private final StringBuilder dataTypes = new StringBuilder();

        public Builder() {
            super(DataSeriesService.PATH);
        }

        public Builder addDataType(DataType dataType) {
            dataTypes.append(dataTypes.length() > 0 ? "," : "").append(dataType.getId());
            return this;
        }

        public Builder setStartDate(Date date) {
            setParam("start_datetime", DateAdapter.write(date));
            return this;
        }

        public Builder setEndDate(Date date) {
            setParam("end_datetime", DateAdapter.write(date));
            return this;
        }

        public DataSeriesListRef build() {
            setParam("data_types", dataTypes.length() > 0 ? dataTypes.toString() : null);
            return new DataSeriesListRef(getHref());
        }
    }
}
