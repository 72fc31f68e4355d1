package com.ua.zenvenix.dataseries;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.datapoint.DataSeries;
import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * A page of data series, under _embedded.data_series.
 */
public class DataSeriesList extends AbstractEntityList<DataSeries> {

    public static final Parcelable.Creator<DataSeriesList> CREATOR = new Parcelable.Creator<DataSeriesList>() {
        @Override
        public DataSeriesList createFromParcel(Parcel source) {
            return new DataSeriesList(source);
        }

        @Override
        public DataSeriesList[] newArray(int size) {
            return new DataSeriesList[size];
        }
    };

    public DataSeriesList() {
        super();
    }

    private DataSeriesList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "data_series";
    }
}
