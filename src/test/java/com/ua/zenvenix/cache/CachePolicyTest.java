package com.ua.zenvenix.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.ua.zenvenix.LocalService;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitytype.ActivityTypeRef;
import com.ua.zenvenix.user.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Once fetched, a user and an activity type are answered from the cache when the policy allows it
 * and the service is gone; network-only fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CachePolicyTest extends LocalService {

    @Test
    public void cacheAnswersWhenThePolicyAllowsItAndNetworkOnlyFailsOffline() throws Exception {
        User ann = signUp("ann");
        ua.getUserManager().fetchUser(ann.getRef(), CachePolicy.NETWORK_ONLY);
        ActivityTypeRef run = ActivityTypeRef.getBuilder().setActivityTypeId("16").build();
        assertEquals("Run", ua.getActivityTypeManager().fetchActivityType(run).getName());
        service.stop();

        assertEquals("Run", ua.getActivityTypeManager().fetchActivityType(run).getName());
        assertEquals("ann", ua.getUserManager().fetchUser(ann.getRef(), CachePolicy.CACHE_ELSE_NETWORK).getFirstName());
        assertEquals("ann", ua.getUserManager().fetchUser(ann.getRef(), CachePolicy.NETWORK_ELSE_CACHE).getFirstName());
        try {
            ua.getUserManager().fetchUser(ann.getRef(), CachePolicy.NETWORK_ONLY);
            fail("network-only answered with the service gone");
        } catch (UaException expected) {
            // not connected
        }
    }
}
