/*
 * Fetches one list of users from the user list ref given at construction, using the injected
 * UserManager. loadData() returns that EntityList unchanged. Only the page the ref points to is
 * fetched; later pages are not followed.
 */
package com.ua.telrovik.friendsfollowing.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

public class GetFriendshipsLoader extends BaseLoader {

    @Inject
    UserManager mUserManager;

    private EntityListRef<User> userListRef;

    @Override
    protected Object loadData() {

        return fetchFriendships();

    }

    /**
     * Create a loader that supplies the list of User objects referenced by a user list ref.
     */
    public GetFriendshipsLoader(final Context context, EntityListRef<User> userListRef) {
        super(context);
        // Injection must come before any load, since fetchFriendships() calls mUserManager.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.userListRef = userListRef;

    }

    protected EntityList<User> fetchFriendships() {

        return mUserManager.fetchUserList(userListRef);

    }


}
