/*
 * Builds add-friend rows from a list of users, taken either from a name search or from a given
 * user list ref. fetchSearchedFriends() fetches one list and removes the current user. It turns
 * each remaining user into a SuggestedFriend wrapped in an AddFriendModel, carrying the display
 * name, profile photo, city and a flag from isNotFriend(). That flag costs one friendship request
 * per user, so a list of 20 other users means 20 friendship requests after the list request. The
 * result holds the models together with the raw EntityList.
 */
package com.ua.telrovik.friendsfollowing.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.friendsfollowing.model.AddFriendModel;
import com.ua.telrovik.friendsfollowing.model.SuggestedFriend;
import com.ua.telrovik.friendsfollowing.loaders.responses.SearchResult;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.util.UserUtils;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UserSearchByNameListRef;
import com.ua.zenvenix.friendship.Friendship;
import com.ua.zenvenix.friendship.FriendshipListRef;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.location.Location;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Get the list of Users matching a search string, or the Users of a user list ref.
 *
 */
public class GetSearchedFriendsLoader extends BaseLoader {

    @Inject
    Ua mUaSdk;

    /**
     * Each constructor sets only one of these two fields. fetchSearchedFriends() uses searchName
     * whenever it is non-null.
     */
    private String searchName;
    private EntityListRef<User> userListRef;

    @Override
    protected Object loadData() {
        return fetchSearchedFriends();
    }

    public GetSearchedFriendsLoader(final Context context, String searchName) {
        super(context);
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.searchName = searchName;
    }

    public GetSearchedFriendsLoader(final Context context, EntityListRef<User> userListRef) {
        super(context);
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.userListRef = userListRef;
    }

    protected SearchResult fetchSearchedFriends() {

        List<AddFriendModel> models = new ArrayList<AddFriendModel>();

        EntityList<User> userEntityList;
        if (searchName != null) {
            UserSearchByNameListRef ref = UserSearchByNameListRef.getBuilder().setSearchName
                    (searchName).build();
            userEntityList = mUaSdk.getUserManager().fetchUserList(ref);
        } else {
            userEntityList = mUaSdk.getUserManager().fetchUserList(userListRef);
        }

        List<User> filteredUsers = new ArrayList<User>();
        for (User user : userEntityList.getAll()) {
            // Users are filtered by id against the signed-in user, so a search for one's own name
            // never lists oneself.
            if (!mUaSdk.isCurrentUserId(user.getId())) {
                filteredUsers.add(user);
            }
        }

        for (User user : filteredUsers) {
            SuggestedFriend friend = null;

            String userName = user.getDisplayName();
            Location location = user.getLocation();
            // The city stays an empty string when the user has no location.
            String city = "";
            if (location != null) {
                city = location.getLocality();
            }
            // This is true when no friendship from the current user to this user is found.
            boolean notDeclined = isNotFriend(mUaSdk.getUserManager().getCurrentUserRef(),
                    user.getRef());
            friend = new SuggestedFriend(user.getRef(),
                    UserUtils.getProfilePhoto(BaseApplication.getInstance().getApplicationContext(), user
                            .getUserProfilePhoto()), userName, city, notDeclined, 0);

            AddFriendModel model = new AddFriendModel(friend);
            models.add(model);
        }

        // The EntityList is returned unfiltered and still includes the current user, while the
        // models leave that user out.
        return new SearchResult(models, userEntityList);
    }

    private boolean isNotFriend(EntityRef<User> fromUser, EntityRef<User> toUser) {
        FriendshipListRef ref = FriendshipListRef.getBuilder().setFromUser(fromUser).setToUser
                (toUser).build();
        EntityList<Friendship> friendList = mUaSdk.getFriendshipManager().fetchFriendList(ref);
        // A null list and an empty list both count as not friends.
        return friendList == null || friendList.getSize() == 0;
    }

}
