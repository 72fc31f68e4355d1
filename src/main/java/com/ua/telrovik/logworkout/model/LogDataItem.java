/*
 * A label, a value and an on/off flag packaged as a Parcelable so the item can travel inside
 * Android Parcels. writeToParcel and the private Parcel constructor must agree on the order label,
 * value, flag, and reordering either side alone would mix up the fields on read.
 */
package com.ua.telrovik.logworkout.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LogDataItem implements Parcelable {

    private String label;

    private String value;

    /**
     * Boxed, so the three-argument constructor can store null, but it must be non-null by the time
     * writeToParcel unboxes it. No setter exists, so it is fixed after construction.
     */
    private Boolean enabled = false;

    public LogDataItem() {}

    private LogDataItem(Parcel in){
        this.label = in.readString();
        this.value = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        this.enabled = in.readByte() != 0;
    }

    public LogDataItem(String label, String value, Boolean enabled){
        this.label = label;
        this.value = value;
        this.enabled = enabled;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(value);
        dest.writeByte((byte) (enabled? 1 : 0));
    }

    /**
     * Rebuilds items from a Parcel through the private constructor; newArray only allocates an
     * empty typed array.
     */
    public static final Parcelable.Creator<LogDataItem> CREATOR = new Parcelable.Creator<LogDataItem>() {

        @Override
        public LogDataItem createFromParcel(Parcel source) {
            return new LogDataItem(source);
        }

        @Override
        public LogDataItem[] newArray(int size) {
            return new LogDataItem[size];
        }
    };
}
