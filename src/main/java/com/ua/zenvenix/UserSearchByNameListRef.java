package com.ua.zenvenix;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.user.User;

/**
 * The users whose name matches a search text.
 */
public class UserSearchByNameListRef implements EntityListRef<User> {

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

    private final String href;

    private UserSearchByNameListRef(String href) {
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

        public Builder setSearchName(String name) {
            setParam("name", name);
            return this;
        }

        public UserSearchByNameListRef build() {
            return new UserSearchByNameListRef(getHref());
        }
    }
}
