package com.ua.zenvenix.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.LinkListRef;

import java.util.Locale;

/**
 * A list of users: a user's friends, the users who asked them for friendship, or suggested
 * friends.
 */
public class UserListRef extends LinkListRef<User> {

    public static final Parcelable.Creator<UserListRef> CREATOR = new Parcelable.Creator<UserListRef>() {
        @Override
        public UserListRef createFromParcel(Parcel source) {
            return new UserListRef(source.readString());
        }

        @Override
        public UserListRef[] newArray(int size) {
            return new UserListRef[size];
        }
    };

    private UserListRef(String href) {
        super(href);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder extends BaseReferenceBuilder {

        private Builder() {
            super("/v7.1/user/");
        }

        public Builder setFriendsWith(String userId) {
            setParam("friends_with", userId);
            return this;
        }

        public Builder setRequestedFriendshipWith(String userId) {
            setParam("requested_friendship_with", userId);
            return this;
        }

        /**
         * The user to suggest friends for; "self" for the signed-in user's ref, which has no id.
         */
        public Builder setSuggestedFriendsFor(EntityRef<User> userRef) {
            setParam("suggested_friends_for", userRef == null || userRef.getId() == null ? "self" : userRef.getId());
            return this;
        }

        public Builder setSuggestedFriendsEmails(String emails) {
            setParam("suggested_friends_emails", emails);
            return this;
        }

        public Builder setSuggestedFriendsSource(UserSource source) {
            setParam("suggested_friends_source", source == null ? null : source.name().toLowerCase(Locale.US));
            return this;
        }

        public UserListRef build() {
            return new UserListRef(getHref());
        }
    }
}
