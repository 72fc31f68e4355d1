package com.ua.telrovik.dashboard.model;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.friendship.FriendshipStatus;
import com.ua.zenvenix.user.User;

/**
 * The actions header of a user's dashboard: the user and the signed-in user's friendship with
 * them. The signed-in user's own header has no sticky copy.
 */
public class UserProfileActionsItem extends HeaderItem {

    public final boolean isCurrentUser;
    public EntityRef<User> userRef;
    public FriendshipStatus friendshipStatus;

    public UserProfileActionsItem(boolean showRightButton, boolean isCurrentUser) {
        super(showRightButton);
        this.isCurrentUser = isCurrentUser;
    }

    public boolean showStickyHeader() {
        return !isCurrentUser;
    }

    public UserProfileActionsItem copy() {
        UserProfileActionsItem copy = new UserProfileActionsItem(showRightButton, isCurrentUser);
        copyInto(copy);
        copy.userRef = userRef;
        copy.friendshipStatus = friendshipStatus;
        return copy;
    }
}
