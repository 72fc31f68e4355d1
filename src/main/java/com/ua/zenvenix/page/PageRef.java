package com.ua.zenvenix.page;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.LinkEntityRef;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

/**
 * Refers to one page: /v7.1/page/{id}/, or a user's own page: /v7.1/page/user/{id}/.
 */
public class PageRef extends LinkEntityRef<Page> {

    public static final Parcelable.Creator<PageRef> CREATOR = new Parcelable.Creator<PageRef>() {
        @Override
        public PageRef createFromParcel(Parcel source) {
            return new PageRef(source.readString(), source.readString());
        }

        @Override
        public PageRef[] newArray(int size) {
            return new PageRef[size];
        }
    };

    public PageRef(String id, String href) {
        super(id, href);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String id;
        private String userId;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setUser(User user) {
            this.userId = user == null ? null : user.getId();
            return this;
        }

        public Builder setUserRef(EntityRef<User> user) {
            this.userId = user == null ? null : user.getId();
            return this;
        }

        public PageRef build() {
            if (id == null && userId != null) {
                return new PageRef(null, PageService.PATH + "user/" + userId + "/");
            }
            return new PageRef(id, PageService.PATH + id + "/");
        }
    }
}
