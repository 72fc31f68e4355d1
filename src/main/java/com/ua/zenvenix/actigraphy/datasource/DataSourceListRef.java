package com.ua.zenvenix.actigraphy.datasource;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.internal.BaseReferenceBuilder;

/**
 * The current user's data sources: /v7.1/data_source/?device_manufacturer=&device_model=
 * &remote_connection_name=.
 */
public class DataSourceListRef implements EntityListRef<DataSource> {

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

    private final String href;

    private DataSourceListRef(String href) {
        this.href = href;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getHref() {
        return href;
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(href);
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
