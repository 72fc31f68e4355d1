/*
 * Collects every user the backend suggests, from the Facebook source, as a friend of the current
 * user. It fetches the first page of that list and then each following page while one exists,
 * gathering all users into a single FriendLoadResult.
 */
package com.ua.telrovik.onboarding.loader;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.onboarding.loader.result.FriendLoadResult;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserListRef;
import com.ua.zenvenix.user.UserSource;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GetOnboardingSuggestedFacebookFriendsLoader extends BaseLoader {

    @Inject Ua mUaSdk;

    public GetOnboardingSuggestedFacebookFriendsLoader(Context context) {
        super(context);
        // mUaSdk is read in fetchSuggestedFacebookFriends, so this injection has to happen before
        // any load runs.
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    @Override
    protected Object loadData() {
        return fetchSuggestedFacebookFriends();
    }

    //Fetches suggested friends from the backend
    protected FriendLoadResult fetchSuggestedFacebookFriends() {

        UserListRef friendsRef = UserListRef.getBuilder()
                .setSuggestedFriendsFor(mUaSdk.getUserManager().getCurrentUserRef())
                .setSuggestedFriendsSource(UserSource.FACEBOOK)
                .build();
        List<User> users = new ArrayList<User>();
        EntityList<User> userList = mUaSdk.getUserManager().fetchUserList(friendsRef);
        users.addAll(userList.getAll());
        // Each pass replaces userList with the next page until the last page reports no successor;
        // there is no catch here, so a failing page ends the whole load.
        while(userList.hasNext()) {
            userList = mUaSdk.getUserManager().fetchUserList(userList.getNextPage());
            users.addAll(userList.getAll());
        }
        return new FriendLoadResult(users);
    }
}
