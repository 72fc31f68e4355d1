/*
 * Makes one user follow a set of pages in the background. startPostFollowers puts the user ref and
 * the page refs into an intent and starts the service. onHandleIntent reads both back and hands
 * them to the page manager in a single createPageFollows call.
 */
package com.ua.telrovik.onboarding.services;

import android.app.Activity;
import android.content.Intent;

import com.ua.telrovik.config.BaseIntentService;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;

import javax.inject.Inject;

public class MultiPostFollowersService extends BaseIntentService {

    @Inject
    Ua mUaSdk;

    public MultiPostFollowersService() {
        super("MultiPostFollowersService");
    }

    public static void startPostFollowers(Activity activity, ArrayList<EntityRef<Page>> pageRefs, EntityRef<User> userRef) {
        Intent postFollowersServiceIntent = new Intent(activity, MultiPostFollowersService.class);
        // Both keys, UserRef and InvitedFollowersList, must match the reads in onHandleIntent, or
        // the service gets nulls.
        postFollowersServiceIntent.putExtra("UserRef", userRef);
        postFollowersServiceIntent.putParcelableArrayListExtra("InvitedFollowersList", pageRefs);
        activity.startService(postFollowersServiceIntent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        EntityRef<User> userRef = intent.getParcelableExtra("UserRef");
        ArrayList<EntityRef<Page>> pageRefs = intent.getParcelableArrayListExtra("InvitedFollowersList");
        // A UaException is logged and printed but not retried or rethrown, so failed follows are
        // dropped.
        try {
            mUaSdk.getPageManager().createPageFollows(pageRefs, userRef);
        } catch (UaException e) {
            UaLog.debug("Exception in page follows.");
            e.printStackTrace();
        }
    }

}
