package com.ua.zenvenix.friendship;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * A page of friendships, under _embedded.friendships.
 */
public class FriendshipList extends AbstractEntityList<Friendship> {

    public static final Parcelable.Creator<FriendshipList> CREATOR = new Parcelable.Creator<FriendshipList>() {
        @Override
        public FriendshipList createFromParcel(Parcel source) {
            return new FriendshipList(source);
        }

        @Override
        public FriendshipList[] newArray(int size) {
            return new FriendshipList[size];
        }
    };

    public FriendshipList() {
        super();
    }

    private FriendshipList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "friendships";
    }
}
