/*
 * Shows one workout's route on a map. onCreate reads the workout and user refs from the intent,
 * starts loading the workout with its time series on an I/O thread, and builds the map controller.
 * showRouteOnMap draws only once the position series has arrived and the map has reported ready.
 * Either can finish first, so it is called from the load's completion, from the map-ready callback
 * and from onResume. A failed load shows a failed map with a retry action, lifecycle calls are
 * forwarded to the controller, and the load is unsubscribed in onDestroy.
 */
package com.ua.telrovik.map.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils;
import com.ua.telrovik.map.controller.MapController;
import com.ua.telrovik.map.view.MapView;
import com.ua.telrovik.map.view.mapbox.MapboxMapView;
import com.ua.telrovik.rx.onsubscribe.WorkoutTimeSeriesOnSubscribe;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.heartrate.HeartRateZones;
import com.ua.zenvenix.heartrate.HeartRateZonesManager;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.workout.TimeSeries;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutDistanceEntry;
import com.ua.zenvenix.workout.WorkoutHeartRateEntry;
import com.ua.zenvenix.workout.WorkoutManager;
import com.ua.zenvenix.workout.WorkoutPositionEntry;
import com.ua.zenvenix.workout.WorkoutRef;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.Subscriber;

public class MapDetailActivity extends BaseAppCompatActivity {

    /**
     * Extra keys: start writes both refs, and onCreate reads them back as Parcelable.
     */
    public static final String WORKOUT_REF_EXTRA = "WorkoutRefExtra";
    public static final String USER_REF_EXTRA = "UserRefExtra";

    @Inject
    MapController mapController;
    @Inject
    WorkoutManager workoutManager;
    @Inject
    HeartRateZonesManager heartRateZonesManager;
    @Inject
    WorkoutUtils workoutUtils;

    @InjectView(R.id.map_details_map_view)
    MapboxMapView mapView;
    @InjectView(R.id.map_details_satellite_button)
    ImageButton mapStyleButton;

    private WorkoutRef workoutRef;
    private EntityRef<User> userRef;
    /**
     * These stay null until a workout with time series data arrives, and a null routePositions
     * keeps showRouteOnMap from drawing.
     */
    private TimeSeries<WorkoutPositionEntry> routePositions;
    private TimeSeries<WorkoutDistanceEntry> routeDistances;
    private TimeSeries<WorkoutHeartRateEntry> routeHeartRates;
    /**
     * Set only when the viewed user is the current user; otherwise null is passed to setRoute.
     */
    private HeartRateZones heartRateZones;
    /**
     * Set by the map-ready callback; showRouteOnMap requires it as well as routePositions.
     */
    private boolean mapReady;

    /**
     * Held so that a retry or onDestroy can cancel a load that is still running.
     */
    private Subscription fetchWorkoutWithTimeSeriesSubscription;

    public static void start(final Context context, final WorkoutRef workoutRef, final EntityRef<User> userRef) {
        final Intent intent = new Intent(context, MapDetailActivity.class);
        intent.putExtra(WORKOUT_REF_EXTRA, workoutRef);
        intent.putExtra(USER_REF_EXTRA, userRef);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRecordLogoTitle();
        setToolbarElevation(getResources().getDimension(R.dimen.elevation_mid_low));
        // The spinner stays up until the route is drawn or the load fails.
        showSpinner();

        workoutRef = (WorkoutRef) getIntent().getParcelableExtra(WORKOUT_REF_EXTRA);
        userRef = (EntityRef<User>) getIntent().getParcelableExtra(USER_REF_EXTRA);

        fetchWorkoutData();

        // Compares the ref's id with the current user's id. Zones come from shared preferences, so
        // they are applied only to the current user's own workouts.
        if (userRef != null && userRef.getId().equals(userManager.getCurrentUserRef().getId())) {
            heartRateZones = new SharedPreferencesUtils().getHeartRateZones();
        }

        // The callback sets mapReady and then tries to draw. The controller's onCreate receives
        // the saved state so that it can restore itself.
        mapController = new MapController().setMapView(mapView).setMapReadyCallback(new MapView.OnMapReadyCallback() {
            @Override
            public void onMapReady() {
                mapReady = true;
                showRouteOnMap();
            }
        }).onCreate(savedInstanceState);
    }

