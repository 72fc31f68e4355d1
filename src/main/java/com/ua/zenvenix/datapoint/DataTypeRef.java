package com.ua.zenvenix.datapoint;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.LinkEntityRef;

/**
 * Refers to one data type: /v7.0/data_type/{id}/.
 */
public class DataTypeRef extends LinkEntityRef<DataType> {

    private static final String PATH = "/v7.0/data_type/%s/";

    public static final Parcelable.Creator<DataTypeRef> CREATOR = new Parcelable.Creator<DataTypeRef>() {
        @Override
        public DataTypeRef createFromParcel(Parcel source) {
            return new DataTypeRef(source);
        }

        @Override
        public DataTypeRef[] newArray(int size) {
            return new DataTypeRef[size];
        }
    };

    private DataTypeRef(String id) {
        super(id, String.format(PATH, id));
    }

    private DataTypeRef(Parcel in) {
        super(in);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EntityRef && getId() != null && getId().equals(((EntityRef) o).getId());
    }

    @Override
    public int hashCode() {
        return getId() == null ? 0 : getId().hashCode();
    }

    public static Builder getBuilder() {
        return new Builder();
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
