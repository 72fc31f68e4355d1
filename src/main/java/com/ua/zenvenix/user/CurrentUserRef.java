package com.ua.zenvenix.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityRef;

/**
 * The signed-in user, before its id is known: /v7.1/user/self/.
 */
public class CurrentUserRef implements EntityRef<User> {

    public static final String HREF = "/v7.1/user/self/";

    public static final Parcelable.Creator<CurrentUserRef> CREATOR = new Parcelable.Creator<CurrentUserRef>() {
        @Override
        public CurrentUserRef createFromParcel(Parcel source) {
            return new CurrentUserRef();
        }

        @Override
        public CurrentUserRef[] newArray(int size) {
            return new CurrentUserRef[size];
        }
    };

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getHref() {
        return HREF;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
