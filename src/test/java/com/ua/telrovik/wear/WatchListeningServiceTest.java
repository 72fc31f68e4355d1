package com.ua.telrovik.wear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.wearable.MessageEvent;
import com.squareup.otto.Subscribe;
import com.ua.telrovik.wear.common.RemoteMessage;
import com.ua.telrovik.wear.common.Stats;
import com.ua.telrovik.wear.event.WearBus;
import com.ua.telrovik.wear.event.WorkoutStartedEvent;
import com.ua.telrovik.wear.event.WorkoutSummaryEvent;
import com.ua.telrovik.wear.model.WorkoutState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The watch app: the messages that the phone's RemoteCommunicator sends (Wire-encoded, on
 * the empty path) drive the watch's workout state, its screens' events and the ongoing notification.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchListeningServiceTest {
    private final List<Object> events = new ArrayList<Object>();

    @Subscribe
    public void onStarted(WorkoutStartedEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onSummary(WorkoutSummaryEvent event) {
        events.add(event);
    }

    private static MessageEvent fromPhone(final RemoteMessage message) {
        return new MessageEvent() {
            public int getRequestId() {
                return 1;
            }

            public String getPath() {
                return "";
            }

            public String getSourceNodeId() {
                return "phone";
            }

            public byte[] getData() {
                return message.toByteArray();
            }
        };
    }

    @Test
    public void aWorkoutRunsOnTheWatchFromStartThroughStatsToItsSummary() {
        Context context = RuntimeEnvironment.getApplication();
        WearBus.get().register(this);
        WatchListeningService watch = Robolectric.buildService(WatchListeningService.class).create().get();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        watch.onMessageReceived(fromPhone(new RemoteMessage.Builder().action(RemoteMessage.Action.START_WORKOUT).build()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WorkoutState.RUNNING, SharedPrefUtil.getWorkoutState(context));

        watch.onMessageReceived(fromPhone(new RemoteMessage.Builder().action(RemoteMessage.Action.STAT_UPDATE)
                .stats(new Stats.Builder().activity("Run").build()).build()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("Run", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());

        watch.onMessageReceived(fromPhone(new RemoteMessage.Builder().action(RemoteMessage.Action.STAT_SUMMARY).build()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WorkoutState.STOPPED, SharedPrefUtil.getWorkoutState(context));
        assertEquals(0, shadowOf(notifications).size());
        assertEquals(2, events.size());
        assertTrue(events.get(1) instanceof WorkoutSummaryEvent);
        WearBus.get().unregister(this);
    }

    /** A workout stopped from the phone takes its notification away; the next workout's shows again. */
    @Test
    public void theNextWorkoutShowsItsNotificationAgain() {
        WatchListeningService watch = Robolectric.buildService(WatchListeningService.class).create().get();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteMessage stats = new RemoteMessage.Builder().action(RemoteMessage.Action.STAT_UPDATE).stats(new Stats.Builder().activity("Run").build()).build();
        watch.onMessageReceived(fromPhone(stats));
        watch.onMessageReceived(fromPhone(new RemoteMessage.Builder().action(RemoteMessage.Action.STOP_WORKOUT).build()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).size());
        watch.onMessageReceived(fromPhone(stats));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).size());
    }
}
