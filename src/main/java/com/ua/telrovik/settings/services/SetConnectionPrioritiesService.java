/*
 * Saves sleep and fitness remote-connection priorities on a background IntentService thread. Each
 * priority arrives as a RemoteConnectionType in its own extra. Each one that is present is sent by
 * its ref to the SDK's RemoteConnectionTypeManager, sleep first and then fitness. A failure in
 * either shows its own short toast and sets a flag. After both attempts, one long general toast
 * appears if either flag is set.
 */
package com.ua.telrovik.settings.services;

import android.content.Intent;
import android.widget.Toast;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseIntentService;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.remoteconnection.RemoteConnectionType;

import javax.inject.Inject;

public class SetConnectionPrioritiesService extends BaseIntentService {

    @Inject Ua mUaSdk;
    @Inject Toast mToast;

    public SetConnectionPrioritiesService() {
        super("SetConnectionPrioritiesService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        boolean sleepError = false;
        boolean activityError = false;
        RemoteConnectionType sleepPriority = intent.getParcelableExtra("SleepConnectionReference");
        RemoteConnectionType activityPriority = intent.getParcelableExtra("FitnessConnectionReference");

        // A missing extra skips that update silently and leaves its error flag false.
        if (sleepPriority != null) {
            try {
                mUaSdk.getRemoteConnectionTypeManager().updateSleepConnectionPriorities(sleepPriority.getRef());
            } catch (Exception e) {
                // Any exception is caught here, so a sleep failure does not stop the fitness
                // update from being tried.
                Toast.makeText(getApplicationContext(), getString(R.string.error_save_sleep_priority), Toast.LENGTH_SHORT).show();
                sleepError = true;
            }
        }

        if (activityPriority != null) {
            try {
                mUaSdk.getRemoteConnectionTypeManager().updateActivityConnectionPriorities(activityPriority.getRef());
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), getString(R.string.error_save_fitness_priority), Toast.LENGTH_SHORT).show();
                activityError = true;
            }
        }
        // For example, if sleep fails and fitness succeeds, the user sees the short sleep toast
        // and then this long general toast.
        if(sleepError || activityError) {
            Toast.makeText(getApplicationContext(), R.string.device_connect_could_not_set_device_priority, Toast.LENGTH_LONG).show();
        }

    }
}
