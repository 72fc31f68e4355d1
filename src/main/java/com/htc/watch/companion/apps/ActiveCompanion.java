/*
 * Connects the band's "active" watch app to the phone-side UA SDK. The constructor binds each
 * incoming band message type to an inner handler class, and those handlers parse step, sleep,
 * workout, resting heart rate, stride and HRM data, build SDK objects and pass them to listeners
 * fetched from CompanionListenerManager. Most sync handlers then report the newest synced time
 * back to the band. During a workout that uses the phone's GPS, runnables on the static
 * main-looper handler poll GPSCommon and feed GpsCommander. Its onDataProcessed callback fills an
 * in-memory track map, a location list and per-workout databases, which the finish handler reads,
 * attaches and deletes. Handler messages act as timeouts for GPS search, workout start and workout
 * sync, and static fields such as sGPS, mHandler, mWorkoutModeStartTime, mWorkoutModeType and the
 * listener lists are shared by every instance and inner class.
 */
package com.htc.watch.companion.apps;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.htc.comm.core.MessageChannel;
import com.htc.common.util.ByteUtils;
import com.htc.comm.core.MessageChannelListener;
import com.htc.comm.message.ChannelMessage;
import com.htc.logging.Logger;
import com.htc.res.AppResources;
import com.htc.lib1.cc.calypso.CalypsoManager;
import com.htc.lib1.cc.calypso.CalypsoStatusRegistry;
import com.htc.lib1.cc.calypso.CalypsoStatusRegistry.StatusListener;
import com.htc.lib1.cc.calypso.CalypsoStatusRegistry.StatusListener.Status;
import com.htc.watch.appmessages.active.CalibrateStrideDataMessage;
import com.htc.watch.appmessages.active.CalibrateStrideRequestMessage;
import com.htc.watch.appmessages.active.CalibrateStrideResponseMessage;
import com.htc.watch.appmessages.active.DailyRoutineMessage;
import com.htc.watch.appmessages.active.DataInfo;
import com.htc.watch.appmessages.active.GPSZipData;
import com.htc.watch.appmessages.active.GetProfile;
import com.htc.watch.appmessages.active.GoalAchievedStepMessage;
import com.htc.watch.appmessages.active.HRMInfo;
import com.htc.watch.appmessages.active.HRMInteractionMessage;
import com.htc.watch.appmessages.active.HRMQueryRequestMessage;
import com.htc.watch.appmessages.active.HRMQueryRespMessage;
import com.htc.watch.appmessages.active.HRMScanMessage;
import com.htc.watch.appmessages.active.MultipleHRMsRequestMessage;
import com.htc.watch.appmessages.active.RestHeartRateInfo;
import com.htc.watch.appmessages.active.RestHeartRateMessage;
import com.htc.watch.appmessages.active.SendHRMsToBandMessage;
import com.htc.watch.appmessages.active.SetProfile;
import com.htc.watch.appmessages.active.SleepDataInfo;
import com.htc.watch.appmessages.active.UA247IdleNotificationMessage;
import com.htc.watch.appmessages.active.UACheckGPSStatusMessage;
import com.htc.watch.appmessages.active.UACurrentTrackingDataMessage;
import com.htc.watch.appmessages.active.UACustomizeWorkoutMessage;
import com.htc.watch.appmessages.active.UAGoalAchievedMessage;
import com.htc.watch.appmessages.active.UAGoalProgressMessage;
import com.htc.watch.appmessages.active.UAGoalSettingsMessage;
import com.htc.watch.appmessages.active.UAParameterMesage;
import com.htc.watch.appmessages.active.UASleepDataMessage;
import com.htc.watch.appmessages.active.UAStartWorkoutModeMessage;
import com.htc.watch.appmessages.active.UAUserProfileMessage;
import com.htc.watch.appmessages.active.UAWorkoutModeFinishMessage;
import com.htc.watch.appmessages.active.UAWorkoutModePauseMessage;
import com.htc.watch.appmessages.active.UAWorkoutModeResumeMessage;
import com.htc.watch.appmessages.active.UAWorkoutModeStatusMessage;
import com.htc.watch.appmessages.active.UAWorkoutStartSyncingMessage;
import com.htc.watch.appmessages.active.WorkoutModeData;
import com.htc.watch.appmessages.system.SetSyncInterval;
import com.htc.watch.companion.CompanionApplication;
import com.htc.watch.companion.CompanionListenerManager;
import com.htc.watch.companion.PetraUtil;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.apps.multiplehrm.RequestHRMFromBandImpl;
import com.htc.watch.companion.data.Data247;
import com.htc.watch.companion.data.DataSleep;
import com.htc.watch.companion.data.DataWorkout;
import com.htc.watch.companion.data.HeartRateMonitor;
import com.htc.watch.companion.data.IHRMListener;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.CompanionConst;
import com.htc.watch.companion.ui.FactoryResetActivity;
import com.htc.watch.companion.utils.CommonUtils;
import com.htc.watch.companion.utils.ConnectionUtils;
import com.htc.watch.companion.utils.Constants;
import com.htc.watch.companion.utils.DataSleepConverter;
import com.htc.watch.companion.utils.GPSCommon;
import com.htc.watch.companion.utils.PlatformVersionChecker;
import com.htc.watch.companion.utils.RawDataParser;
import com.htc.watch.companion.utils.SleepConverter;
import com.htc.watch.companion.utils.SleepDetailInfoConverter;
import com.htc.watch.companion.utils.SleepEvent;
import com.htc.watch.companion.utils.UARUtils;
import com.ua.gps.core.DataProcessListener;
import com.ua.gps.core.GpsCommander;
import com.ua.gps.speed.SpeedTracker;
import com.ua.gps.db.ConnectionEventDatabase;
import com.ua.gps.db.GpsLocationDatabase;
import com.ua.gps.db.WorkoutIdDatabase;
import com.ua.gps.db.WorkoutTimes;
import com.ua.gps.distance.DistanceTracker;
import com.ua.gps.model.event.ConnectionEvent;
import com.ua.gps.model.event.ConnectionEvent.Type;
import com.ua.gps.model.event.EventFilter;
import com.ua.gps.model.calc.DistanceCalculator;
import com.ua.gps.model.calc.DistanceSample;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.actigraphy.datasource.DataSourceListRef;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;
import com.ua.zenvenix.activitytimeseries.ActivityTimeSeries;
import com.ua.zenvenix.activitytimeseries.ActivityTimeSeriesBuilder;
import com.ua.zenvenix.activitytype.ActivityTypeRef;
import com.ua.zenvenix.healthbox.device.integration.CalibrationCallback;
import com.ua.zenvenix.healthbox.device.integration.CalibrationData;
import com.ua.zenvenix.healthbox.device.integration.PetraActivityTrackingListener;
import com.ua.zenvenix.healthbox.device.integration.PetraActivityType;
import com.ua.zenvenix.healthbox.device.integration.PetraDevice;
import com.ua.zenvenix.healthbox.device.integration.PetraWorkoutListener;
import com.ua.zenvenix.healthbox.device.integration.multiplehrm.MultipleHRMCallback;
import com.ua.zenvenix.healthbox.device.integration.multiplehrm.MultipleHRMsInfo;
import com.ua.zenvenix.healthbox.device.integration.runcalibration.data.RunCalibrationData;
import com.ua.zenvenix.healthbox.device.integration.runcalibration.data.WorkoutExtension;
import com.ua.zenvenix.premium.Ua;
import com.ua.zenvenix.premium.workout.Workout;
import com.ua.zenvenix.premium.workout.WorkoutBuilder;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.sleep.Sleep;
import com.ua.zenvenix.sleep.SleepBuilder;
import com.ua.zenvenix.sleep.SleepManager;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.util.Convert;
import com.ua.zenvenix.workout.WorkoutAttributionRef;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback for four sources at once: Handler.Callback receives the timeout messages
 * posted to mHandler, MessageChannelListener records connect and disconnect events into the live
 * connection-event database, StatusListener receives HRM pair changes from CalypsoStatusRegistry,
 * and DataProcessListener receives each location GpsCommander has processed.
 */
