package com.ua.zenvenix.actigraphy.datasourcepriority;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.LinkListRef;

import java.util.Locale;

/**
 * The current user's priorities of one type: /v7.1/data_source_priority/?priority_type=
 * {activity|sleep}&filter={active|all}.
 */
public class DataSourcePriorityListRef extends LinkListRef<DataSourcePriority> {

    public static final Parcelable.Creator<DataSourcePriorityListRef> CREATOR = new Parcelable.Creator<DataSourcePriorityListRef>() {
        @Override
        public DataSourcePriorityListRef createFromParcel(Parcel source) {
            return new DataSourcePriorityListRef(source.readString());
        }

        @Override
        public DataSourcePriorityListRef[] newArray(int size) {
            return new DataSourcePriorityListRef[size];
        }
    };

    private DataSourcePriorityListRef(String href) {
        super(href);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder extends BaseReferenceBuilder {

        public Builder() {
            super(DataSourcePriorityService.PATH);
        }

        public Builder setPriorityType(DataSourcePriority.Type type) {
            setParam("priority_type", type == null ? null : type.name().toLowerCase(Locale.US));
            return this;
        }

        public Builder setPriorityFilter(DataSourcePriorityList.Filter filter) {
            setParam("filter", filter == null ? null : filter.name().toLowerCase(Locale.US));
            return this;
        }

        public DataSourcePriorityListRef build() {
            return new DataSourcePriorityListRef(getHref());
        }
    }
}
