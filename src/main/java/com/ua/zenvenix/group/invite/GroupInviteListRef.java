package com.ua.zenvenix.group.invite;

import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.LinkListRef;

import java.util.Locale;

/**
 * Builds the ref of a group's invitations, or of a user's: /v7.1/group_invite/?group_id={id}
 * or ?user_id={id}.
 */
public final class GroupInviteListRef {

    public enum Type {
        GROUP, USER
    }

    private GroupInviteListRef() {
    }

    public static class Builder extends BaseReferenceBuilder {
        private String id;
        private Type type = Type.GROUP;

        public Builder() {
            super(GroupInviteService.PATH);
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public LinkListRef<GroupInvite> build() {
            setParam(type.name().toLowerCase(Locale.US) + "_id", id);
            return new LinkListRef<GroupInvite>(getHref());
        }
    }
}
