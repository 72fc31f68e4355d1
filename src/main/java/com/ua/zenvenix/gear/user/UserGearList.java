package com.ua.zenvenix.gear.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * A page of a user's gear, under _embedded.user_gear.
 */
public class UserGearList extends AbstractEntityList<UserGear> {

    public static final Parcelable.Creator<UserGearList> CREATOR = new Parcelable.Creator<UserGearList>() {
        @Override
        public UserGearList createFromParcel(Parcel source) {
            return new UserGearList(source);
        }

        @Override
        public UserGearList[] newArray(int size) {
            return new UserGearList[size];
        }
    };

    public UserGearList() {
        super();
    }

    private UserGearList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "user_gear";
    }
}
