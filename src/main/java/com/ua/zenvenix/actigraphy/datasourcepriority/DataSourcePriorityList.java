package com.ua.zenvenix.actigraphy.datasourcepriority;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * A page of data source priorities, under _embedded.data_source_priorities, most preferred
 * first.
 */
public class DataSourcePriorityList extends AbstractEntityList<DataSourcePriority> {

    /** Which priorities a list holds: the one in force, or every one. */
    public enum Filter {
        ACTIVE, ALL
    }

    public static final Parcelable.Creator<DataSourcePriorityList> CREATOR = new Parcelable.Creator<DataSourcePriorityList>() {
        @Override
        public DataSourcePriorityList createFromParcel(Parcel source) {
            return new DataSourcePriorityList(source);
        }

        @Override
        public DataSourcePriorityList[] newArray(int size) {
            return new DataSourcePriorityList[size];
        }
    };

    public DataSourcePriorityList() {
        super();
    }

    private DataSourcePriorityList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "data_source_priorities";
    }
}
