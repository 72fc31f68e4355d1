package com.ua.zenvenix.workout;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.internal.AbstractEntityList;
import com.ua.zenvenix.internal.Link;

/**
 * A page of workouts, under _embedded.workouts. Its next and previous pages are workout list
 * refs.
 */
public class WorkoutList extends AbstractEntityList<Workout> {

    public static final Parcelable.Creator<WorkoutList> CREATOR = new Parcelable.Creator<WorkoutList>() {
        @Override
        public WorkoutList createFromParcel(Parcel source) {
            return new WorkoutList(source);
        }

        @Override
        public WorkoutList[] newArray(int size) {
            return new WorkoutList[size];
        }
    };

    public WorkoutList() {
        super();
    }

    private WorkoutList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "workouts";
    }

    @Override
    public EntityListRef<Workout> getNextPage() {
        Link next = getLink("next");
        return next == null ? null : new WorkoutListRef(next.getHref());
    }

    @Override
    public EntityListRef<Workout> getPreviousPage() {
        Link previous = getLink("prev");
        return previous == null ? null : new WorkoutListRef(previous.getHref());
    }
}
