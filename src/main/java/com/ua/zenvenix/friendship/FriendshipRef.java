package com.ua.zenvenix.friendship;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.LinkEntityRef;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

/**
 * Refers to the friendship from one user to another: /v7.1/friendship/{from}_{to}/.
 */
public class FriendshipRef extends LinkEntityRef<Friendship> {

    public static final Parcelable.Creator<FriendshipRef> CREATOR = new Parcelable.Creator<FriendshipRef>() {
        @Override
        public FriendshipRef createFromParcel(Parcel source) {
            return new FriendshipRef(source.readString(), source.readString());
        }

        @Override
        public FriendshipRef[] newArray(int size) {
            return new FriendshipRef[size];
        }
    };

    public FriendshipRef(String id, String href) {
        super(id, href);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String fromUserId;
        private String toUserId;

        public Builder setFromUser(String userId) {
            this.fromUserId = userId;
            return this;
        }

        public Builder setFromUser(EntityRef<User> userRef) {
            return setFromUser(userRef.getId());
        }

        public Builder setToUser(EntityRef<User> userRef) {
            this.toUserId = userRef.getId();
            return this;
        }

        public FriendshipRef build() {
            String id = fromUserId + "_" + toUserId;
            return new FriendshipRef(id, FriendshipService.PATH + id + "/");
        }
    }
}
