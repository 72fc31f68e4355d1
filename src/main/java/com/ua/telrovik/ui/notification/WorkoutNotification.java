/*
 * Keeps the ongoing foreground notification for a workout being recorded by a Service. show stores
 * the display options and calls createNotification, which builds a tap intent back to
 * TrackWorkoutProgressActivity, pause and resume actions sent to RecordService, and a custom
 * RemoteViews layout, and then starts the service in the foreground. updateNotification writes new
 * duration, distance, calories and heart rate into that layout and posts it again under
 * NOTIFICATION_ID. refreshNotification swaps the pause or resume action to match the recording
 * state stored in shared preferences, and stop removes the notification. The injected fields must
 * be set before show, and update calls made before a successful show are ignored.
 */
package com.ua.telrovik.ui.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.ua.telrovik.R;
import com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils;
import com.ua.telrovik.logworkout.activities.TrackWorkoutProgressActivity;
import com.ua.telrovik.logworkout.activities.WorkoutProgressState;
import com.ua.telrovik.logworkout.services.RecordService;
import com.ua.telrovik.logworkout.utils.UnitUtils;
import com.ua.telrovik.logworkout.utils.HeartRateZoneUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.UiUtils;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.heartrate.HeartRateZone;
import com.ua.zenvenix.heartrate.HeartRateZones;
import com.ua.zenvenix.util.Convert;

import javax.inject.Inject;

public class WorkoutNotification {

    /**
     * Each PendingIntent gets its own request code, so FLAG_UPDATE_CURRENT only replaces the
     * extras of that intent.
     */
    private static final int ACTIVITY_REQUEST_CODE = 20;
    private static final int RESUME_REQUEST_CODE = 21;
    private static final int PAUSE_REQUEST_CODE = 22;
    /**
     * Class does not override hashCode, so this is an identity hash masked to 0..65535; for
     * example, 0x1A2B3C4D gives 0x3C4D, which is 15437. The value is fixed for the life of the
     * process and may change from one run to the next.
     */
    public static final int NOTIFICATION_ID = WorkoutNotification.class.hashCode() & 0xFFFF;
    private NotificationManager notificationManager;
    private boolean isDistanceMode;
    private int activityType;
    private boolean useMetric;
    private NotificationCompat.Builder builder;
    private Service service;
    private NotificationCompat.Action pauseAction;
    private NotificationCompat.Action resumeAction;
    /**
     * Text color for duration, distance and pace while recording; inactiveColor is used while
     * paused; both are chosen per API level in createNotification.
     */
    @ColorInt private int activeColor;
    @ColorInt private int inactiveColor;
    private boolean showHeartRate;
    private HeartRateZones heartRateZones;
    /**
     * The zone whose color was last applied to the heart rate text, so the color is only set again
     * when the zone changes.
     */
    private HeartRateZone currentZone;
    private boolean showSpeed;

    @Inject
    SharedPreferencesUtils sharedPreferencesUtils;

    @Inject
    WorkoutUtils workoutUtils;

    private RemoteViews remoteViews;

