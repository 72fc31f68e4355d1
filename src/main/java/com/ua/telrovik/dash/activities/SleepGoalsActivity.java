/*
 * Lets the user set sleep duration, bed time and wake time goals and saves all three. onCreate
 * starts one loader per goal, and GoalsLoaderCallbacks fills userGoalsByLoader at the loader id's
 * index and shows either the stored value or a default. Picking a bed or wake time recomputes the
 * duration. saveGoal hands each controller its list, or null when any list is empty, together with
 * the value in seconds. GoalEventSubscriber, registered between onStart and onStop, counts success
 * events down from three before leaving the screen, and an error event re-enables saving.
 */
package com.ua.telrovik.dash.activities;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.MenuItem;
import android.view.View;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dash.activities.details.BaseDashboardDetailActivity;
import com.ua.telrovik.dash.controllers.goalsetting.SleepBedTimeGoalSettingController;
import com.ua.telrovik.dash.controllers.goalsetting.SleepDurationGoalSettingController;
import com.ua.telrovik.dash.controllers.goalsetting.SleepWakeTimeGoalSettingController;
import com.ua.telrovik.dash.events.UserGoalErrorEvent;
import com.ua.telrovik.dash.events.UserGoalUpdatedEvent;
import com.ua.telrovik.dash.model.DashboardType;
import com.ua.telrovik.data.usergoalcache.ActiveUserGoalLoaderCallbacks;
import com.ua.telrovik.graph.Actigraphy.util.TimeFormatter;
import com.ua.telrovik.sleep.SleepFeaturesActivity;
import com.ua.telrovik.ui.ActivityNavigator;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.LocaleUtils;
import com.ua.telrovik.util.uasdk.GoalUtils;
import com.ua.telrovik.widget.RecordAppWidgetProvider;
import com.ua.zenvenix.internal.usergoal.UserGoal;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class SleepGoalsActivity extends BaseAppCompatActivity {

    /**
     * Read in onCreate: true shows the light close button and, after saving, launches the sleep
     * dashboard instead of setting a result.
     */
    protected static final String SLEEP_ONBOARDING_EXTRA = "EXTRA_SLEEP_ONBOARDING";
    /* Starts the goal screen from another activity for a result */
    public static void startForResult(Activity activity, LocalDate date) {
        Intent i = new Intent(activity, SleepGoalsActivity.class);
        i.putExtra(SLEEP_ONBOARDING_EXTRA, false);
        i.putExtra(DATE_EXTRA, date);
        // Request code 3 identifies this screen's result; RESULT_OK is set only when the sleep
        // features screen was already shown, otherwise the screen finishes without setting a
        // result.
        activity.startActivityForResult(i, 3);
    }

    /* Starts the goal screen as part of sleep onboarding */
    public static void startOnboarding(Activity activity, LocalDate date) {
        Intent i = new Intent(activity, SleepGoalsActivity.class);
        i.putExtra(SLEEP_ONBOARDING_EXTRA, true);
        i.putExtra(DATE_EXTRA, date);
        // Started without a result, so after saving, the onboarding path navigates onward itself.
        activity.startActivity(i);
    }

    /**
     * The loader ids double as indexes into userGoalsByLoader and into saveGoal's get calls, so
     * they must stay 0, 1 and 2 in this order.
     */
    private static final int DURATION_LOADER_ID = 0;
    private static final int BED_TIME_LOADER_ID = 1;
    private static final int WAKE_TIME_LOADER_ID = 2;
    private static final String DATE_EXTRA = "date";

    /**
     * Bed and wake times are seconds from midnight and the duration is a length in seconds;
     * computeBedTimeSeconds and updateDurationGoal also accept a negative bed time.
     */
    private int bedTimeSeconds;
    private int wakeTimeSeconds;
    private int durationSeconds;
    private boolean onboarding;
    private LocalDate date;

    /**
     * One list per loader, holding the stored goals that saveGoal passes back to the matching
     * controller.
     */
    private ArrayList<ArrayList<UserGoal>> userGoalsByLoader;

    @Inject SleepDurationGoalSettingController durationController;
    @Inject SleepBedTimeGoalSettingController bedController;
    @Inject SleepWakeTimeGoalSettingController wakeController;

    @InjectView(R.id.bed_time_goal)
    TextView bedTimeGoal;

    @InjectView(R.id.goal_setting_save_button)
    Button saveButton;

    @InjectView(R.id.wake_time_goal)
    TextView wakeTimeGoal;

    @InjectView(R.id.duration_goal)
    TextView durationGoal;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sleep_goals;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarColors(R.color.ua_sleep_blue_toolbar, android.R.color.white);
        setToolbarElevation(getResources().getDimension(R.dimen.elevation_high));
        setTitle(R.string.sleep_goal_setting_title);


        // The three inner lists must exist before any loader finishes, since onLoadFinished clears
        // and fills the list at its id.
        userGoalsByLoader = new ArrayList<>(3);
        userGoalsByLoader.add(new ArrayList<UserGoal>(1));
        userGoalsByLoader.add(new ArrayList<UserGoal>(1));
        userGoalsByLoader.add(new ArrayList<UserGoal>(1));

        if (getIntent() != null) {
            onboarding = getIntent().getBooleanExtra(SLEEP_ONBOARDING_EXTRA, false);
            date = (LocalDate) getIntent().getSerializableExtra(DATE_EXTRA);
        }
        // Without a date extra, today's date is used for the dashboard and features screens
        // launched later.
        if (date == null) date = new LocalDate();

        if (onboarding) {
            showLightCloseButton();
            setRecordLogoTitleAndColor(android.R.color.white);
        }

        GoalsLoaderCallbacks loaderCallbacks = new GoalsLoaderCallbacks(this);
        // Each loader is keyed by its controller's data type and field ids; one callbacks object
        // serves all three and tells them apart by loader id.
        Bundle bundle = GoalsLoaderCallbacks.createArguments(durationController.getDataType().getId(), durationController.getDataField().getId());

        getSupportLoaderManager().initLoader(DURATION_LOADER_ID, bundle, loaderCallbacks);
        bundle = GoalsLoaderCallbacks.createArguments(bedController.getDataType().getId(), bedController.getDataField().getId());
        getSupportLoaderManager().initLoader(BED_TIME_LOADER_ID, bundle, loaderCallbacks);
        bundle = GoalsLoaderCallbacks.createArguments(wakeController.getDataType().getId(), wakeController.getDataField().getId());
        getSupportLoaderManager().initLoader(WAKE_TIME_LOADER_ID, bundle, loaderCallbacks);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check keeps the subscriber from being registered twice; onStop unregisters and
        // nulls it, so save events arriving while the screen is stopped are not handled here.
        if (eventSubscriber == null){
            eventSubscriber = new GoalEventSubscriber();
            eventBus.register(eventSubscriber);
        }
    }

    @Override
    protected void onStop() {
        if (eventSubscriber != null) {
            eventBus.unregister(eventSubscriber);
            eventSubscriber = null;
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        BaseApplication.getInstance().trackEvent("tap_back_goal_sleep");
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button leaves for the sleep dashboard for this date instead of simply going
        // back.
        if (item.getItemId() == android.R.id.home) {
            trackEvent("Onboarding Sleep Goals back button pressed");
            BaseDashboardDetailActivity.launch(this, DashboardType.SLEEP, date);
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private String formatTime(int seconds, boolean duration) {
        // Adds the seconds to today's midnight so the time formatters can render them; for a
        // duration, 25200 becomes 07:00 today before formatting.
        DateTime dt = new DateTime().withTimeAtStartOfDay().plusSeconds(seconds);
        if (duration) {
            return TimeFormatter.DURATION_FORMAT.format(dt.getMillis());
        } else if (LocaleUtils.isUSLocale()) {
            return TimeFormatter.TIME_FORMAT_12H.format(dt.getMillis());
        } else {
            return TimeFormatter.TIME_FORMAT_24H.format(dt.getMillis());
        }
    }

    private void updateDurationGoal() {
        // When bed time is not before wake time, the night is taken to cross midnight: bed 84600
        // (23:30) and wake 23400 (6:30) give 86400 - 61200 = 25200 seconds, 7 hours, and the toast
        // still appears in that case.
        if (bedTimeSeconds >= wakeTimeSeconds) {
            Toast.makeText(SleepGoalsActivity.this, "The bed time should be before the wake time", Toast.LENGTH_LONG).show();
            durationSeconds = 86400 - (bedTimeSeconds - wakeTimeSeconds);
        } else {
            // A negative bed time also lands here: bed -1800 and wake 23400 give 25200.
            durationSeconds = wakeTimeSeconds - bedTimeSeconds;
        }
        durationGoal.setText(formatTime(durationSeconds, true));
    }

    private int computeBedTimeSeconds() {
        // Positive values are returned as they are; zero or negative ones are shifted by a day, so
        // -1800 becomes 84600 (23:30) and 0 becomes 86400.
        if (bedTimeSeconds > 0) {
            return bedTimeSeconds;
        }
        return (int) Math.abs(86400L + bedTimeSeconds);
    }

    @OnClick(R.id.bed_time_goal)
    public void setBedTime(View view) {
        int bedTime = computeBedTimeSeconds();
        // The % 24 makes 86400 show as hour 0 instead of 24; 84600 gives hour 23, minute 30.
        int hours = bedTime / 3600 % 24;
        int minutes = (int) (bedTime % 3600L / 60L);
        // The last constructor argument picks the 24-hour picker outside the US locale, matching
        // the 12/24-hour choice in formatTime.
        TimePickerDialog tpd = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                // The picked time becomes seconds from midnight (23:30 is 1410 minutes, 84600
                // seconds) and is passed through GoalUtils before being stored.
                bedTimeSeconds = GoalUtils.calculateGoalTimeFromSeconds((int) TimeUnit.SECONDS.convert((60 * hour) + minute, TimeUnit.MINUTES));
                // Display goes through computeBedTimeSeconds so a zero or negative stored value
                // shows as the evening time.
                bedTimeGoal.setText(formatTime(computeBedTimeSeconds(), false));
                updateDurationGoal();
            }
        }, hours, minutes, !LocaleUtils.isUSLocale());

        tpd.show();
    }

    @OnClick(R.id.wake_time_goal)
    public void setWakeTime(View view) {
        int wakeTime = wakeTimeSeconds;
        // 23400 gives hour 6 and minute 30.
        int hours = wakeTime / 3600;
        int minutes = (int) (wakeTime % 3600L / 60L);
        TimePickerDialog tpd = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                // 6:30 is 390 minutes, stored as 23400 seconds with no further conversion.
                wakeTimeSeconds = (int) TimeUnit.SECONDS.convert((60 * hour) + minute, TimeUnit.MINUTES);
                wakeTimeGoal.setText(formatTime(wakeTimeSeconds, false));
                updateDurationGoal();

            }
        }, hours, minutes, !LocaleUtils.isUSLocale());

        tpd.show();
    }

    @OnClick(R.id.learn_more)
    public void learnMoreClick(View button) {
        BaseApplication.getInstance().trackEvent("Onboarding Sleep Goals learn more pressed");
        // Opens the learn-more screen without a sleep score, so only the page, title and image are
        // shown.
        LearnMoreActivity.start(this, getString(R.string.sleep_goal_description_title), getString(R.string.learn_more_sleep_file_path), R.drawable.icon_info_sleep);
    }

    @OnClick(R.id.goal_setting_save_button)
    public void saveGoal(View view) {
        // The button stays disabled until an error event re-enables it, so it cannot be pressed
        // twice while saving. The screen is left once all three saves have succeeded.
        savesLeft = 3;
        showSpinner();
        saveButton.setEnabled(false);
        BaseApplication.getInstance().trackEvent("Onboarding Sleep Goals save button pressed");
        // If any loader produced no stored goal, every controller receives null instead of a list,
        // so the three saves are handled the same way together.
        if (hasAllGoals()) {
            // Indexes 0, 1 and 2 match the duration, bed and wake loader ids.
            durationController.saveGoals(userGoalsByLoader.get(0), durationSeconds);
            bedController.saveGoals(userGoalsByLoader.get(1), bedTimeSeconds);
            wakeController.saveGoals(userGoalsByLoader.get(2), wakeTimeSeconds);
        } else {
            durationController.saveGoals(null, durationSeconds);
            bedController.saveGoals(null, bedTimeSeconds);
            wakeController.saveGoals(null, wakeTimeSeconds);
        }
    }

    public boolean hasAllGoals() {
        // A list counts as missing when it is null or empty; all three must hold at least one
        // goal.
        return !(userGoalsByLoader.get(0) == null || userGoalsByLoader.get(0).isEmpty()) &&
                !(userGoalsByLoader.get(1) == null || userGoalsByLoader.get(1).isEmpty()) &&
                !(userGoalsByLoader.get(2) == null || userGoalsByLoader.get(2).isEmpty());
    }

    /**
     * Non-null only between onStart and onStop.
     */
    private GoalEventSubscriber eventSubscriber;
    /**
     * Set to 3 by saveGoal and decremented by each success event; the screen reacts after the
     * third.
     */
    private int savesLeft;
    private class GoalEventSubscriber {
        @Subscribe
        public void onUserGoalUpdatedEvent(UserGoalUpdatedEvent event) {
            // Widgets are refreshed and the toast is shown on each of the three success events,
            // not only the last.
            RecordAppWidgetProvider.updateWidgets(getApplicationContext());
            showToast(R.string.successfully_saved_usergoal);
            // Starting from 3, the first two events return here; the third brings savesLeft to 0
            // and continues.
            if (--savesLeft > 0) {
                return;
            }

            // Check to see if sleep feature table has been seen - If yes onboarding -> Launch base dash. Else, setResult.
            // If no, mark the sleep features table as seen for the current user.
            // Launch sleep features screen
            if (sharedPreferences.getSleepFeaturesShown()) {
                if (onboarding) {
                    BaseDashboardDetailActivity.launch(SleepGoalsActivity.this, DashboardType.SLEEP, date);
                } else {
                    setResult(Activity.RESULT_OK, new Intent());
                }

            } else {
                sharedPreferences.setSleepFeaturesShown(true);
                SleepFeaturesActivity.start(SleepGoalsActivity.this, date);
            }
            // Each branch ends the screen, after launching the next screen or setting the result.
            finish();
        }

        @Subscribe
        public void onUserGoalErrorEvent(UserGoalErrorEvent errorEvent) {
            // savesLeft is left as it is; the next saveGoal call resets it to 3.
            hideSpinner();
            saveButton.setEnabled(true);
            ActivityNavigator.showErrorDialog(SleepGoalsActivity.this);
        }
    }

    @SuppressWarnings("unchecked")
    private class GoalsLoaderCallbacks extends ActiveUserGoalLoaderCallbacks {

        protected GoalsLoaderCallbacks(Context context) {
            super(context);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> goalsLoader, Cursor goalsCursor) {
            goalsCursor.moveToFirst();
            int loaderId = goalsLoader.getId();
            // The list at this loader's index is cleared first, so a reload replaces the previous
            // goals instead of appending to them.
            userGoalsByLoader.get(loaderId).clear();
            Double currentGoal = null;
            for (com.ua.telrovik.data.usergoalcache.model.UserGoal userGoal : nl.qbusict.cupboard.CupboardFactory.cupboard().withCursor(goalsCursor).list(com.ua.telrovik.data.usergoalcache.model.UserGoal.class)) {
                userGoalsByLoader.get(loaderId).add(userGoal.toSdkUserGoal());
                // With several rows, the last row's value becomes the shown goal, while every row
                // is kept in the list.
                currentGoal = userGoal.value;
            }
            // No rows means no stored goal, so a default is shown; the list stays empty and
            // hasAllGoals stays false when saving.
            if (currentGoal != null) {
                switch (loaderId) {
                    case DURATION_LOADER_ID:
                        durationSeconds = currentGoal.intValue();
                        durationGoal.setText(formatTime(durationSeconds, true));
                        break;
                    case BED_TIME_LOADER_ID:
                        bedTimeSeconds = currentGoal.intValue();
                        // Bed time is shown through computeBedTimeSeconds, so a stored zero or
                        // negative value displays as the matching time of day.
                        bedTimeGoal.setText(formatTime(computeBedTimeSeconds(), false));
                        break;
                    case WAKE_TIME_LOADER_ID:
                        wakeTimeSeconds = currentGoal.intValue();
                        wakeTimeGoal.setText(formatTime(wakeTimeSeconds, false));
                        break;
                }
            } else {
                switch (loaderId) {
                    case DURATION_LOADER_ID: // 7 hours
                        durationSeconds = 25200;
                        durationGoal.setText(formatTime(durationSeconds, true));
                        break;
                    case BED_TIME_LOADER_ID: // 11:30pm for bed
                        // 84600 seconds is 23:30; the value goes through GoalUtils, as in
                        // setBedTime.
                        bedTimeSeconds = GoalUtils.calculateGoalTimeFromSeconds(84600);
                        bedTimeGoal.setText(formatTime(bedTimeSeconds, false));
                        break;
                    case WAKE_TIME_LOADER_ID: // 6:30am for wake
                        wakeTimeSeconds = 23400;
                        wakeTimeGoal.setText(formatTime(wakeTimeSeconds, false));
                        break;
                }
            }
            // The cursor belongs to the loader, which closes it.
        }
    }
}
