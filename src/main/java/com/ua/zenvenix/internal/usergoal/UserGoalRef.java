package com.ua.zenvenix.internal.usergoal;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.LinkEntityRef;

/**
 * Refers to one goal: /v7.1/user_goal/{id}/.
 */
public class UserGoalRef extends LinkEntityRef<UserGoal> {

    public static final Parcelable.Creator<UserGoalRef> CREATOR = new Parcelable.Creator<UserGoalRef>() {
        @Override
        public UserGoalRef createFromParcel(Parcel source) {
            return new UserGoalRef(source.readString(), source.readString());
        }

        @Override
        public UserGoalRef[] newArray(int size) {
            return new UserGoalRef[size];
        }
    };

    public UserGoalRef(String id, String href) {
        super(id, href);
    }
}
