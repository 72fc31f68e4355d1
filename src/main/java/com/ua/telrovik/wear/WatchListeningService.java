/*
 * Receives messages from the paired device through the Wearable message API and turns them into
 * bus events and watch-side workout state. onMessageReceived chooses by message path: an
 * authentication flag from the first data byte, actigraphy slices parsed with Wire, or, for any
 * other path, a Wire RemoteMessage whose action drives handleRemoteMessage. Parsing happens on the
 * listener's thread, while posting to WearBus and state handling are passed to the Handler's
 * thread. handleRemoteMessage saves the workout state through SharedPrefUtil, posts the matching
 * event, and keeps one ongoing notification from the first stat update until a stop or summary.
 */
package com.ua.telrovik.wear;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import com.squareup.wire.Wire;
import com.ua.telrovik.R;
import com.ua.telrovik.wear.common.ActigraphyWheelSlices;
import com.ua.telrovik.wear.common.RemoteMessage;
import com.ua.telrovik.wear.event.ActigraphyWheelSlicesEvent;
import com.ua.telrovik.wear.event.AuthenticationStatusEvent;
import com.ua.telrovik.wear.event.WearBus;
import com.ua.telrovik.wear.event.WorkoutEndedEvent;
import com.ua.telrovik.wear.event.WorkoutPausedEvent;
import com.ua.telrovik.wear.event.WorkoutResumedEvent;
import com.ua.telrovik.wear.event.WorkoutStartedEvent;
import com.ua.telrovik.wear.event.WorkoutStatUpdateEvent;
import com.ua.telrovik.wear.event.WorkoutSummaryEvent;
import com.ua.telrovik.wear.model.WorkoutState;
import com.ua.telrovik.wear.ui.MainActivity;
import com.ua.telrovik.wear.ui.NotificationActivity;

import java.io.IOException;

public class WatchListeningService extends WearableListenerService {

    /**
     * The same id is used to post and to cancel, so notify replaces and cancel removes the single
     * workout notification.
     */
    public static final int NOTIFICATION_ID = 1;
    private static final String TAG = "WatchListeningService";
    private GoogleApiClient googleApiClient;
    private Wire wire = new Wire();
    /**
     * Created while the service is constructed, so it is bound to that thread's Looper, and every
     * Runnable posted below runs there rather than on the listener's thread.
     */
    private Handler handler = new Handler();
    /**
     * Non-null only while a workout notification is showing; acts as the flag that keeps the
     * notification from being rebuilt.
     */
    private Notification.Builder notifBuilder;

    @Override
    public void onCreate() {
        super.onCreate();
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .build();
        googleApiClient.connect();
        LOGD(TAG, "WatchListeningService created");
    }

    @Override
    public void onDestroy() {
        if (googleApiClient != null) {
            googleApiClient.disconnect();
            googleApiClient = null;
        }
        super.onDestroy();
        LOGD(TAG, "WatchListeningService destroyed");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // We want this service to continue running until it is explicitly stopped
        return START_STICKY;
    }

    @Override
    public void onPeerConnected(Node peer) {
        LOGD(TAG, "WatchListeningService -- Connected to a new peer");
    }

