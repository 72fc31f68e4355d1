/*
 * Screen that asks for a workout distance the user forgot to record, then hands the workout on to
 * the post screen. start packs the workout type and stats into the intent, and onCreate reads them
 * back, sets up the distance field and chooses speed or pace. When the next button is pressed with
 * a positive distance, nextClicked stores the distance and average speed in stats and starts an
 * asynchronous calorie calculation. Its completion builds the workout, opens the post screen and
 * finishes this one. An error or a pause unlocks the input so the user can try again.
 */
package com.ua.telrovik.logworkout.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.logworkout.model.StatsTransferObject;
import com.ua.telrovik.logworkout.model.WorkoutType;
import com.ua.telrovik.logworkout.utils.HeartRateZoneUtils;
import com.ua.telrovik.logworkout.utils.UnitUtils;
import com.ua.telrovik.logworkout.views.WorkoutLogStatView;
import com.ua.telrovik.social.activity.CreatePostActivity;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.util.UiUtils;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.workout.WorkoutManager;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;

public class ForgotDistanceActivity extends BaseAppCompatActivity {

    public static final String EXTRA_WORKOUT_STATS = "WorkoutStats";
    public static final String EXTRA_WORKOUT_TYPE = "WorkoutType";
    private WorkoutType workoutType;
    private StatsTransferObject stats;
    private MeasurementSystem measurementSystem;
    private boolean showSpeed;
    /**
     * Holds the only calorie calculation that may still deliver callbacks. nextClicked replaces it
     * and onPause cancels it.
     */
    private Subscription calorieSubscription;

    @InjectView(R.id.forgot_distance_distance_field)
    WorkoutLogStatView workoutDistance;

    @InjectView(R.id.forgot_distance_next_button)
    Button nextButton;

    @Inject WorkoutManager workoutManager;

    /**
     * The workout type is put in as a Parcelable because onCreate reads both extras with
     * getParcelableExtra.
     */
    public static void start(Context context, WorkoutType reference, StatsTransferObject stats) {
        Intent intent = new Intent(context, ForgotDistanceActivity.class);
        intent.putExtra(EXTRA_WORKOUT_TYPE, (Parcelable) reference);
        intent.putExtra(EXTRA_WORKOUT_STATS, stats);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_distance;
    }

    @OnClick(R.id.forgot_distance_next_button)
    void nextClicked() {
        // Input is locked so a second tap cannot start another calculation. It is unlocked again
        // on a calorie error or when a running calculation is stopped on pause; on success the
        // activity finishes.
        nextButton.setEnabled(false);
        workoutDistance.setEnabled(false);

        showSpinner();

        // A distance that is zero or cannot be parsed skips the calorie step and opens the post
        // screen with stats unchanged.
        if (getDistance() > 0) {
            stats.setDistance(getDistance());
            if (showSpeed) {
                // Both branches store distance divided by duration, for example 5000 over 1500
                // gives about 3.33.
                double speed = stats.getDistance() / stats.getDuration();
                stats.setAverageSpeed(speed);
            } else {
                double pace = stats.getDuration() / stats.getDistance();
                stats.setAverageSpeed(1 / pace);
            }

            // A new subscription replaces an older one, so only the latest calculation's callbacks
            // can act.
            if (calorieSubscription != null) {
                calorieSubscription.unsubscribe();
            }
            // onNext stores the calories before onCompleted builds the workout from stats. If no
            // value is emitted, the workout keeps whatever calories stats already had.
            calorieSubscription = HeartRateZoneUtils.calculateCalories(stats.getDuration(), stats.getDistance(),
                    workoutType.activityType, new Observer() {
                @Override
                public void onCompleted() {
                    openCreatePost();
                }

                @Override
                public void onError(Throwable e) {
                    UaLog.error("Failed to calculate calories", e);
                    nextButton.setEnabled(true);
                    workoutDistance.setEnabled(true);
                    hideSpinner();
                }

                @Override
                public void onNext(Object o) {
                    onCalculated((Integer) o);
                }

                public void onCalculated(Integer integer) {
                    stats.setCalories(integer);
                }
            });
        } else {
            openCreatePost();
        }
    }

