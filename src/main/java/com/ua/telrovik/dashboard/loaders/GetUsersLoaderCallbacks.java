/*
 * Builds a GetUsersLoader from the loader's Bundle and passes the loaded users, or the load error,
 * to a UsersListener. createLoader reads the bundle to pick the loader mode. deliverResult casts
 * the finished result to FollowersPagesResponse and forwards only its items.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;
import android.os.Bundle;

import com.ua.telrovik.dashboard.loaders.responses.FollowersPagesResponse;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.page.follow.PageFollow;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;

public class GetUsersLoaderCallbacks extends BaseLoaderCallbacks {

    @Override
    public void deliverResult(Object result) {
        deliverUsers((FollowersPagesResponse) result);
    }
    public GetUsersLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    protected BaseLoader createLoader(Bundle args) {
        return createUsersLoader(args);
    }

    protected GetUsersLoader createUsersLoader(Bundle args) {

        GetUsersLoader loader = null;
        // The user-ref list wins when present; key_page_follow_ref is read only when key_users_ref
        // is absent, so a bundle holding both loads by refs.
        if(args.getParcelableArrayList("key_users_ref") == null) {
            EntityListRef<PageFollow> pageFollowRef = args.getParcelable("key_page_follow_ref");
            loader = new GetUsersLoader(context, pageFollowRef);
        } else {
            ArrayList<EntityRef<User>> userRefs = args.getParcelableArrayList("key_users_ref");
            loader = new GetUsersLoader(context, userRefs);
        }

        return loader;
    }

    /**
     * listener must implement UsersListener here and in deliverError, or the cast throws;
     * deliverError also passes this callbacks instance along.
     */
    public void deliverUsers(FollowersPagesResponse response) {
        ((UsersListener) listener).onUsersLoaded(response.items);
    }

    @Override
    public void deliverError(Exception e) {
        ((UsersListener) listener).onUsersError(e, this);
    }

}
