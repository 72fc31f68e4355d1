package com.ua.zenvenix.suggestedfriends;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.LinkListRef;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

/**
 * The friends suggested to a user: /v7.1/suggested_friends/?user={id}.
 */
public class SuggestedFriendsListRef extends LinkListRef<SuggestedFriends> {

    public static final Parcelable.Creator<SuggestedFriendsListRef> CREATOR = new Parcelable.Creator<SuggestedFriendsListRef>() {
        @Override
        public SuggestedFriendsListRef createFromParcel(Parcel source) {
            return new SuggestedFriendsListRef(source.readString());
        }

        @Override
        public SuggestedFriendsListRef[] newArray(int size) {
            return new SuggestedFriendsListRef[size];
        }
    };

    public SuggestedFriendsListRef(String href) {
        super(href);
    }

    public static final String PATH = "/v7.1/suggested_friends/";

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder extends BaseReferenceBuilder {

        public Builder() {
            super(PATH);
        }

        public Builder setUser(EntityRef<User> userRef) {
            setParam("user", userRef == null ? null : userRef.getId());
            return this;
        }

        public SuggestedFriendsListRef build() {
            return new SuggestedFriendsListRef(getHref());
        }
    }
}
