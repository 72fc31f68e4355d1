package com.ua.zenvenix.datapoint;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;

import java.util.List;

/**
 * A kind of data (steps, body mass, a daily summary, ...) and the fields that its points carry.
 */
public class DataType implements Entity<EntityRef<DataType>> {

    public static final Parcelable.Creator<DataType> CREATOR = new Parcelable.Creator<DataType>() {
        @Override
        public DataType createFromParcel(Parcel source) {
            return BaseDataTypes.ALL_BASE_TYPE_MAP.get(source.readString());
        }

        @Override
        public DataType[] newArray(int size) {
            return new DataType[size];
        }
    };

    private final String id;
    private final List<DataField> fields;

    public DataType(String id, List<DataField> fields) {
        this.id = id;
        this.fields = fields;
    }

    public String getId() {
        return id;
    }

    public List<DataField> getFields() {
        return fields;
    }

    @Override
    public DataTypeRef getRef() {
        return DataTypeRef.getBuilder().setId(id).build();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataType && id.equals(((DataType) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }
}
