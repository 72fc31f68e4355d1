/*
 * Screen that shows the workout's elapsed time: while resumed it listens on WearBus and writes
 * each WorkoutStatUpdateEvent's duration, formatted by Format.formatTime, into the
 * notification_value text. Updates posted while paused are not seen, so the text keeps the last
 * value received while visible.
 */
package com.ua.telrovik.wear.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.R;
import com.ua.telrovik.wear.event.WearBus;
import com.ua.telrovik.wear.event.WorkoutStatUpdateEvent;
import com.ua.telrovik.wear.ui.format.Format;

public class NotificationActivity extends Activity {
    private EventHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered only between onResume and onPause.
        handler = new EventHandler();
        WearBus.get().register(handler);
    }

    @Override
    protected void onPause() {
        if (handler != null) {
            WearBus.get().unregister(handler);
            handler = null;
        }

        super.onPause();
    }

    class EventHandler {

        /**
         * stats and its duration must be non-null; the text view is looked up again on every
         * update.
         */
        @Subscribe
        public void onWorkoutStatUpdated(WorkoutStatUpdateEvent event) {
            ((TextView)findViewById(R.id.notification_value))
                    .setText(Format.formatTime(event.stats.duration.intValue()));
        }
    }

}
