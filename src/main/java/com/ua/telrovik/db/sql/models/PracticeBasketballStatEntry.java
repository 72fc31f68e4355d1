package com.ua.telrovik.db.sql.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Stats of a practice session. These fields are parceled after the base fields, in declaration
 * order.
 */
public class PracticeBasketballStatEntry extends BaseBasketballStatEntry {
    private int fieldGoalsMade;
    private int fieldGoalsAttempted;
    private int threePointersMade;
    private int threePointersAttempted;
    private int freeThrowsMade;
    private int freeThrowsAttempted;

    public PracticeBasketballStatEntry(String workoutId, String userId, Date startTime, long duration,
                                       int fieldGoalsMade, int fieldGoalsAttempted, int threePointersMade, int threePointersAttempted,
                                       int freeThrowsMade, int freeThrowsAttempted) {
        super(workoutId, userId, startTime, duration);
        this.fieldGoalsMade = fieldGoalsMade;
        this.fieldGoalsAttempted = fieldGoalsAttempted;
        this.threePointersMade = threePointersMade;
        this.threePointersAttempted = threePointersAttempted;
        this.freeThrowsMade = freeThrowsMade;
        this.freeThrowsAttempted = freeThrowsAttempted;
    }

    public PracticeBasketballStatEntry(Parcel parcel) {
        super(parcel);
        this.fieldGoalsMade = parcel.readInt();
        this.fieldGoalsAttempted = parcel.readInt();
        this.threePointersMade = parcel.readInt();
        this.threePointersAttempted = parcel.readInt();
        this.freeThrowsMade = parcel.readInt();
        this.freeThrowsAttempted = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(fieldGoalsMade);
        parcel.writeInt(fieldGoalsAttempted);
        parcel.writeInt(threePointersMade);
        parcel.writeInt(threePointersAttempted);
        parcel.writeInt(freeThrowsMade);
        parcel.writeInt(freeThrowsAttempted);
    }

    public static final Parcelable.Creator<PracticeBasketballStatEntry> CREATOR = new Parcelable.Creator<PracticeBasketballStatEntry>() {
        @Override
        public PracticeBasketballStatEntry createFromParcel(Parcel parcel) {
            return new PracticeBasketballStatEntry(parcel);
        }

        @Override
        public PracticeBasketballStatEntry[] newArray(int size) {
            return new PracticeBasketballStatEntry[size];
        }
    };

    @Override
    public StatType getType () {
        return StatType.PRACTICE;
    }

    public int getFieldGoalsMade() {
        return fieldGoalsMade;
    }

    public int getFieldGoalsAttempted() {
        return fieldGoalsAttempted;
    }

    public int getThreePointersMade() {
        return threePointersMade;
    }

    public int getThreePointersAttempted() {
        return threePointersAttempted;
    }

    public int getFreeThrowsMade() {
        return freeThrowsMade;
    }

    public int getFreeThrowsAttempted() {
        return freeThrowsAttempted;
    }
}
