package com.ua.zenvenix.autocomplete;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A user named in a text: the span of the text that names them, and who they are.
 */
public class Mention implements Parcelable {

    public static final Parcelable.Creator<Mention> CREATOR = new Parcelable.Creator<Mention>() {
        @Override
        public Mention createFromParcel(Parcel source) {
            return new Mention(source.readInt(), source.readInt(), source.readString());
        }

        @Override
        public Mention[] newArray(int size) {
            return new Mention[size];
        }
    };

    @SerializedName("start_index")
    int startIndex;
    @SerializedName("end_index")
    int endIndex;
    @SerializedName("user_id")
    String userId;

    public Mention() {
    }

    public Mention(int startIndex, int endIndex, String userId) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.userId = userId;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(startIndex);
        dest.writeInt(endIndex);
        dest.writeString(userId);
    }
}
