package com.ua.zenvenix.internal.usergoal;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * A page of goals, under _embedded.user_goals.
 */
public class UserGoalList extends AbstractEntityList<UserGoal> {

    public static final Parcelable.Creator<UserGoalList> CREATOR = new Parcelable.Creator<UserGoalList>() {
        @Override
        public UserGoalList createFromParcel(Parcel source) {
            return new UserGoalList(source);
        }

        @Override
        public UserGoalList[] newArray(int size) {
            return new UserGoalList[size];
        }
    };

    public UserGoalList() {
        super();
    }

    private UserGoalList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "user_goals";
    }
}
