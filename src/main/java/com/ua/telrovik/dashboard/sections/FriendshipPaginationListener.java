package com.ua.telrovik.dashboard.sections;

import com.ua.telrovik.dashboard.adapters.PaginationListener;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.user.User;

/**
 * The friends carousel's next page: fetched through the user profile section.
 */
class FriendshipPaginationListener implements PaginationListener<User> {

    private final UserProfileSection section;

    FriendshipPaginationListener(UserProfileSection section) {
        this.section = section;
    }

    @Override
    public void onGetMoreValues(EntityListRef<User> nextPageRef) {
        section.fetchFriendships(nextPageRef);
    }

    @Override
    public void onError() {
        section.onFriendshipsFetchFailed();
    }
}
