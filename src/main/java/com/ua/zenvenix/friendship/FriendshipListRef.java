package com.ua.zenvenix.friendship;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.LinkListRef;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

import java.util.Locale;

/**
 * A user's friendships: /v7.1/friendship/?from_user=&to_user=&status=.
 */
public class FriendshipListRef extends LinkListRef<Friendship> {

    public static final Parcelable.Creator<FriendshipListRef> CREATOR = new Parcelable.Creator<FriendshipListRef>() {
        @Override
        public FriendshipListRef createFromParcel(Parcel source) {
            return new FriendshipListRef(source.readString());
        }

        @Override
        public FriendshipListRef[] newArray(int size) {
            return new FriendshipListRef[size];
        }
    };

    public FriendshipListRef(String href) {
        super(href);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder extends BaseReferenceBuilder {

        public Builder() {
            super(FriendshipService.PATH);
        }

        public Builder setFromUser(EntityRef<User> userRef) {
            setParam("from_user", userRef == null ? null : userRef.getId());
            return this;
        }

        public Builder setToUser(EntityRef<User> userRef) {
            setParam("to_user", userRef == null ? null : userRef.getId());
            return this;
        }

        public Builder setStatus(FriendshipStatus status) {
            setParam("status", status == null ? null : status.name().toLowerCase(Locale.US));
            return this;
        }

        public FriendshipListRef build() {
            return new FriendshipListRef(getHref());
        }
    }
}
