package com.ua.zenvenix.actigraphy.datasource;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * A page of data sources, under _embedded.data_sources.
 */
public class DataSourceList extends AbstractEntityList<DataSource> {

    public static final Parcelable.Creator<DataSourceList> CREATOR = new Parcelable.Creator<DataSourceList>() {
        @Override
        public DataSourceList createFromParcel(Parcel source) {
            return new DataSourceList(source);
        }

        @Override
        public DataSourceList[] newArray(int size) {
            return new DataSourceList[size];
        }
    };

    public DataSourceList() {
        super();
    }

    private DataSourceList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "data_sources";
    }
}
