/*
 * Hosts a Wear canvas watch face whose drawing and touch handling are delegated to a
 * UaActigraphyWatchFace, while the engine manages timing, system events and data requests. A
 * one-second handler loop redraws while the face is visible and not ambient, and the system's time
 * tick covers the other cases. On visibility or ambient changes it also posts a request for
 * actigraphy data through a RemoteCommunicator, throttled to once a minute. Replies arrive as
 * ActigraphyWheelSlicesEvent on the WearBus, update the face and force a redraw. onCreate must run
 * first, because it creates the communicator and face that every other callback uses.
 */
package com.ua.telrovik.wear.watchface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceStyle;
import android.view.SurfaceHolder;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.wear.common.RemoteMessage;
import com.ua.telrovik.wear.event.ActigraphyWheelSlicesEvent;
import com.ua.telrovik.wear.event.WearBus;
import com.ua.telrovik.wear.remote.RemoteCommunicator;

public class UaWatchFaceService extends CanvasWatchFaceService {

    @Override
    public Engine onCreateEngine() {
        return new UaWatchFaceEngine();
    }

    private class UaWatchFaceEngine extends Engine {
        /**
         * The two message codes live on separate Handlers, so removing or posting one never
         * disturbs the other loop.
         */
        final static int MSG_UPDATE_TIME = 0;
        final static int MSG_UPDATE_ACTIGRAPHY = 1;
        final static int LAST_SENT_ACTIGRAPHY_MESSAGE_THRESHOLD_IN_MILLIS = 60000; // 60 seconds
        /**
         * Time of the last request posted by sendActigraphyMessage; it is compared with the 60000
         * ms threshold above.
         */
        long lastSentActigraphyMessageInMillis = 0;
        /**
         * Stays 0 until the first actigraphy event arrives, and while it is 0 every request passes
         * the throttle.
         */
        long firstSentActigraphyMessageInMillis = 0;

        final WearBus bus = WearBus.get();
        final EventHandler handler = new EventHandler();

        /**
         * A handler that causes the screen to update every second.
         */
        final Handler updateTimeHandler = new Handler() {
            // Each MSG_UPDATE_TIME redraws and reposts itself after 1000 ms, so the loop keeps
            // running by itself until shouldTimerBeRunning turns false.
            @Override
            public void handleMessage(final Message msg) {
                switch (msg.what) {
                    case MSG_UPDATE_TIME:
                        invalidate();
                        if (shouldTimerBeRunning()) {
                            updateTimeHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, 1000);
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        /**
         * Runs only one step per message and does not repost, so the next request depends on
         * another visibility or ambient change.
         */
        final Handler updateActigraphyHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_UPDATE_ACTIGRAPHY:
                        // Only asks the remote side for data; the answer comes back asynchronously
                        // through EventHandler on the bus.
                        communicator.broadcastMessage(new RemoteMessage.Builder()
                                                       .action(RemoteMessage.Action.REQUEST_ACTIGRAPHY)
                                                       .build());
                        break;
                    default:
                        break;
                }
            }
        };

        /**
         * Both fields are set in onCreate and used unchecked by every later callback.
         */
        UaActigraphyWatchFace watchFace;
        RemoteCommunicator communicator;

