/*
 * Holds whether an achievement was awarded and when, read from JSON by Gson or restored from a
 * Parcel. It has no self reference, so getRef returns null.
 */
package com.ua.zenvenix.internal.challengeparticipant;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;

import java.util.Date;

public class AchievementImpl implements Achievement {

    @SerializedName(value = "award_date")
    private Date awardDate;

    private boolean awarded;

    private AchievementImpl(Parcel in) {
        long awardDateVal = in.readLong();
        // -1 is the marker written for a null date, so it maps back to null here instead of to a
        // Date at that instant.
        this.awardDate = awardDateVal == -1 ? null : new Date(awardDateVal);
        // The boolean travels as one byte, 1 for true and 0 for false.
        this.awarded = in.readByte() != 0;
    }

    @Override
    public Date getAwardDate() {
        return awardDate;
    }

    @Override
    public boolean isAwarded() {
        return awarded;
    }

    @Override
    public EntityRef getRef() {
        return null;
    }

    public static final Parcelable.Creator<AchievementImpl> CREATOR = new Parcelable.Creator<AchievementImpl>() {
        public AchievementImpl createFromParcel(Parcel source) {
            return new AchievementImpl(source);
        }

        public AchievementImpl[] newArray(int size) {
            return new AchievementImpl[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: first the date as epoch milliseconds, or -1
        // when it is absent, then the flag byte.
        dest.writeLong(this.awardDate != null ? this.awardDate.getTime() : -1);
        dest.writeByte(awarded ? (byte) 1 : (byte) 0);
    }

}
