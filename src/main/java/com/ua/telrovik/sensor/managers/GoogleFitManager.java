/*
 * Wraps the injected GoogleApiClient for Google Fit. It connects and disconnects according to the
 * enabled flags kept in SharedPreferencesUtils, reads step and activity history, uploads step
 * counts as an all-day time series, turns workouts into Fit sessions, and manages a step recording
 * subscription and a sensor listener. The client, the sensorListener field and the remembered
 * activity are shared state across the connection methods. The expected order is injection, then
 * initialize to register the connection listeners, then connect. Most asynchronous results go to
 * callback objects built with this manager, while readData and syncTimeSeries block the caller.
 */
package com.ua.telrovik.sensor.managers;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.SensorRequest;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.fitness.result.DataReadResult;
import com.ua.telrovik.R;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.sensor.prefs.ActivitySensorPrefs;
import com.ua.telrovik.util.DataSourceUtil;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.Convert;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitytype.ActivityType;
import com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayActivityTimeSeries;
import com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayActivityTimeSeriesBuilder;
import com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayActivityTimeSeriesBuilderImpl;
import com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayActivityTimeSeriesManager;
import com.ua.zenvenix.workout.Workout;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One manager per graph. Its adapter fills the injected fields after construction, so none of them
 * is available inside a constructor.
 */
@Singleton
public class GoogleFitManager {

    /**
     * Application-wide Context, used in buildSession for the data source package and the resource
     * strings.
     */
    @ForApplication
    @Inject
    protected Context appContext;

    //Google APIs and client
    @Inject
    GoogleApiClient client;
    @Inject
    EventBus eventBus;
    /**
     * Set only by connectIfEnabled when a connect request is actually issued; otherwise it keeps
     * the previous activity.
     */
    Activity activity;
    @Inject
    SharedPreferencesUtils sharedPreferences;
    @Inject
    AllDayActivityTimeSeriesManager allDayActivityTimeSeriesManager;
    //Listeners
    SensorDataListener sensorListener;

    /**
     * Registers the connection and failure listeners on the client without starting a connection;
     * connect or connectIfEnabled does that. Each call registers a fresh pair of listener objects.
     */
    public void initialize() {
        UaLog.debug("Google Fit - Initializing Google Fit Client");

        client.registerConnectionCallbacks(new ConnectionCallbacksListener(this));
        client.registerConnectionFailedListener(new ConnectionFailedListener(this));
    }

    public boolean isEnabled() {
        // Returns false when injection left client null or when the Google Fit preference is off;
        // connect passes this value on.
        return (client != null && ActivitySensorPrefs.isGoogleFitEnabled(sharedPreferences));
    }

    public void setEnabled(boolean enabled) {
        // The preference is written first in every case. Enabling does not connect, so callers
        // still need connect.
        sharedPreferences.setGoogleFitEnabled(enabled);

        // If we have disabled Google Fit, then unsubscribe and disconnect
        if ((enabled == false) && (client.isConnected())) {
            // Sub-flags are cleared only when client.isConnected() holds, the same check isConnected uses.
            // Otherwise they keep their values.
            sharedPreferences.setGoogleFitActivityRecordingEnabled(false);
            sharedPreferences.setGoogleFitLogWorkoutsEnabled(false);
            // Listener removal and unsubscribe are issued before disconnect because both pass the
            // client to the Fitness APIs.
            unregisterSensorListener();
            unsubscribeRecording(DataType.TYPE_STEP_COUNT_DELTA);
            disconnect();
        }
    }

    public void connect(Activity activity) {
        connectIfEnabled(activity, isEnabled());
    }

    public void connectIfEnabled(Activity activity, boolean enabled) {
        // Returns early when either client.isConnected() or client.isConnecting() holds, so repeat calls start no
        // second connect.
        if ((enabled) && (!client.isConnected()) && (!client.isConnecting())) {
            // Example: with enabled true and an idle client, the activity is stored and connect
            // begins; with enabled false nothing changes, including the stored activity.
            UaLog.debug("Google Fit - connect");
            this.activity = activity;
            client.connect();
        }
    }

    public void reconnect(Activity activity) {
        // Nothing happens unless client.isConnected() holds. Listener and recording are torn down before
        // client.disconnect(), and connect re-checks isEnabled.
        if (client.isConnected()) {
            unregisterSensorListener();
            unsubscribeRecording(DataType.TYPE_STEP_COUNT_DELTA);
            client.disconnect();
            connect(activity);
        }
    }

    public void disconnect() {
        // Leaves sensorListener and the step recording subscription as they are; setEnabled(false)
        // and reconnect remove those before disconnecting.
        if (client.isConnected()) {
            UaLog.debug("Google Fit - disconnect");

            client.disconnect();
        }
    }

