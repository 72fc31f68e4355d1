/*
 * Builds, on load, the subscription data shown on the notifications screen. It makes two fetches.
 * The first gets the subscriptions tied to this device's GCM registration id. The second looks up
 * the current user's email registrations and, if any exist, gets the subscriptions of the first
 * one. Both lists go into one SubscriptionsLoaderResult. The email list is null when the user has
 * no email registration.
 */
package com.ua.telrovik.gcm.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.internal.gcm.GcmManager;
import com.ua.zenvenix.internal.notifications.NotificationClientType;
import com.ua.zenvenix.internal.notifications.registration.NotificationRegistration;
import com.ua.zenvenix.internal.notifications.registration.NotificationRegistrationPageRef;
import com.ua.zenvenix.internal.notifications.subscription.NotificationSubscription;
import com.ua.zenvenix.internal.notifications.subscription.NotificationSubscriptionPageRef;

import javax.inject.Inject;

/**
 * {@link Loader} to retrieve existing subscriptions from server
 */
public class SubscriptionsLoader extends BaseLoader {

    private static final String TAG = SubscriptionsLoader.class.getSimpleName();

    @Inject
    Ua mUaSdk;

    /**
     * Constructor for loader.
     *
     * @param context Context for the application.
     */
    public SubscriptionsLoader(Context context) {
        super(context);
        // Injection runs in the constructor, so mUaSdk is set before loadData can call
        // fetchSubscriptions.
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    @Override
    protected Object loadData() {
    	return fetchSubscriptions();
    }

    protected SubscriptionsLoaderResult fetchSubscriptions() {
    	// The device list is always fetched, keyed by this device's current GCM registration id.
    	String registrationId = GcmManager.getInstance(getContext()).getRegistrationId();
    	NotificationSubscriptionPageRef sPageRef = NotificationSubscriptionPageRef.getBuilder().setRegistrationId(registrationId).build();
    	EntityList<NotificationSubscription> sList = mUaSdk.getNotificationSubscriptionManager().fetchSubscriptionList(sPageRef);
    	EntityList<NotificationSubscription> sListEmail = null;

    	// fetch email
    	NotificationRegistrationPageRef rPageRef = NotificationRegistrationPageRef.getBuilder().setClientType(NotificationClientType.EMAIL).setUser(mUaSdk.getUserManager().getCurrentUserRef().getId()).build();
        // The registration query is filtered to EMAIL clients of the current user.
        EntityList<NotificationRegistration> rList = mUaSdk.getNotificationRegistrationManager().fetchRegistrationList(rPageRef);
        // A null or empty registration list leaves sListEmail null. Otherwise only the first
        // registration's subscriptions are fetched.
        if (rList != null && rList.getSize() > 0) {
        	NotificationSubscriptionPageRef e_sPageRef = NotificationSubscriptionPageRef.getBuilder().setRegistrationId(rList.get(0).getRegistrationId()).build();
            sListEmail = mUaSdk.getNotificationSubscriptionManager().fetchSubscriptionList(e_sPageRef);
        }
        // The email list is passed first and the device list second.
        return new SubscriptionsLoaderResult(sListEmail, sList);
    }
}
