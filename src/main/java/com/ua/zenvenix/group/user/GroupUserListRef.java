package com.ua.zenvenix.group.user;

import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.LinkListRef;

import java.util.Locale;

/**
 * Builds the ref of a group's members, or of a user's memberships:
 * /v7.1/group_user/?group_id={id} or ?user_id={id}.
 */
public final class GroupUserListRef {

    public enum Type {
        GROUP, USER
    }

    private GroupUserListRef() {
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

        public LinkListRef<GroupUser> build() {
            setParam(type.name().toLowerCase(Locale.US) + "_id", id);
            return new LinkListRef<GroupUser>(getHref());
        }
    }
}