    public void revokeAccess(ResultCallback<Status> accessResultCallback) {
        // When client.isConnected() is false the callback is never invoked and the preferences stay
        // unchanged.
        if (client.isConnected()) {
            UaLog.debug("Google Fit - revoke access");
            // All three flags are cleared before disableFit is sent, so they stay false even if
            // the callback later reports a failure.
            sharedPreferences.setGoogleFitEnabled(false);
            sharedPreferences.setGoogleFitActivityRecordingEnabled(false);
            sharedPreferences.setGoogleFitLogWorkoutsEnabled(false);
            // The outcome goes only to the caller's callback, and the client is not disconnected
            // here.
            Fitness.ConfigApi.disableFit(client)
                    .setResultCallback(accessResultCallback);
        }
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public DataReadResult readData(DataType dataType, long startTime, long endTime) {
        // A raw, unbucketed read of one data type over a range given in milliseconds.
        DataReadRequest dataReadRequest = new DataReadRequest.Builder()
                .read(dataType)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();

        UaLog.debug("Google Fit - dataReadRequest: " + dataReadRequest.toString());
        // The end time is stored before the request is sent, so it advances even if the read then
        // fails or times out.
        ActivitySensorPrefs.setLastReadEndTime(sharedPreferences, endTime);

        // await blocks the calling thread for up to 30 seconds while waiting for the history
        // result.
        return Fitness.HistoryApi.readData(client, dataReadRequest).await(30L, TimeUnit.SECONDS);
    }

    /**
     * Blocks: reads the steps that Google Fit counted between the two times and uploads them as one
     * time series of this device's data source. Null when the read fails.
     */
    public AllDayActivityTimeSeries syncTimeSeries(String androidId, long startTime, long endTime, boolean priority) throws UaException {
        // Goes through readData, so this call also blocks for up to 30 seconds and moves the
        // stored last-read end time.
        DataReadResult result = readData(DataType.TYPE_STEP_COUNT_DELTA, startTime, endTime);
        // A null or unsuccessful result returns null, and no series is uploaded.
        if (result == null || !result.getStatus().isSuccess()) {
            return null;
        }
        // The Android id becomes the series' external id, and one builder collects every step
        // point of the read.
        AllDayActivityTimeSeriesBuilder builder = new AllDayActivityTimeSeriesBuilderImpl()
                .setExternalId(androidId)
                .setInterval(1000);
        try {
            // Any failure to get this device's data source is rethrown as a UaException that keeps
            // the original cause.
            builder.setDataSource(DataSourceUtil.getCurrentLocalDataSource());
        } catch (Exception e) {
            throw new UaException("Google Fit - no data source for this device", e);
        }
        for (DataPoint point : result.getDataSet(DataType.TYPE_STEP_COUNT_DELTA).getDataPoints()) {
            // The read range is in milliseconds, but each point's start goes in as seconds: a
            // point starting at 90,000 ms is added at 90.
            builder.addSteps(point.getStartTime(TimeUnit.SECONDS), point.getValue(Field.FIELD_STEPS).asInt());
        }
        // Returns whatever the manager creates; a UaException from it passes straight to the
        // caller.
        return allDayActivityTimeSeriesManager.createAllDayActivityTimeSeries(builder.build());
    }

    public void readDataAsync(DataType activityDataType, DataType stepDataType, long startTime, long endTime, ResultCallback<DataReadResult> callback) {
        // Aggregates both data types into 15-minute buckets, so a one-hour range comes back as
        // four buckets.
        DataReadRequest dataReadRequest = new DataReadRequest.Builder()
                .bucketByTime(15, TimeUnit.MINUTES)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .aggregate(activityDataType, stepDataType)
                .build();

        // The request is sent first. The log line and the stored end time follow at once without
        // waiting for the callback, so the end time advances whatever the outcome.
        Fitness.HistoryApi.readData(client, dataReadRequest).setResultCallback(callback);

        UaLog.debug("Google Fit - dataReadRequest: " + dataReadRequest.toString());
        ActivitySensorPrefs.setLastReadEndTime(sharedPreferences, endTime);
    }

    public void insertSession(Workout workout) {
        // Returns quietly unless the log-workouts flag is on; revokeAccess clears that flag when
        // connected.
        if (!ActivitySensorPrefs.isGoogleFitLogWorkoutsEnabled(sharedPreferences)) {
            UaLog.debug("Google Fit - session logging is not enabled!");
            return;
        }

        SessionInsertRequest request = buildSession(workout);
        // The insert result goes to SessionInsertCallback and is not returned to the caller.
        Fitness.SessionsApi.insertSession(client, request).setResultCallback(new SessionInsertCallback(this));
    }

    void subscribeRecording(DataType dataType) {
        // Gated by the activity-recording flag, like registerSensorListener.
        if (!ActivitySensorPrefs.isGoogleFitActivityRecordingEnabled(sharedPreferences)) {
            UaLog.debug("Google Fit - activity recording is not enabled!");
            return;
        }

        // Subscribes the client to record the given data type, and the outcome arrives in
        // SubscribeCallback.
        Fitness.RecordingApi.subscribe(client, dataType).setResultCallback(new SubscribeCallback(this));

        UaLog.debug("Google Fit - subscribeRecording: " + dataType.toString());
    }

    private void unsubscribeRecording(DataType dataType) {
        // Not gated by any flag, so the teardown in setEnabled and reconnect unsubscribes even if
        // recording was never enabled.
        Fitness.RecordingApi.unsubscribe(client, dataType).setResultCallback(new UnsubscribeCallback(this));

        UaLog.debug("Google Fit - unsubscribeRecording: " + dataType.toString());
    }

    // Register a listener
    final void registerSensorListener(DataType dataType) {
        if (!ActivitySensorPrefs.isGoogleFitActivityRecordingEnabled(sharedPreferences)) {
            UaLog.debug("Google Fit - activity recording is not enabled!");
            return;
        }

        // A non-null sensorListener means an add was already issued. The field is set below before
        // the add call, so a second call returns here even while the first is pending.
        if (sensorListener != null) {
            UaLog.debug("Google Fit - Listener already registered!");
            return;
        }

        sensorListener = new SensorDataListener(this);

        // The listener is asked for a sample of dataType every 10 seconds.
        SensorRequest sensorRequest = new SensorRequest.Builder()
                .setDataType(dataType)
                .setSamplingRate(10L, TimeUnit.SECONDS)
                .build();

        UaLog.debug("Google Fit - sensorRequest: " + sensorRequest.toString());

        // The registration outcome arrives in SensorRegisterCallback, and sensorListener stays set
        // even if that outcome is a failure.
        Fitness.SensorsApi.add(client, sensorRequest, sensorListener).setResultCallback(new SensorRegisterCallback(this));

        UaLog.debug("Google Fit - registerSensorListener: " + dataType.toString());
    }

    // Unregister the sensor listener
    private void unregisterSensorListener() {
        // When no listener is registered there is nothing to remove, so repeated teardown calls
        // only log.
        if (sensorListener == null) {
            UaLog.debug("Google Fit - Listener not registered!");
            return;
        }

        Fitness.SensorsApi.remove(client, sensorListener).setResultCallback(new SensorUnregisterCallback(this));

        // The field is cleared as soon as removal is requested, not in the callback, so
        // registerSensorListener can add a new listener right away.
        sensorListener = null;

        UaLog.debug("Google Fit - unregisterSensorListeners");
    }

    /**
     * Builds a Fit session from the workout's start time and elapsed total, then attaches one data
     * set each for calories, distance and steps when those totals are present.
     */
    private SessionInsertRequest buildSession(Workout workout) {
        // Set the start and end time
        long startTime = workout.getStartTime().getTime();
        // 1 min is the minimum session time
        long endTime = startTime + workout.getAggregates().getElapsedTimeTotal().longValue() * 1000L;
        // The elapsed total is multiplied by 1000 and added to a millisecond start, so 1800 gives
        // a session 1,800,000 ms long. Only a zero or negative total reaches this fallback, which
        // sets 60,000 ms; a total of 30 keeps a 30,000 ms session.
        if (startTime >= endTime) {
            endTime = startTime + 60
                    * 1000L;
        }

        // Create the fitness session object.
        Session session = new Session.Builder()
                .setIdentifier(workout.getRef().getHref())
                .setName(workout.getName())
                .setDescription(workout.getNotes())
                .setActivity(activityName(workout.getActivityTypeRef()))
                .setStartTime(startTime, TimeUnit.MILLISECONDS)
                .setEndTime(endTime, TimeUnit.MILLISECONDS)
                .build();

        // Create the initial insert session request
        SessionInsertRequest.Builder sessionRequest = new SessionInsertRequest.Builder()
                .setSession(session);

        // Add any data sets to the insert session request
        // Calculate the calories burned
        Double calories = Convert.joulesToCalories(workout.getAggregates().getMetabolicEnergyTotal());
        // Each data set below is added only when its total is non-null, and each holds one point
        // covering the whole session interval.
        if (calories != null) {
            UaLog.debug("Google Fit - Adding calorie data.");

            DataSet calorieDataSet = DataSet.create(new DataSource.Builder()
                            .setAppPackageName(appContext)
                            .setDataType(DataType.TYPE_CALORIES_EXPENDED)
                            .setName(appContext.getString(R.string.calories))
                            .setType(0).build()
            );

            DataPoint dataPoint = calorieDataSet.createDataPoint().setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
            dataPoint.setFloatValues(new float[]{calories.floatValue()});
            calorieDataSet.add(dataPoint);

            sessionRequest.addDataSet(calorieDataSet);
        }

        // Calculate the data for total distance
        Double distance = workout.getAggregates().getDistanceTotal();
        // Distance is stored as a float delta over the whole session, so any precision beyond
        // float is lost.
        if (distance != null) {
            UaLog.debug("Google Fit - Adding distance data.");

            DataSet distanceDataSet = DataSet.create(new DataSource.Builder()
                            .setAppPackageName(appContext)
                            .setDataType(DataType.TYPE_DISTANCE_DELTA)
                            .setName(appContext.getString(R.string.distance))
                            .setType(0)
                            .build()
            );

            DataPoint dataPoint = distanceDataSet.createDataPoint()
                    .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
            dataPoint.setFloatValues(new float[]{distance.floatValue()});
            distanceDataSet.add(dataPoint);

            sessionRequest.addDataSet(distanceDataSet);
        }

        // Calculate the data for total steps
        Integer steps = workout.getAggregates().getStepsTotal();
        if (steps != null) {
            UaLog.debug("Google Fit - Adding steps data.");

            DataSet steps_outputData = DataSet.create(new DataSource.Builder()
                            .setAppPackageName(appContext)
                            .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                            .setName(appContext.getString(R.string.steps))
                            .setType(0)
                            .build()
            );

            DataPoint dataPoint = steps_outputData.createDataPoint()
                    .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
            // steps is unboxed here and is non-null because of the check above.
            dataPoint.setIntValues(new int[]{steps});
            steps_outputData.add(dataPoint);

            sessionRequest.addDataSet(steps_outputData);
        }

        return sessionRequest.build();

    }

    private String activityName(EntityRef<ActivityType> ref) {
        String activityName;

        if (ref == null) {
            // A missing activity type reference maps to other without any parsing.
            return "other";
        }

        activityName = "other";

        try {
            // The id is parsed as an integer and matched against the fixed list below, where
            // several ids share a name. For example, 9, 204 and 825 all give walking, and 72 and
            // 186 both give martial_arts. Any id not listed keeps other.
            switch (Integer.parseInt(ref.getId())) {
                case 9:
                case 204:
                case 825:
                    activityName = "walking";
                    break;
                case 11:
                    activityName = "biking";
                    break;
                case 16:
                case 124:
                case 172:
                case 201:
                case 246:
                case 266:
                case 829:
                    activityName = "running";
                    break;
                case 17:
                case 23:
                case 34:
                case 792:
                case 882:
                    activityName = "aerobics";
                    break;
                case 19:
                    activityName = "biking.stationary";
                    break;
                case 20:
                case 75:
                case 100:
                    activityName = "swimming";
                    break;
                case 24:
                    activityName = "hiking";
                    break;
                case 26:
                case 46:
                case 69:
                case 890:
                    activityName = "weightlifting";
                    break;
                case 36:
                    activityName = "biking.road";
                    break;
                case 41:
                    activityName = "biking.mountain";
                    break;
                case 72:
                    activityName = "martial_arts";
                    break;
                case 74:
                    activityName = "skiing";
                    break;
                case 78:
                case 498:
                case 499:
                case 722:
                case 724:
                case 726:
                    activityName = "yoga";
                    break;
                case 95:
                    activityName = "skateboarding";
                    break;
                case 99:
                    activityName = "rowing.machine";
                    break;
                case 107:
                    activityName = "snowboarding";
                    break;
                case 120:
                    activityName = "biking.spinning";
                    break;
                case 127:
                    activityName = "surfing";
                    break;
                case 128:
                    activityName = "rowing";
                    break;
                case 134:
                    activityName = "baseball";
                    break;
                case 135:
                    activityName = "hockey";
                    break;
                case 146:
                    activityName = "walking.treadmill";
                    break;
                case 154:
                    activityName = "golf";
                    break;
                case 176:
                    activityName = "football.soccer";
                    break;
                case 186:
                    activityName = "martial_arts";
                    break;
                case 211:
                    activityName = "elliptical";
                    break;
                case 254:
                    activityName = "gymnastics";
                    break;
                case 256:
                    activityName = "volleyball";
                    break;
                case 257:
                    activityName = "kayaking";
                    break;
                case 259:
                    activityName = "basketball";
                    break;
                case 262:
                    activityName = "running.treadmill";
                    break;
                case 265:
                    activityName = "football.american";
                    break;
                case 506:
                    activityName = "pilates";
                    break;
                case 616:
                    activityName = "tennis";
                    break;
                case 674:
                    activityName = "p90x";
                    break;
                case 730:
                    activityName = "stair_climbing.machine";
                    break;
                case 847:
                    activityName = "kettlebell_training";
                    break;
            }
        } catch (NumberFormatException e) {
            // Non-numeric ids map to "other"
        }

        return activityName;
    }
}