    public void show(Service service, int activityType, boolean isDistanceMode, boolean showHeartRate, HeartRateZones heartRateZones, boolean useMetric) {

        this.service = service;

        // With a null service the manager stays unset and createNotification does nothing, so
        // builder and remoteViews stay null and later updates are skipped.
        if (service != null) {
            notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        this.isDistanceMode = isDistanceMode;
        this.activityType = activityType;
        this.showHeartRate = showHeartRate;
        this.heartRateZones = heartRateZones;
        this.useMetric = useMetric;

        // In distance mode this chooses between average speed and average pace for the third
        // value.
        showSpeed = UnitUtils.isSpeedActivity(activityType);
        createNotification();
    }

    private void createNotification() {

        if (service != null) {

            Intent activityIntent = new Intent(service, TrackWorkoutProgressActivity.class);
            activityIntent.setAction(Intent.ACTION_VIEW);
            // Together these flags bring an existing activity instance to the front and hand it
            // the intent, instead of stacking a new copy.
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // The goal extras are read when the notification is built; with FLAG_UPDATE_CURRENT,
            // building it again replaces them in the existing PendingIntent.
            activityIntent.putExtra("goal_distance", UnitUtils.getGoalDistance(sharedPreferencesUtils));
            activityIntent.putExtra("goal_duration", UnitUtils.getGoalDuration(sharedPreferencesUtils));
            activityIntent.putExtra("hr_device_connected_key", UnitUtils.isHrDeviceConnected(sharedPreferencesUtils));

            activityIntent.putExtra("subworkout_id", UnitUtils.getSubWorkoutId(sharedPreferencesUtils));

            PendingIntent resultPendingIntent = PendingIntent.getActivity(service, ACTIVITY_REQUEST_CODE, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            builder = new NotificationCompat.Builder(service);

            int drawableId = workoutUtils.getActivityTypeIcon(activityType);
            Drawable drawable = ContextCompat.getDrawable(service, drawableId);

            // Below API 21 the large icon is tinted white and recording text is white; from 21 on,
            // recording text is black. mutate keeps the tint from reaching other users of the same
            // drawable.
            if (Build.VERSION.SDK_INT < 21 ) {
                drawable.mutate().setColorFilter(ContextCompat.getColor(service, android.R.color.white), PorterDuff.Mode.SRC_IN);
                activeColor = ContextCompat.getColor(service,android.R.color.white);
                inactiveColor = ContextCompat.getColor(service, R.color.ua_dark_gray);
            } else {
                activeColor = ContextCompat.getColor(service, R.color.ua_black);
                inactiveColor = ContextCompat.getColor(service, R.color.ua_dark_gray);
            }

            Intent pauseIntent = createPauseIntent();
            PendingIntent pausePendingIntent = PendingIntent.getService(service, PAUSE_REQUEST_CODE, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            pauseAction = new NotificationCompat.Action.Builder(R.drawable.pause, service.getString(R.string.track_workout_pause_workout), pausePendingIntent).build();

            Intent resumeIntent = createResumeIntent();
            PendingIntent resumePendingIntent = PendingIntent.getService(service, RESUME_REQUEST_CODE, resumeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            resumeAction = new NotificationCompat.Action.Builder(R.drawable.play_arrow, service.getString(R.string.track_workout_resume_workout), resumePendingIntent).build();

            // The pause action added here is only a starting value, because updateActions clears
            // the action list and adds the one that fits the current state; setOnlyAlertOnce stops
            // repeated posts from alerting again.
            builder.setSmallIcon(R.drawable.ua_notification)
                    .setLargeIcon(UiUtils.getBitmapFromDrawable(drawable))
                    .setTicker(service.getString(R.string.record_notification_title))
                    .setContentIntent(resultPendingIntent)
                    .setOnlyAlertOnce(true)
                    .setOngoing(true)
                    .setStyle(new NotificationCompat.InboxStyle())
                    .addAction(pauseAction)
                    .setShowWhen(false)
                    .setColor(ContextCompat.getColor(service, R.color.ua_red));

            // Must run before updateActions and updateRemoteViews, because both write into
            // remoteViews.
            createRemoteViews();

            updateActions();
            // Zeros fill the layout until the first real update; the pace branch guards distance >
            // 0, so its pace shows as 0.
            updateRemoteViews(0, 0, 0, 0);
            // Posts the first notification under the same ID that later notify and cancel calls
            // use, and moves the service to the foreground.
            service.startForeground(NOTIFICATION_ID, builder.build());
        }
    }

    public void updateNotification(double duration, double distance, double calories, int heartRate) {
        if (service != null && builder != null && remoteViews != null) {
            updateRemoteViews(duration, distance, calories, heartRate);

            try {
                // Each RemoteViews setter appends an action, so the same views object grows with
                // every update. If posting throws, the notification is cancelled and
                // createNotification builds a new builder and RemoteViews, which then show zeros
                // until the next update.
                notificationManager.notify(NOTIFICATION_ID, builder.build());
            } catch (RuntimeException e) {
                UaLog.report("WorkoutNotification: notification was too large. Clearing notifications and recreating", e);
                notificationManager.cancel(NOTIFICATION_ID);

                createNotification();
            }
        }
    }

    /**
     * Changes only the action and colors after a pause or resume; the displayed values are left as
     * they are.
     */
    public void refreshNotification() {
        if (service != null && builder != null && remoteViews != null) {
            updateActions();
            notificationManager.notify(NOTIFICATION_ID, builder.build());
        }
    }

    private void updateActions() {
        // mActions is the builder's action list; clearing it first leaves exactly one of the pause
        // and resume actions.
        builder.mActions.clear();
        // The state is read from preferences rather than kept here, so callers must store the new
        // state before calling refresh.
        if (sharedPreferencesUtils.getTrackWorkoutProgressState() == WorkoutProgressState.RECORDING) {
            //recording state
            builder.setSubText((CharSequence) null);
            builder.addAction(pauseAction);
            remoteViews.setTextColor(R.id.workout_notification_duration, activeColor);
            remoteViews.setTextColor(R.id.workout_notification_distance, activeColor);

            // The pace and speed text is only colored in distance mode, because createRemoteViews
            // hides that block otherwise.
            if (isDistanceMode) {
                remoteViews.setTextColor(R.id.workout_notification_pace_speed, activeColor);
            }
        } else {
            //paused state
            builder.setSubText(service.getString(R.string.track_workout_paused));
            builder.addAction(resumeAction);
            remoteViews.setTextColor(R.id.workout_notification_duration, inactiveColor);
            remoteViews.setTextColor(R.id.workout_notification_distance, inactiveColor);

            if (isDistanceMode) {
                remoteViews.setTextColor(R.id.workout_notification_pace_speed, inactiveColor);
            }
        }
    }

    private void createRemoteViews() {
        remoteViews = new RemoteViews(service.getPackageName(), R.layout.workout_notification_layout);

        // Labels are fixed when the views are created: in distance mode the middle slot shows
        // distance plus a pace or speed block, and otherwise the same slot shows calories and the
        // block is hidden.
        if (isDistanceMode) {
            remoteViews.setTextViewText(R.id.workout_notification_distance_label, service.getString(R.string.distance));
            remoteViews.setViewVisibility(R.id.workout_notification_pace_speed_layout, View.VISIBLE);
            if (showSpeed) {
                remoteViews.setTextViewText(R.id.workout_notification_pace_speed_label, service.getString(R.string.avg_speed));
            } else {
                remoteViews.setTextViewText(R.id.workout_notification_pace_speed_label, service.getString(R.string.avg_pace));
            }
        } else {
            remoteViews.setTextViewText(R.id.workout_notification_distance_label, service.getString(R.string.calories));
            remoteViews.setViewVisibility(R.id.workout_notification_pace_speed_layout, View.GONE);
        }

        if (showHeartRate) {
            remoteViews.setViewVisibility(R.id.workout_notification_heart_rate_layout, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.workout_notification_heart_rate_layout, View.GONE);
        }

        builder.setCustomContentView(remoteViews);
    }

    private void updateRemoteViews(double duration, double distance, double calories, int heartRate) {
        // Duration, distance and calories are only rewritten while recording, so they stay frozen
        // while paused; heart rate below keeps updating in both states.
        if (sharedPreferencesUtils.getTrackWorkoutProgressState() == WorkoutProgressState.RECORDING) {
            remoteViews.setTextViewText(R.id.workout_notification_duration, TrackWorkoutProgressActivity.formatDuration(duration));

            if (isDistanceMode) {
                remoteViews.setTextViewText(R.id.workout_notification_distance, TrackWorkoutProgressActivity.formatDistance(distance, useMetric));

                if (showSpeed) {
                    // Given the meter-per-second conversion, distance is in meters and duration in
                    // seconds; for example, 5000 m over 1500 s is 3.33 m/s, which is 12 km/h.
                    double avgSpeed = distance / duration;
                    double averageSpeed = useMetric ? Convert.meterPerSecToKilometerPerHour(avgSpeed) : Convert.meterPerSecToMilePerHour(avgSpeed);
                    remoteViews.setTextViewText(R.id.workout_notification_pace_speed, TrackWorkoutProgressActivity.formatSpeed(averageSpeed, useMetric));
                } else {
                    // Pace is in seconds per meter: 1500 s over 5000 m is 0.3 s/m, which converts
                    // to 5 min/km; multiplying by 60 gives 300 seconds, the unit formatDuration
                    // receives for duration.
                    double avgPace = distance > 0 ? duration / distance : 0;
                    double averagePace = useMetric ? Convert.secPerMeterToMinPerKilometer(avgPace) : Convert.secPerMeterToMinPerMile(avgPace);
                    remoteViews.setTextViewText(R.id.workout_notification_pace_speed, TrackWorkoutProgressActivity.formatDuration(averagePace * 60));
                }
            } else {
                remoteViews.setTextViewText(R.id.workout_notification_distance, TrackWorkoutProgressActivity.formatCalories(calories));
            }
        }
        
        if (showHeartRate) {
            // HEART RATE
            remoteViews.setTextViewText(R.id.workout_notification_heart_rate,
                    TrackWorkoutProgressActivity.formatHeartRate(heartRate));

            // With no zones configured, the heart rate text keeps its layout color.
            if (heartRateZones != null) {
                HeartRateZone zone = HeartRateZoneUtils.getZoneForHeartRate(heartRate, heartRateZones);
                // A new color is applied only when a zone appears, disappears, or changes name
                // (compared case-insensitively), which avoids adding a color action on every
                // update.
                if((currentZone == null && zone != null)
                        || (zone == null && currentZone != null)
                        || (currentZone != null && zone != null && !currentZone.getName().toLowerCase().equals(zone.getName().toLowerCase()))) {
                    //different color.
                    int zoneColor = 0;
                    if (zone == null) {
                        zoneColor = R.color.heart_rate_inactive_color;
                    } else {
                        // Only the names zone1 to zone5 map to colors; any other name leaves
                        // zoneColor at 0.
                        switch (zone.getName().toLowerCase()) {
                            case "zone1":
                                zoneColor = R.color.heart_rate_zones_light_color;
                                break;
                            case "zone2":
                                zoneColor = R.color.heart_rate_zones_temperate_color;
                                break;
                            case "zone3":
                                zoneColor = R.color.heart_rate_zones_aerobic_color;
                                break;
                            case "zone4":
                                zoneColor = R.color.heart_rate_zones_anaerobic_color;
                                break;
                            case "zone5":
                                zoneColor = R.color.heart_rate_zones_speedpower_color;
                                break;
                        }
                    }

                    // A 0 means no color matched, so the text keeps its old color; currentZone is
                    // still updated, so nothing is retried until the zone changes again.
                    if (zoneColor > 0) {
                        remoteViews.setTextColor(R.id.workout_notification_heart_rate, ContextCompat.getColor(service, zoneColor));
                    }

                    currentZone = zone;
                }
            }
        }
    }

    private Intent createPauseIntent() {
        // The pause and resume intents both target RecordService and differ only in their action
        // strings and request codes.
        Intent pauseIntent = new Intent(service, RecordService.class);
        pauseIntent.setAction("com.ua.telrovik.logworkout.PAUSE");
        return pauseIntent;
    }

    private Intent createResumeIntent() {
        Intent resumeIntent = new Intent(service, RecordService.class);
        resumeIntent.setAction("com.ua.telrovik.logworkout.RESUME");
        return resumeIntent;
    }

    public void stop() {
        if (service != null) {
            // Passing true also removes the notification; the fields are not cleared here.
            service.stopForeground(true);
        }
    }
}
