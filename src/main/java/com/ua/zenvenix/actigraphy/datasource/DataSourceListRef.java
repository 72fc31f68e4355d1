package com.ua.zenvenix.actigraphy.datasource;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.LinkListRef;

/**
 * The current user's data sources: /v7.1/data_source/?device_manufacturer=&device_model=
 * &remote_connection_name=.
 */
public class DataSourceListRef extends LinkListRef<DataSource> {

    public static final Parcelable.Creator<DataSourceListRef> CREATOR = new Parcelable.Creator<DataSourceListRef>() {
        @Override
        public DataSourceListRef createFromParcel(Parcel source) {
            return new DataSourceListRef(source.readString());
        }

        @Override
        public DataSourceListRef[] newArray(int size) {
            return new DataSourceListRef[size];
        }
    };

    private DataSourceListRef(String href) {
        super(href);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder extends BaseReferenceBuilder {

        public Builder() {
            super(DataSourceService.PATH);
        }

        public Builder setDevice(String manufacturer, String model) {
            setParam("device_manufacturer", manufacturer);
            setParam("device_model", model);
            return this;
        }

        public Builder setRemoteConnectionName(String name) {
            setParam("remote_connection_name", name);
            return this;
        }

        public DataSourceListRef build() {
            return new DataSourceListRef(getHref());
        }
    }
}