    @Override
    public void onPeerDisconnected(Node peer) {
        LOGD(TAG, "WatchListeningService -- Disconnected from a peer");
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        try {
            if (messageEvent.getPath().equals("USER_AUTHENTICATION_STATUS")) {
                final byte[] status = messageEvent.getData();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the first data byte: exactly 1 means authenticated, and any other
                        // value means not authenticated.
                        WearBus.get().post(new AuthenticationStatusEvent(status[0] == (byte) 1));
                    }
                });
            } else if (messageEvent.getPath().equals("ACTIGRAPHY_DATA_CHANGED")) {
                final ActigraphyWheelSlices slices = wire.parseFrom(messageEvent.getData(), ActigraphyWheelSlices.class);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        WearBus.get().post(new ActigraphyWheelSlicesEvent(slices));
                    }
                });
            } else {
                // Any path not matched above is assumed to carry a RemoteMessage; if Wire cannot
                // parse it, the IOException below is logged and nothing is posted.
                final RemoteMessage message = wire.parseFrom(messageEvent.getData(), RemoteMessage.class);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleRemoteMessage(message);
                    }
                });
            }
        } catch (IOException ioException) {
            Log.e(TAG, "Could not parse RemoteMessage with Wire", ioException);
        }
    }

    private void handleRemoteMessage(RemoteMessage message) {
        switch (message.action) {
            case START_WORKOUT:
                // Each state-changing case saves the state before posting its event, so
                // subscribers that call SharedPrefUtil.getWorkoutState see the new state.
                SharedPrefUtil.setWorkoutState(getApplicationContext(), WorkoutState.RUNNING);
                WearBus.get().post(new WorkoutStartedEvent());
                break;
            case STOP_WORKOUT:
                //canceling notification
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
                // Clearing the builder lets the first STAT_UPDATE of the next workout build and
                // post a new notification.
                notifBuilder = null;
                SharedPrefUtil.setWorkoutState(getApplicationContext(), WorkoutState.STOPPED);
                WearBus.get().post(new WorkoutEndedEvent());
                break;
            case PAUSE_WORKOUT:
                SharedPrefUtil.setWorkoutState(getApplicationContext(), WorkoutState.PAUSED);
                WearBus.get().post(new WorkoutPausedEvent());
                break;
            case RESUME_WORKOUT:
                SharedPrefUtil.setWorkoutState(getApplicationContext(), WorkoutState.RUNNING);
                WearBus.get().post(new WorkoutResumedEvent());
                break;
            case STAT_UPDATE:
                if (message.stats != null) {
                    WearBus.get().post(new WorkoutStatUpdateEvent(message.stats));

                    // notifBuilder is set once and not cleared here, so the notification is built
                    // and posted only on the first STAT_UPDATE of each workout; later
                    // stats do not change its text.
                    if (notifBuilder == null) {
                        //Initiating ongoing notification on watch
                        Bitmap notifBg = BitmapFactory.decodeResource(getResources(), R.drawable.notification_bg);

                        Intent notificationIntent = new Intent(this, NotificationActivity.class);
                        // Both PendingIntents use request code 0, but their intents target
                        // different activities, so they stay distinct; FLAG_CANCEL_CURRENT
                        // replaces any earlier one for the same activity.
                        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                        // NotificationActivity is shown as the notification's custom display on
                        // the watch, while the added action opens MainActivity.
                        Notification.WearableExtender wearableExtender = new Notification.WearableExtender().setBackground(notifBg).setDisplayIntent(pendingIntent);

                        //"OPEN ON WATCH"
                        Intent intent = new Intent(this, MainActivity.class);
                        PendingIntent pendingIntentMain = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

                        notifBuilder = new Notification.Builder(this)
                                .setSmallIcon(R.mipmap.notification_record_logo)
                                .setContentTitle(getString(R.string.notif_content_title))
                                .setContentText(message.stats.activity)
                                .setStyle(new Notification.BigTextStyle().setBigContentTitle(getString(R.string.notif_content_title)).bigText(message.stats.activity))
                                .setOngoing(true)
                                .setOnlyAlertOnce(true)
                                .addAction(R.drawable.btn_open_on_watch, getString(R.string.open_action), pendingIntentMain)
                                .extend(wearableExtender);

                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        notificationManager.notify(NOTIFICATION_ID, notifBuilder.build());
                    }
                }
                break;
            case STAT_SUMMARY:
                //canceling notification
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
                // A summary ends the workout like STOP_WORKOUT, but the whole message is passed on
                // so subscribers can read its summary data.
                notifBuilder = null;
                SharedPrefUtil.setWorkoutState(getApplicationContext(), WorkoutState.STOPPED);
                WearBus.get().post(new WorkoutSummaryEvent(message));
                break;
            default:
                Log.e(TAG, "Not handling RemoteMessage Action: " + message.action);
                break;
        }
    }

    /**
     * Writes only when debug logging is enabled for the tag, so these messages are silent by
     * default.
     */
    public static void LOGD(final String tag, String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message);
        }
    }

}
