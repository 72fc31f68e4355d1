/*
 * Holds one sleep score made of four component scores, plus flags, a date and user fields. The
 * score can be turned into a Gson JSON tree or sent through an Android Parcel. The public
 * constructor rounds each double component and stores their sum in sleepScore. writeToParcel and
 * the private Parcel constructor must handle fields in the same order, because CREATOR rebuilds
 * instances through that constructor.
 */
package com.ua.telrovik.dash.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import org.joda.time.LocalDate;

public class SleepScore implements Parcelable {

    @SerializedName(value = "sleepScore")
    public int sleepScore;

    @SerializedName(value = "wakeScore")
    public long wakeScore;

    /**
     * The JSON key is the all-lowercase bedscore, so JSON written elsewhere must use that spelling
     * to fill this field.
     */
    @SerializedName(value = "bedscore")
    public long bedScore;

    @SerializedName(value = "qualityScore")
    public long qualityScore;

    @SerializedName(value = "durationScore")
    public long durationScore;

    @SerializedName(value = "hasWakeEvents")
    public boolean hasWakeEvents;

    @SerializedName(value = "hasPreviousData")
    public boolean hasPreviousData;

    @SerializedName(value = "date")
    public LocalDate date;

    @SerializedName(value = "userId")
    public String userId;

    @SerializedName(value = "userFirstName")
    public String userFirstName;

    /**
     * How many nights with sleep data the score was worked out over.
     */
    @SerializedName(value = "nightCount")
    public int nightCount;


    /**
     * Each component is rounded with Math.round, and the four rounded values are summed and cast
     * to int. For example ws 24.6, bs 20.4, ds 30.5 and qs 15.2 round to 25, 20, 31 and 15, so
     * sleepScore is 91. userId, userFirstName and nightCount keep their defaults of null, null and
     * 0.
     */
    public SleepScore(double ws, double bs, double ds, double qs, boolean wakeEvents, boolean gotPreviousData, LocalDate currentDate) {
        wakeScore = Math.round(ws);
        bedScore = Math.round(bs);
        durationScore = Math.round(ds);
        qualityScore = Math.round(qs);
        sleepScore = (int)(bedScore+wakeScore+durationScore+qualityScore);
        hasWakeEvents = wakeEvents;
        hasPreviousData = gotPreviousData;
        date = currentDate;
    }

    /**
     * Builds a new Gson on each call, and the TypeToken fixes the serialized type as SleepScore.
     */
    public JsonElement toJsonTree() {
        Gson gson = new Gson();
        return gson.toJsonTree(this, new TypeToken<SleepScore>() {
        }.getType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when rebuilding a SleepScore from a Parcel.
     */
    public static final Parcelable.Creator<SleepScore> CREATOR = new Parcelable.Creator<SleepScore>() {

        @Override
        public SleepScore createFromParcel(Parcel source) {
            return new SleepScore(source);
        }

        @Override
        public SleepScore[] newArray(int size) {
            return new SleepScore[size];
        }

    };

    /**
     * Writes four longs (bed, wake, duration, quality), the int total, two boolean bytes, the
     * date, two strings and nightCount. The private constructor reads them back in exactly this
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeLong(bedScore);
        dest.writeLong(wakeScore);
        dest.writeLong(durationScore);
        dest.writeLong(qualityScore);
        dest.writeInt(sleepScore);
        // Booleans travel as one byte each, 1 or 0, and are read back as true when the byte is
        // nonzero.
        dest.writeByte((byte) (hasWakeEvents ? 1 : 0));
        dest.writeByte((byte)(hasPreviousData ? 1 : 0));
        dest.writeSerializable(date);
        dest.writeString(userId);
        dest.writeString(userFirstName);
        dest.writeInt(nightCount);
    }

    /**
     * Reads in the same order writeToParcel wrote. Moving one read without the matching write
     * would shift every later field.
     */
    private SleepScore(Parcel source) {
        bedScore = source.readLong();
        wakeScore = source.readLong();
        durationScore = source.readLong();
        qualityScore = source.readLong();
        sleepScore = source.readInt();
        hasWakeEvents = source.readByte() != 0;
        hasPreviousData = source.readByte() != 0;
        // The date was written with writeSerializable, so it comes back as a Serializable that
        // must be cast to LocalDate.
        date = (LocalDate) source.readSerializable();
        userId = source.readString();
        userFirstName = source.readString();
        nightCount = source.readInt();
    }


}