public class ActiveCompanion extends CompanionBase implements
        Handler.Callback, MessageChannelListener, StatusListener,
        DataProcessListener<Location> {

    /**
     * Handles "resp.current_tracking_data" in two forms, a binary payload through
     * onReceivedRawData and a JSON body through onReceivedAction; both build one
     * ActivityTimeSeries tagged with the last device address and hand it to the tracking listener
     * together with the band's request time.
     */
    public class MsgTrackingDataInfo extends UACurrentTrackingDataMessage {
        @Override
        public void onReceivedRawData(File file, byte[] body) {
            Logger.info(TAG, "Received, MsgTrackingDataInfo by RawData");
            InputStream input = null;
            try {
                // A file takes precedence over an in-memory body when both are given.
                if (file != null)
                    input = new FileInputStream(file);
                else if (body != null)
                    input = new ByteArrayInputStream(body);
                // Header layout: one byte, one byte, then three 4-byte ints decoded with
                // ByteUtils.toInt; the first int is the request time in seconds and the second is
                // the number of records that follow, which bounds the loop below.
                byte[] b = new byte[4];

                input.read(b, 0, 1);
                byte type = b[0];
                input.read(b, 0, 1);
                byte count = b[0];

                input.read(b, 0, 4);
                // Seconds since the epoch, as the multiplication by 1000 when it is formatted
                // shows; the same value is later passed to onPetraStepUpdated.
                long requestTime = ByteUtils.toInt(b);

                input.read(b, 0, 4);
                int length = ByteUtils.toInt(b);

                input.read(b, 0, 4);
                int lastChunk = ByteUtils
                        .toInt(b);

                // a. -- Instantiate an ActivityTimeSeriesBuilder
                ActivityTimeSeriesBuilder atsb = CompanionApplication
                        .getInstance().getUASDK()
                        .getActivityTimeSeriesManager()
                        .getActivityTimeSeriesBuilder();

                // b. -- Set appropriate properties on the ActivityTimeSeries
                // builder
                atsb.setRecorderTypeKey("underarmour_band-v1");
                // The recorder identifier is the last connected device's address, and that same
                // address keys the sync time stored next.
                String address = AppSettings.GetInstance()
                        .getLastDeviceAddress();
                atsb.setRecorderIdentifier(address);

                // The sync time is stored before any record is parsed, so it is updated even if
                // reading the stream throws afterwards.
                AppSettings.GetInstance().setLastSyncTime(address,
                        System.currentTimeMillis());

                // c. -- Add data points to the activity time series builder
                SimpleDateFormat fmt = new SimpleDateFormat(
                        "yyyy-MM-dd-hh.mm.ss");
                // Each parse247 call reads the next record from the stream, so the loop reads as
                // many records as the header announced; the header's count is the only bound.
                for (int i = 0; i < length; i++) {
                    Data247 data = RawDataParser.parse247(input);

                    long ts = data.timestamp;

                    // Only records with some steps, distance or heart rate are logged, but every
                    // record, all-zero ones included, is added to the builder below.
                    if (data.steps != 0 || data.distance != 0
                            || data.heartRate != 0) {
                        Logger.info(TAG,"ts : " + ts + ", date : "
                                        + fmt.format(new Date(ts * 1000l))
                                        + ", request time : " + requestTime
                                        + ", date : "
                                        + fmt.format(new Date(requestTime * 1000l)));
                        Logger.info(TAG,"Steps : " + data.steps + ", Dis : "
                                        + data.distance + ", Cal: " + data.calories +", hr : " + data.heartRate);
                    }
                    int steps = data.steps;
                    double distance = data.distance;
                    // The band's calorie value is converted with Convert.caloriesToJoules before
                    // addCalories, the same conversion the JSON path uses.
                    double calories = Convert.caloriesToJoules((double) data.calories);
                    int heartRate = data.heartRate;
                    // Steps, distance and energy are all stamped with the record's own timestamp
                    // ts, in seconds, not with the request time.
                    atsb.addSteps(ts, steps);
                    atsb.addDistance(ts, distance);
                    atsb.addCalories(ts, calories);

                }
                // d. -- Build the ActivityTimeSeries
                ActivityTimeSeries ats = atsb.build();

                // e. -- Acquire the PetraActivityTrackingListener from
                // CompanionListenerManager (Singleton) and pass the
                // ActivityTimeSeries object to its onPetraStepUpdated
                // implementation.
                PetraActivityTrackingListener trackingListener = CompanionListenerManager
                        .getInstance().getPetraActivityTrackingListener();
                // Without a registered tracking listener the built series is discarded and only an
                // error is logged; nothing is retried.
                if (trackingListener != null)
                    trackingListener.onPetraStepUpdated(ats, requestTime);
                else
                    Logger.error(TAG, "PetraActivityTrackingListener is null !");

            } catch (IOException e) {
                // A read failure stops the loop midway; the listener is not called, since the
                // series is only built after every record has been read.
                Logger.error(TAG, "", e);
            } finally {
                // closeInput returns at once for a null stream.
                closeInput(input);
            }
        }

        @Override
        public void onReceivedAction() {
            super.onReceivedAction();

            Logger.info(TAG, "onReceivedAction, MsgTrackingDataInfo");

            // JSON path: each DataInfo carries step, distance and calorie values as strings plus a
            // timestamp in seconds.
            ArrayList<DataInfo> dataInfoArray = this.body.data;

            // a. -- Instantiate an ActivityTimeSeriesBuilder
            ActivityTimeSeriesBuilder atsb = CompanionApplication
                    .getInstance().getUASDK().getActivityTimeSeriesManager()
                    .getActivityTimeSeriesBuilder();

            // b. -- Set appropriate properties on the ActivityTimeSeries
            // builder
            atsb.setRecorderTypeKey("underarmour_band-v1");
            String address = AppSettings.GetInstance()
                    .getLastDeviceAddress();
            atsb.setRecorderIdentifier(address);
            AppSettings.GetInstance().setLastSyncTime(address,
                    System.currentTimeMillis());

            // c. -- Add data points to the activity time series builder
            int totalSteps = 0;
            // These running values live outside the loop, so an entry whose field is empty repeats
            // the previous entry's value: entries with step "120" and then step "" both add 120
            // steps, each at its own timestamp.
            double distance = 0, calories = 0;
            // Entries are added in list order, one steps, one distance and one energy point per
            // entry.
            for (DataInfo dataInfo : dataInfoArray) {
                if (!TextUtils.isEmpty(dataInfo.step))
                    totalSteps = Integer.valueOf(dataInfo.step);

                if (!TextUtils.isEmpty(dataInfo.dist))
                    distance = Double.valueOf(dataInfo.dist);
                if (!TextUtils.isEmpty(dataInfo.cal))
                    calories = Double.valueOf(dataInfo.cal);

                // Converted the same way as on the raw path, including values carried over from an
                // earlier entry.
                double joules = Convert.caloriesToJoules(calories);
                atsb.addSteps(dataInfo.timestamp, totalSteps);
                atsb.addDistance(dataInfo.timestamp, distance);
                atsb.addCalories(dataInfo.timestamp, joules);

                Date date = new Date(dataInfo.timestamp * 1000L);
                Logger.info(TAG,"onReceivedAction, ts : " + dataInfo.timestamp
                                + ", date : " + date.toString());
                // The request time is the same for every entry; it is logged per entry only next
                // to each timestamp.
                date = new Date(this.body.requestTime * 1000L);
                Logger.info(TAG,"onReceivedAction, request time : "
                                + this.body.requestTime + ", date : "
                                + date.toString());
                Logger.info(TAG,"onReceivedAction, totalSteps : "
                                + dataInfo.step);
                Logger.info(TAG,"onReceivedAction, totalDistance : "
                                + dataInfo.dist);
                Logger.info(TAG,"onReceivedAction, Calorie : " + dataInfo.cal);
            }

            // d. -- Build the ActivityTimeSeries
            ActivityTimeSeries ats = atsb.build();

            // e. -- Acquire the PetraActivityTrackingListener from
            // CompanionListenerManager (Singleton) and pass the
            // ActivityTimeSeries object to its onPetraStepUpdated
            // implementation.
            PetraActivityTrackingListener trackingListener = CompanionListenerManager
                    .getInstance().getPetraActivityTrackingListener();
            // The JSON path passes the body's request time, in the same role the header value
            // plays on the raw path.
            if (trackingListener != null)
                trackingListener.onPetraStepUpdated(ats, this.body.requestTime);
            else
                Logger.error(TAG, "PetraActivityTrackingListener is null !");
            // DEBUG_ACTIVE is a static flag that starts false; when set, the received message is
            // serialized with gson and shown as indented JSON in a test activity.
            if (DEBUG_ACTIVE) {
                // _appContext is the owning ActiveCompanion, cast here to reach its gson instance
                // and the test-activity helper.
                ActiveCompanion activeCompanion = (ActiveCompanion) _appContext;
                JSONObject jsonObj;
                try {
                    jsonObj = new JSONObject(activeCompanion._gson.toJson(this));
                    activeCompanion.startTestAcitivty(jsonObj.toString(8));
                } catch (JSONException e) {
                    Logger.error(TAG, "", e);
                }
            }
        }
    }

    public static final String ACTIVE_PACKAGE_NAME = "active";
    public static final String APP_NAME = "active";
    /**
     * Prefix of the reference key given to each uploaded workout; the key appends the workout end
     * time in milliseconds, so start 1000 s with duration 60 s gives this prefix followed by
     * 1060000.
     */
    public static final String CALYPSO_REFERENCE_KEY_PREFIX = "CBTD_";
    /**
     * Matched case-insensitively as a substring of each HRM's advertised name in HRMCallback; the
     * matching entry is removed from the list sent to the band.
     */
    private static final String CH_DEVICE_NAME = "UA HR";
    private static final String DATA_247_CALORIES = "247_calories";
    private static final String DATA_247_DISTANCE = "247_distance";
    private static final String DATA_247_STEP = "247_step";
    /**
     * Used when the band reports a distance factor of 0, so the base-distance division in
     * initWorkoutData never divides by zero.
     */
    private static final float DEFAULT_FACTOR = 1.0f;
    private static final int FIRST_ORDER_INDEX = 0;
    private static final String GPS_KM_UNIT = "km";
    private static final String GPS_M_UNIT = "m";
    /**
     * Five minutes (1000 * 60 * 5 = 300000 ms), used both for the GPS search timeout and for the
     * wait for a workout start after a GPS status reply.
     */
    private static final long GPS_TRACK_TIMEOUT = 1000 * 60 * 5;
    /**
     * What-codes for mHandler; each is a delayed timeout handled in handleMessage and cancelled
     * with removeMessages when the awaited event arrives first.
     */
    private static final int MSG_START_TRACK_GPS = 4112;
    private static final int MSG_WAIT_SYNC_WORKOUT = 5941;
    private static final int MSG_WAIT_WORKOIT_MODE_START_WITHOUT_GPS = 5909;
    private static final int MSG_WAIT_WORKOUT_MODE_START = 5904;
    /**
     * One minute (60000 ms) to wait for workout data after a sync request before handleMessage
     * clears the syncing state.
     */
    private static final long SYNC_WORKOUT_TIMEOUT = 1000 * 60;
    private static final String TAG = "ActiveCompanion";
    private static final String WORKOUT_BASEBALL = "baseball";
    private static final String WORKOUT_BASKETBALL = "basketball";
    private static final String WORKOUT_CLASS = "class";
    private static final String WORKOUT_CYCLING = "cycling";
    private static final String WORKOUT_GENERAL_WORKOUT = "general workout";
    private static final String WORKOUT_GOLF = "golf";
    private static final String WORKOUT_GYM = "gym";
    private static final String WORKOUT_MODE_DATA_AVGHEARTRATE = "workout_mode_avgHeartRate";
    private static final String WORKOUT_MODE_DATA_AVGSPEED = "workout_mode_avgSpeed";
    private static final String WORKOUT_MODE_DATA_CALORIE = "workout_mode_calorie";
    private static final String WORKOUT_MODE_DATA_DISTANCE = "workout_mode_distance";
    private static final String WORKOUT_MODE_DATA_DURATIONTIME = "workout_mode_durationTime";
    private static final String WORKOUT_MODE_DATA_ENDTIME = "workout_mode_endTIme";
    private static final String WORKOUT_MODE_DATA_MAXHEARTRATE = "workout_mode_maxHeartRate";
    private static final String WORKOUT_MODE_DATA_MINHEARTRATE = "workout_mode_minHeartRate";
    private static final String WORKOUT_MODE_DATA_STARTTIME = "workout_mode_startTIme";
    private static final String WORKOUT_MODE_DATA_STEP = "workout_mode_step";
    private static final String WORKOUT_MODE_DATA_TYPE = "workout_mode_type";
    private static final String WORKOUT_MODE_DATA_WILLPOWER = "workout_mode_willPower";
    private static final String WORKOUT_OTHER = "other";
    private static final String WORKOUT_RUNNING = "running";
    private static final String WORKOUT_SPORTS = "sports";
    private static final String WORKOUT_TRACK_ALTITUDE = "workout_track_altitude";
    private static final String WORKOUT_TRACK_DISTANCE = "workout_track_distance";
    private static final String WORKOUT_TRACK_LATITUDE = "workout_track_latitude";
    private static final String WORKOUT_TRACK_LONGITUDE = "workout_track_longitude";
    private static final String WORKOUT_TRACK_SPEED = "workout_track_speed";
    private static final String WORKOUT_WALKING = "walking";
    /**
     * Same string as WORKOUT_GYM, so both names reach the same map entries.
     */
    private static final String WORKOUT_WEIGHTS = "gym";
    private static final String WORKOUT_YOGA = "yoga";

    /**
     * Shared by every instance; created lazily by the GPS check, status, start and resume handlers
     * and never replaced once set.
     */
    private static GPSCommon sGPS;
    private static boolean DEBUG_ACTIVE = false;
    private static boolean UAR_SWITCH = true;
    /**
     * Static but replaced by each constructor call; it is bound to the main looper, so the
     * runnables posted to it and its timeout messages run on the main thread.
     */
    private static Handler mHandler = null;
    /**
     * Running distance in metres summed by mRunnable; static, so it carries across instances until
     * initGPSValue resets it.
     */
    private static float mDistance = 0f;
    private static double mTrackDistance = 0d;
    /**
     * Start time, in seconds as a decimal string, of the workout currently tracked with phone GPS;
     * finish handlers compare it with each workout's startTime to find the live one, whose data
     * sits in mWorkoutTrackData and the open databases.
     */
    private static String mWorkoutModeStartTime = "";
    /**
     * Type of the tracked workout; together with mWorkoutModeStartTime it decides whether a status
     * or resume message continues the same workout.
     */
    private static String mWorkoutModeType = "";
    /**
     * Set when a GPS zip arrives and used to build the zip file name that unzipGPSData reads back.
     */
    private static long mTestGPSTime = 0L;// distinguishes the gps file name
    private static boolean mIsTrackListenNULL = false; // if Sync Sleep or Step data, PetraActivityTrackingListener is null, don't send the last sleep time
    private static boolean mIsWorkoutListenNULL = false; // if Sync Workout data, PetraWorkoutListener is null.

    /**
     * Scratch map replaced with a new instance for each track point in onDataProcessed, so each
     * stored point keeps its own map.
     */
    private HashMap<String, Double> data;
    private IHRMListener.OnGetScanActionListener mOnGetScanActionListener;
    private SharedPreferences mPrefs = null;
    /**
     * Listeners keyed by a caller-chosen string, so registering again under the same key replaces
     * the earlier listener; every stored listener is notified on each reply.
     */
    private HashMap<String, IHRMListener.OnGetInteractListener> mOnGetInteractListenerMap = new HashMap<String, IHRMListener.OnGetInteractListener>();
    private HashMap<String, IHRMListener.OnGetQueryListener> mOnGetQueryListenerMap = new HashMap<String, IHRMListener.OnGetQueryListener>();
    /**
     * The three maps below share the same eleven workout keys filled by initActivityType;
     * sendWorkoutModeData falls back to the general workout entry for an unknown type.
     */
    private HashMap<String, String> mActivityType = new HashMap<String, String>(); //the type id of Active
    private HashMap<String, String> mActivityNameType = new HashMap<String, String>(); //the type name of Active
    private HashMap<String, PetraActivityType> mPetraActivityType = new HashMap<String, PetraActivityType>(); //the type id of Petra
    /**
     * mIsSpeedRun keeps mRunnable reposting and mIsGPSTrackRun keeps mTrackRunnable reposting;
     * removeGPSSetting clears both.
     */
    private boolean mIsSpeedRun = false;
    private boolean mIsGPSTrackRun = false;
    /**
     * Set when a GPS zip is received and cleared by the JSON finish handler.
     */
    private boolean mHasGPSData = false;

    /**
     * Every location processed during live tracking; created on first use in onDataProcessed and
     * cleared once the live workout has been sent.
     */
    private List<Location> mWorkoutLocations = null;
    private Location mPreviousLocation = null;

    /**
     * Looked up by workout start time to get the database names of a workout, so a finish handler
     * can also open databases of workouts that are no longer live.
     */
    private WorkoutIdDatabase mWorkoutIdDatabase = null;
    /**
     * Open only while a GPS workout is live; while null, onDataProcessed and the connection
     * callbacks skip writing.
     */
    private GpsLocationDatabase mGpsLocationDatabase = null;
    private ConnectionEventDatabase mConnectionEventDb = null;
    /**
     * Replaced with a fresh commander for each workout sent in sendWorkoutModeData.
     */
    private GpsCommander mGpsCommander;
    private HRMCallback mHRMcallback = null;
    private RequestHRMFromBandImpl mRequestHRMList = null;
    /**
     * True right after initTrackWorkoutData; the first processed location then only becomes
     * mPreviousLocation and adds no track point.
     */
    private boolean mIsTrackFirst = true;
    private double mTrackOldLatitude = 0d;
    private double mTrackOldLongitude = 0d;
    /**
     * Last fix seen by mCheckGPSRunnable; reset to 0 when the check stops, so the next check's
     * first comparison is against (0, 0), normally far beyond 50 m, and reposts instead of
     * reporting ready.
     */
    private double mGPSTrackLat = 0d;
    private double mGPSTrackLong = 0d;
    /**
     * Track points of the live workout keyed by mTraceCount, each value a map of latitude,
     * longitude, cumulative distance, speed and altitude under the WORKOUT_TRACK_* keys.
     */
    private ConcurrentHashMap<Double, HashMap<String, Double>> mWorkoutTrackData = new ConcurrentHashMap<Double, HashMap<String, Double>>();
    /**
     * Key for the next track point, counting from 1; set to the band's elapsed duration on resume
     * or status, so new points continue after the time already recorded.
     */
    private double mTraceCount = 1d;

    /**
     * Polls the GPS once a second until two consecutive fixes lie more than 0 and at most 50
     * metres apart, then cancels the search timeout and reports "ready" to the band. Fixes 20 m
     * apart report ready, while a first run compared against the reset (0, 0) position reposts.
     */
    private Runnable mCheckGPSRunnable = new Runnable() {
        @Override
        public void run() {
            // Starts outside the ready range, so a missing sGPS keeps the check reposting instead
            // of reporting ready.
            float distance = 100f;
            if (sGPS != null) {
                sGPS.getLocation();
                distance = UARUtils.getDistance(mGPSTrackLat, mGPSTrackLong,
                        sGPS.getLatitude(), sGPS.getLongitude());
                mGPSTrackLat = sGPS.getLatitude();
                mGPSTrackLong = sGPS.getLongitude();
                Logger.debug(TAG, "mGPSTrackLat : " + mGPSTrackLat + ", mGPSTrackLong : " + mGPSTrackLong
                				+ ", getLatitude : " + sGPS.getLatitude() + ", getLongitude : " + sGPS.getLongitude());
                Logger.debug(TAG,"distance : " + distance);
            } else
                Logger.error(TAG, "check GPS runnable GPS is null ");
            // Zero is excluded, so two identical fixes do not count as a settled position.
            if (distance <= 50 && distance > 0) {
                mGPSTrackLat = 0;
                mGPSTrackLong = 0;
                // Cancels the five-minute search timeout; sendCheckGPSStatus("ready") then arms
                // the wait for a workout start.
                mHandler.removeMessages(MSG_START_TRACK_GPS);
                sendCheckGPSStatus("ready");
            } else
                mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * While mIsGPSTrackRun is true, submits the current GPS location to GpsCommander once a
     * second; the processed output arrives in onDataProcessed, whose speed uses this one-second
     * spacing.
     */
    private Runnable mTrackRunnable = new Runnable() {

        @Override
        public void run() {
            if (sGPS != null) {
                sGPS.getLocation();
                mGpsCommander.submit(sGPS.getCurrentLocation());

            } else
                Logger.error(TAG, "track runnable GPS is null !");
            // Checked after the submit, so clearing the flag stops reposting after at most one
            // more run; removeGPSSetting also removes any pending post.
            if (mIsGPSTrackRun)
                mHandler.postDelayed(this, 1000);
        }
    };
    private boolean mIsFirst = true;
    private double mOldLatitude = 0d;
    private double mOldLongitude = 0d;
    // Consult the GPS for the new location every 5 seconds.
    private long mInternalUploadTime = 1 * 5000;

    /**
     * Five-second speed and distance sampler that reports progress to the watch while mIsSpeedRun
     * is set; its state is reset by initGPSValue.
     */
    private Runnable mRunnable = new Runnable() {
        float speed = 0f;
        @Override
        public void run() {
            if (sGPS != null) {
                sGPS.getLocation();
                StringBuilder sb = new StringBuilder();
                float distance = 0f;
                if (!mIsFirst) {
                    // The interval in seconds is 5000 / 1000 = 5, the time between two samples.
                    speed = UARUtils.getSpeed(mOldLatitude, mOldLongitude,
                            sGPS.getLatitude(), sGPS.getLongitude(),
                            mInternalUploadTime / 1000);
                    distance = UARUtils.getDistance(mOldLatitude,
                            mOldLongitude, sGPS.getLatitude(),
                            sGPS.getLongitude());
                    mDistance += distance;
                    double altitude = sGPS.getAltitude();
                    sb.append("speed : " + speed + ", distance : " + distance
                            + ", total distance : " + mDistance
                            + ", altitude : " + altitude);
                    Logger.debug(TAG,"speed : " + speed + ", distance : " + distance
                                    + ", total distance : " + mDistance
                                    + ", altitude : " + altitude);
                    // Switches to kilometres above 1000 m: 1500 m sends "1.5" with "km", while 800
                    // m sends "800.0" with "m".
                    float km = 1000;
                    km = mDistance / km;
                    if (km > 1)
                        sendGPSStatus2Watch(String.valueOf(km),String.valueOf(speed),
                                GPS_KM_UNIT);
                    else
                        sendGPSStatus2Watch(String.valueOf(mDistance),String.valueOf(speed),
                                GPS_M_UNIT);
                } else
                    mIsFirst = false;
                mOldLatitude = sGPS.getLatitude();
                mOldLongitude = sGPS.getLongitude();
                sb.append("\n").append(
                        "Latitude : " + sGPS.getLatitude()).append("\n").append(
                        "Longitude : " + sGPS.getLongitude()).append("\n");
                Logger.debug(TAG,"Latitude : " + sGPS.getLatitude());
                Logger.debug(TAG,"Longitude : " + sGPS.getLongitude());
                if (DEBUG_ACTIVE) {
                    String str = sb.toString();
                    startTestAcitivty(str);
                }
            }
            if (mIsSpeedRun)
                mHandler.postDelayed(this, mInternalUploadTime);
        }
    };

    /**
     * Builds a commander with speed and distance modules and this object as listener, so every
     * submitted location reaches onDataProcessed after processing.
     */
    private GpsCommander createGpsCommander() {
        GpsCommander.Builder gpsCommanderBuilder = new GpsCommander.Builder();
        gpsCommanderBuilder.addModule(new SpeedTracker());
        gpsCommanderBuilder.addModule(new DistanceTracker());
        gpsCommanderBuilder.addListener(ActiveCompanion.this);
        return gpsCommanderBuilder.build();
    }

	/**
	 * Wires the companion into its collaborators: names the app, builds the GPS commander, binds
	 * the static handler to the main looper, opens the workout id registry, subscribes to channel
	 * events, fills the workout type maps, binds each incoming message type to its handler class
	 * and subscribes to HRM pair status.
	 */
	public ActiveCompanion(CommonDispatcher dispatcher, ConnectionUtils conn) {
		super(dispatcher, conn);

		_appName = APP_NAME;
		_appKeyName = "watch_app_key_active";
		_appRespPkgName = PlatformVersionChecker.getResponseWatchAppInfo(
				_ctx, _appKeyName, PlatformVersionChecker.GET_APP_PACKAGE);
		mGpsCommander = createGpsCommander();
		// Overwrites the static handler, so the latest instance's handleMessage receives every
		// timeout posted afterwards.
		mHandler = new Handler(_ctx.getMainLooper(), this);
		mWorkoutIdDatabase = WorkoutIdDatabase.open(_ctx);
		// Channel connects and disconnects are written into the live connection-event database,
		// which the finish handler later passes to the GPS filter check.
		conn.addMessageChannelListener(this);
		initActivityType();

		// Each registration binds a message type string to the inner class that handles it; types
		// dispatchAppMessage does not handle reach the fallback in onJSONReceived.
		registerAppMessage("req.get_profile",
				MsgGetProfileFromWatch.class);
		registerAppMessage("resp.scan_state",
				MsgGetScanState.class);
		registerAppMessage("resp.interact_hrm",
				MsgGetInteractResult.class);
		registerAppMessage("resp.query_hrm",
				MsgGetQueryResult.class);
		registerAppMessage("resp.workout_mode_status",
				MsgWorkoutModeStatus.class);
		registerAppMessage("req.check_gps_status",
				MsgCheckGPSStatus.class);
		registerAppMessage("action.start_workout_mode",
				MsgStartWorkoutMode.class);
		registerAppMessage("data.workout_mode_finish",
				MsgWorkoutModeFinish.class);
		registerAppMessage("resp.current_tracking_data",
				MsgTrackingDataInfo.class);
		registerAppMessage("resp.sleep_data",
				MsgSleepDataInfo.class);
		registerAppMessage("resp.update_user_profile",
				MsgUserProfile.class);
		registerAppMessage("data.workout_mode_pause",
				MsgPauseWorkoutMode.class);
		registerAppMessage("data.workout_mode_resume",
				MsgResumeWorkoutMode.class);
		registerAppMessage("data.workout_mode_finish_gps_zip",
				MsgGetGPSZipData.class);
		registerAppMessage("resp.send_workout_data",
				MsgWorkoutStartSyncing.class);
		registerAppMessage("resp.daily_routine_data",
				DailyRoutine.class);
		registerAppMessage("data.rest_heart_rate",
				MsgRestHeartRateData.class);
		registerAppMessage("resp.stride_data",
				CurrentStride.class);
		// Paired with the unregister in deinit; pair changes then arrive in onStatusChange.
		CalypsoStatusRegistry.register(ActiveCompanion.this);
		// Private preferences holding the profile fields read by sendProfileToWatch and the
		// "fileDir" folder reused across history transfer messages.
		mPrefs = _ctx.getSharedPreferences("wardrobe_active", Context.MODE_PRIVATE);
	}

	@Override
	public void deinit() {
		// The base teardown runs first, then the Calypso listener registered in the constructor is
		// removed.
		super.deinit();
		CalypsoStatusRegistry.unregister(this);
	}

    /**
     * Fills three maps keyed by the same workout names: the SDK activity type id, the display name
     * given to the workout, and the PetraActivityType passed to the workout listener.
     */
    private void initActivityType()
    {
        mActivityType.put(WORKOUT_GYM, "26");
        mActivityType.put(WORKOUT_WALKING, "9");
        mActivityType.put(WORKOUT_RUNNING, "16");
        mActivityType.put(WORKOUT_CYCLING, "11");
        mActivityType.put(WORKOUT_YOGA, "78");
        mActivityType.put(WORKOUT_CLASS, "23");
        mActivityType.put(WORKOUT_SPORTS, "21");
        mActivityType.put(WORKOUT_GOLF, "154");
        mActivityType.put(WORKOUT_BASKETBALL, "259");
        mActivityType.put(WORKOUT_BASEBALL, "134");
        mActivityType.put(WORKOUT_GENERAL_WORKOUT, "3");
        mActivityNameType.put(WORKOUT_GYM, "Gym Workout");
        mActivityNameType.put(WORKOUT_WALKING, "Walk");
        mActivityNameType.put(WORKOUT_RUNNING, "Run");
        mActivityNameType.put(WORKOUT_CYCLING, "Cycling");
        mActivityNameType.put(WORKOUT_YOGA, "Yoga");
        mActivityNameType.put(WORKOUT_CLASS, "Class");
        mActivityNameType.put(WORKOUT_SPORTS, "Sport");
        mActivityNameType.put(WORKOUT_GOLF, "Golf");
        mActivityNameType.put(WORKOUT_BASKETBALL, "Basketball");
        mActivityNameType.put(WORKOUT_BASEBALL, "Baseball");
        mActivityNameType.put(WORKOUT_GENERAL_WORKOUT, "General Workout");

        mPetraActivityType.put(WORKOUT_GYM, PetraActivityType.Weight);
        mPetraActivityType.put(WORKOUT_WALKING, PetraActivityType.Walk);
        mPetraActivityType.put(WORKOUT_RUNNING, PetraActivityType.Run);
        mPetraActivityType.put(WORKOUT_CYCLING, PetraActivityType.Cycle);
        mPetraActivityType.put(WORKOUT_YOGA, PetraActivityType.Yoga);
        mPetraActivityType.put(WORKOUT_CLASS, PetraActivityType.Class);
        mPetraActivityType.put(WORKOUT_SPORTS, PetraActivityType.Sports);
        mPetraActivityType.put(WORKOUT_GOLF, PetraActivityType.Golf);
        mPetraActivityType.put(WORKOUT_BASKETBALL, PetraActivityType.Basketball);
        mPetraActivityType.put(WORKOUT_BASEBALL, PetraActivityType.Baseball);
        mPetraActivityType.put(WORKOUT_GENERAL_WORKOUT, PetraActivityType.General_Workout);
    }

    /**
     * Fallback for messages dispatchAppMessage did not handle; only "resp.history_info" is
     * processed, writing each attached part to a file in one folder, acknowledging each part with
     * the remaining count, and broadcasting the folder when nothing remains.
     */
    @Override
    public void onJSONReceived(final JSONObject jsonObject, HashMap<String, byte[]> parts)
    {
        if (!dispatchAppMessage(jsonObject))
        {
            try
            {
                final String key = jsonObject.getString("type");
                if(key.equals("resp.history_info"))
                {
					// A length of 0 means no data in this message, so nothing is written or
					// acknowledged.
					final long length = jsonObject.getJSONObject("body").getLong("length");
					final long remain = jsonObject.getJSONObject("body").getLong("remain");
                	Logger.debug(TAG, "onJSONReceived, type :" + key
                			+ ", length: " + length);
					if(length != 0)
					{
						// The folder path is saved in preferences, so parts from later messages of
						// the same transfer land in the same folder; handleFile removes it once
						// the folder is broadcast.
						String dir = mPrefs.getString("fileDir", "");
						File file = null;
						if(dir.isEmpty())
						{
							// Names the new folder after the current millisecond; if that name
							// already exists, sleeps 100 ms and tries a new timestamp.
							while(file == null)
							{
								// create folder here
								file = new File(_ctx.getFilesDir(), String.valueOf(System.currentTimeMillis()));
								if(file.exists())
								{
									try
									{
										Thread.currentThread().sleep(100);
									}
									catch (InterruptedException e)
									{
										Logger.error(TAG, "InterruptedException : " ,e);
									}
									file = null;
								}
							}
							file.mkdir();
							dir = file.getAbsolutePath();
							// apply updates the in-memory preferences at once, so the next message
							// sees the saved folder even before the disk write ends.
							mPrefs.edit().putString("fileDir", dir).apply();
						}
						else
						{
							file = new File(dir);
						}
	                	Logger.debug(TAG, "parts: " + parts.size());
						// Each map entry becomes one file; the part keys are only logged.
						for (Map.Entry<String, byte[]> entry : parts.entrySet())
	                	{
							Logger.debug(TAG, "get item, key: " + entry.getKey() + ", length: " + entry.getValue().length);
							try{
								// getItemPath gives every part a fresh millisecond-named file
								// inside the folder.
								File item = getItemPath(file);
								FileOutputStream fos = new FileOutputStream(item);
								fos.write(entry.getValue());
								fos.flush();
								fos.close();
								// The acknowledgement carries the header's remain value, so two
								// parts in a message with remain 3 send two acknowledgements that
								// both say 3.
								sendUpdateStatus(remain);
							}catch (FileNotFoundException e)
							{
								Logger.error(TAG, "FileNotFoundException : ", e);
							}
							catch (IOException e)
							{
								Logger.error(TAG, "IOException : ", e);
							}
	                	}
	                	// remain 0 marks the last message; only then is the whole folder broadcast
	                	// and the saved path cleared.
	                	if(remain == 0)
	                	{
	                		handleFile(file);
	                	}
	                }
				}

            }
            catch (JSONException e)
            {
                Logger.error(TAG, "JSONException : ", e);
            }
        }
    }

    /**
     * Spins until the current millisecond names a file that does not yet exist; two parts written
     * within the same millisecond make the second call wait for the clock to move.
     */
    private File getItemPath(File folder)
	{
		File item = null;
		while(item == null)
		{
			// create file here
			item = new File(folder, String.valueOf(System.currentTimeMillis()));
			if(item.exists())
			{
				item = null;
			}
		}
		return item;
	}

	/**
	 * Turns every file in the folder into a content URI, grants the receiving package read access,
	 * broadcasts all URIs in one intent, then forgets the saved folder path.
	 */
	private void handleFile(File folper)
	{
		if (folper != null)
		{
			File[] files = folper.listFiles();
			if (files != null)
			{
				Intent intent = new Intent("com.htc.watch.companion.action.WATCH_ACTIVE_DATA");
				ArrayList<Uri> uris = new ArrayList<Uri>();
				for (File file : files)
				{
					Uri uri;
					try {
						// FileProvider throws IllegalArgumentException for a file outside its
						// configured paths; such a file is skipped and the rest still go out.
						uri = FileProvider.getUriForFile(_ctx, "com.htc.watch.companion.active_auth", file);
						uris.add(uri);
						_ctx.grantUriPermission("com.htc.sense.hsp", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
					} catch (IllegalArgumentException e) {
						Logger.error(TAG, "Get uri from " + file.getAbsolutePath() + " failed!!");
					}
				}
				// With no usable URI nothing is broadcast, but the saved path is still removed
				// below, so the next transfer starts a new folder.
				if (uris.size() > 0) {
					intent.putParcelableArrayListExtra("extra_active_data", uris);
					_ctx.sendBroadcast(intent);
				}
				else{
					Logger.error(TAG, "Doesn't send broadcast to active service , because file uri count = 0");
				}
			}
			Logger.debug(TAG, "broadcast " + folper.list().length
					+ " files in " + folper.getAbsolutePath());
			mPrefs.edit().remove("fileDir").apply();
		}
	}

	/**
	 * Sends "req.get_history_info" with an empty body to the band's active app.
	 */
	public void sendRequestHistoryInfo()
	{
		final JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("dst", "active");
			jsonObject.put("type", "req.get_history_info");
			JSONObject body = new JSONObject();
			jsonObject.put("body", body);
			_dispatcher.sendJSON(jsonObject);
		}
		catch (JSONException e)
		{
			Logger.error(TAG, "JSONException : ", e);
		}
	}

	/**
	 * Acknowledges a received history part; remain echoes the count from the incoming header.
	 */
	public void sendUpdateStatus(long remain)
	{
		final JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("dst", "active");
			jsonObject.put("type", "resp.update_status");
			JSONObject body = new JSONObject();
			body.put("result", "OK");
			body.put("remain", remain);
			jsonObject.put("body", body);
			_dispatcher.sendJSON(jsonObject);
		}
		catch (JSONException e)
		{
			Logger.error(TAG, "JSONException : ", e);
		}
	}

	/**
	 * Reads the stored profile with defaults of 1 for gender and 0 for weight, height and age,
	 * serializes it with gson and sends it as JSON.
	 */
	private void sendProfileToWatch()//Send MsgSetProfileToWatch
	{
		int gender = mPrefs.getInt("gender", 1);
		int weight = mPrefs.getInt("weight", 0);
		int height = mPrefs.getInt("height", 0);
		int age = mPrefs.getInt("age", 0);
		final MsgSetProfileToWatch mSetProfileToWatch = new MsgSetProfileToWatch(gender, weight, height, age);
		final String msg = _gson.toJson(mSetProfileToWatch);
		try
		{
			Logger.debug(TAG, "send Json");
			_dispatcher.sendJSON(new JSONObject(msg));
		}
		catch (JSONException e)
		{
			Logger.error(TAG, "JSONException : ", e);
		}
	}

	/**
	 * Fills the inherited body with the four profile values.
	 */
	private class MsgSetProfileToWatch extends SetProfile
	{
		public MsgSetProfileToWatch(int gender, int weight, int height, int age)
		{
			body.gender = gender;
			body.weight = weight;
			body.height = height;
			body.age = age;
		}
	}

	/**
	 * Answers the band's "req.get_profile" by sending the stored profile back.
	 */
	private class MsgGetProfileFromWatch extends GetProfile
	{
		@Override
		public void onReceivedAction()
		{
			super.onReceivedAction();
			Logger.info(TAG, "onReceivedAction, MsgGetProfileFromWatch");
			ActiveCompanion apc = (ActiveCompanion)_appContext;
			apc.sendProfileToWatch();
		}
	}

	/**
	 * Forwards scan start and end to the scan listener; on "end" it also hands the available HRMs
	 * to the result listener.
	 */
	private class MsgGetScanState extends HRMScanMessage
	{
		@Override
		public void onReceivedAction()
		{
			super.onReceivedAction();
			Logger.info(TAG, "onReceivedAction, MsgGetScanState : " + this.body.action);
			ActiveCompanion apc = (ActiveCompanion)_appContext;
			apc.updateHRMScanState(this.body.action);

			if ("end".equals(this.body.action))
				apc.setResultandRefreshUI(this.body.available_hrms);
		}
	}

	/**
	 * Starts a GPS readiness check: with location enabled it arms the five-minute search timeout,
	 * starts mCheckGPSRunnable and replies "searching"; the runnable later replies "ready" or the
	 * timeout replies "unavailable". With location off it replies "unavailable" at once.
	 */
	private class MsgCheckGPSStatus extends UACheckGPSStatusMessage
	{
		@Override
		public void onReceivedAction()
		{
			super.onReceivedAction();
			Logger.info(TAG, "onReceivedAction, MsgCheckGPSStatus");
			ActiveCompanion apc = (ActiveCompanion)_appContext;
			// sGPS is created lazily and kept in the static field for all later handlers.
			if(sGPS == null){
				sGPS = new GPSCommon(apc._ctx);
			}

			boolean isGPSEnable = GPSCommon.isGPSEnabled(apc._ctx);
			Logger.info(TAG, "check GPS status isGPSEnable : " + isGPSEnable);
			if (isGPSEnable == true)
			{
				mHandler.sendEmptyMessageDelayed(MSG_START_TRACK_GPS, GPS_TRACK_TIMEOUT);
				mHandler.post(apc.mCheckGPSRunnable);
				apc.sendCheckGPSStatus("searching");
			}
			else
			{
				apc.sendCheckGPSStatus("unavailable");
			}
			if (DEBUG_ACTIVE){
				try {
					apc.startTestAcitivty(new JSONObject(apc._gson.toJson(this)).toString(8));
				} catch (JSONException e) {
					Logger.error(TAG, "JSONException : ", e);
				}
			}
		}
	}

	/**
	 * Handles finished workouts, either as binary records through onReceivedRawData or as a JSON
	 * list through onReceivedAction; each workout is sent to the workout listener, then the band
	 * is told the newest end time and GPS id.
	 */
	public class MsgWorkoutModeFinish extends UAWorkoutModeFinishMessage
	{
		@Override
		public void onReceivedRawData(File file, byte[] body)
		{
			Logger.info(TAG, "onReceivedAction, MsgWorkoutModeFinish by RawData");
			// Workout data arrived, so the one-minute sync timeout armed by
			// sendGetWorkoutSyncingMSG is cancelled.
			mHandler.removeMessages(MSG_WAIT_SYNC_WORKOUT);
			// Cleared before sending; sendWorkoutModeData sets it if any workout finds no
			// listener.
			mIsWorkoutListenNULL = false;
			ActiveCompanion apc = (ActiveCompanion)_appContext;
			ConnectionUtils conn = ConnectionUtils.getInstance();
			String address = AppSettings.GetInstance().getLastDeviceAddress();
			Ua ua = CompanionApplication.getInstance().getUASDK();
			Calendar cal = Calendar.getInstance();
			// The band is no longer in workout mode, so onChannelConnected may send HRM data
			// again.
			AppSettings.GetInstance().setIsStartWorkoutMode(address, false);
			InputStream input = null;
			try {
				if (file != null)
					input = new FileInputStream(file);
				else if (body != null)
					input = new ByteArrayInputStream(body);
				// Header layout: one byte, one byte, a 4-byte workout count and a 4-byte int; only
				// the count bounds the loop below.
				byte[] b = new byte[4];

				input.read(b, 0, 1);
				byte type = b[0];
				input.read(b, 0, 1);
				byte num = b[0];
				input.read(b, 0, 4);
				int workoutNum = ByteUtils.toInt(b);
				input.read(b, 0, 4);
				int lastPacket = ByteUtils.toInt(b);

				long gpsTime = 0;
				String lastSyncID = "";
				long lastSyncTime = 0;
				long lastGPSTime = 0;
				// Track maps of earlier GPS workouts, saved by the status and resume handlers when
				// a new workout replaced them, keyed by start time.
				ConcurrentHashMap<String, ConcurrentHashMap<Double, HashMap<String, Double>>> mTrackMap = AppSettings.GetInstance().getWorkoutModeGPSData(address);
				boolean hasData = false;
				for (int i = 0; i < workoutNum; i++) {
					DataWorkout workout = RawDataParser.parseWorkout(input);
					// WorkoutTimes turns the band's start and end seconds into milliseconds for
					// the database queries.
					long startMillis = WorkoutTimes.startTimeMillis(workout.startTime);
					long endMillis = WorkoutTimes.endTimeMillis(workout.endTime);
					// An END event is written to the live event database before it is queried
					// below, so the live workout's event list is closed.
					if (mConnectionEventDb != null) {
						mConnectionEventDb.insert(new ConnectionEvent(endMillis, Type.END));
					}
					WorkoutModeData data = new WorkoutModeData();
					initWorkoutData(workout, data);
					// Finishing the live workout stops track polling, closes GPS updates and stops
					// any readiness check.
					if (mWorkoutModeStartTime.equals(data.startTime)) {
						apc.removeGPSSetting(true);
						apc.removeCheckGPSRunnable();
					}
					// Names recorded in the workout id registry under this workout's start time;
					// null when no name was recorded for it.
					String gpsDbName = mWorkoutIdDatabase.getDatabaseName("GpsLocationDatabase",
							Integer.toString(workout.startTime));
					String eventDbName = mWorkoutIdDatabase.getDatabaseName("ConnectionEventDatabase",
							Integer.toString(workout.startTime));
					// The live workout reads its open databases. Any other workout opens its own,
					// only if a name was recorded for its start time.
					boolean isLiveWorkout = mWorkoutModeStartTime.equals(data.startTime);
					GpsLocationDatabase gpsDb = isLiveWorkout ? mGpsLocationDatabase : null;
					if (gpsDb == null && gpsDbName != null) {
						// Opened by the start time string, the same key initGpsLocationDb used
						// when the workout began.
						gpsDb = GpsLocationDatabase.open(_ctx, Integer.toString(workout.startTime));
					}
					List<Location> locations = null;
					if (gpsDb != null) {
						locations = gpsDb.query(startMillis, endMillis);
					}
					List<ConnectionEvent> events = null;
					ConnectionEventDatabase eventDb = isLiveWorkout ? mConnectionEventDb : null;
					if (eventDb == null && eventDbName != null) {
						// Unlike the GPS database, the event database is opened by its recorded
						// name.
						eventDb = ConnectionEventDatabase.open(_ctx, eventDbName);
					}
					if (eventDb != null) {
						events = eventDb.query(startMillis, endMillis);
					}
					// Below, a track map is passed only when filter.isValid returns true for 50,
					// the workout's millisecond span and the connection events; the database
					// locations are passed in every case.
					EventFilter filter = new EventFilter();
					// Both databases are deleted once read, so each workout's GPS data is used
					// once; the live fields are nulled so later callbacks stop writing into
					// deleted databases.
					if (gpsDbName != null && !gpsDbName.isEmpty()) {
						Logger.debug(TAG, "Deleted " + gpsDbName);
						_ctx.deleteDatabase(gpsDbName);
						if (isLiveWorkout)
							mGpsLocationDatabase = null;
					}
					if (eventDbName != null && !eventDbName.isEmpty()) {
						Logger.debug(TAG, "Deleted " + eventDbName);
						_ctx.deleteDatabase(eventDbName);
						if (isLiveWorkout)
							mConnectionEventDb = null;
					}
					// Removes the start time from the registry, so a repeated finish message finds
					// no database names for it.
					mWorkoutIdDatabase.delete(Integer.toString(workout.startTime));
					// Three cases: the live workout sends the in-memory track and resets it; an
					// earlier workout with a saved track sends that; anything else, or a failed
					// filter check, sends no track map.
					if (mWorkoutModeStartTime.equals(data.startTime) && filter.isValid(50, startMillis, endMillis, events)) {
						ConcurrentHashMap<Double, HashMap<String, Double>> map = apc.mWorkoutTrackData;
						apc.initTrackWorkoutData();
						sendWorkoutModeData(apc, ua, cal, data, map, workout.hrm_data, locations);
					} else if (mTrackMap.containsKey(data.startTime) && filter.isValid(50, startMillis, endMillis, events)) {
						sendWorkoutModeData(apc, ua, cal, data, mTrackMap.get(data.startTime), workout.hrm_data, locations);
					} else {
						sendWorkoutModeData(apc, ua, cal, data, null, workout.hrm_data, locations);
					}
					// lastSyncTime keeps the largest end time, in seconds, over all workouts in
					// the message.
					long endTime = Long.valueOf(data.endTime);
					lastSyncTime = endTime > lastSyncTime ? endTime : lastSyncTime;
					// The GPS time is the number after the last underscore: an id ending "_1500"
					// gives 1500. An id without an underscore keeps the previous workout's value,
					// which then cannot beat lastGPSTime.
					String ID = data.GPSID;
					if (!TextUtils.isEmpty(ID) && ID.contains("_")) {
						gpsTime = Long.valueOf(ID.substring(ID.lastIndexOf("_") + 1, ID.length()));
					}
					if (gpsTime > lastGPSTime) {
						lastSyncID = data.GPSID;
						lastGPSTime = gpsTime;
					}
					hasData = true;
				}
				// The last workout time is reported only when every workout in this message
				// reached a workout listener.
				if (!mIsWorkoutListenNULL) {
					apc.sendLastWorkoutModeTime(lastSyncTime, lastSyncID);
				}
				// When nothing was parsed or a listener was missing, the syncing state is cleared
				// and status listeners and the status callback are told here.
				if (!hasData || mIsWorkoutListenNULL) {
					AppSettings.GetInstance().setIsWorkoutSync(address, false);
					apc.onWorkoutIsSyncing();
					apc.sendPetraStatusCallback2UAR(conn);
				}
			} catch (IOException e) {
				Logger.error(TAG, "IOException : ", e);
			} finally {
				closeInput(input);
			}
		}

		/**
		 * Converts the parsed workout into string fields, mapping the band's type code to a
		 * workout name: 2 walking, 3 running, 4 cycling, 5 gym, 7 yoga, 8 class, 9 sports, 10
		 * golf, 11 basketball, 12 baseball, and 13 or any other code general workout.
		 */
		private void initWorkoutData(DataWorkout workout, WorkoutModeData data)
		{
			String type;
			switch (workout.type) {
				case 2:
					type = WORKOUT_WALKING;
					break;
				case 3:
					type = WORKOUT_RUNNING;
					break;
				case 4:
					type = WORKOUT_CYCLING;
					break;
				case 5:
					type = WORKOUT_GYM;
					break;
				case 7:
					type = WORKOUT_YOGA;
					break;
				case 8:
					type = WORKOUT_CLASS;
					break;
				case 9:
					type = WORKOUT_SPORTS;
					break;
				case 10:
					type = WORKOUT_GOLF;
					break;
				case 11:
					type = WORKOUT_BASKETBALL;
					break;
				case 12:
					type = WORKOUT_BASEBALL;
					break;
				case 13:
					type = WORKOUT_GENERAL_WORKOUT;
					break;
				default:
					type = WORKOUT_GENERAL_WORKOUT;
					break;
			}
			data.type = type;
			data.distance = Float.toString(workout.distance);
			data.durationTime = Integer.toString(workout.durationTime);
			data.startTime = Integer.toString(workout.startTime);
			data.endTime = Integer.toString(workout.endTime);
			data.avgHeartRate = Integer.toString(workout.avgHeartRate);
			data.minHeartRate = Integer.toString(workout.minHeartRate);
			data.maxHeartRate = Integer.toString(workout.maxHeartRate);
			data.Calorie = Float.toString(workout.Calorie);
			data.avgSpeed = Float.toString(workout.avgSpeed);
			data.WillPower = Float.toString(workout.WillPower);
			data.step = Integer.toString(workout.step);
			// An empty hrm string makes sendWorkoutModeData fall through to the raw heart-rate
			// bytes.
			data.hrm = "";
			data.hr_name = workout.hr_name;
			data.hr_bda = workout.hr_bda;
			// Only running carries calibration: a factor of 0 becomes 1.0, so base distance equals
			// distance, while factor 1.1 with distance 5.5 gives a base distance of about 5.0.
			// Other types leave distanceFactor null.
			if (type.equals(WORKOUT_RUNNING)) {
				float factor;
				if (workout.distFactor == 0.0f) {
					factor = DEFAULT_FACTOR;
				} else {
					factor = workout.distFactor;
				}
				float baseDistance = workout.distance / factor;
				data.distanceFactor = factor;
				data.baseDistance = baseDistance;
			}
		}

		/**
		 * JSON form of a finish: GPS polling and readiness checks stop before any workout is
		 * handled, the live workout uses the shared location list, and no raw heart-rate bytes are
		 * passed.
		 */
		@Override
		public void onReceivedAction()
		{
			super.onReceivedAction();
			mHandler.removeMessages(MSG_WAIT_SYNC_WORKOUT);
			mIsWorkoutListenNULL = false;
			ActiveCompanion apc = (ActiveCompanion)_appContext;
			ConnectionUtils conn = ConnectionUtils.getInstance();
			Logger.info(TAG, "onReceivedAction, MsgWorkoutModeFinish");
			String address = AppSettings.GetInstance().getLastDeviceAddress();
			apc.removeGPSSetting(true);
			apc.removeCheckGPSRunnable();
			ArrayList<WorkoutModeData> array = this.body.data;

			Ua ua = CompanionApplication.getInstance().getUASDK();
			Calendar cal = Calendar.getInstance();
			AppSettings.GetInstance().setIsStartWorkoutMode(address, false);
			// The GPS-zip flag is cleared once a finish arrives.
			if(apc.mHasGPSData)
			{
				apc.mHasGPSData = false;
			}
			String lastSyncID = "";
			long lastGPSTime = 0;
			boolean hasData = false;
			ConcurrentHashMap<String, ConcurrentHashMap<Double, HashMap<String, Double>>> mTrackMap = AppSettings.GetInstance().getWorkoutModeGPSData(address);
			long lastSyncTime = 0;
			// Declared outside the loop, so a workout whose GPSID has no underscore reuses the
			// previous parsed value.
			long GPSID = 0l;
			for(WorkoutModeData data:array)
			{
				if (mWorkoutModeStartTime.equals(data.startTime))
				{
					// The current map is taken before initTrackWorkoutData replaces the field, so
					// the send uses the old track while new tracking starts empty.
					ConcurrentHashMap<Double,HashMap<String,Double>> map = apc.mWorkoutTrackData;
					apc.initTrackWorkoutData();
					sendWorkoutModeData(apc, ua, cal, data, map, null, apc.mWorkoutLocations);
				}
				else
				{
					if(mTrackMap.containsKey(data.startTime))
					{
						sendWorkoutModeData(apc, ua, cal, data, mTrackMap.get(data.startTime),null,null);
					}
					else{
						sendWorkoutModeData(apc, ua, cal, data, null,null,null);
					}
				}
				// Keeps the largest end time; an endTime that is not a number throws out of the
				// handler.
				lastSyncTime = Long.valueOf(data.endTime) > lastSyncTime ? Long.valueOf(data.endTime) : lastSyncTime;
				String ID = data.GPSID;
				if(!TextUtils.isEmpty(ID) && ID.contains("_"))
				{
					GPSID = Long.valueOf(ID.substring(ID.lastIndexOf("_")+1,ID.length()));
				}
				if(GPSID > lastGPSTime)
				{
					lastSyncID = data.GPSID;
					lastGPSTime = GPSID;
				}
				hasData = true;
			}
			if(!mIsWorkoutListenNULL){
				apc.sendLastWorkoutModeTime(lastSyncTime,lastSyncID);
			}
			if(!hasData || mIsWorkoutListenNULL){
				AppSettings.GetInstance().setIsWorkoutSync(address, false);
				apc.onWorkoutIsSyncing();
				apc.sendPetraStatusCallback2UAR(conn);
			}
			if (DEBUG_ACTIVE){
				try {
					apc.startTestAcitivty(new JSONObject(apc._gson.toJson(this)).toString(8));
				} catch (JSONException e) {
					Logger.error(TAG, "JSONException : ", e);
				}
			}
		}

        /**
         * Reads the GPS zip named by mTestGPSTime from the cache GPS folder, extracts its entries
         * there, parses the last extracted file as JSON and, for each object with a GPSID and a
         * GPSData array, stores per-timestamp points with running distance and speed into dataMap
         * under that id.
         */
        private void unzipGPSData(Context ctx, ConcurrentHashMap<String, ConcurrentHashMap<Double, HashMap<String,Double>>> dataMap){
        	File dataDir = new File(ctx.getCacheDir(), Constants.GPS_FOLDER_PATH);
        	File gpsDataFile = new File(dataDir, "Wardrobe_" + mTestGPSTime +".zip");
        	if (gpsDataFile.exists()){
        		String zipFileName = gpsDataFile.toString();
        		byte buf[] = new byte[1024];
        		String filePath = "";
        		try {
        		    ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFileName), 1024));
        		    try {
        		        ZipEntry entry;
        		        while ((entry = zis.getNextEntry()) != null) {
        		            Logger.debug(TAG, "zip file : " + entry.getName());
        		            String entryPath = dataDir.toString() + File.separator + entry.getName();
        		            File f = new File(entryPath);
        		            // skip entries that would be written outside the GPS folder
        		            if (!f.getCanonicalPath().startsWith(dataDir.getCanonicalPath() + File.separator)) {
        		                Logger.error(TAG, "invalid zip entry : " + entry.getName());
        		                continue;
        		            }
        		            // Only the last valid entry's path survives the loop, so only that
        		            // file is parsed below.
        		            filePath = entryPath;
        		            Logger.debug(TAG, "unzip path : " + filePath);

        		            if(!f.exists())
        		                Logger.debug(TAG, "unzip file is create : " + f.createNewFile());

        		            File parenTmp = f.getParentFile();
        		            if (parenTmp != null && !parenTmp.isDirectory())
        		                parenTmp.mkdirs();

        		            // false means an existing file is overwritten, not appended to.
        		            FileOutputStream fileoutputstream = new FileOutputStream(f, false);
        		            BufferedOutputStream buffOut = new BufferedOutputStream(fileoutputstream, 1024);

        		            try
        		            {
        		                int len;
        		                while((len=zis.read(buf, 0, 1024)) != -1) {
        		                    buffOut.write(buf, 0, len);
        		                }
        		                zis.closeEntry();
        		            } finally {
        		                buffOut.flush();
        		                buffOut.close();
        		            }
        		        }
        		    } finally {
        		        zis.close();
        		    }
        		} catch (Exception e) {
        		    Logger.error(TAG, "Exception : ", e);
        		    Logger.error(TAG, "unzip fail !");
        		}

        		try {
        		    // If nothing was extracted, filePath is still empty and opening it throws
        		    // FileNotFoundException, which is caught and logged below.
        		    FileReader reader = new FileReader(filePath);
        		    BufferedReader br = new BufferedReader(reader);
        		    StringBuffer jsonString = new StringBuffer();
        		    char[] bStream= new char[1024];
        		    String line = "";
        		    try {
        		        int len = 0;
        		        while((len = br.read(bStream, 0, 1024)) > 0){
        		            jsonString.append(bStream,0,len);
        		        }
        		        line = jsonString.toString();
        		        // Drops anything after the last closing brace, then strips every
        		        // whitespace character, including any inside string values.
        		        line = line.substring(0, line.lastIndexOf("}") + 1);
        		        line = line.replaceAll("\\s+", "");
        		        Logger.debug(TAG, "line : " + line);
        		    } catch (IOException e) {
        		        Logger.error(TAG, "read file IO exception !");
        		        Logger.error(TAG, "IOException : ", e);
        		    }

        		    JSONObject jobj = new JSONObject(line);
        		    if(jobj.has("data")){
        		        JSONArray jarray = jobj.getJSONArray("data");
        		        double altitude = 0d;
        		        double longitude = 0d;
        		        double latitude = 0d;
        		        double timestamp = 0d;
        		        // Latitude, longitude, altitude and timestamp are declared outside both
        		        // loops, so a point missing a field repeats the last value seen, even one
        		        // from a previous GPSID.
        		        for(int i = 0; i < jarray.length(); i++){
        		            JSONObject object = jarray.getJSONObject(i);
        		            if(object.has("GPSID")){
        		                String id = object.getString("GPSID");
        		                Logger.debug(TAG, "GPSID is : " + id);
        		                ConcurrentHashMap<Double, HashMap<String,Double>> mCurGPSData = new ConcurrentHashMap<Double, HashMap<String,Double>>();
        		                if(object.has("GPSData")){
        		                    JSONArray gpsArray = object.getJSONArray("GPSData");
        		                    double prevLatitude = 0d;
        		                    double trackDistance = 0d;
        		                    double speed = 0d;
        		                    double prevTimestamp = 0d;
        		                    double prevLongitude = 0d;
        		                    for(int j = 0; j < gpsArray.length();j++){
        		                        HashMap<String, Double> mCurMapData = new HashMap<String, Double>();
        		                        JSONObject tmp = gpsArray.getJSONObject(j);
        		                        if(tmp.has("T")){
        		                            timestamp = tmp.getDouble("T");
        		                        } else {
        		                            Logger.error(TAG, "gps data didn't have T value");
        		                        }
        		                        if(tmp.has("Lat")){
        		                            latitude = tmp.getDouble("Lat");
        		                            mCurMapData.put(WORKOUT_TRACK_LATITUDE , latitude);
        		                        } else {
        		                            Logger.error(TAG, "gps data didn't have Lat value");
        		                        }
        		                        if(tmp.has("Longitude")){
        		                            longitude = tmp.getDouble("Longitude");
        		                            mCurMapData.put(WORKOUT_TRACK_LONGITUDE , longitude);
        		                        } else {
        		                            Logger.error(TAG, "gps data didn't have Longitude value");
        		                        }
        		                        if(tmp.has("alt")){
        		                            altitude = tmp.getDouble("alt");
        		                            mCurMapData.put(WORKOUT_TRACK_ALTITUDE , altitude);
        		                        } else {
        		                            Logger.error(TAG, "gps data didn't have alt value");
        		                        }
        		                        // The first point of each id gets speed 0 and distance 0.
        		                        if(j == 0){
        		                            mCurMapData.put(WORKOUT_TRACK_SPEED , speed);
        		                            mCurMapData.put(WORKOUT_TRACK_DISTANCE , trackDistance);
        		                        } else {
        		                            // Speed is metres over elapsed seconds: points 10 s
        		                            // and 30 m apart give 3.0 and add 30 to the running
        		                            // distance.
        		                            double disSec = UARUtils.getDistance(prevLatitude, prevLongitude, latitude, longitude);
        		                            speed = disSec / (timestamp - prevTimestamp);
        		                            trackDistance += disSec;
        		                            mCurMapData.put(WORKOUT_TRACK_SPEED , speed);
        		                            mCurMapData.put(WORKOUT_TRACK_DISTANCE , trackDistance);
        		                        }
        		                        // Keyed by timestamp, so two points with the same T keep
        		                        // only the later one.
        		                        mCurGPSData.put(timestamp, mCurMapData);
        		                        Logger.debug(TAG, "time : " + timestamp + ", Lat : " + latitude + ", longitude : " + longitude
        		                                + ", alt : " + altitude + ", speed : " + speed + ", distance : " + trackDistance);
        		                        prevTimestamp = timestamp;
        		                        prevLongitude = longitude;
        		                        prevLatitude = latitude;
        		                    }
        		                    // An id that appears twice in the array replaces its earlier
        		                    // track.
        		                    dataMap.put(id, mCurGPSData);
        		                }
        		            }
        		            else{
        		                Logger.error(TAG, "Json format didn't have GPSID");
        		            }
        		        }
        		    } else {
        		        Logger.error(TAG, "Json format is error !");
        		    }
        		} catch (FileNotFoundException e) {
        		    Logger.error(TAG, "file is not found !");
        		    Logger.error(TAG, "", e);
        		} catch (JSONException e) {
        		    Logger.error(TAG, "", e);
        		}
        	}
        	else
        		Logger.error(TAG, "File not exist !");
        }

        /**
         * Deletes the zip and the extracted GPS file, renaming each with a millisecond suffix
         * before deleting it; a missing file is only warned about.
         */
        public void deleteZipFile(File file, String gpsPath){
            if (file.exists()) {
            	File to = new File(file.getAbsolutePath() + System.currentTimeMillis());
            	file.renameTo(to);
            	boolean delTF = to.delete();
                Logger.debug(TAG, "update, delete ->" + file.getName() + " ,success->" + delTF);
            } else {
            	Logger.warn(TAG, "zip file not exist !");
            }

	        File gpsFile = new File(gpsPath);
	        if (gpsFile.exists()) {
	        	File to = new File(gpsFile.getAbsolutePath() + System.currentTimeMillis());
	        	gpsFile.renameTo(to);
	        	boolean delTF = to.delete();
	            Logger.debug(TAG, "update, delete ->" + gpsFile.getName() + " ,success->" + delTF);
	        } else {
	        	Logger.warn(TAG, "gps data file not exist !");
	        }
        }

		/**
		 * Builds one SDK workout from band values plus optional GPS locations and heart-rate data
		 * and passes it to the workout listener; a missing listener sets mIsWorkoutListenNULL.
		 */
		private void sendWorkoutModeData(ActiveCompanion apc, Ua ua, Calendar cal, WorkoutModeData data, ConcurrentHashMap<Double,HashMap<String,Double>> mMap,byte[] HRM_data, List<Location> workoutLocations){
			WorkoutBuilder builder = (WorkoutBuilder) ua.getWorkoutManager().getWorkoutBuilderCreate();

			User upUser = ua.getUserManager().getCurrentUser();
			// Every workout gets the band attribution; a second attribution is added only when raw
			// heart-rate bytes exist, chosen by the HRM name prefix.
			builder.addWorkoutAttributionRef(WorkoutAttributionRef.getBuilder().setWorkoutAttribution("ua_band").build());
			if(HRM_data!=null){
				if(data.hr_name.startsWith("UA | JBL HR")){
					builder.addWorkoutAttributionRef(WorkoutAttributionRef.getBuilder().setWorkoutAttribution("ua_jbl_hr").build());
				}else {
					builder.addWorkoutAttributionRef(WorkoutAttributionRef.getBuilder().setWorkoutAttribution("ua_hr").build());
				}
			}
			// initWorkoutData sets distanceFactor only for running, so on the raw path only
			// running workouts carry calibration extension data.
			if(data.distanceFactor != null){
				RunCalibrationData runCalibrationData =
						new RunCalibrationData(data.distanceFactor, data.baseDistance.floatValue());
				WorkoutExtension workoutExt = new WorkoutExtension(runCalibrationData);
				String workoutExtJsonString = new Gson().toJson(workoutExt);
				builder.setExtensionData(workoutExtJsonString);
			}else {
				Logger.error(TAG,"the calibration data is null !");
			}
			// A fresh commander replaces the field for every workout sent.
			mGpsCommander = createGpsCommander();
			Logger.info(TAG, "onReceivedAction, type : " + data.type);
			Logger.info(TAG, "onReceivedAction, distance : " + data.distance);
			Logger.info(TAG, "onReceivedAction, durationTime : " + data.durationTime);
			Logger.info(TAG, "onReceivedAction, startTime : " + data.startTime);
			Logger.info(TAG, "onReceivedAction, endTime : " + data.endTime);
			Logger.info(TAG, "onReceivedAction, avgHeartRate : " + data.avgHeartRate);
			Logger.info(TAG, "onReceivedAction, minHeartRate : " + data.minHeartRate);
			Logger.info(TAG, "onReceivedAction, maxHeartRate : " + data.maxHeartRate);
			Logger.info(TAG, "onReceivedAction, calorie : " + data.Calorie);
			Logger.info(TAG, "onReceivedAction, avgSpeed : " + data.avgSpeed);
			Logger.info(TAG, "onReceivedAction, WillPower : " + data.WillPower);
			Logger.info(TAG, "onReceivedAction, step : " + data.step);
			Logger.info(TAG, "onReceivedAction, runCalibrationData.distanceFactor : " + data.distanceFactor);
			Logger.info(TAG, "onReceivedAction, runCalibrationData.distance : " + data.baseDistance);
			Logger.info(TAG, "onReceivedAction, HRM : " + data.hrm);
			Logger.info(TAG, "onReceivedAction, HRM Data: " + HRM_data);
			Logger.info(TAG, "onReceivedAction, hr_bda: " + data.hr_bda);
			Logger.info(TAG, "onReceivedAction, hr_name: " + data.hr_name);

			// Position events are added here first; the returned GPS total is used only when the
			// band reports no distance.
			double distance = parseDistanceSpeedAndPositionFromWorkoutGps( workoutLocations,builder,data.type);
			// This is the shared list of live positions. It is cleared only once the live workout
			// has been sent, so other workouts in the same message leave it intact.
			if(mWorkoutLocations != null) {
				if(mWorkoutModeStartTime.equals(data.startTime))
					mWorkoutLocations.clear();
			} else {
				Logger.error(TAG, "mWorkoutLocations is null");
			}

			// An unknown type falls back to the general workout name here and to its type id
			// below.
			String type = apc.mActivityNameType.containsKey(data.type) ? apc.mActivityNameType.get(data.type) : apc.mActivityNameType.get(WORKOUT_GENERAL_WORKOUT);
			builder.setName(type);
			if (!TextUtils.isEmpty(data.durationTime)) {
				// The band's duration in seconds fills both total-time arguments.
				builder.setTotalTime(Double.parseDouble(data.durationTime), Double.parseDouble(data.durationTime));
			}
			if (!TextUtils.isEmpty(data.distance)) {
				// Cycling and yoga skip the band's distance; when the band sends none, the GPS
				// total from above is used for any type.
				if(!WORKOUT_CYCLING.equals(data.type) && !WORKOUT_YOGA.equals(data.type))
					builder.setTotalDistance(Double.parseDouble(data.distance));
			} else {
				builder.setTotalDistance(distance);
			}
			if (!TextUtils.isEmpty(data.WillPower)) {
				builder.setWillPower(Double.parseDouble(data.WillPower));
			}

			String type2 = apc.mActivityType.containsKey(data.type) ? apc.mActivityType.get(data.type) : apc.mActivityType.get(WORKOUT_GENERAL_WORKOUT);
			ActivityTypeRef activityTypeRef = ActivityTypeRef.getBuilder().setActivityTypeId(type2).build();
			builder.setActivityType(activityTypeRef);
			// Once any of the three values is present, the missing ones are sent as 0.
			if (!TextUtils.isEmpty(data.avgHeartRate) || !TextUtils.isEmpty(data.minHeartRate)
					|| !TextUtils.isEmpty(data.maxHeartRate)) {
				int maxHeartRate = 0;
				int minHeartRate = 0;
				int avgHeartRate = 0;
				if (!TextUtils.isEmpty(data.maxHeartRate)) {
					maxHeartRate = Integer.valueOf(data.maxHeartRate);
				}
				if (!TextUtils.isEmpty(data.minHeartRate)) {
					minHeartRate = Integer.valueOf(data.minHeartRate);
				}
				if (!TextUtils.isEmpty(data.avgHeartRate)) {
					avgHeartRate = Integer.valueOf(data.avgHeartRate);
				}
				builder.setHeartRateAggregates(maxHeartRate, minHeartRate, avgHeartRate);
			}
			// A base64 string takes precedence over raw bytes: each decoded byte becomes one
			// heart-rate event, one second apart, starting at second 1.
			if(!TextUtils.isEmpty(data.hrm)){
				// decode the base64 HR data
				try {
					byte[] hrms = Base64.decode(data.hrm, Base64.DEFAULT);
					int length = hrms.length;
					for (int i = 0; i < length; i++) {
						Logger.debug(TAG, "second : " + i + 1 + ", HR : " + hrms[i]);
						builder.addHeartRateEvent(i+1, hrms[i]);
					}
				}
				catch (Exception e) {
					Logger.error(TAG, "Fail to decode HRM base64");
					Logger.error(TAG, "", e);
				}
			}else if(HRM_data != null){
				// 254 is followed by the interval, 255 by a 4-byte little-endian start time
				try {
					int startTime = 0;
					int HR = 0;
					int interval = 1;
					int length = HRM_data.length;
					// Worked example: bytes 254, 5, 255, four time bytes decoding to the workout
					// start plus 10, then 70 and 72, give interval 5, offset 10, and events (10,
					// 70) and (15, 72).
					for(int i=0;i<length;i++){
						Logger.debug(TAG, "i : " + i + ", HR value : " + (HRM_data[i]& 0xff));
						HR = (HRM_data[i]& 0xff);
						if(HR == 254){
							interval = (HRM_data[i+1] & 0xff);
							i++;
							Logger.info(TAG, "HR interval time : " + interval);
						}else if(HR == 255){
							// Little-endian: byte i+1 is the lowest and byte i+4 the highest.
							int time = HRM_data[i+4] << 24 | (HRM_data[i+3] & 0xff) << 16
									| (HRM_data[i+2] & 0xff) << 8 | HRM_data[i+1] & 0xff;
							i = i + 4;
							// Converts the absolute time into seconds after the workout start.
							startTime = time - Integer.valueOf(data.startTime);
							Logger.debug(TAG, "HR start time : " + startTime);
						}else {
							Logger.debug(TAG, "startTime : " + startTime + ", HR value : " + (HRM_data[i]& 0xff));
							// & 0xff reads the byte as a value from 0 to 255.
							builder.addHeartRateEvent(startTime, HRM_data[i]& 0xff);
							startTime += interval;
						}
					}
					Logger.info(TAG, "The last time : " + startTime + ",  HR value : " + HR);
				} catch (Exception e) {
					Logger.debug(TAG, "Fail to decode HRM Data");
					Logger.error(TAG, "", e);
				}

			}
			if (!TextUtils.isEmpty(data.avgSpeed) ) {
				builder.setSpeedAggregates(Double.parseDouble(data.avgSpeed), Double.parseDouble(data.avgSpeed), Double.parseDouble(data.avgSpeed));
			}
			if (!TextUtils.isEmpty(data.Calorie)) {
				Double metabolic = Convert.caloriesToJoules(Double.parseDouble(data.Calorie));
				builder.setMetabolicEnergyTotal(metabolic.doubleValue());
			}
			if (!TextUtils.isEmpty(data.step) && !WORKOUT_CYCLING.equals(data.type) && !WORKOUT_YOGA.equals(data.type)) {
				builder.setStepsTotal(Integer.valueOf(data.step));
			}
			// Band times are seconds; the builder and Calendar take milliseconds.
			long startTime = Long.valueOf(data.startTime)*1000;
			cal.setTimeInMillis(startTime);
			long endTime = startTime + Long.valueOf(data.durationTime)*1000;
			// Start and create time are both the workout start; the reference key uses the end
			// time computed from start plus duration.
			builder.setStartTime(cal.getTime())
					.setCreateTime(cal.getTime())
					.setPrivacy(getPrivacyLevel(upUser))
					.setTimeZone(TimeZone.getDefault())
					.setReferenceKey(CALYPSO_REFERENCE_KEY_PREFIX + endTime);

			Workout w = builder.build();
			PetraWorkoutListener workoutListener = CompanionListenerManager.getInstance().getPetraWorkoutListener();
			// The Petra type falls back to General_Workout for unknown names, and the start time
			// string goes along with the workout.
			if(workoutListener != null)
				workoutListener.onWorkoutCompleted(w, apc.mPetraActivityType.containsKey(data.type) ? apc.mPetraActivityType.get(data.type) : PetraActivityType.General_Workout, data.startTime);
			else
			{
				// Stays true for the rest of this finish message and suppresses the last workout
				// time sent to the band.
				mIsWorkoutListenNULL = true;
				Logger.error(TAG, "PetraWorkoutListener is null !");
			}
		}

		/**
		 * Uses the user's workout privacy level when every link of the chain is present, otherwise
		 * PRIVATE.
		 */
		private Privacy.Level getPrivacyLevel(User upUser) {

			if (upUser != null && upUser.getWorkoutPrivacy() != null && upUser.getWorkoutPrivacy().getLevel() != null) {
				return upUser.getWorkoutPrivacy().getLevel();
			} else {
				return Privacy.Level.PRIVATE;
			}
		}

		/**
		 * Feeds each location through a DistanceCalculator and skips those for which it returns no
		 * sample. Each accepted sample adds a position event, and cycling also adds distance and
		 * speed events, all timed in seconds since the first accepted sample. Returns the
		 * calculator's total, from a calculator that saw nothing when locations is null.
		 */
		private double parseDistanceSpeedAndPositionFromWorkoutGps( List<Location> locations,WorkoutBuilder builder,String type) {

			DistanceCalculator calculator = new DistanceCalculator();
			long endTime = 0;
			long firstSampleTime = 0;
			if (locations != null) {
				boolean isFirstSample = true;
				double curDistance = 0d;
				double curAltitude = 0d;
				double curLongitude = 0d;
				double curLatitude = 0d;
				double curSpeed = 0d;
				for (Location location : locations) {
					DistanceSample sample = calculator.sample(location);
					if (sample != null) {
						if (isFirstSample) {
							firstSampleTime = location.getTime();
							isFirstSample = false;
						}
						// getOffsetTime counts from 1: samples at 1000000 ms and 1004500 ms get
						// times 1 and 5.
						endTime = getOffsetTime(firstSampleTime, location.getTime());
						curDistance = sample.getDistance();
						curSpeed = sample.getSpeed();
						curAltitude = location.getAltitude();
						curLatitude = location.getLatitude();
						curLongitude = location.getLongitude();
						Logger.debug(TAG, "time : " + endTime + ", total distance : " + sample.getDistance() + ", speed : " + sample.getSpeed() + ", Alt : " + location.getAltitude() + ", Lat :" + location.getLatitude() + ", long : " + location.getLongitude());
						if(type!= null && WORKOUT_CYCLING.equals(type))
						{// just only cycling type, distance and speed is valid.
							builder.addDistanceEvent(endTime, sample.getDistance());
							builder.addSpeedEvent(endTime, sample.getSpeed());
						}
						builder.addPositionEvent(endTime, location.getAltitude(), location.getLatitude(), location.getLongitude());
					}
				}
				Logger.info(TAG, "last time : " + endTime + ", total distance : " + curDistance + ", speed : " + curSpeed + ", Alt : " + curAltitude + ", Lat :" + curLatitude + ", long : " + curLongitude);

			}
			return calculator.totalDistance();
		}
	}

	/**
	 * Closes a stream and logs any close failure; a null stream returns at once.
	 */
	private static void closeInput(InputStream input) {
		if (input == null)
			return;
		try {
			input.close();
		} catch (IOException e) {
			Logger.error(TAG, "", e);
		}
	}

	/**
	 * Whole seconds since the first sample, plus one: a 4500 ms gap gives 4 + 1 = 5, and the first
	 * sample itself gives 1.
	 */
	private long getOffsetTime(long firstSampleTime, long currentSampleTime) {
		return (currentSampleTime - firstSampleTime)/1000 + 1;
	}

	/**
	 * Marks that GPS data arrived, stamps mTestGPSTime and saves the zip on a new thread, off the
	 * message handler's thread.
	 */
	private class MsgGetGPSZipData extends GPSZipData
	{
		@Override
		public void onReceivedAction()
		{
			super.onReceivedAction();
			Logger.debug(TAG, "onReceivedAction, MsgGetGPSZipData");
			Logger.debug(TAG, "MsgGetGPSZipData : " + this.body.GPSZip);
			final ActiveCompanion activeCompanion = (ActiveCompanion) _appContext;
			activeCompanion.mHasGPSData = true;

			// saveGPSLog receives the same timestamp that unzipGPSData later uses for the zip
			// name; a second zip before reading replaces the stamp.
			mTestGPSTime = System.currentTimeMillis();
			new Thread(new Runnable() {
				@Override
				public void run() {
					CommonUtils.saveGPSLog(activeCompanion._ctx, body.GPSZip, mTestGPSTime);
				}
			}).start();
		}
	}


	/**
	 * Handles sleep records in binary or JSON form; each sleep goes to the tracking listener, and
	 * the newest end time is reported to the band only when every send found a listener.
	 */
	private class MsgSleepDataInfo extends UASleepDataMessage
	{
		@Override
		public void onReceivedRawData(File file, byte[] body)
		{
			Logger.info(TAG, "onReceivedAction, MsgSleepDataInfo by RawData");
			mIsTrackListenNULL = false;
			InputStream input = null;
			try{
				if(file!=null)
					input = new FileInputStream(file);
				else if (body != null)
					input = new ByteArrayInputStream(body);
				else{
					input = null;
					Logger.error(TAG, "file not exist");
				}
				// Header layout: one byte, one byte, a 4-byte sleep count and a 4-byte int; only
				// the count bounds the loop below.
				byte[] b = new byte[4];

				input.read(b,0,1);
				byte type = b[0];
				input.read(b,0,1);
				byte num = b[0];
				input.read(b,0,4);
				int sleepNum = ByteUtils.toInt(b);
				input.read(b,0,4);
				int lastPacket = ByteUtils.toInt(b);

				long synTime = 0l;

				SleepManager mSleepManager = CompanionApplication.getInstance().getUASDK().getSleepManager();
				Calendar mCal = Calendar.getInstance();
				for(int i = 0; i< sleepNum ; i++){
					DataSleep sleep = RawDataParser.parseSleep(input);
					Logger.info(TAG,"sleep info count : " + sleep.sleepInfoCount);
					Logger.debug(TAG, "sleep info length : " + sleep.sleepInfoLength);
					// A new DataSleepConverter per record, while the shared Calendar is reset
					// inside the send method.
					sendRawSleepData(mSleepManager, mCal,sleep.startTime,sleep.endTime, sleep.sleepInfoData,new DataSleepConverter());

					// synTime keeps the latest end time in seconds.
					synTime = synTime > sleep.endTime ? synTime : sleep.endTime;
				}

			    ActiveCompanion apc = (ActiveCompanion)_appContext;
	            if(!mIsTrackListenNULL)
	            	apc.sendLastSleepTime(synTime);

			}
			catch(IOException e){
				Logger.error(TAG, "", e);
			}
			finally{
				closeInput(input);
			}
		}

		@Override
		public void onReceivedAction()
		{
			super.onReceivedAction();
			Logger.info(TAG, "onReceivedAction, MsgSleepDataInfo");
			mIsTrackListenNULL = false;
			ArrayList<SleepDataInfo> array = this.body.data;

			SleepManager mSleepManager = CompanionApplication.getInstance().getUASDK().getSleepManager();
			Calendar mCal = Calendar.getInstance();
			long synTime = 0l;
			// The JSON path uses SleepDetailInfoConverter with the same Calendar reuse.
			for(SleepDataInfo dataInfo:array){
				Logger.debug(TAG, "send ww time");
				sendSleepData(mSleepManager, mCal,dataInfo.start_time, dataInfo.end_time, dataInfo.sleep_info,new SleepDetailInfoConverter());

				synTime = synTime > dataInfo.end_time ? synTime : dataInfo.end_time;
			}
			ActiveCompanion apc = (ActiveCompanion)_appContext;
            if(!mIsTrackListenNULL)
            	apc.sendLastSleepTime(synTime);
            if (DEBUG_ACTIVE){
				try {
					apc.startTestAcitivty(new JSONObject(apc._gson.toJson(this)).toString(8));
				} catch (JSONException e) {
					Logger.error(TAG, "", e);
				}
			}
		}

		/**
		 * Builds one Sleep from start and end seconds and detail entries: times become dates, the
		 * end time string becomes the external id, the zone is the device default, events come
		 * from the converter after scrubbing, and the data source is the connected one stored in
		 * AppSettings.
		 */
		private void sendSleepData( SleepManager mSleepManager, Calendar cal,
									long start, long end, ArrayList<SleepDataInfo.SleepDetailInfo> sleepInfo, SleepConverter converter){
			SleepBuilder mSleepBuilder = mSleepManager.getSleepBuilder();
			cal.setTimeInMillis(start * 1000);
			Logger.info(TAG, "start time : " + cal.getTime());
			mSleepBuilder.setStartDateTime(cal.getTime());
			cal.setTimeInMillis(end * 1000);
			Logger.info(TAG, "end time : " + cal.getTime());
			mSleepBuilder.setEndDateTime(cal.getTime());
			// The end time in seconds as a string, so two sleeps with the same end share an
			// external id.
			mSleepBuilder.setExternalId(String.valueOf(end));
			mSleepBuilder.setTimeZone(start, TimeZone.getDefault().getID());

			// cal was last set to the end time and reaches the converter in that state.
			List<SleepEvent> events = converter.convertToSleepEvents(cal, sleepInfo);

			buildSleepEvents(events, mSleepBuilder, converter);
			DataSource Source = AppSettings.GetInstance().getConnectedCB();
			// Without a stored data source the sleep is still built and sent, only without a
			// source.
			if (null == Source ) {
				Logger.error(TAG, "No DataSource found, canceling upload");
			}
			else {
				mSleepBuilder.setDataSource(Source);
			}

			PetraActivityTrackingListener trackingListener = CompanionListenerManager.getInstance().getPetraActivityTrackingListener();
			if(trackingListener != null)
				trackingListener.onPetraSleepUpdated(mSleepBuilder.build());
			else
			{
				mIsTrackListenNULL = true;
				Logger.error(TAG, "PetraActivityTrackingListener is null !");
			}
		}

		/**
		 * Same as sendSleepData, except the data source is fetched from the SDK for the band
		 * device and created when none exists.
		 */
		private void sendRawSleepData( SleepManager mSleepManager, Calendar cal,
									   long start, long end , ArrayList<DataSleep.SleepInfo> sleepInfo, SleepConverter converter){
			SleepBuilder mSleepBuilder = mSleepManager.getSleepBuilder();
			cal.setTimeInMillis(start * 1000);
			Logger.info(TAG, "start time : " + cal.getTime());
			mSleepBuilder.setStartDateTime(cal.getTime());
			cal.setTimeInMillis(end * 1000);
			Logger.info(TAG, "end time : " + cal.getTime());
			mSleepBuilder.setEndDateTime(cal.getTime());
			mSleepBuilder.setExternalId(String.valueOf(end));
			mSleepBuilder.setTimeZone(start,TimeZone.getDefault().getID());

			List<SleepEvent> events = converter.convertToSleepEvents(cal, sleepInfo);

			buildSleepEvents(events, mSleepBuilder, converter);

			DataSourceManager dataSourceManager = CompanionApplication.getInstance().getUASDK().getDataSourceManager();
			DataSourceListRef sourceRef = DataSourceListRef.getBuilder().setDevice("underarmour", "band-v1").build();
			try {
				EntityList<DataSource> fetchDataSourceList = dataSourceManager.fetchDataSourceList(sourceRef);
				DataSource dataSource = null;
				// The first matching source is used when several exist.
				if(fetchDataSourceList.getSize() > 0){
					dataSource = fetchDataSourceList.get(0);
				}
				if(dataSource == null)
					dataSource = dataSourceManager.createDataSource("Under Armour Band", "underarmour", "band-v1");
				mSleepBuilder.setDataSource(dataSource);
			} catch (UaException e) {
				// A fetch failure is logged and the sleep is built and sent without a source.
				Logger.error(TAG, "[Sleep] Error fetching data sources", e);
			}
			Sleep sleep = mSleepBuilder.build();
			PetraActivityTrackingListener trackingListener = CompanionListenerManager.getInstance().getPetraActivityTrackingListener();
			if(trackingListener != null)
				trackingListener.onPetraSleepUpdated(sleep);
			else
			{
				mIsTrackListenNULL = true;
				Logger.error(TAG, "PetraActivityTrackingListener is null !");
			}
		}

		/**
		 * Scrubs the converted events through the converter, then adds each remaining one by time
		 * and state in list order.
		 */
		private void buildSleepEvents(List<SleepEvent> sleepEvents, final SleepBuilder sleepBuilder, final SleepConverter converter) {
			// Attempt to clean events
			List<SleepEvent> cleanedEvents = converter.scrubSleepEvents(sleepEvents);

			for (SleepEvent sleepEvent : cleanedEvents) {
				sleepBuilder.addEvent(sleepEvent.time, sleepEvent.state);
			}
		}
	}

	/**
	 * Only logs the band's profile update response.
	 */
	private class MsgUserProfile extends UAUserProfileMessage
	{
		@Override
		public void onReceivedAction(){
			super.onReceivedAction();
			Logger.info(TAG, "get UAUserProfileMessage");
		}

	}

	/**
	 * Sends each resting heart rate to the tracking listener with the band data source, fetched or
	 * created for every entry. The flag isEnabled turns true on any missing listener or fetch
	 * failure, and then sendLastRHRTime is skipped.
	 */
	private class MsgRestHeartRateData extends RestHeartRateMessage
	{
		@Override
		public void onReceivedAction()
		{
			super.onReceivedAction();
			Logger.info(TAG, "onReceivedAction, MsgRestHeartRateData");
			int heartRate = 0;
			long timeStamp = 0;
			long lastSyncTime = 0;
			boolean isEnabled = false;
			Calendar cal = Calendar.getInstance();
			PetraActivityTrackingListener trackingListener = CompanionListenerManager.getInstance().getPetraActivityTrackingListener();
			ArrayList<RestHeartRateInfo> data = this.body.data;
			for (RestHeartRateInfo info : data) {
				cal.setTimeInMillis(info.timestamp * 1000L);
				heartRate = info.hr;
				timeStamp = info.timestamp;
				Logger.info(TAG, "Heart rate : " + heartRate);
				Logger.info(TAG, "timestamp : " + timeStamp + ", time : " + cal.getTime());

				if(trackingListener != null){
					try {
						DataSourceManager dataSourceManager = CompanionApplication.getInstance().getUASDK().getDataSourceManager();
						DataSourceListRef sourceRef = DataSourceListRef.getBuilder().setDevice("underarmour", "band-v1").build();
						EntityList<DataSource> fetchDataSourceList = dataSourceManager.fetchDataSourceList(sourceRef);
						DataSource dataSource = null;
						if(fetchDataSourceList.getSize() > 0){
							dataSource = fetchDataSourceList.get(0);
						}

						if(dataSource == null)
							dataSource = dataSourceManager.createDataSource("Under Armour Band", "underarmour", "band-v1");
						trackingListener.onRestingHeartRateUpdated(heartRate, cal.getTime(), dataSource.getRef());
					} catch (UaException e) {
						isEnabled = true;
						Logger.error(TAG, "Error fetching data sources", e);
					}
				}
				else{
					Logger.error(TAG, "[Rest Heart rate] PetraActivityTrackingListener is null !");
					isEnabled = true;
				}
				// Newest timestamp in seconds, kept even for entries that failed.
				lastSyncTime = timeStamp > lastSyncTime ? timeStamp : lastSyncTime;
			}
			if(!isEnabled){
				ActiveCompanion apc = (ActiveCompanion)_appContext;
				apc.sendLastRHRTime(lastSyncTime);
			}
		}
	}

	/**
	 * Applies a pair or unpair result to the stored HRM list of the current device, then notifies
	 * every interact listener whether or not the result was "ok".
	 */
	private class MsgGetInteractResult extends HRMInteractionMessage
	{
		@Override
		public void onReceivedAction()
		{
			super.onReceivedAction();
			Logger.info(TAG, "onReceivedAction, MsgGetInteractResult");
			Logger.info(TAG, this.body.action + " " + this.body.identifier + " " + this.body.result);

			ActiveCompanion apc = (ActiveCompanion)_appContext;
			if ("unpaired".equals(this.body.action))
			{
				if ("ok".equals(this.body.result))
				{
					String address = AppSettings.GetInstance().getLastDeviceAddress();
					LinkedHashMap<String, HeartRateMonitor> list = AppSettings.GetInstance().getPairedHRMList(address);
					// An unpair with an identifier removes that entry; with an empty identifier it
					// clears the whole list.
					if (!TextUtils.isEmpty(this.body.identifier)){
						if(list!=null && !list.isEmpty() && list.containsKey(this.body.identifier)){
							list.remove(this.body.identifier);
						}
					}else{
						if(list!=null)
							list.clear();
					}
					// The list is stored back even when nothing changed, including null when none
					// was stored.
					AppSettings.GetInstance().setPairedHRMList(address, list);
				}
			}
			else if ("paired".equals(this.body.action))
			{
				if ("ok".equals(this.body.result))
				{
					if (!TextUtils.isEmpty(this.body.identifier)){
						String address = AppSettings.GetInstance().getLastDeviceAddress();
						LinkedHashMap<String, HeartRateMonitor> list = AppSettings.GetInstance().getPairedHRMList(address);
						if(list == null)
							list = new LinkedHashMap<String, HeartRateMonitor>();
						// A known identifier is left unchanged and nothing is stored.
						if(!list.containsKey(this.body.identifier)){
							// The alias fills both name arguments; an empty model name is then
							// taken from the temporary name saved by onStatusChange.
							HeartRateMonitor hrm  = new HeartRateMonitor(this.body.identifier,this.body.alias, this.body.alias, 0);
							list.put(this.body.identifier,hrm);
							if(TextUtils.isEmpty(hrm.modelName))
								hrm.modelName = AppSettings.GetInstance().getTempPairHRMModelName(address, this.body.identifier);
							AppSettings.GetInstance().setPairedHRMList(address, list);
						}
					}
				}
			}
			apc.notifyInteractListener(this.body);
		}
	}

	/**
	 * Reconciles the stored HRM state with the query reply, then notifies every query listener.
	 */
	private class MsgGetQueryResult extends HRMQueryRespMessage
	{
		@Override
		public void onReceivedAction()
		{
			super.onReceivedAction();
			Logger.info(TAG, "onReceivedAction, MsgGetQueryResult");
			ActiveCompanion apc = (ActiveCompanion)_appContext;
			apc.updateHRMStatus(this.body);
			apc.notifyQueryListener(this.body);
		}
	}

	/**
	 * Reconciles workout state with the band's report. Status "1" marks workout mode on; anything
	 * else marks it off and closes GPS. With a non-empty type, location on, phone GPS chosen and
	 * an accepted type, the same type and start time continue tracking, while a different workout
	 * saves the old track under its start time, adopts the new one and restarts tracking from the
	 * reported duration.
	 */
	private class MsgWorkoutModeStatus extends UAWorkoutModeStatusMessage
	{
		@Override
		public void onReceivedAction()
		{
			super.onReceivedAction();
			Logger.info(TAG, "onReceivedAction, MsgWorkoutModeStatus");
			Logger.info(TAG, "onReceivedAction, status : " + this.body.status);
			Logger.info(TAG, "onReceivedAction, request_gps : " + this.body.request_gps);
			Logger.info(TAG, "onReceivedAction, type : " + this.body.type);
			Logger.info(TAG, "onReceivedAction, startTime : " + this.body.startTime);
			//=== open gps tracker ===
			ActiveCompanion apc = (ActiveCompanion)_appContext;
			String address = AppSettings.GetInstance().getLastDeviceAddress();
				if("1".equals(this.body.status))
				{
					AppSettings.GetInstance().setIsStartWorkoutMode(address, true);
				}
				else
				{
					AppSettings.GetInstance().setIsStartWorkoutMode(address, false);
				}
				// Any readiness check stops in both cases.
				apc.removeCheckGPSRunnable();
				if (!"1".equals(this.body.status)){
					apc.removeGPSSetting(true);
				}
				else
				{
					String type = this.body.type;
					if(!TextUtils.isEmpty(type)){
						if(sGPS == null){
							sGPS = new GPSCommon(apc._ctx);
						}
						boolean isGPSEnable = GPSCommon.isGPSEnabled(apc._ctx);
						boolean isPhoneGPS = apc.isUsingPhoneGPS();
						Logger.info(TAG, "workout status isGPSEnable : " + isGPSEnable + ", using phone GPS : " + isPhoneGPS);
						if(isGPSEnable == true && isPhoneGPS){
							if (WORKOUT_CYCLING.equals(type)||WORKOUT_WALKING.equals(type)||WORKOUT_RUNNING.endsWith(type)){
								// Same type and start time: the current track continues without a
								// reset.
								if(mWorkoutModeType.equals(type) && mWorkoutModeStartTime.equals(String.valueOf(this.body.startTime))){
									apc.mIsGPSTrackRun = true;
									// New points are keyed from the elapsed duration, so a status
									// reported at 120 s makes the next point's key 120.
									apc.mTraceCount = this.body.durationTime;
									mHandler.post(apc.mTrackRunnable);
								}
								else{
									ConcurrentHashMap<String, ConcurrentHashMap<Double, HashMap<String, Double>>> trackMap = AppSettings.GetInstance().getWorkoutModeGPSData(address);
									// The previous workout's track is saved once, before
									// initTrackWorkoutData replaces the map; an existing entry for
									// that start time is kept.
									if(!trackMap.containsKey(mWorkoutModeStartTime)){
										trackMap.put(mWorkoutModeStartTime, apc.mWorkoutTrackData);
										AppSettings.GetInstance().setWorkoutModeGPSData(address, trackMap);
									}
                                    mWorkoutModeType = this.body.type;
                                    mWorkoutModeStartTime = String.valueOf(this.body.startTime);
									apc.initTrackWorkoutData();
									apc.mTraceCount = this.body.durationTime;
									mHandler.post(apc.mTrackRunnable);
								}
							}
							else{
								apc.removeGPSSetting(true);
							}
						}
						else
							apc.removeGPSSetting(true);
					}
				}
			if (DEBUG_ACTIVE){
				try {
					apc.startTestAcitivty(new JSONObject(apc._gson.toJson(this)).toString(8));
				} catch (JSONException e) {
					Logger.error(TAG, "JSONException : ", e);
				}
			}
		}

	}

	/**
	 * Begins a workout: marks workout mode on, cancels the readiness timeouts and check, and
	 * records the start time and type. For an accepted type with location on and phone GPS chosen,
	 * it opens the start-time databases, writes a START event, registers the id, resets the track
	 * and starts polling; otherwise GPS stops.
	 */
	private class MsgStartWorkoutMode extends UAStartWorkoutModeMessage
	{
		@Override
		public void onReceivedAction()
		{
			super.onReceivedAction();
			Logger.info(TAG, "onReceivedAction, MsgStartWorkoutMode");
			Logger.info(TAG,"onReceivedAction, Workout type : " + this.body.type);
			Logger.info(TAG, "onReceivedAction, Workout start time : " + this.body.startTime);
			Logger.info(TAG, "onReceivedAction, request_gps : " + this.body.request_gps);
	        // The stored GPS status is reset to 0 at every start.
	        AppSettings.GetInstance().setGPSStatus(0);
			String address = AppSettings.GetInstance().getLastDeviceAddress();
			AppSettings.GetInstance().setIsStartWorkoutMode(address, true);

			ActiveCompanion apc = (ActiveCompanion) _appContext;
			mHandler.removeMessages(MSG_WAIT_WORKOUT_MODE_START);
			mHandler.removeMessages(MSG_WAIT_WORKOIT_MODE_START_WITHOUT_GPS);
			apc.removeCheckGPSRunnable();

			if (null != apc._ctx){
				// Recorded before the GPS checks, so finish handlers can identify this workout as
				// the live one even when it is not tracked.
				mWorkoutModeStartTime = String.valueOf(this.body.startTime);
				mWorkoutModeType = this.body.type;
				//=== open gps tracker ===
				if(sGPS == null){
					sGPS = new GPSCommon(apc._ctx);
				}
				boolean isGPSEnable = GPSCommon.isGPSEnabled(apc._ctx);
				boolean isPhoneGPS = apc.isUsingPhoneGPS();
				Logger.info(TAG, "start workout isGPSEnable : " + isGPSEnable + ", using phone GPS : " + isPhoneGPS);
		        if (isGPSEnable == true && isPhoneGPS){
		           	String type = this.body.type;
		        	if(WORKOUT_CYCLING.equals(type)||WORKOUT_WALKING.equals(type)||WORKOUT_RUNNING.endsWith(type)){
		        		// only outdoor workout types use the GPS workout mode.
		        		apc.initGpsLocationDb(this.body.startTime);
						apc.initConnectionEventDb(this.body.startTime);
						// The START event uses the start time in milliseconds, the same unit as
						// the span queried at finish.
						apc.saveStartEvent(this.body.startTime * 1000L);
						// Registers the start time only when both databases opened.
						apc.saveWorkoutId(this.body.startTime);
						apc.initTrackWorkoutData();
						mHandler.post(apc.mTrackRunnable);
		        	}else{
			        	apc.removeGPSSetting(true);
			        }
		        }
		        else{
		        	apc.removeGPSSetting(true);
		        }
	        }


			if (DEBUG_ACTIVE){
				try {
					apc.startTestAcitivty(new JSONObject(apc._gson.toJson(this)).toString(8));
				} catch (JSONException e) {
					Logger.error(TAG, "JSONException : ", e);
				}
			}
		}

	}

	/**
	 * Pausing stops the track runnable but passes false, so GPS updates stay open; a PAUSED event
	 * goes into the live event database.
	 */
	private class MsgPauseWorkoutMode extends UAWorkoutModePauseMessage
	{
		@Override
		public void onReceivedAction()
		{
			super.onReceivedAction();
			Logger.info(TAG, "onReceivedAction, MsgPauseWorkoutMode");
			String address = AppSettings.GetInstance().getLastDeviceAddress();
			AppSettings.GetInstance().setIsStartWorkoutMode(address, false);
			ActiveCompanion apc = (ActiveCompanion)_appContext;
			apc.removeGPSSetting(false);
			apc.savePausedEvent(System.currentTimeMillis());
			apc.removeCheckGPSRunnable();
			if (DEBUG_ACTIVE){
				try {
					apc.startTestAcitivty(new JSONObject(apc._gson.toJson(this)).toString(8));
				} catch (JSONException e) {
					Logger.error(TAG, "", e);
				}
			}
		}
	}

	/**
	 * Stamps the event with System.currentTimeMillis(); does nothing when no workout database is
	 * open.
	 */
	private void savePausedEvent(long time) {
		if (mConnectionEventDb != null) {
			mConnectionEventDb.insert(new ConnectionEvent(System.currentTimeMillis(), Type.PAUSED));
		}
	}

	private void saveResumedEvent(long time) {
		if (mConnectionEventDb != null) {
			mConnectionEventDb.insert(new ConnectionEvent(System.currentTimeMillis(), Type.RESUMED));
		}
	}

	/**
	 * Resumes tracking like the status handler: the same workout continues and records a RESUMED
	 * event, while a different one saves the old track and starts a new one.
	 */
	private class MsgResumeWorkoutMode extends UAWorkoutModeResumeMessage
	{
		@Override
		public void onReceivedAction()
		{
			super.onReceivedAction();
			ActiveCompanion apc = (ActiveCompanion)_appContext;
			Logger.info(TAG, "onReceivedAction, MsgResumeWorkoutMode");
			String address = AppSettings.GetInstance().getLastDeviceAddress();
			AppSettings.GetInstance().setIsStartWorkoutMode(address, true);
			apc.removeCheckGPSRunnable();
			String type = this.body.type;
			if (!TextUtils.isEmpty(type)){
				if(sGPS == null){
					sGPS = new GPSCommon(apc._ctx);
				}
				boolean isGPSEnable = GPSCommon.isGPSEnabled(apc._ctx);
				boolean isPhoneGPS = apc.isUsingPhoneGPS();
				Logger.info(TAG, "workout resume is GPS enable : " + isGPSEnable + " , using phone GPS : " + isPhoneGPS);
				if (isGPSEnable == true && isPhoneGPS){
					if(WORKOUT_CYCLING.equals(type)||WORKOUT_WALKING.equals(type)||WORKOUT_RUNNING.endsWith(type)){
						if(mWorkoutModeType.equals(type) && mWorkoutModeStartTime.equals(String.valueOf(this.body.startTime))){
	                        apc.mIsGPSTrackRun = true;
	                        apc.mTraceCount = this.body.durationTime;
							mHandler.post(apc.mTrackRunnable);
							// Only the continued-workout branch records a RESUMED event.
							apc.saveResumedEvent(System.currentTimeMillis());
						}
	                    else{
							ConcurrentHashMap<String, ConcurrentHashMap<Double, HashMap<String, Double>>> trackMap = AppSettings.GetInstance().getWorkoutModeGPSData(address);
							if(!trackMap.containsKey(mWorkoutModeStartTime)){
								trackMap.put(mWorkoutModeStartTime, apc.mWorkoutTrackData);
								AppSettings.GetInstance().setWorkoutModeGPSData(address, trackMap);
							}
	                        mWorkoutModeType = this.body.type;
	                        mWorkoutModeStartTime = String.valueOf(this.body.startTime);
							apc.initTrackWorkoutData();
							apc.mTraceCount = this.body.durationTime;
							mHandler.post(apc.mTrackRunnable);
	                    }
					}
					else{
						apc.removeGPSSetting(true);
					}
				}
				else{
					apc.removeGPSSetting(true);
				}
			}
			if(DEBUG_ACTIVE){
				try {
					apc.startTestAcitivty(new JSONObject(apc._gson.toJson(this)).toString(8));
				} catch (JSONException e) {
					Logger.error(TAG, "", e);
				}
			}

		}
	}

	/**
	 * True unless the stored notification settings for the device explicitly set the active app's
	 * isEnabled to false; also true when there is no connection.
	 */
	private boolean isShowNotification()
	{
		if (_conn != null)
		{
			String address = AppSettings.GetInstance().getLastDeviceAddress();
			LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>> map = AppSettings.GetInstance().getNotificationCheckedMap(address);
			if (map.containsKey("watch_app_key_active_ntf"))
			{
				HashMap<CompanionConst.SyncItem, String> appList = map.get("watch_app_key_active_ntf");

				if (appList != null && appList.containsKey(CompanionConst.SyncItem.isEnabled))
					return Boolean.parseBoolean(appList.get(CompanionConst.SyncItem.isEnabled));
			}
		}
		// null = enabled
		return true;
	}

	/**
	 * After the base handling, a background thread sends HRM data to the band unless a workout is
	 * running, then sends the notification settings if they are enabled.
	 */
	@Override
	public void onChannelConnected(final MessageChannel channel)
	{
		super.onChannelConnected(channel);
		new Thread(new Runnable(){
			@Override
			public void run()
			{
				String address = AppSettings.GetInstance().getLastDeviceAddress();
				boolean extraValue = AppSettings.GetInstance().isStartWorkoutMode(address);
				if(extraValue == false)
					sendHRMToBand();
				else {
					Logger.error(TAG, "Workout is started, did not send the CH address to CB.");
				}
				if (isShowNotification())
				{
					// send the NTF settings
					String version = PlatformVersionChecker.getResponseWatchAppInfo(_ctx, "watch_app_key_active_ntf", PlatformVersionChecker.GET_APP_PACKAGE);
					CommonUtils.sendNTFSettings(_conn, "watch_app_key_active_ntf", version);
				}
			}
		}).start();
	}

	/**
	 * Handles the four timeouts; returning false lets the Handler's own handleMessage run as well.
	 */
	@Override
	public boolean handleMessage(Message msg)
	{
		switch (msg.what){
			// Search timed out: closes GPS, stops the check and reports "unavailable", which arms
			// the no-GPS start wait; nothing is reported when sGPS is null.
			case MSG_START_TRACK_GPS:
				if(sGPS != null){
					sGPS.closeGPSUpdate();
					try {
						mHandler.removeCallbacks(mCheckGPSRunnable);
					} catch (Exception e) {
						Logger.debug(TAG, "remove check GPS runnable error");
						Logger.error(TAG, "", e);
					}
					sendCheckGPSStatus("unavailable");
				}
				Logger.info(TAG, "[MSG_START_TRACK_GPS] close the GPS");
				break;
			// "Ready" was reported but no workout started within five minutes, so GPS closes and
			// the status returns to 0.
			case MSG_WAIT_WORKOUT_MODE_START:
				if(sGPS != null){
					sGPS.closeGPSUpdate();
				}
				AppSettings.GetInstance().setGPSStatus(0);
				Logger.info(TAG, "[MSG_WAIT_WORKOUT_MODE_START] close the GPS");
				break;
			// "Unavailable" was reported and no workout started within five minutes; the status
			// returns to 0.
			case MSG_WAIT_WORKOIT_MODE_START_WITHOUT_GPS:
				AppSettings.GetInstance().setGPSStatus(0);
				Logger.info(TAG,"[MSG_WAIT_WORKOIT_MODE_START_WITHOUT_GPS]");
				break;
			// No workout data arrived within a minute of a sync request: the syncing flag is
			// cleared and the status callback is sent.
			case MSG_WAIT_SYNC_WORKOUT:
				Logger.info(TAG, "MSG_WAIT_SYNC_WORKOUT");
				String address = AppSettings.GetInstance().getLastDeviceAddress();
				AppSettings.GetInstance().setIsWorkoutSync(address, false);
                ConnectionUtils conn = ConnectionUtils.getInstance();
                sendPetraStatusCallback2UAR(conn);
            	break;
			default:
				break;
		}
		return false;
	}

	/**
	 * Phone GPS is assumed unless the active app's options for the current device hold
	 * "option_key_use_phone_gps"; a missing app entry is logged and treated as true.
	 */
	private boolean isUsingPhoneGPS(){
		boolean isPhoneGPS = true;
		LinkedHashMap<String, HashMap<String,String>> map = AppSettings.GetInstance().getOptionMap(AppSettings.GetInstance().getLastDeviceAddress());
		String keyName =  "watch_app_key_active";
		if(map.containsKey(keyName)){
			HashMap<String, String> appList = map.get(keyName);
			if (appList != null && !appList.isEmpty() && appList.containsKey("option_key_use_phone_gps"))
				isPhoneGPS = Boolean.parseBoolean(appList.get("option_key_use_phone_gps"));
		}
		else
			Logger.error(TAG, "the map didn't have keyName !");
		return isPhoneGPS;
	}

	/**
	 * Writes only into an open event database.
	 */
	private void saveStartEvent(long startTime) {
		ConnectionEvent event = new ConnectionEvent(startTime, Type.START);
		if (mConnectionEventDb != null) {
			mConnectionEventDb.insert(event);
		}
	}

	/**
	 * The database is named from the start seconds cast to int, the same string form the finish
	 * handler builds from workout.startTime.
	 */
	private void initGpsLocationDb(long startTime) {
		mGpsLocationDatabase = GpsLocationDatabase.open(_ctx, Integer.toString((int) startTime));
	}

	private void initConnectionEventDb(long startTime) {
		mConnectionEventDb = ConnectionEventDatabase.open(_ctx, Integer.toString((int) startTime));
	}

	/**
	 * The registry entry is saved only when both databases opened.
	 */
	private void saveWorkoutId(long startTime) {
		String startTimeStr = Integer.toString((int)startTime);
		if (mConnectionEventDb != null && mGpsLocationDatabase != null) {
			mWorkoutIdDatabase.save(startTimeStr);
		}
	}

	/**
	 * Starts an empty track with a new map, so callers that captured the old map keep its points;
	 * counters and the first-point flag reset, and mIsGPSTrackRun turns on so mTrackRunnable keeps
	 * reposting.
	 */
	private void initTrackWorkoutData() {
		mWorkoutTrackData = new ConcurrentHashMap<Double, HashMap<String, Double>>();
		mTrackOldLatitude = 0d;
		mIsTrackFirst = true;
		mIsGPSTrackRun = true;
		mTrackOldLongitude = 0d;
		mTraceCount = 1d;
		mTrackDistance = 0d;
	}

    /**
     * Sends a fresh PetraDevice through SystemCompanion to report the current status.
     */
    public void sendPetraStatusCallback2UAR(ConnectionUtils conn)
    {
        PetraDevice petraDevice = new PetraDevice();
        SystemCompanion.sendPetraStatusCallback2UAR(conn, petraDevice);
    }

	/**
	 * Connection events feed the filter check in the finish handler; nothing is written when no
	 * workout is live.
	 */
	@Override
	public void OnChannelConnected(MessageChannel channel) {
		if(mConnectionEventDb != null)
		   mConnectionEventDb.insert(new ConnectionEvent(System.currentTimeMillis(), Type.CONNECTED));
	}

	@Override
	public void OnChannelReceivedMessage(MessageChannel channel, ChannelMessage message) {

	}

	@Override
	public void onChannelErrorUpdate(MessageChannel channel, ChannelMessage message, Exception ex) {

	}

	@Override
	public void OnChannelDisconnected(MessageChannel channel, Exception exception) {
		if(mConnectionEventDb != null)
		   mConnectionEventDb.insert(new ConnectionEvent(System.currentTimeMillis(), Type.DISCONNECTED));
	}

	@Override
	public void onChannelStateChanged(MessageChannel channel, MessageChannel.State oriState, MessageChannel.State newState) {

	}

	/**
	 * We send a message to the watch to open the HRM scan; when scanning
	 * ends, the status we get is "end".
	 * @param actionScan
	 */
    private void updateHRMScanState(String actionScan)
    {
    	// Any action other than "start" or "end" is ignored, as is a missing listener.
    	if("start".equals(actionScan))
    	{
    		if(null != mOnGetScanActionListener){
    			mOnGetScanActionListener.start();
    		}
    	}
    	else if("end".equals(actionScan))
    	{
    		if(null != mOnGetScanActionListener){
    			mOnGetScanActionListener.end();
    		}
    	}
    }

    /**
     * Set Scan Action Listener to update scan state
     * @param listener
     */
	public void setOnGetScanActionListener(IHRMListener.OnGetScanActionListener listener)
	{
		mOnGetScanActionListener = listener;
	}

	// for testing data
	private void startTestAcitivty(String testData)
	{
		// Test helper that opens FactoryResetActivity with the given text in the "UATEST" extra,
		// clearing its task; a launch failure is only logged.
		Intent intent2 = new Intent();
		intent2.putExtra("UATEST", testData);
		intent2.setClass(_ctx, FactoryResetActivity.class);

		intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try
		{
		    _ctx.startActivity(intent2);
		}
		catch (Exception e)
		{
		    Logger.error(TAG, "", e);
		}

	}

    /**
     * to listen the HRM Scan result
     */
	private IHRMListener.OnGetScanResultListener mOnGetScanResultListener;
	/**
	 * Passes scan results to the listener when one is set.
	 */
	private void setResultandRefreshUI(ArrayList<HRMInfo> list){
		if(null != mOnGetScanResultListener)
			mOnGetScanResultListener.updataResult(list);

	}

	public void setOnGetScanResultListener(IHRMListener.OnGetScanResultListener listener){
		this.mOnGetScanResultListener = listener;
	}

	/**
	 * Plain list of status listeners; registering an existing listener moves it to the end, so
	 * each appears once.
	 */
	private static List<CommonUtils.WorkoutStatusListener> sWorkoutStatusListeners = new ArrayList<CommonUtils.WorkoutStatusListener>();

	public static void registerWorkoutStatusListener( CommonUtils.WorkoutStatusListener listener){
		if(listener != null){
			if(sWorkoutStatusListeners.contains(listener)){
				sWorkoutStatusListeners.remove(listener);
			}
			sWorkoutStatusListeners.add(listener);
		}
	}

	public static boolean unregisterWorkoutStatusListener(CommonUtils.WorkoutStatusListener listener){
		if(listener != null && sWorkoutStatusListeners.contains(listener)){
			return sWorkoutStatusListeners.remove(listener);
		}
		return false;
	}

	/**
	 * Calls every registered status listener in registration order; an empty list is only logged.
	 */
	public void onWorkoutIsSyncing(){
		if(!sWorkoutStatusListeners.isEmpty()){

			for (CommonUtils.WorkoutStatusListener listener : sWorkoutStatusListeners) {
				listener.onWorkoutIsSyncing();
			}
		}
		else
			Logger.error(TAG, "WorkoutStatusListeners is null !");
	}

	/**
	 * Copy-on-write, so the DailyRoutine handler iterates a snapshot while listeners register or
	 * unregister.
	 */
	private static CopyOnWriteArrayList<CommonUtils.DailyRoutineListener> sDailyRoutineListeners = new CopyOnWriteArrayList<CommonUtils.DailyRoutineListener>();
	public static void registerDailyRoutineListener( CommonUtils.DailyRoutineListener listener){
		if(listener != null){
			if(sDailyRoutineListeners.contains(listener)){
				sDailyRoutineListeners.remove(listener);
			}
			sDailyRoutineListeners.add(listener);
		}
	}

	public static boolean unregisterDailyRoutineListener(CommonUtils.DailyRoutineListener listener){
		if(listener != null && sDailyRoutineListeners.contains(listener)){
			return sDailyRoutineListeners.remove(listener);
		}
		return false;
	}

	/**
	 * Depending on UARUtils.shouldSupportMultipleHRM, either requests the band's HRM list and
	 * replies through HRMCallback, or sends one paired or unpaired interaction for the current
	 * HRM.
	 */
	private void sendHRMToBand(){
		if(UARUtils.shouldSupportMultipleHRM()){
			requestHRMList();
		}else{
			sendHRMStatus();
		}
	}

	private void sendHRMStatus()
	{
		HRMDeviceInfo info = getHRMInfo();
 		final HRMInteractionMessage mHRMInteractionMsg = UARUtils.getHRMInteractMessage(info.name, info.action,info.bda);
		sendAppMessage(mHRMInteractionMsg);
	}

	/**
	 * Reconciles the stored paired HRM with the one CalypsoManager reports and returns the name,
	 * address and action to send. A stored entry and a reported device give "paired", replacing
	 * the stored entry when the identifiers differ; a reported device with nothing stored is
	 * added; without a reported device the stored list is cleared and the action is "unpaired".
	 */
	private HRMDeviceInfo getHRMInfo()
	{
		String address = AppSettings.GetInstance().getLastDeviceAddress();
		LinkedHashMap<String, HeartRateMonitor> list = AppSettings.GetInstance().getPairedHRMList(address);
		String bda = "";
		String name = "";
		String modelName = CalypsoManager.getInstance().getModelName();
		String identifier = CalypsoManager.getInstance().getIdentifier();
		String action = "unpaired";
		if(list != null && !list.isEmpty() )
		{
			if (!TextUtils.isEmpty(modelName) && !TextUtils.isEmpty(identifier)) {
				Iterator<Map.Entry<String, HeartRateMonitor>> it = list.entrySet().iterator();
				// Only the first stored entry is compared; the others are dropped when the
				// identifier differs.
				Map.Entry<String, HeartRateMonitor> eu = it.next();
				HeartRateMonitor hrm = eu.getValue();
				if (hrm != null) {
					name =  hrm.modelName;
					bda = hrm.identifier;
				}
				if(!identifier.equals(bda)){
					HeartRateMonitor newHrm = new HeartRateMonitor(identifier,modelName,modelName, 0);
					list.clear();
					list.put(identifier, newHrm);
					AppSettings.GetInstance().setPairedHRMList(address, list);
					name = modelName;
					bda = identifier;
				}
				action = "paired";
			}else{
				AppSettings.GetInstance().setPairedHRMList(address, null);
			}
		}
		else if (!TextUtils.isEmpty(modelName) && !TextUtils.isEmpty(identifier)) {
			LinkedHashMap<String, HeartRateMonitor> newList = list;
			if(newList == null)
				newList = new LinkedHashMap<String, HeartRateMonitor>();
			HeartRateMonitor hrm = new HeartRateMonitor(identifier,modelName,modelName, 0);
			newList.put(identifier, hrm);
			AppSettings.GetInstance().setPairedHRMList(address, newList);
			action = "paired";
			name = modelName;
			bda = identifier;
		}else{
			action = "unpaired";
			AppSettings.GetInstance().setPairedHRMList(address, null);
		}

		// Empty fields fall back to CalypsoManager's values, which may themselves be empty.
		if (TextUtils.isEmpty(name))
			name =  CalypsoManager.getInstance().getModelName ();
		if (TextUtils.isEmpty(bda))
			bda = CalypsoManager.getInstance().getIdentifier ();
		HRMDeviceInfo info = new HRMDeviceInfo(name,bda,action);
		Logger.info(TAG, "[getHRMInfo] name : " + name + ", bda : " + bda + ", action : " + action);
		return info;
	}

    /**
     * Carries the three values used to build the HRM interaction message and the first entry that
     * HRMCallback sends to the band.
     */
    private class HRMDeviceInfo
    {
    	String name;
    	String bda;
    	String action;
    	private HRMDeviceInfo(String name,String bda,String action){
    		this.name = name;
    		this.bda = bda;
    		this.action = action;
    	}
    }

	/**
	 * Reports the newest synced sleep end time, in seconds, to the band.
	 */
	public  void sendLastSleepTime(long lastTime) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("dst", "active");
			jsonObject.put("type", "data.last_sleep_time");
			JSONObject body = new JSONObject();
			body.put("last_sleep_time", lastTime);
			jsonObject.put("body", body);
			_dispatcher.sendJSON(jsonObject);
		} catch (JSONException e) {
			Logger.error(TAG, "JSONException : ", e);
		}
	}

	public void requestSleepData() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("dst", "active");
			jsonObject.put("type", "req.sleep_data");
			_dispatcher.sendJSON(jsonObject);
		} catch (JSONException e) {
			Logger.error(TAG, "JSONException : ", e);
		}
	}

	/**
	 * Reports the newest workout end time and the GPS id with the largest trailing number.
	 */
	public  void sendLastWorkoutModeTime(long lastTime,String id) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("dst", "active");
			jsonObject.put("type", "data.last_workout_time");
			JSONObject body = new JSONObject();
			body.put("last_workout_time", lastTime);
			body.put("last_gps_time", id);
			jsonObject.put("body", body);
			_dispatcher.sendJSON(jsonObject);
		} catch (JSONException e) {
			Logger.error(TAG, "JSONException : ", e);
		}
	}

	/**
	 * Sends a rest heart rate message built with argument 1 directly over the connection; nothing
	 * is sent when _conn is null.
	 */
	public void requestRHR() {
		RestHeartRateMessage msg = new RestHeartRateMessage(1);
		try
		{
			String s = new Gson().toJson(msg);
			ChannelMessage m = ChannelMessage.fromJson(new JSONObject(s));
			if (_conn != null)
				_conn.sendMessage(m);
		}
		catch (JSONException e)
		{
			Logger.error(TAG, "JSONException : ", e);
		}
	}

	/**
	 * Sends the newest rest heart rate timestamp, as a string, in a message built with argument 2.
	 */
	public  void sendLastRHRTime(long lastTime) {
		RestHeartRateMessage msg = new RestHeartRateMessage(2);
		msg.body.lastTime = String.valueOf(lastTime);
		try
		{
			String s = new Gson().toJson(msg);
			ChannelMessage m = ChannelMessage.fromJson(new JSONObject(s));
			if (_conn != null)
				_conn.sendMessage(m);
		}
		catch (JSONException e)
		{
			Logger.error(TAG, "JSONException : ", e);
		}
	}

    /**
     * Maps the status to a code stored with setGPSStatus and to a reply type: "ready" is 2,
     * "unavailable" is 3, anything else is 1 with the "searching" type. Ready and unavailable each
     * arm a five-minute wait for the workout to start.
     */
    public void sendCheckGPSStatus(String status)
    {
    	int mStatus = 1;
    	UACheckGPSStatusMessage mUAResponseCheckGPSStatusMessage = new UACheckGPSStatusMessage();
    	if("ready".equals(status))
    	{
    		mStatus = 2;
    		mUAResponseCheckGPSStatusMessage.type = "resp.gps_status_ready";
    		mHandler.sendEmptyMessageDelayed(MSG_WAIT_WORKOUT_MODE_START, GPS_TRACK_TIMEOUT);
    	}
    	else if("unavailable".equals(status))
    	{
    		mStatus = 3;
    		mUAResponseCheckGPSStatusMessage.type = "resp.gps_status_unavailable";
    		mHandler.sendEmptyMessageDelayed(MSG_WAIT_WORKOIT_MODE_START_WITHOUT_GPS, GPS_TRACK_TIMEOUT);
    	}
    	else
    	{
    		mStatus = 1;
    		mUAResponseCheckGPSStatusMessage.type = "resp.gps_status_searching";
    	}

        AppSettings.GetInstance().setGPSStatus(mStatus);
        sendAppMessage(mUAResponseCheckGPSStatusMessage);
    }

    /**
     * Only stride_length goes into the message.
     */
    public void sendParameterSettings(double first, double second, int third, double fourth, int fifth, double stride_length)
    {
        UAParameterMesage msg = new UAParameterMesage();
        msg.body.stride_length = stride_length;
        sendAppMessage(msg);
    }

    /**
     * Sends progress to the watch; distance and speed are strings already formatted by the caller.
     */
    public void sendGPSStatus2Watch(String distance, String speed, String unit) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dst", "active");
            jsonObject.put("type", "data.location_info");
            JSONObject body = new JSONObject();
            body.put("Distance", distance);
            body.put("Speed", speed);
            body.put("unit", unit);
            jsonObject.put("body", body);
            _dispatcher.sendJSON(jsonObject);
        } catch (JSONException e) {
            Logger.error(TAG, "JSONException : ", e);
        }
    }

    /**
     * seq is the current time in whole seconds.
     */
    public void sendReqCurrentTrackingData(long timestamp) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dst", "active");
            jsonObject.put("type", "req.current_tracking_data");
            jsonObject.put("seq", System.currentTimeMillis() / 1000L);
            JSONObject body = new JSONObject();
            body.put("timestamp", timestamp);
            jsonObject.put("body", body);
            _dispatcher.sendJSON(jsonObject);
        } catch (JSONException e) {
            Logger.error(TAG, "JSONException : ", e);
        }
    }

    /**
     * Sends the profile only when connected. Weight is multiplied by 1000 and height by 100, then
     * truncated, so 70.5 and 1.75 become 70500 and 175; a zero weight, height or age is left out.
     * Returns sendMessage's result, or false otherwise.
     */
    public boolean sendUserProfile(double weight, double height, String gender, int age, MeasurementSystem system, float bodyFat) {
        if (_conn != null && _conn.isConnected()) {
            String unit;
            if (system == MeasurementSystem.IMPERIAL) {
                unit = "Imperial";
            } else if (system == MeasurementSystem.METRIC) {
                unit = "Metric";
            } else {
                unit = "Hybrid";
            }
            int weightValue = (int) (1000.0 * weight);
            int heightValue = (int) (100.0 * height);
            User currentUser = CompanionApplication.getInstance().getUASDK().getUserManager().getCurrentUser();
            // Without a current user the default band name resource is used.
            String userName = currentUser == null ? _ctx.getString(AppResources.string.wardrobe_default_band_name)
                    : currentUser.getFirstName();
            Logger.info(TAG, "height : " + height + ", weight : " + weight + ", sex : " + gender.toLowerCase()
                    + ", age : " + age + ", unit : " + unit + ", MeasurementSystem : " + system);
            UAUserProfileMessage msg = new UAUserProfileMessage(true);
            if (weightValue != 0) {
                msg.body.weight = String.valueOf(weightValue);
            }
            if (heightValue != 0) {
                msg.body.height = String.valueOf(heightValue);
            }
            if (age != 0) {
                msg.body.age = String.valueOf(age);
            }
            msg.body.user_name = userName;
            msg.body.gender = gender;
            msg.body.unit = unit;
            msg.body.body_fat = String.valueOf(bodyFat);
            try {
                String s = new Gson().toJson(msg);
                ChannelMessage m = ChannelMessage.fromJson(new JSONObject(s));
                if (_conn != null)
                    return _conn.sendMessage(m);
            } catch (JSONException e) {
                Logger.error(TAG, "JSONException : ", e);
            }
            return false;
        }
        return false;
    }

    /**
     * Removes a pending check and, in the finally block, resets its last fix and cancels the
     * search timeout even if the removal threw.
     */
    public void removeCheckGPSRunnable(){
    	try {
			mHandler.removeCallbacks(mCheckGPSRunnable);
		} catch (Exception e) {
			Logger.error(TAG, "Exception : ", e );
		}
		finally{
			mGPSTrackLat = 0;
			mGPSTrackLong = 0;
			mHandler.removeMessages(MSG_START_TRACK_GPS);
		}
    }

	/**
	 * Stops both sampling runnables from reposting and removes the pending track post; GPS updates
	 * close only when asked and when sGPS exists.
	 */
	public  void removeGPSSetting(boolean isCloseGPS){
		try {
			mIsSpeedRun = false;
			mHandler.removeCallbacks(mTrackRunnable);
			mIsGPSTrackRun = false;
		} catch (Exception e) {
			Logger.error(TAG, "Exception : ", e);
		}
		if(isCloseGPS && sGPS != null)
			sGPS.closeGPSUpdate();
	}

	/**
	 * Resets mRunnable's state: the next run only records a start position, and the total restarts
	 * from 0.
	 */
	private  void initGPSValue(){
		mIsFirst = true;
		mIsSpeedRun = true;
		mDistance = 0f;
		mOldLatitude = 0d;
		mOldLongitude = 0d;
	}

	/**
	 * Receives each processed location. The first one after a reset is only remembered; later ones
	 * add a track point with cumulative distance and a speed equal to the distance over one
	 * second, the spacing of mTrackRunnable. Two points 3 m apart store speed 3.0, add 3 to
	 * mTrackDistance and use key mTraceCount, which then grows by 1. Every location is also
	 * appended to mWorkoutLocations and to the open database.
	 */
	@Override
	public void onDataProcessed(Location location) {
		if(mIsTrackFirst){
			mIsTrackFirst = false;
		}
		else{
			float distance = UARUtils.getDistance(mPreviousLocation.getLatitude(), mPreviousLocation.getLongitude(), location.getLatitude(), location.getLongitude());
			double speed = distance/1;
			mTrackDistance += distance;

			data = new HashMap<String, Double>();
			data.put(WORKOUT_TRACK_LATITUDE, location.getLatitude());
			data.put(WORKOUT_TRACK_LONGITUDE, location.getLongitude());
			data.put(WORKOUT_TRACK_DISTANCE, mTrackDistance);
			data.put(WORKOUT_TRACK_SPEED, speed);
	        data.put(WORKOUT_TRACK_ALTITUDE, location.getAltitude());
			Logger.debug(TAG, mTraceCount +" sec, speed : " + speed + ", distance : " + distance
					+ ", total distance : " + mTrackDistance + ", altitude : " + location.getAltitude());

			Logger.debug(TAG, "Latitude : " + location.getLatitude());
			Logger.debug(TAG, "Longitude : " + location.getLongitude());

			mWorkoutTrackData.put(mTraceCount,data);
			mTraceCount+=1d;

		}

		if(mWorkoutLocations == null)
		{
			mWorkoutLocations = new ArrayList<Location>();
		}
		mWorkoutLocations.add(location);
		mPreviousLocation = location;
		mTrackOldLatitude = location.getLatitude();
		mTrackOldLongitude = location.getLongitude();
		// Written only while a live workout's database is open.
		if(mGpsLocationDatabase != null)
			mGpsLocationDatabase.insert(location);
	}

	/**
	 * One-shot reply to requestHRMList: builds the list for the band by removing the last entry
	 * whose advertised name contains CH_DEVICE_NAME and putting the currently paired HRM from
	 * getHRMInfo first, then unregisters itself.
	 */
	private class HRMCallback implements MultipleHRMCallback
	{

		@Override
		public void onHRMUpdate(ArrayList<MultipleHRMsInfo> arrayList)
		{
			MultipleHRMsInfo info = null;
			// Works on a copy, so removing and inserting leave the caller's list untouched.
			ArrayList<MultipleHRMsInfo> newList = new ArrayList<MultipleHRMsInfo>(arrayList);
			for (MultipleHRMsInfo multipleHRMsInfo : newList)
			{
				Logger.info(TAG,"[current HRMs] BDA : " + multipleHRMsInfo.getBDA() + ", name : " + multipleHRMsInfo.getAdvName());
				if(multipleHRMsInfo.getAdvName().toLowerCase().contains(CH_DEVICE_NAME.toLowerCase())){
					info = multipleHRMsInfo;
				}
			}
			HRMDeviceInfo HRMInfo = getHRMInfo();
			MultipleHRMsInfo pairInfo = new MultipleHRMsInfo(HRMInfo.bda,HRMInfo.name);
			if (info != null)
			{
				newList.remove(info);
			}
			newList.add(0,pairInfo);
			PetraUtil.getPetra().sendHRMToBand(newList);
			unregisterHRMCallback();
		}
		@Override
		public void onErrorUpdate(Exception e)
		{
			// An error also unregisters, so the next request registers again.
			unregisterHRMCallback();
			Logger.error(TAG, "Cannot get the HRM list");
		}
	}

	/**
	 * Creates the callback and the requester once and reuses them; the callback is registered
	 * before each request.
	 */
	private void requestHRMList(){
		if(mHRMcallback == null){
			mHRMcallback = new HRMCallback();
		}
		if(mRequestHRMList == null)
			mRequestHRMList = new RequestHRMFromBandImpl();
		mRequestHRMList.registerHRMCallback(mHRMcallback);
		mRequestHRMList.requestHRMList();

	}

	private void unregisterHRMCallback(){

		mRequestHRMList.unregisterHRMCallback();
	}

	/**
	 * Notifies every registered interact listener with the reply body.
	 */
	private void notifyInteractListener(HRMInteractionMessage.HRMInteractionBody body) {
		if(mOnGetInteractListenerMap != null){
			Set<String> set = mOnGetInteractListenerMap.keySet();
			Iterator<String> iterator = set.iterator();
			while(iterator.hasNext()){
				String key = iterator.next();
				IHRMListener.OnGetInteractListener listener = mOnGetInteractListenerMap.get(key);
				if(listener != null)
					listener.interactComplete(body);
			}
		}
	}

	public void setOnGetInteractListener(String key, IHRMListener.OnGetInteractListener l)
	{
		// An empty key is ignored, and an existing key is replaced.
		if(!TextUtils.isEmpty(key))
			mOnGetInteractListenerMap.put(key, l);
	}

	/**
	 * Reconciles the band's query reply with CalypsoManager. No HRM in the reply clears the stored
	 * list and re-announces any reported device as PAIRED; "unpaired" clears the list when none is
	 * reported, else re-announces it; "paired" with an identifier announces the band's device as
	 * UNPAIRED when none is reported, or re-announces the reported one when they differ.
	 */
	private void updateHRMStatus(HRMQueryRespMessage.HRMQueryRespBody body) {
		String address = AppSettings.GetInstance().getLastDeviceAddress();
		String identifier = CalypsoManager.getInstance().getIdentifier();// the BDA of HRM
		String modelName = CalypsoManager.getInstance().getModelName();// the name of HRM
		if (body == null || body.hrm == null) {
			Logger.error(TAG, "hrm body is null.");
			AppSettings.GetInstance().setPairedHRMList(address, null);
			if(!TextUtils.isEmpty(identifier))
				onStatusChange(identifier, modelName, Status.PAIRED);
		}
		else if ("unpaired".equals(body.hrm.status)) {
			if(TextUtils.isEmpty(identifier))
				AppSettings.GetInstance().setPairedHRMList(address, null);
			else
				onStatusChange(identifier, modelName, Status.PAIRED);
		}
		else if("paired".equals(body.hrm.status)){
			if(!TextUtils.isEmpty(body.hrm.identifier)){
				if(TextUtils.isEmpty(identifier))
					onStatusChange(body.hrm.identifier, body.hrm.modelName, Status.UNPAIRED);
				else if(!identifier.equals(body.hrm.identifier)){
					onStatusChange(identifier, modelName, Status.PAIRED);
				}
			}
		}
	}

	private void notifyQueryListener(HRMQueryRespMessage.HRMQueryRespBody body) {
		if(mOnGetQueryListenerMap != null){
			Set<String> set = mOnGetQueryListenerMap.keySet();
			Iterator<String> iterator = set.iterator();
			while(iterator.hasNext()){
				String key = iterator.next();
				IHRMListener.OnGetQueryListener listener = mOnGetQueryListenerMap.get(key);
				if(listener != null)
					listener.queryComplete(body);
			}
		}
	}

	/**
	 * Unlike setOnGetInteractListener, any key is accepted, an empty one included.
	 */
	public void setOnGetQueryListener(String key, IHRMListener.OnGetQueryListener l) {
		mOnGetQueryListenerMap.put(key, l);
	}

	/**
	 * Called by CalypsoStatusRegistry and by updateHRMStatus. Saves the name as the temporary
	 * model name, clears the stored list on UNPAIRED or adds a new entry otherwise, then always
	 * sends HRM data to the band.
	 */
	@Override
	public void onStatusChange(String bda, String name, Status paired) {
		String address = AppSettings.GetInstance().getLastDeviceAddress();
		AppSettings.GetInstance().setTempPairHRMModelName(address, bda, name);
		if (paired == Status.UNPAIRED) {
			AppSettings.GetInstance().setPairedHRMList(address, null);
			bda = "";
			name = "";
		}
		else {
			LinkedHashMap<String, HeartRateMonitor> list = AppSettings.GetInstance().getPairedHRMList(address);
			if(list == null)
				list = new LinkedHashMap<String, HeartRateMonitor>();
			if(!list.containsKey(bda)){
				HeartRateMonitor hrm  = new HeartRateMonitor(bda,name, name, 0);
				list.put(bda,hrm);
				if(TextUtils.isEmpty(hrm.modelName))
					hrm.modelName = AppSettings.GetInstance().getTempPairHRMModelName(address, bda);
				AppSettings.GetInstance().setPairedHRMList(address, list);
			}
		}
		Logger.info(TAG, "[onStatusChange] BDA : " + bda + ", Name : " + name);
		sendHRMToBand();
	}

	/**
	 * Only "start" and "stop" produce a message; any other action sends nothing.
	 */
	public void sendScanHRMActionMsg(String action)
    {
		if(TextUtils.isEmpty(action))
		{
			Logger.warn(TAG,"invalid action");
			return;
		}

		HRMScanMessage mScanMsg = null;
		if(action.equals("start"))
		{
			mScanMsg = new HRMScanMessage("req.scan_hrm_start");
		}
		else if(action.equals("stop"))
			mScanMsg = new HRMScanMessage("req.scan_hrm_stop");

		if(null != mScanMsg)
			sendAppMessage(mScanMsg,false);
    }

	/**
	 * Send interact message to watch
	 * & get interact message from watch to get the result of job
	 * @param action
	 * @param identifier
	 * @param alias
	 */
	public void sendHRMInteractMsg(String action,String identifier,String alias)
	{
		// An empty action sends nothing, and an empty alias is put in the message as null.
		if(TextUtils.isEmpty(action))
		{
			Logger.warn(TAG,"invalid action");
			return;
		}

		Logger.info(TAG,"[Interact] ["+action+"] "+identifier + " ("+alias+")");
		HRMInteractionMessage message = new HRMInteractionMessage();
		message.body.action = action;
		message.body.identifier = identifier;
		message.body.alias = TextUtils.isEmpty(alias) ? null : alias;
		sendAppMessage(message);
	}

	/**
	 * Send query request to watch to get latest HRM status
	 * @param identifier
	 */
	public void sendQueryHRMMsg(String identifier)
	{
		HRMQueryRequestMessage message = new HRMQueryRequestMessage();
		message.body.identifier = identifier;
		sendAppMessage(message);
	}

	/**
	 * Sends a sync interval for one item, both values as strings given by the caller.
	 */
	public void sendSyncIntervalInfo(String item,String interval)
	{
		SetSyncInterval msg = new SetSyncInterval();
		msg.body.type = item;
		msg.body.interval = interval;
		try {
			JSONObject jsonObject = new JSONObject(_gson.toJson(msg));
			_dispatcher.sendJSON(jsonObject);
		} catch (JSONException e) {
			Logger.error(TAG, "JSONException : ", e);
		}
	}

	/**
	 * Builds a short description from the active app's on-screen and vibrate notification flags,
	 * joined with ", ". Missing maps or entries parse as false and give an empty string; a
	 * disabled app or a null context also yields "".
	 */
	public static String getWatchAppDescription(Context context, String appKeyName, boolean isAppEnable)
	{
	    String result = "";
	    if (context != null && !TextUtils.isEmpty(appKeyName))
	    {
	        if (isAppEnable)
	        {
				// get option
				LinkedHashMap<String, HashMap<String, String>> optionMapList = AppSettings.GetInstance().getOptionMap(appKeyName);
				// get notification
				LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>> notifyMapList = AppSettings.GetInstance().getNotificationCheckedMap(appKeyName);

        		HashMap<String, String> optionMap = new HashMap<String, String>();
        		HashMap<CompanionConst.SyncItem, String> notifyMap = new HashMap<CompanionConst.SyncItem, String>();

				if(null != optionMapList && optionMapList.containsKey("watch_app_key_active_ntf"))
				{
					optionMap = optionMapList.get("watch_app_key_active_ntf");
				}

				if(null != notifyMapList && notifyMapList.containsKey("watch_app_key_active_ntf"))
				{
					notifyMap = notifyMapList.get("watch_app_key_active_ntf");
				}

	            boolean ntf_OnScreen = Boolean.parseBoolean(notifyMap.get(CompanionConst.SyncItem.isOnScreenChecked));
	            boolean ntf_Vibrate = Boolean.parseBoolean(notifyMap.get(CompanionConst.SyncItem.isVibrateChecked));
	            boolean ntf_LED = Boolean.parseBoolean(notifyMap.get(CompanionConst.SyncItem.isLEDChecked));
	            boolean option_Notification = Boolean.parseBoolean(optionMap.get("option_key_show_notifications"));
	            boolean option_Call = Boolean.parseBoolean(optionMap.get("option_key_show_phone_calls"));
	            boolean option_Progress = Boolean.parseBoolean(optionMap.get("option_key_goal_progress"));
	            boolean option_Achieved = Boolean.parseBoolean(optionMap.get("option_key_goal_achieved"));

	            StringBuilder str = new StringBuilder("");
	            if (ntf_OnScreen)
	                str.append(context.getResources().getString(AppResources.string.wardrobe_pref_screen));
	            if (ntf_Vibrate)
	            {
	                if (!TextUtils.isEmpty(str))
	                    str.append(", ");
	                str.append(context.getResources().getString(AppResources.string.wardrobe_pref_vibrate));
	            }
	            result = str.toString();
	        }
	    }
	    return result;
	}

	/**
	 * Asks the band for its workout mode status; the reply type is bound to MsgWorkoutModeStatus.
	 */
	public  void sendReqWorkoutModeStatus() {
		UAWorkoutModeStatusMessage message = new UAWorkoutModeStatusMessage(true);
		try
		{
			String msg = new Gson().toJson(message);
			ChannelMessage m = ChannelMessage.fromJson(new JSONObject(msg));
			if (_conn != null)
				_conn.sendMessage(m);
		}
		catch (JSONException e)
		{
			Logger.error(TAG, "JSONException : ", e);
		}
	}

	/**
	 * The three flags go out as JSON booleans, while use_external_sensors is always the string
	 * "1".
	 */
	public  void sendStopRemind(boolean isOnScreen,boolean isGPS,boolean isHRM) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("dst", "active");
			jsonObject.put("type", "data.workout_settings");
			JSONObject body = new JSONObject();
			body.put("no_app_notifications",isOnScreen);
			body.put("stop_remind_gps", isGPS);
			body.put("stop_remind_hrm", isHRM);
			body.put("use_external_sensors", "1");
			jsonObject.put("body", body);
			_dispatcher.sendJSON(jsonObject);

		} catch (JSONException e) {
			Logger.error(TAG, "JSONException : ", e);
		}
	}

	public  void sendHeartRateZone(int rateZone) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("dst", "active");
			jsonObject.put("type", "data.heart_rate_zone");
			JSONObject body = new JSONObject();
			body.put("heart_rate_zone", rateZone);
			jsonObject.put("body", body);
			_dispatcher.sendJSON(jsonObject);

		} catch (JSONException e) {
			Logger.error(TAG, "JSONException : ", e);
		}
	}

	/**
	 * Goal flags are sent as "1" or "0".
	 */
	public void sendGoalSettings(boolean isProgressEnabled,boolean isAchievedEnabled){
		UAGoalSettingsMessage msg = new UAGoalSettingsMessage();
		msg.body.goal_achieved = isAchievedEnabled ? "1" : "0";
		msg.body.goal_progress = isProgressEnabled ? "1" : "0";
		try
		{
			String s = new Gson().toJson(msg);
			ChannelMessage m = ChannelMessage.fromJson(new JSONObject(s));
			if (_conn != null)
				_conn.sendMessage(m);
		}
		catch (JSONException e)
		{
			Logger.error(TAG, "JSONException : ", e);
		}
	}

	public void sendIdleNotification(boolean isEnabled){
		UA247IdleNotificationMessage msg = new UA247IdleNotificationMessage(isEnabled);
		try
		{
			String s = new Gson().toJson(msg);
			ChannelMessage m = ChannelMessage.fromJson(new JSONObject(s));
			if (_conn != null)
				_conn.sendMessage(m);
		}
		catch (JSONException e)
		{
			Logger.error(TAG, "JSONException : ", e);
		}
	}

	/**
	 * The setting is carried in the message type alone, with no body.
	 */
	public void sendAutoDetectSleepSetting(boolean isEnabled) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("dst", "active");
			if (isEnabled) {
				jsonObject.put("type", "data.auto_detect_sleep_on");
			} else {
				jsonObject.put("type", "data.auto_detect_sleep_off");
			}
			_dispatcher.sendJSON(jsonObject);
		} catch (JSONException e) {
			Logger.error(TAG, "JSONException : ", e);
		}
	}

	/**
	 * no_app_notifications is inverted, so showNotify true sends "0"; every other flag sends "1"
	 * for true.
	 */
	public void sendWorkoutSettings(boolean showNotify, boolean deviceGPS,
			boolean phoneGPS, boolean isUseExternalSensor ,boolean isAlwaysScreenOn) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("dst", "active");
			jsonObject.put("type", "data.workout_settings");
			JSONObject body = new JSONObject();
			body.put("no_app_notifications",  showNotify ? "0" : "1");//0:show , 1:not show
			body.put("use_device_GPS", deviceGPS ? "1" : "0");
			body.put("use_phone_GPS", phoneGPS ? "1" : "0");
			body.put("use_external_sensors", isUseExternalSensor ? "1" : "0");
			body.put("always_screen_on",isAlwaysScreenOn?"1":"0");
			jsonObject.put("body", body);
			_dispatcher.sendJSON(jsonObject);
		} catch (JSONException e) {
			Logger.error(TAG, "JSONException : ", e);
		}

	}

	public void sendCustomizeWorkout(String workout){
		UACustomizeWorkoutMessage msg = new UACustomizeWorkoutMessage();
		msg.body.workout = workout;
		try
		{
			String s = new Gson().toJson(msg);
			ChannelMessage m = ChannelMessage.fromJson(new JSONObject(s));
			if (_conn != null)
				_conn.sendMessage(m);
		}
		catch (JSONException e)
		{
			Logger.error(TAG, "JSONException : ", e);
		}
	}

	public void sendGoalProgress(String message){
		UAGoalProgressMessage msg = new UAGoalProgressMessage();
		msg.body.message = message;
		try
		{
			String s = new Gson().toJson(msg);
			ChannelMessage m = ChannelMessage.fromJson(new JSONObject(s));
			if (_conn != null)
				_conn.sendMessage(m);
		}
		catch (JSONException e)
		{
			Logger.error(TAG, "JSONException : ", e);
		}
	}

	public void sendGoalAchieved (String category,String value){
		UAGoalAchievedMessage msg = new UAGoalAchievedMessage();
		msg.body.category = category;
		msg.body.value = value;
		try
		{
			String s = new Gson().toJson(msg);
			ChannelMessage m = ChannelMessage.fromJson(new JSONObject(s));
			if (_conn != null)
				_conn.sendMessage(m);
		}
		catch (JSONException e)
		{
			Logger.error(TAG, "JSONException : ", e);
		}
	}

	public void sendGoalAchievedStep(int goal_step) {
	GoalAchievedStepMessage msg = new GoalAchievedStepMessage();
	msg.body.goal_step = goal_step;
	try
	{
		String s = new Gson().toJson(msg);
		ChannelMessage m = ChannelMessage.fromJson(new JSONObject(s));
		if (_conn != null)
			_conn.sendMessage(m);
	}
	catch (JSONException e)
	{
		Logger.error(TAG, "", e);
	}
	}

	/**
	 * Arms the one-minute sync timeout before sending, so a lost reply still clears the syncing
	 * state in handleMessage; each call queues another timeout, and the finish handlers remove
	 * them all.
	 */
	public void sendGetWorkoutSyncingMSG(){
		if(mHandler != null)
			mHandler.sendEmptyMessageDelayed(MSG_WAIT_SYNC_WORKOUT, SYNC_WORKOUT_TIMEOUT);
		else
			Logger.error(TAG, "sendGetWorkoutSyncingMSG handler is null");
		UAWorkoutStartSyncingMessage message = new UAWorkoutStartSyncingMessage(true);

		try
		{
			String s = new Gson().toJson(message);
			ChannelMessage m = ChannelMessage.fromJson(new JSONObject(s));
			if (_conn != null)
				_conn.sendMessage(m);
		}
		catch (JSONException e)
		{
			Logger.error(TAG, "", e);
		}
	}

	/**
	 * The band's reply to a sync request: marks syncing on, notifies listeners and the status
	 * callback, then calls sendGetWorkoutSyncingMSG again, which re-arms the timeout and resends
	 * the request.
	 */
	private class MsgWorkoutStartSyncing extends UAWorkoutStartSyncingMessage
	{
		@Override
		public void onReceivedAction()
		{
			super.onReceivedAction ();
			ActiveCompanion apc = (ActiveCompanion)_appContext;
			Logger.info(TAG, "onReceivedAction, MsgWorkoutStartSyncing");

			ConnectionUtils conn = ConnectionUtils.getInstance();
			Logger.info(TAG, "onReceivedAction, MsgWorkoutModeFinish");
			String address = AppSettings.GetInstance().getLastDeviceAddress();
			AppSettings.GetInstance().setIsWorkoutSync(address, true);
			apc.onWorkoutIsSyncing();
			apc.sendPetraStatusCallback2UAR(conn);
			apc.sendGetWorkoutSyncingMSG();
		}
	}

	/**
	 * Stores today's steps and sleep and passes them to every daily routine listener; a value that
	 * fails to parse becomes 0.
	 */
	private class DailyRoutine extends DailyRoutineMessage
	{
		@Override
		public void onReceivedAction()
		{
			super.onReceivedAction();
			ActiveCompanion apc = (ActiveCompanion)_appContext;
			int todayStep = 0;
			try
			{
				todayStep = Integer.parseInt(this.body.step);
			}
			catch(Exception e)
			{
				Logger.warn(TAG,"parsing step failed:"+body.step);
				todayStep = 0;
			}

			long todaySleep = 0;
			try
			{
				todaySleep = Long.parseLong(this.body.sleep);
			}
			catch(Exception e)
			{
				Logger.warn(TAG,"parsing sleep failed:"+body.sleep);
			}

			AppSettings.GetInstance().setDailyRoutineData(todayStep, todaySleep);

			if(!sDailyRoutineListeners.isEmpty())
			{
				Iterator<CommonUtils.DailyRoutineListener> iter = sDailyRoutineListeners.iterator();
				CommonUtils.DailyRoutineListener listener;
				while(iter.hasNext())
				{
					listener = iter.next();
					listener.onDataChange(todayStep, todaySleep);
				}
			}
			else
			{
				Logger.error(TAG, "daily routine listener is empty.");
			}
		}
	}

	/**
	 * Sends a stride calibration request with the given reset value.
	 */
	public void sendCalibrateStride(int reset){
		CalibrateStrideRequestMessage msg = new CalibrateStrideRequestMessage();
		msg.body.reset = reset;
		try {
			String s = new Gson().toJson(msg);
			ChannelMessage m = ChannelMessage.fromJson(new JSONObject(s));
			if (_conn != null)
				_conn.sendMessage(m);
		} catch (JSONException e) {
			Logger.error(TAG, "sendCalibrateStride JSONException : ", e);
		}
	}

	/**
	 * Passes the band's distance factor to every calibration callback held by
	 * CompanionListenerManager; an empty list is only logged.
	 */
	private class CurrentStride extends CalibrateStrideResponseMessage
	{

		@Override
		public void onReceivedAction()
		{
			super.onReceivedAction();
			Logger.info(TAG, "get current factor : " + this.body.dist_factor);
			CalibrationData data = new CalibrationData();
			data.distFactor = this.body.dist_factor;
			CopyOnWriteArrayList<CalibrationCallback> mArray = CompanionListenerManager.getInstance().getCalibrationCallbackList();
			if(!mArray.isEmpty())
			{
				for(CalibrationCallback mCallback:mArray){
					mCallback.onCalibrationUpdate(data);
				}

			}
			else
			{
				Logger.error(TAG, "CalibrationCallbackList is null !");
			}

		}

	}

	/**
	 * Sends a new distance factor to the band.
	 */
	public void sendAdjustStride(double factor){
		CalibrateStrideDataMessage msg = new CalibrateStrideDataMessage();
		msg.body.dist_factor = factor;
		try {
			String s = new Gson().toJson(msg);
			ChannelMessage m = ChannelMessage.fromJson(new JSONObject(s));
			if (_conn != null)
				_conn.sendMessage(m);
		} catch (JSONException e) {
			Logger.error(TAG, "sendAdjustStride JSONException : ", e);
		}
	}

	/**
	 * Sends the given HRM list as the whole message body.
	 */
	public void sendHRMToBand(ArrayList<MultipleHRMsInfo> hrmList)
	{
		SendHRMsToBandMessage msg = new SendHRMsToBandMessage();
		msg.body = hrmList;
		try {
			String s = new Gson().toJson(msg);
			ChannelMessage m = ChannelMessage.fromJson(new JSONObject(s));
			if (_conn != null)
				_conn.sendMessage(m);
		} catch (JSONException e) {
			Logger.error(TAG, "sendHRMToBand JSONException : ", e);
		}
	}

	/**
	 * Asks the band for its list of HRMs.
	 */
	public void requestMultipleHRMsList(){
		MultipleHRMsRequestMessage msg = new MultipleHRMsRequestMessage();
		try {
			String s = new Gson().toJson(msg);
			ChannelMessage m = ChannelMessage.fromJson(new JSONObject(s));
			if (_conn != null)
				_conn.sendMessage(m);
		} catch (JSONException e) {
			Logger.error(TAG, "sendCalibrateStride JSONException : ", e);
		}
	}
}
