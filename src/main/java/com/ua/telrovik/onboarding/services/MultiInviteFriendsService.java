/*
 * Sends friend requests for a list of users away from the calling activity. startInviteFriends
 * packs the users into an intent and starts the service. onHandleIntent unpacks them, turns each
 * into an EntityRef and passes the whole list to the friendship manager in one call.
 */
package com.ua.telrovik.onboarding.services;

import android.app.Activity;
import android.content.Intent;

import com.ua.telrovik.config.BaseIntentService;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;

import javax.inject.Inject;

public class MultiInviteFriendsService extends BaseIntentService {

    @Inject
    Ua mUaSdk;

    public MultiInviteFriendsService() {
        super("MultiInviteFriendsService");
    }

    public static void startInviteFriends(Activity activity, ArrayList<User> users) {
        Intent friendInviteIntentService = new Intent(activity, MultiInviteFriendsService.class);
        // The extra key must match the one read in onHandleIntent; the users travel as
        // parcelables.
        friendInviteIntentService.putParcelableArrayListExtra("InvitedFriendsList", users);
        activity.startService(friendInviteIntentService);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ArrayList<User> friends = intent.getParcelableArrayListExtra("InvitedFriendsList");
        ArrayList<EntityRef<User>> userRefs = new ArrayList<EntityRef<User>>();
        // An empty list still reaches createNewFriendRequests, with no refs.
        for (User friend : friends) {
            userRefs.add(friend.getRef());
        }
        // A failed request is only logged and printed, and the activity that started the service
        // learns nothing of it.
        try {
            mUaSdk.getFriendshipManager().createNewFriendRequests(userRefs, "");
        } catch (UaException e) {
            UaLog.debug("Exception in multi friend invites.");
            e.printStackTrace();
        }
    }
}
