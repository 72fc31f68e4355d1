package com.ua.zenvenix;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.LinkListRef;
import com.ua.zenvenix.user.User;

/**
 * The users whose name matches a search text.
 */
public class UserSearchByNameListRef extends LinkListRef<User> {

    public static final Parcelable.Creator<UserSearchByNameListRef> CREATOR = new Parcelable.Creator<UserSearchByNameListRef>() {
        @Override
        public UserSearchByNameListRef createFromParcel(Parcel source) {
            return new UserSearchByNameListRef(source.readString());
        }

        @Override
        public UserSearchByNameListRef[] newArray(int size) {
            return new UserSearchByNameListRef[size];
        }
    };

    private UserSearchByNameListRef(String href) {
        super(href);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder extends BaseReferenceBuilder {

        private Builder() {
            super("/v7.1/user/");
        }

        public Builder setSearchName(String name) {
            setParam("name", name);
            return this;
        }

        public UserSearchByNameListRef build() {
            return new UserSearchByNameListRef(getHref());
        }
    }
}
