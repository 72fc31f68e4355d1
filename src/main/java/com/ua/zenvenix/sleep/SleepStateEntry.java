package com.ua.zenvenix.sleep;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The sleep state from an epoch second on; entries order by time.
 */
public class SleepStateEntry implements Comparable<SleepStateEntry>, Parcelable {

    public static final Parcelable.Creator<SleepStateEntry> CREATOR = new Parcelable.Creator<SleepStateEntry>() {
        @Override
        public SleepStateEntry createFromParcel(Parcel source) {
            return new SleepStateEntry(source.readLong(), Sleep.State.valueOf(source.readString()));
        }

        @Override
        public SleepStateEntry[] newArray(int size) {
            return new SleepStateEntry[size];
        }
    };

    @SerializedName("epoch")
    public long epoch;
    @SerializedName("state")
    public Sleep.State state;

    public SleepStateEntry(long epoch, Sleep.State state) {
        this.epoch = epoch;
        this.state = state;
    }

    @Override
    public int compareTo(SleepStateEntry other) {
        return epoch < other.epoch ? -1 : (epoch == other.epoch ? 0 : 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(epoch);
        dest.writeString(state.name());
    }
}
