package com.ua.telrovik.friendsfollowing.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.friendsfollowing.model.SuggestedFriend;
import com.ua.telrovik.friendsfollowing.loaders.result.SuggestedFriendsResult;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.util.UserUtils;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.friendship.Friendship;
import com.ua.zenvenix.friendship.FriendshipListRef;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.suggestedfriends.SuggestedFriends;
import com.ua.zenvenix.suggestedfriends.SuggestedFriendsListRef;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * GetSuggestedFriendsLoader for retrieving a list of potential friends and creating the list
 * containing all required data. If a non-null {@code ref} is present, then it should be used to
 * iterate through the list of {@link SuggestedFriends}.
 */
public class GetSuggestedFriendsLoader extends BaseLoader {

    @Inject Ua mUaSdk;

    private final EntityListRef<SuggestedFriends> listRef;

    public GetSuggestedFriendsLoader(Context context,
                                     EntityListRef<SuggestedFriends> ref) {
        super(context);
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.listRef = ref;
    }

    @Override
    protected Object loadData() {
        return buildResult();
    }
    /**
     * The current user ref is read once and used twice: for the first-page query and for each
     * friendship check.
     */
    protected SuggestedFriendsResult<SuggestedFriends> buildResult() {
        EntityRef<User> currentUser = mUaSdk.getUserManager().getCurrentUserRef();
        EntityList<SuggestedFriends> list;
        // A null ref requests the first page of suggestions for the current user. Otherwise the
        // given paging ref is used as is.
        if (listRef == null) {
            SuggestedFriendsListRef ref = SuggestedFriendsListRef.getBuilder()
                    .setUser(currentUser)
                    .build();
            list = mUaSdk.getFriendshipManager().fetchSuggestedFriendList(ref);
        } else {
            list = mUaSdk.getFriendshipManager().fetchSuggestedFriendList(listRef);
        }
        List<SuggestedFriend> items = toFriendItems(currentUser, list);
        return new SuggestedFriendsResult<SuggestedFriends>(items, list);
    }

    /**
     * Each suggestion costs two more calls, one user fetch and one friendship query. A page of 20
     * suggestions therefore makes 40 calls on top of the list fetch.
     */
    private List<SuggestedFriend> toFriendItems(EntityRef<User> currentUser,
                                                EntityList<SuggestedFriends> list) {
        List<SuggestedFriend> items = new ArrayList<SuggestedFriend>();
        for (SuggestedFriends friend : list.getAll()) {
            // The try wraps each entry separately, so one failing suggestion does not stop the
            // rest of the page.
            try {
                EntityRef<User> friendUserRef = friend.getSuggestedFriendRef();
                User friendUserData = mUaSdk.getUserManager().fetchUser(friendUserRef);
                String displayName = friend.getSuggestFriendDisplayName();
                // A user who never set a place has no location.
                String location = friendUserData.getLocation() == null ? null : friendUserData.getLocation().getLocality();
                int mutualCount = friend.getMutualFriendCount();
                // Only the direction from the current user to the suggested user is checked.
                boolean isNotFriend = isNotFriend(currentUser, friendUserRef);

                SuggestedFriend suggestedFriend = new SuggestedFriend(friendUserRef,
                        UserUtils.getProfilePictureUri(BaseApplication.getInstance().getApplicationContext(),
                                friendUserData.getUserProfilePhoto()),
                        displayName, location, isNotFriend, mutualCount);
                items.add(suggestedFriend);
            } catch (UaException e) {
                // A UaException drops only this suggestion, so items can be shorter than the
                // fetched list.
                UaLog.error("An error occured with retrieving suggested friend data!");
            }
        }
        return items;
    }

    /**
     * Checks the friendship status between {@code fromUser} and {@code toUser}.
     *
     * @param fromUser The user who may or may not be friends with {@code toUser}.
     * @param toUser The user who may or may not be friends with {@code fromUser}.
     * @return Whether no friendship from {@code fromUser} to {@code toUser} was found.
     */
    private boolean isNotFriend(EntityRef<User> fromUser, EntityRef<User> toUser) {
        FriendshipListRef friendshipRef = FriendshipListRef.getBuilder()
                .setFromUser(fromUser)
                .setToUser(toUser)
                .build();
        EntityList<Friendship> friendList = mUaSdk.getFriendshipManager().fetchFriendList(friendshipRef);
        // A null list and an empty list both count as not friends.
        return friendList == null || friendList.getSize() == 0;
    }
}
