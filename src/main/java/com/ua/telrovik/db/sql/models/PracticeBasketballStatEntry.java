package com.ua.telrovik.db.sql.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Stats of a practice session. These fields are parceled after the base fields, in declaration
 * order.
 */
public class PracticeBasketballStatEntry extends BaseBasketballStatEntry {
    private int assists;
    private int rebounds;
    private int steals;
    private int blocks;
    private int turnovers;
    private int fouls;

    public PracticeBasketballStatEntry(String workoutId, String userId, Date startTime, long duration,
                                       int assists, int rebounds, int steals, int blocks,
                                       int turnovers, int fouls) {
        super(workoutId, userId, startTime, duration);
        this.assists = assists;
        this.rebounds = rebounds;
        this.steals = steals;
        this.blocks = blocks;
        this.turnovers = turnovers;
        this.fouls = fouls;
    }

    public PracticeBasketballStatEntry(Parcel parcel) {
        super(parcel);
        this.assists = parcel.readInt();
        this.rebounds = parcel.readInt();
        this.steals = parcel.readInt();
        this.blocks = parcel.readInt();
        this.turnovers = parcel.readInt();
        this.fouls = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(assists);
        parcel.writeInt(rebounds);
        parcel.writeInt(steals);
        parcel.writeInt(blocks);
        parcel.writeInt(turnovers);
        parcel.writeInt(fouls);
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

    public int getAssists() {
        return assists;
    }

    public int getRebounds() {
        return rebounds;
    }

    public int getSteals() {
        return steals;
    }

    public int getBlocks() {
        return blocks;
    }

    public int getTurnovers() {
        return turnovers;
    }

    public int getFouls() {
        return fouls;
    }
}
