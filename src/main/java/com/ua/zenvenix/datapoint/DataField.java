package com.ua.zenvenix.datapoint;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One value of a data type: its id (the value's key) and its value type ("int", "float" or
 * "string").
 */
public class DataField implements Parcelable {

    public static final Parcelable.Creator<DataField> CREATOR = new Parcelable.Creator<DataField>() {
        @Override
        public DataField createFromParcel(Parcel source) {
            return new DataField(source.readString(), source.readString());
        }

        @Override
        public DataField[] newArray(int size) {
            return new DataField[size];
        }
    };

    @SerializedName("id")
    String id;
    @SerializedName("type")
    String type;

    DataField() {
    }

    public DataField(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataField && id != null && id.equals(((DataField) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
    }
}
