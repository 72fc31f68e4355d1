/*
 * Shows a distance dial while a workout is tracked and lets the user finish by posting or leave by
 * going back. launch packs the activity type and sub-workout type into extras. onCreate reads them
 * back, configures the dial from the sub-workout's tick distance and wires the end button to the
 * post screen. A back press asks for confirmation first. On confirm, it sends a cancel action to
 * RecordService, stores the ENDED progress state and then performs the normal back navigation.
 */
package com.ua.telrovik.logworkout.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.dashboard.views.DialDistanceView;
import com.ua.telrovik.logworkout.model.WorkoutType;
import com.ua.telrovik.logworkout.services.RecordService;
import com.ua.telrovik.social.activity.CreatePostActivity;
import com.ua.telrovik.ui.ActivityNavigator;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitytype.ActivityTypeRef;

import java.text.DecimalFormat;

import javax.inject.Inject;

public class TrackWorkoutDistanceActivity extends BaseAppCompatActivity {

	public static final String ACTUAL_DISTANCE_KEY = "actual_distance";
	private ActivityTypeRef activityTypeRef;
	private WorkoutType workoutType;

	@InjectView(R.id.track_workout_progress_distance)
	DialDistanceView mDialDistanceView;

	@InjectView(R.id.track_workout_distance_end_button)
	Button mEndWorkoutButton;

	@Inject
	SharedPreferencesUtils mSharedPreferences;

	@Override
	public int getLayoutId() {
		return R.layout.activity_track_workout_distance;
	}

	public static void launch(Activity activity, ActivityTypeRef activityTypeRef, WorkoutType subworkoutType) {
		Bundle extras = new Bundle();
		extras.putParcelable("activity_type_ref", activityTypeRef);
		extras.putParcelable("subworkout_type", subworkoutType);

		Intent intent = new Intent(activity, TrackWorkoutDistanceActivity.class);
		intent.putExtras(extras);
		// CLEAR_TOP reuses an instance of this screen already in the task and closes the
		// activities above it, instead of stacking a second copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.track_workout_title));
		setToolbarElevation(getResources().getDimension(R.dimen.elevation_mid_low));

		// Either extra may be missing. Its field then stays null, and configureDial skips the tick
		// increment when workoutType is null.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.containsKey("activity_type_ref")) {
				activityTypeRef = (ActivityTypeRef) extras.getParcelable("activity_type_ref");
			}

			if (extras.containsKey("subworkout_type")) {
				workoutType = (WorkoutType) extras.getParcelable("subworkout_type");
			}
		}

		// configureDial reads workoutType, so it must run after the extras are parsed.
		configureDial();

		mEndWorkoutButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The end button only opens the post screen with the activity type. It does not
				// send anything to RecordService.
				CreatePostActivity.startWithActivityType(TrackWorkoutDistanceActivity.this, activityTypeRef);
			}
		});
	}

	private void cancelWorkout() {
		UaLog.debug("TrackWorkoutProgressActivity cancel workout");
		Intent tmpIntent = new Intent(this, RecordService.class);
		tmpIntent.setAction("com.ua.telrovik.logworkout.CANCEL");
		startService(tmpIntent);
		// startService returns without waiting, so the ENDED state is saved while the cancel is
		// still being delivered.
		mSharedPreferences.setTrackWorkoutProgressState(WorkoutProgressState.ENDED);
	}

	@Override
	public void onBackPressed() {
		ActivityNavigator.showConfirmDialog(TrackWorkoutDistanceActivity.this, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				cancelWorkout();
				// The normal back navigation runs only inside the confirm callback, so dismissing
				// the dialog leaves the user on this screen.
				TrackWorkoutDistanceActivity.super.onBackPressed();
			}
		});
	}

	protected void configureDial() {
		// Tick labels show one decimal place, for example 0.0 or 2.5.
		mDialDistanceView.setDistanceTickFormatter(new DecimalFormat("#0.0"));
		if (workoutType != null) {
			mDialDistanceView.setDistanceTickIncrement(workoutType.tickDistance);
		}
		mDialDistanceView.setHasDistance(true);
	}
}
