/*
 * Loads a list of users in the background in one of two modes, fixed by which constructor is used:
 * from an explicit list of user refs, or from the users behind a page-follow list. loadData goes
 * through loadUsers, which picks the mode by whether userRefs is null. Each constructor injects
 * mUaSdk from the application object graph before any fetch can run. Both paths return a
 * FollowersPagesResponse; only the page-follow path also includes the follows.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.loaders.responses.FollowersPagesResponse;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.follow.PageFollow;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GetUsersLoader extends BaseLoader {

    /**
     * Set only by the page-follow constructor; null in the user-ref mode.
     */
    private EntityListRef<PageFollow> pageFollowRef;
    /**
     * Set only by the user-ref constructor; its being null is what selects the page-follow mode.
     */
    private List<EntityRef<User>> userRefs;

    @Inject
    Ua mUaSdk;

    @Override
    protected Object loadData() throws UaException {
        return loadUsers();
    }

    public GetUsersLoader(Context context, List<EntityRef<User>> userRefs) {
        super(context);
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.userRefs = userRefs;
    }

    public GetUsersLoader(Context context, EntityListRef<PageFollow> pageFollowRef) {
        super(context);
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.pageFollowRef = pageFollowRef;
    }

    protected FollowersPagesResponse loadUsers() throws UaException {

        FollowersPagesResponse followersResponse;
        // Passing a null list to the user-ref constructor therefore falls into the page-follow
        // path with a null pageFollowRef.
        if(userRefs == null) {
            followersResponse = fetchFollowedUsers();
        } else {
            followersResponse = fetchUsersByRef();
        }
        return followersResponse;
    }

    private FollowersPagesResponse fetchFollowedUsers() {

        // First fetch the page follows
        EntityList<PageFollow> pageFollows = mUaSdk.getPageManager().fetchPageFollowList(pageFollowRef);

        // then fetch the user list
        List<User> users = new ArrayList<User>();
        // One user fetch per follow. A failure of any kind only drops that user, so 5 follows with
        // 1 failed fetch give 4 users returned beside all 5 follows.
        for (PageFollow pageFollow : pageFollows.getAll()) {
            try {
                final User user = mUaSdk.getUserManager().fetchUser(pageFollow.getUserReference());
                users.add(user);
            } catch (Exception exception) {
                // users that fail to load are left out
            }
        }
        return new FollowersPagesResponse(users, pageFollows);
    }

    private FollowersPagesResponse fetchUsersByRef() throws UaException {
        /* Fetch Users by user refs. */
        List<User> users = new ArrayList<User>();

        // Unlike the page-follow path, the first failed fetch throws and aborts the whole load; on
        // success users keep the order of userRefs.
        for(EntityRef<User> userRef : userRefs ){
            User user = mUaSdk.getUserManager().fetchUser(userRef);
            users.add(user);
        }
        return new FollowersPagesResponse(users);
    }

}