    /**
     * Retrieve the workout info along with time series data.
     */
    private void fetchWorkoutData() {
        // Cancels any earlier load, so a retry leaves just one subscription running.
        if (fetchWorkoutWithTimeSeriesSubscription != null) {
            fetchWorkoutWithTimeSeriesSubscription.unsubscribe();
        }

        // Results are posted to the main thread, so they arrive after onCreate has returned and
        // mapController exists. onNext stores the series and onCompleted attempts the draw.
        fetchWorkoutWithTimeSeriesSubscription = Observable.create(new WorkoutTimeSeriesOnSubscribe(workoutRef, workoutManager))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Workout>() {
                    @Override
                    public void onCompleted() {
                        showRouteOnMap();
                    }

                    @Override
                    public void onError(Throwable e) {
                        UaLog.error("Error in fetching Workout with time series", e);
                        showFailedState(true);
                    }

                    @Override
                    public void onNext(Workout workout) {
                        // A null workout, or one without time series data, leaves routePositions
                        // as it was (null on a first load), so no route is drawn and the spinner
                        // stays.
                        if (workout != null && workout.getTimeSeriesData() != null) {
                            routePositions = workout.getTimeSeriesData().getPositionTimeSeries();
                            routeDistances = workout.getTimeSeriesData().getDistanceTimeSeries();
                            routeHeartRates = workout.getTimeSeriesData().getHeartRateTimeSeries();
                        }
                    }
                });
    }

    private void showFailedState(boolean show) {
        // With true, hides the spinner and style button and shows the failed map with a retry
        // listener. With false, restores the button, clears the failed state and re-enables the
        // map.
        if (show) {
            hideSpinner();
            mapStyleButton.setVisibility(View.GONE);
            mapController.setMapFailedState(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry clears the failed state, shows the spinner and starts a fresh load.
                    showFailedState(false);
                    showSpinner();
                    fetchWorkoutData();
                }
            });
        } else {
            mapStyleButton.setVisibility(View.VISIBLE);
            mapController.setMapFailedState(false);
            mapController.setMapEnabled(true);
        }
    }

    private void showRouteOnMap() {
        // Only set the position dataset to the map if the map is ready.
        if (routePositions != null && mapReady) {
            // The distance and heart-rate series, and the zones, may be null here. Hiding the
            // spinner only after drawing means a visible spinner signals that no route is shown
            // yet.
            mapController.setRoute(routePositions, routeDistances, routeHeartRates, heartRateZones);
            mapController.setGesturesEnabled(true);
            hideSpinner();
        }
    }

    @OnClick(R.id.map_details_satellite_button)
    protected void onSatelliteButtonClicked() {
        // When the controller reports style 0, switches to street view and removes the button
        // tint; for any other value, switches to satellite and tints the button green.
        if (mapController.getCurrentMapStyle() == 0) {
            mapController.setMapStyleToStreetView();
            mapStyleButton.clearColorFilter();
        } else {
            mapController.setMapStyleToSatellite();
            mapStyleButton.setColorFilter(ContextCompat.getColor(this, R.color.green));
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarded after super, so the controller writes into the same bundle that onCreate later
        // passes back to it.
        mapController.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapController.onResume();

        // If the spinner is showing and the map view is ready, then just set the route.
        if (getSpinner().getVisibility() == View.VISIBLE) {
            showRouteOnMap();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapController.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapController.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapController.onDestroy();

        // Unsubscribing stops callbacks from reaching the destroyed activity, and nulling the
        // field lets a later check see that no load is in flight.
        if (fetchWorkoutWithTimeSeriesSubscription != null) {
            fetchWorkoutWithTimeSeriesSubscription.unsubscribe();
            fetchWorkoutWithTimeSeriesSubscription = null;
        }
    }
}
