package com.ua.telrovik.remote;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.ua.zenvenix.UaLog;

/**
 * Stand-in for the link to the companion app on a Samsung Gear watch, which went through
 * Samsung's accessory SDK (not available here). The app still tells it when data has synced or
 * the session has changed; with no watch connected, each message is logged and dropped.
 */
public class SamsungGearMessageService extends IntentService {

    static final String ACTION_SYNC_FINISHED = "com.ua.telrovik.remote.SYNC_FINISHED";
    static final String ACTION_SEND_UPDATE = "com.ua.telrovik.remote.SEND_UPDATE";

    public SamsungGearMessageService() {
        super("SamsungGearMessageService");
    }

    /**
     * New data has synced: the watch should refresh what it shows.
     */
    public static void notifySyncFinished(Context context) {
        start(context, ACTION_SYNC_FINISHED);
    }

    /**
     * The user's session or settings changed: the watch should fetch them again.
     */
    public static void sendUpdate(Context context) {
        start(context, ACTION_SEND_UPDATE);
    }

    private static void start(Context context, String action) {
        context.startService(new Intent(context, SamsungGearMessageService.class).setAction(action));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            UaLog.debug("No Gear watch connected; dropped %s", intent.getAction());
        }
    }
}
