package com.ua.zenvenix.datapoint;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityRef;

/**
 * Refers to one data type: /v7.0/data_type/{id}/.
 */
public class DataTypeRef implements EntityRef<DataType> {

    private static final String PATH = "/v7.0/data_type/%s/";

    public static final Parcelable.Creator<DataTypeRef> CREATOR = new Parcelable.Creator<DataTypeRef>() {
        @Override
        public DataTypeRef createFromParcel(Parcel source) {
            return new DataTypeRef(source.readString());
        }

        @Override
        public DataTypeRef[] newArray(int size) {
            return new DataTypeRef[size];
        }
    };

    private final String id;

    private DataTypeRef(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getHref() {
        return String.format(PATH, id);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EntityRef && id != null && id.equals(((EntityRef) o).getId());
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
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
        dest.writeString(id);
    }

    public static class Builder {
        private String id;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public DataTypeRef build() {
            return new DataTypeRef(id);
        }
    }
}
