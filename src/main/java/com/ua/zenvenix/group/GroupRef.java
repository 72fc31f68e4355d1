package com.ua.zenvenix.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.LinkEntityRef;

/**
 * Refers to one group: /v7.1/group/{id}/.
 */
public class GroupRef extends LinkEntityRef<Group> {

    public static final Parcelable.Creator<GroupRef> CREATOR = new Parcelable.Creator<GroupRef>() {
        @Override
        public GroupRef createFromParcel(Parcel source) {
            return new GroupRef(source.readString(), source.readString());
        }

        @Override
        public GroupRef[] newArray(int size) {
            return new GroupRef[size];
        }
    };

    public GroupRef(String id, String href) {
        super(id, href);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String id;

        public Builder setGroupId(String id) {
            this.id = id;
            return this;
        }

        public GroupRef build() {
            return new GroupRef(id, String.format(GroupService.PATH + "%s/", id));
        }
    }
}
