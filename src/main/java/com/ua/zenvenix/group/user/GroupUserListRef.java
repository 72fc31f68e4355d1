package com.ua.zenvenix.group.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.LinkListRef;

import java.util.Locale;

/**
 * A group's members, or a user's memberships: /v7.1/group_user/?group_id={id} or ?user_id={id}.
 */
public class GroupUserListRef extends LinkListRef<GroupUser> {

    public static final Parcelable.Creator<GroupUserListRef> CREATOR = new Parcelable.Creator<GroupUserListRef>() {
        @Override
        public GroupUserListRef createFromParcel(Parcel source) {
            return new GroupUserListRef(source.readString());
        }

        @Override
        public GroupUserListRef[] newArray(int size) {
            return new GroupUserListRef[size];
        }
    };

    public GroupUserListRef(String href) {
        super(href);
    }

    public enum Type {
        GROUP, USER
    }

    public static class Builder extends BaseReferenceBuilder {
        private String id;
        private Type type = Type.GROUP;

        public Builder() {
            super(GroupUserService.PATH);
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public GroupUserListRef build() {
            setParam(type.name().toLowerCase(Locale.US) + "_id", id);
            return new GroupUserListRef(getHref());
        }
    }
}
