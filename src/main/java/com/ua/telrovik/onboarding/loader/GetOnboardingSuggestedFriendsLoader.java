/*
 * Turns a list of ContactItems into the users the backend suggests as friends of the current user.
 * The contacts' emails are joined with commas and sent in one request. The pages of the resulting
 * list are then fetched one by one until none remain, with every user added to a single
 * FriendLoadResult.
 */
package com.ua.telrovik.onboarding.loader;

import android.content.Context;

import com.ua.telrovik.challenges.items.ContactItem;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.onboarding.loader.result.FriendLoadResult;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserListRef;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GetOnboardingSuggestedFriendsLoader extends BaseLoader {

    @Inject Ua mUaSdk;

    /**
     * Set once in the constructor and read only by fetchSuggestedFriends.
     */
    private final List<ContactItem> contacts;

    public GetOnboardingSuggestedFriendsLoader(Context context, ArrayList<ContactItem> contacts) {
        super(context);
        BaseApplication.getInstance().getObjectGraph().inject(this);
        //Store the contacts given to the loader as a member
        this.contacts = contacts;
    }

    @Override
    protected Object loadData() {
        return fetchSuggestedFriends();
    }

    //Fetches suggested friends from the backend
    protected FriendLoadResult fetchSuggestedFriends() {

        StringBuilder stringBuilder = new StringBuilder();
        //Join the contacts' emails into a comma-separated string
        for (int i = 0; i < contacts.size(); i++) {
            stringBuilder.append(contacts.get(i).getEmail());
            // For contacts with emails x, y and z the result is "x,y,z", because a comma follows
            // every entry except the last.
            if (i != contacts.size() - 1) {
                stringBuilder.append(",");
            }
        }

        UserListRef friendsRef = UserListRef.getBuilder()
                .setSuggestedFriendsFor(mUaSdk.getUserManager().getCurrentUserRef())
                .setSuggestedFriendsEmails(stringBuilder.toString())
                .build();
        List<User> users = new ArrayList<User>();
        EntityList<User> userList = mUaSdk.getUserManager().fetchUserList(friendsRef);
        users.addAll(userList.getAll());
        // The first page is already added above; each pass fetches and adds the next until hasNext
        // is false, and any failure from fetchUserList leaves the method uncaught.
        while(userList.hasNext()) {
            userList = mUaSdk.getUserManager().fetchUserList(userList.getNextPage());
            users.addAll(userList.getAll());
        }
        return new FriendLoadResult(users);
    }
}
