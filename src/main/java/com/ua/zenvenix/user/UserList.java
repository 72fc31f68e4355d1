package com.ua.zenvenix.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * A page of users; its entries come under _embedded.users.
 */
public class UserList extends AbstractEntityList<User> {

    public static final Parcelable.Creator<UserList> CREATOR = new Parcelable.Creator<UserList>() {
        @Override
        public UserList createFromParcel(Parcel source) {
            return new UserList(source);
        }

        @Override
        public UserList[] newArray(int size) {
            return new UserList[size];
        }
    };

    public UserList() {
    }

    private UserList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "users";
    }
}
