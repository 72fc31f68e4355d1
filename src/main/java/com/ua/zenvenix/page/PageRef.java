package com.ua.zenvenix.page;

import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.user.User;

/**
 * Builds the ref of one page: /v7.1/page/{id}/, or a user's own page: /v7.1/page/user/{id}/.
 */
public final class PageRef {

    private static final String PATH = "/v7.1/page/%s/";
    private static final String USER_PATH = "/v7.1/page/user/%s/";

    private PageRef() {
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

        public LinkEntityRef<Page> build() {
            if (id == null && userId != null) {
                return new LinkEntityRef<Page>(null, String.format(USER_PATH, userId));
            }
            return new LinkEntityRef<Page>(id, String.format(PATH, id));
        }
    }
}
