package com.ua.zenvenix.group;

import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.LinkListRef;

import java.util.Locale;

/**
 * Builds the ref of a user's groups: /v7.1/group/?user={id}&view={in_progress|invited|...}.
 */
public final class GroupListRef {

    private GroupListRef() {
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder extends BaseReferenceBuilder {

        public Builder() {
            super(GroupService.PATH);
        }

        public Builder setUser(String userId) {
            setParam("user", userId);
            return this;
        }

        public Builder setGroupViewType(GroupViewType viewType) {
            setParam("view", viewType == null ? null : viewType.name().toLowerCase(Locale.US));
            return this;
        }

        public LinkListRef<Group> build() {
            return new LinkListRef<Group>(getHref());
        }
    }
}
