/*
 * Reads a NotificationRegistration from the intent extra named by REGISTRATION_REFERENCE and sends
 * it as an update through the injected SDK's notification registration manager on a separate
 * thread, logging any UaException.
 */
package com.ua.telrovik.gcm;

import android.content.Intent;

import com.ua.telrovik.config.BaseIntentService;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.internal.notifications.registration.NotificationRegistration;

import javax.inject.Inject;

/**
 * Service for posting notification registration info to backend
 */
public class UpdateRegistrationService extends BaseIntentService {

    /**
     * Registration reference
     */
    public static final String REGISTRATION_REFERENCE = "RegistrationReference";

    /**
     * Filled by Dagger members injection and must be set before onHandleIntent runs, since the
     * worker thread dereferences it.
     */
    @Inject
    Ua mUaSdk;

    public UpdateRegistrationService() {
        super("UpdateRegistrationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Get post params out of intent
        final NotificationRegistration registration = intent.getParcelableExtra(REGISTRATION_REFERENCE);
        // An intent without this extra is dropped and nothing is posted.
        if (registration != null) {
            // Start new thread for posting and let this service die
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // The registration's own ref identifies which registration the backend
                        // updates.
                        mUaSdk.getNotificationRegistrationManager().updateNotificationRegistration(registration.getRef(), registration);
                    } catch (UaException e) {
                        // Failures are only logged and there is no retry.
                        UaLog.error(e.toString());
                    }
                }
            }).start();
        }
    }
}
