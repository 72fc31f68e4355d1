package com.ua.zenvenix.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.BaseReferenceBuilder;

import java.util.Locale;

/**
 * A list of users: a user's friends, the users who asked them for friendship, or suggested
 * friends.
 */
public class UserListRef implements EntityListRef<User> {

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

    private final String href;

    private UserListRef(String href) {
        this.href = href;
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getHref() {
        return href;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(href);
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
