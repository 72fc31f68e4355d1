package com.ua.zenvenix.suggestedfriends;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * A page of suggested friends, under _embedded.suggested_friends.
 */
public class SuggestedFriendsList extends AbstractEntityList<SuggestedFriends> {

    public static final Parcelable.Creator<SuggestedFriendsList> CREATOR = new Parcelable.Creator<SuggestedFriendsList>() {
        @Override
        public SuggestedFriendsList createFromParcel(Parcel source) {
            return new SuggestedFriendsList(source);
        }

        @Override
        public SuggestedFriendsList[] newArray(int size) {
            return new SuggestedFriendsList[size];
        }
    };

    public SuggestedFriendsList() {
        super();
    }

    private SuggestedFriendsList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "suggested_friends";
    }
}