    /**
     * The workout is built from the current stats, type and manager. Finishing afterwards removes
     * this screen from the back stack.
     */
    private void openCreatePost() {
        CreatePostActivity.startWithWorkout(this, HeartRateZoneUtils.createWorkout(stats, workoutType, workoutManager),
                null, false);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.log_workout_forgot_distance_title));
        setToolbarElevation(getResources().getDimension(R.dimen.elevation_mid_low));
        // initDistanceField reads workoutType.activityType right away, so the type extra must be
        // present.
        workoutType = getIntent().getParcelableExtra(EXTRA_WORKOUT_TYPE);
        stats = getIntent().getParcelableExtra(EXTRA_WORKOUT_STATS);
        measurementSystem = userManager.getCurrentUser().getDisplayMeasurementSystem();
        initDistanceField();

        // showSpeed is computed after the field setup and is read only in nextClicked. Speed is
        // used for speed-type activities or when the user prefers speed.
        showSpeed = (workoutType != null && (UnitUtils.isSpeedActivityType(workoutType.activityType)
                || UnitUtils.isSpeedPreferred(sharedPreferences)));
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops a running calorie calculation so its callbacks cannot open the post screen after
        // the activity leaves the foreground. Input is unlocked and the spinner hidden so the user
        // can retry on return.
        if (calorieSubscription != null && !calorieSubscription.isUnsubscribed()) {
            calorieSubscription.unsubscribe();
            nextButton.setEnabled(true);
            workoutDistance.setEnabled(true);
            hideSpinner();
        }
    }

    protected void initDistanceField() {
        String unit = getResources().getString(
                HeartRateZoneUtils.getUnitLabelRes(workoutType.activityType, measurementSystem, "distance"));
        // The hint shows a zero value with the unit label, and the same label is appended as a
        // suffix to entered values.
        workoutDistance.setStatsHint("0.00 " + unit);
        workoutDistance.setStatsSuffix(" " + unit);
        workoutDistance.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int action, KeyEvent event) {
                // Done and Next come from the soft keyboard, and the Enter key-down check covers
                // key events that carry a KeyEvent.
                if (action == EditorInfo.IME_ACTION_DONE || action == EditorInfo.IME_ACTION_NEXT
                        || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event
                        .getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    UiUtils.hideSoftKeyboard(ForgotDistanceActivity.this);

                    trackEvent("log_workout_select_distance");

                    // Update the value always
                    setDistance(getDistance());
                }

                // Returning false leaves the action unconsumed, so default editor handling such as
                // moving focus still runs.
                return false;
            }
        });
    }

    /**
     * This handles properly displaying the stat value in imperial or metric, given the value passed in is in meters.
     *
     * @param value the pure value, as in meters
     */
    protected void setDistance(double value) {
        // Writing back the parsed value from getDistance reformats whatever was typed into the
        // display form of the user's unit.
        workoutDistance.setStatsValue(
            HeartRateZoneUtils.formatStatValue(workoutType.activityType, measurementSystem, "distance", value));
    }


    /**
     * This gets the actual distance value the user has currently set, in meters.
     *
     * @return the value, as in meters.
     */
    public double getDistance() {
        // Zero is returned for input that fails to parse, which nextClicked treats as no distance.
        double distance = 0;
        try {
            distance = HeartRateZoneUtils.parseStatValue(workoutType.activityType, measurementSystem, "distance",
                    workoutDistance.getValueString());
        } catch (NumberFormatException e) {
            //Ignore invalid input
        }
        return distance;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_forgot_distance, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Confirming the delete finishes the screen without saving or posting the workout.
            case R.id.menu_delete:
                new AlertDialog.Builder(this)
                        .setMessage(R.string.log_workout_forgot_distance_delete_message)
                        .setPositiveButton(R.string.yes, deleteDialogListener)
                        .setNegativeButton(R.string.no, deleteDialogListener).show();
                break;
        }

        // The call always passes on to the superclass, including for the delete item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * One listener serves both dialog buttons and branches on which one was pressed.
     */
    private DialogInterface.OnClickListener deleteDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    finish();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
            }

        }
    };
}