        /**
         * Receiver to keep track of timezone changes
         */
        final BroadcastReceiver timeZoneReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // The timezone ID from the broadcast extra is passed to the face so the next draw
                // uses that zone.
                String timezone = intent.getStringExtra("time-zone");
                watchFace.updateTimezone(timezone);
                invalidate();
            }
        };

        @Override
        public void onCreate(final SurfaceHolder holder) {
            super.onCreate(holder);

            // Tap events are accepted here, which is what makes the system call onTapCommand.
            setWatchFaceStyle(new WatchFaceStyle.Builder(UaWatchFaceService.this)
                    .setAcceptsTapEvents(true)
                    .setCardPeekMode(WatchFaceStyle.PEEK_MODE_SHORT)
                    .setAmbientPeekMode(1)
                    .setBackgroundVisibility(WatchFaceStyle.BACKGROUND_VISIBILITY_INTERRUPTIVE)
                    .setShowSystemUiTime(false)
                    .build());

            communicator = new RemoteCommunicator(getApplicationContext());
            communicator.connect();

            // The face is built before bus registration so that an incoming event never finds
            // watchFace unset.
            watchFace = UaActigraphyWatchFace.getInstance(UaWatchFaceService.this);
            bus.register(handler);
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode) {
            super.onAmbientModeChanged(inAmbientMode);
            // Entering ambient stops the one-second loop, and leaving ambient restarts it if the
            // face is visible.
            sendTimerMessage();
            sendActigraphyMessage();
            invalidate();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            watchFace.onVisibilityChanged(visible);
            // The timezone receiver is active only while visible; hidden faces redraw nothing, so
            // missed changes are picked up by the face's own visibility handling.
            if (visible) {
                registerReceiver();
            } else {
                unregisterReceiver();
            }
            sendTimerMessage();
            sendActigraphyMessage();
        }

        @Override
        public void onTapCommand(final int tapType, final int x, final int y,
                                 final long eventTime) {
            switch (tapType) {
                case TAP_TYPE_TOUCH:
                    watchFace.onTouch(x, y, eventTime);
                    break;
                case TAP_TYPE_TOUCH_CANCEL:
                    watchFace.onTouchCancel(x, y, eventTime);
                    break;
                case TAP_TYPE_TAP:
                    watchFace.onTap(x, y, eventTime);
                    break;
                default:
                    break;
            }
            // Redraws after every tap type, including unknown ones, so the face reflects any touch
            // state change.
            invalidate();
        }

        @Override
        public void onDestroy() {
            // Stops bus delivery and drops pending messages before disconnecting, so no callback
            // calls invalidate or the communicator after teardown.
            bus.unregister(handler);
            updateTimeHandler.removeMessages(MSG_UPDATE_TIME);
            updateActigraphyHandler.removeMessages(MSG_UPDATE_ACTIGRAPHY);
            communicator.disconnect();
            super.onDestroy();
        }

        @Override
        public void onTimeTick() {
            super.onTimeTick();
            invalidate();
        }

        @Override
        public void onDraw(final Canvas canvas, final Rect bounds) {
            super.onDraw(canvas, bounds);
            // Passes the engine's ambient flag, so the face chooses its ambient or interactive
            // rendering on each frame.
            watchFace.onDraw(canvas, bounds, isInAmbientMode());
        }

        /**
         * @return Returns true if {@code onDraw()} should be called
         */
        private boolean shouldTimerBeRunning() {
            // In ambient mode the system's onTimeTick drives redraws instead of this loop.
            return isVisible() && !isInAmbientMode();
        }

        /**
         * @return Returns true if a new actigraphy message should be sent using the
         * {@code #updateActigraphyHandler}
         */
        private boolean shouldActigraphyMessageBeSent() {
            // Checks the last time an actigraphy message was sent using the updateActigraphyHandler
            return firstSentActigraphyMessageInMillis == 0 ||
                   System.currentTimeMillis() - lastSentActigraphyMessageInMillis >=
                   LAST_SENT_ACTIGRAPHY_MESSAGE_THRESHOLD_IN_MILLIS;
        }

        private void registerReceiver() {
            UaWatchFaceService.this.registerReceiver(timeZoneReceiver, new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED));
        }

        private void unregisterReceiver() {
            UaWatchFaceService.this.unregisterReceiver(timeZoneReceiver);
        }

        /**
         * Ensures the {@code #updateTimeHandler} handler is actually running if needed
         */
        private void sendTimerMessage() {
            // Clears any queued tick first, so repeated calls never start two loops that each
            // redraw every second.
            updateTimeHandler.removeMessages(MSG_UPDATE_TIME);
            if (shouldTimerBeRunning()) {
                updateTimeHandler.sendEmptyMessage(MSG_UPDATE_TIME);
            }
        }

        private void sendActigraphyMessage() {
            // Example: last request at 100000 ms, now 130000 ms, data already received; 30000 is
            // under 60000, so nothing is sent. Before any data has arrived, every call sends.
            if (shouldActigraphyMessageBeSent()) {
                updateActigraphyHandler.removeMessages(MSG_UPDATE_ACTIGRAPHY);
                updateActigraphyHandler.sendEmptyMessage(MSG_UPDATE_ACTIGRAPHY);
                // Stamped when posting, not when the reply comes, so a lost reply still blocks
                // retries for 60 seconds.
                lastSentActigraphyMessageInMillis = System.currentTimeMillis();
            }
        }

        /* package */ class EventHandler {
            /**
             * Called by the Otto bus for each ActigraphyWheelSlicesEvent while the handler is
             * registered.
             */
            @Subscribe
            public void onReceivedActigraphyData(ActigraphyWheelSlicesEvent event) {
                watchFace.updateActigraphy(event.getSlices());
                invalidate();
                // Only the first reply is recorded, which ends the unthrottled phase of
                // shouldActigraphyMessageBeSent.
                if (firstSentActigraphyMessageInMillis == 0) {
                    firstSentActigraphyMessageInMillis = System.currentTimeMillis();
                }
            }
        }
    }
}
