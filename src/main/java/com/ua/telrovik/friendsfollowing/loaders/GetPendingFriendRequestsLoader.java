/*
 * Collects every pending friend request for the signed-in user into one PendingRequestsResponse.
 * fetchPendingRequests() turns the current user ref into a concrete one and builds the
 * pending-requests list ref from it. It then fetches the first page and keeps following
 * getNextPage() until it returns null, appending each page's users in order. All paging happens
 * within a single load.
 */
package com.ua.telrovik.friendsfollowing.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.loaders.responses.PendingRequestsResponse;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.util.EntityRefUtils;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.CurrentUserRef;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserListRef;
import com.ua.zenvenix.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Get the full list of Pending Requests from the SDK
 */
public class GetPendingFriendRequestsLoader extends BaseLoader {

    @Inject
    UserManager mUserManager;

    @Override
    protected Object loadData() {
        return fetchPendingRequests();
    }

    /**
     * Creates a loader that when loaded will contain the current user's pending friend requests.
     */
    public GetPendingFriendRequestsLoader(final Context context) {
        super(context);
        // Injection has to run before any load, since fetchPendingRequests() uses mUserManager.
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    protected PendingRequestsResponse fetchPendingRequests() {
        List<User> pendingList = new ArrayList<User>();

        EntityRef<User> userRef = mUserManager.getCurrentUserRef();
        // A CurrentUserRef is replaced by the ref of the loaded current user, so the
        // pending-requests ref is built from that user's own ref.
        if (userRef instanceof CurrentUserRef) {
            userRef = mUserManager.getCurrentUser().getRef();
        }
        UserListRef ref = EntityRefUtils.getPendingFriendRequestsRef(userRef);
        EntityList<User> userEntityList = mUserManager.fetchUserList(ref);
        pendingList.addAll(userEntityList.getAll());

        // follow the paging until every page has been read
        while (userEntityList.getNextPage() != null) {
            userEntityList = mUserManager.fetchUserList(userEntityList.getNextPage());
            pendingList.addAll(userEntityList.getAll());
        }

        // For example, three pages holding 10, 10 and 4 users give a response of 24 users in fetch
        // order.
        return new PendingRequestsResponse(pendingList);
    }

}
