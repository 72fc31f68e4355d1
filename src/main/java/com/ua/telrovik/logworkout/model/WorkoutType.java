/*
 * Holds one activity type, with its sub-types keyed by id, and carries it between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order. subTypes travels through Java serialization, which is why the class is
 * also Serializable. activityType is not written to the parcel and is rebuilt from id when read.
 */
package com.ua.telrovik.logworkout.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Serializable is needed because subTypes go through writeSerializable, which serializes every
 * nested WorkoutType.
 */
public class WorkoutType implements Parcelable, Serializable {
    public String name;
    public int id;
    public boolean hasDistance;
    public String icon;
    public int activityType;
    /**
     * This is null when the type has no children. When LogWorkoutParser builds the map, iteration
     * follows the json order.
     */
    public HashMap<Integer, WorkoutType> subTypes;
    public int category;
    public String verbPast;
    public String workoutDescriptionPlural;
    public float tickDistance;
    public boolean forRoutes;

    public WorkoutType() {
        // Empty on purpose
    }

    @SuppressWarnings("unchecked")
    public WorkoutType(Parcel in) {
        name = in.readString();
        id = in.readInt();
        // activityType always equals id after unparceling, matching what the parser sets for a
        // non-empty id.
        activityType = id;
        // Booleans travel as the ints 1 or 0, and any value other than 1 reads back as false.
        hasDistance = in.readInt() == 1;
        icon = in.readString();
        tickDistance = in.readFloat();
        // subTypes must be a LinkedHashMap or null when written; a plain HashMap would make this
        // cast throw.
        subTypes = (LinkedHashMap<Integer, WorkoutType>) in.readSerializable();
        verbPast = in.readString();
        workoutDescriptionPlural = in.readString();
        forRoutes = in.readInt() == 1;
        category = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(id);
        dest.writeInt(hasDistance ? 1 : 0);
        dest.writeString(icon);
        dest.writeFloat(tickDistance);
        // writeSerializable also serializes every nested WorkoutType, so each of them must stay
        // Serializable.
        dest.writeSerializable(subTypes);
        dest.writeString(verbPast);
        dest.writeString(workoutDescriptionPlural);
        dest.writeInt(forRoutes ? 1 : 0);
        dest.writeInt(category);
    }

    public static final Parcelable.Creator<WorkoutType> CREATOR = new WorkoutTypeCreator();

    public boolean isForRoutes() {
        return forRoutes;
    }

}
