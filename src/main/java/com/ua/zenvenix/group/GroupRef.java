package com.ua.zenvenix.group;

import com.ua.zenvenix.internal.LinkEntityRef;

/**
 * Builds the ref of one group: /v7.1/group/{id}/.
 */
public final class GroupRef {

    static final String PATH = "/v7.1/group/%s/";

    private GroupRef() {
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

        public LinkEntityRef<Group> build() {
            return new LinkEntityRef<Group>(id, String.format(PATH, id));
        }
    }
}
