/*
 * Turns workout recording updates into spoken feedback through one shared instance. Recorder
 * callbacks fill a single FeedbackState with duration, distance, pace, heart rate, zone and
 * calories. When a duration or distance boundary is reached, announceFeedback hands that state to
 * the status and stats controllers. Lifecycle events arrive through an inner subscriber on the
 * event bus; they toggle the paused flag and drive the status controller. The last announced
 * second and meter are kept in shared preferences as the baseline that keeps one boundary from
 * being announced twice, while stop shuts speech down and leaves the bus.
 */
package com.ua.telrovik.voice.managers;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.data.voice.VoiceSettingsManager;
import com.ua.telrovik.data.voice.model.StatsFeedbackSettings;
import com.ua.telrovik.data.voice.model.VoiceSettings;
import com.ua.telrovik.logworkout.events.WorkoutEndedEvent2;
import com.ua.telrovik.logworkout.events.WorkoutPausedEvent2;
import com.ua.telrovik.logworkout.events.WorkoutResumedEvent2;
import com.ua.telrovik.logworkout.events.WorkoutStartedEvent2;
import com.ua.telrovik.logworkout.events.WorkoutStoppedEvent;
import com.ua.telrovik.logworkout.activities.WorkoutMetric;
import com.ua.telrovik.logworkout.utils.HeartRateZoneUtils;
import com.ua.telrovik.logworkout.utils.UnitUtils;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.util.SensorUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.voice.FeedbackState;
import com.ua.telrovik.voice.controllers.StatsFeedbackController;
import com.ua.telrovik.voice.controllers.StatusFeedbackController;
import com.ua.telrovik.voice.events.VoiceEnabledEvent;
import com.ua.telrovik.voice.utils.IntervalType;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.Resource;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.datapoint.DataFrame;
import com.ua.zenvenix.datapoint.DataTypeRef;
import com.ua.zenvenix.datasourceidentifier.DataSourceIdentifier;
import com.ua.zenvenix.heartrate.HeartRateZone;
import com.ua.zenvenix.heartrate.HeartRateZones;
import com.ua.zenvenix.heartrate.HeartRateZonesListRef;
import com.ua.zenvenix.heartrate.HeartRateZonesManager;
import com.ua.zenvenix.recorder.RecorderObserver;
import com.ua.zenvenix.recorder.data.DataFrameObserver;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.util.Convert;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class VoiceFeedbackManager implements RecorderObserver, DataFrameObserver {
	
	/**
	 * Receives the whole FeedbackState at each announcement and is reset when the stats
	 * controllers are stopped.
	 */
	public static interface StatsFeedbackListener {
		void onFeedback(FeedbackState state);
		void reset();
	}
	
	/**
	 * Gets lifecycle cues only while voice is enabled, plus announce just before each stats
	 * announcement.
	 */
	public static interface StatusFeedbackListener {
		void start();
		void end();
		void pause();
		void resume();
		void stop();
		void announce();
	}
	
	@Inject EventBus eventBus;
	
	@Inject VoiceSettingsManager voiceSettingsManager;
	private VoiceSettings voiceSettings;
	
	@Inject UserManager userManager;
	@Inject SharedPreferencesUtils sharedPreferencesUtils;
	@Inject HeartRateZonesManager heartRateZonesManager;
	private HeartRateZones heartRateZones;
	
	private StatusFeedbackListener statusController;
	/**
	 * Cleared and rebuilt whenever settings load or configure runs, and each rebuild adds at most
	 * one StatsFeedbackController.
	 */
	private final List<StatsFeedbackListener> statsControllers = new ArrayList<StatsFeedbackListener>(2);
	
	@Inject TextToSpeechManager textToSpeechManager;
	
	/**
	 * Non-null exactly while registered on the event bus; stop nulls it so the next reset
	 * registers a fresh subscriber.
	 */
	private WorkoutEventSubscriber eventSubscriber;
	
	/**
	 * Live state written by the recorder callbacks and passed to every stats controller; configure
	 * replaces it with a sample state.
	 */
	private FeedbackState feedbackState;
	private DataSourceIdentifier heartRateSourceId;
	private DataSourceIdentifier distanceSourceId;
	private DataSourceIdentifier energySourceId;
	private DataSourceIdentifier heartRateProducerSourceId;
	
	/**
	 * While paused, time and data frame updates are ignored
	 */
	private boolean paused;
	
	/**
	 * Built during class initialization, so injection and the full reset sequence run at that
	 * moment.
	 */
	private static final VoiceFeedbackManager INSTANCE = new VoiceFeedbackManager();
	/**
	 * Tolerance in the user's display unit: 0.01 km is 10 m and 0.01 mi is about 16 m.
	 */
	private static final double ANNOUNCE_THRESHOLD = 0.01; // in kilometers or miles
	
	private VoiceFeedbackManager() {
		// Injection must come first because reset uses the injected preferences, speech manager,
		// event bus and settings manager.
		BaseApplication.inject(this);
		
		reset();
	}
	
	public static VoiceFeedbackManager getInstance() {
		return INSTANCE;
	}
	
	public void reset() {
		statusController = null;
		statsControllers.clear();
		
		//Set the last feedback state to 0, we don't care about the past
		sharedPreferencesUtils.setVoiceFeedbackLastSecond(0);
		sharedPreferencesUtils.setVoiceFeedbackLastMeter(0);
		
		//create a new feedback state
		feedbackState = new FeedbackState();
		
		textToSpeechManager.resetEngine();
		
		if (eventSubscriber == null) {
			eventSubscriber = new WorkoutEventSubscriber();
			eventBus.register(eventSubscriber);
		}
		
		stopStatsControllers();
		
		// Rebuilds the controllers cleared above from saved settings; zones then come from
		// preferences or an asynchronous fetch.
		loadSettings();
		initSourceIdentifiers();
		loadHeartRateZones();
	}
	
	private void stopStatsControllers() {
		for(StatsFeedbackListener controller : statsControllers) {
			controller.reset();
		}
	}
	
	/**
	 * Returns false when there is no current user or no display system, so distance checks then
	 * use kilometers.
	 */
	private boolean isImperialUser() {
		User currentUser = userManager.getCurrentUser();
		return (currentUser != null && currentUser.getDisplayMeasurementSystem() != null && 
				currentUser.getDisplayMeasurementSystem() == MeasurementSystem.IMPERIAL);
	}
	
	protected void onWorkoutStarted() {
		this.paused = false;
		
		if (statusController != null && voiceSettings.getEnabled()) {
			statusController.start();
		}
		
		// Read from stored preferences at each start, so a changed interval metric applies from
		// the next workout.
		this.feedbackState.setIntervalType(UnitUtils.getStoredIntervalMetric(sharedPreferencesUtils));
	}
	
	protected void onWorkoutEnded() {
		if (statusController != null && voiceSettings.getEnabled()) {
			statusController.end();
		}
		
		// Ending also shuts down speech and unregisters the subscriber through stop, so no
		// lifecycle events arrive until reset.
		stop();
	}
	
	/**
	 * Unlike ending, stopping only plays the cue and leaves speech and bus registration in place.
	 */
	protected void onWorkoutStopped() {
		if (statusController != null && voiceSettings.getEnabled()) {
			statusController.stop();
		}
		
	}
	
	protected void onWorkoutPaused() {
		// Both recorder callbacks return early until resume or start clears this flag.
		this.paused = true;
		
		if (statusController != null && voiceSettings.getEnabled()) {
			statusController.pause();
		}
	}
	
	protected void onWorkoutResumed() {
		this.paused = false;
		if (statusController != null && voiceSettings.getEnabled()) {
			statusController.resume();
		}
	}
	
	@Override
	public void onDataFrameUpdated(DataSourceIdentifier sourceId, DataTypeRef dataTypeRef, DataFrame dataFrame) {
		
		if (voiceSettings == null || !voiceSettings.getEnabled() || this.paused) {
			return;
		}
		
		// Frames whose data type maps to no WorkoutMetric are ignored, including the announce
		// check below.
		WorkoutMetric metricType = WorkoutMetric.fromDataTypeRef(dataTypeRef);
		
		if (metricType != null) {
			
			switch(metricType) {
				case DISTANCE:
					
					if (dataFrame.getDistanceDataPoint(distanceSourceId) != null &&
							dataFrame.getDistanceDataPoint(distanceSourceId).getDistance() != null) {
						feedbackState.setDistance(dataFrame.getDistanceDataPoint(distanceSourceId).getDistance().doubleValue());
					} else {
						//reset fields
						feedbackState.setDistance(0);
						// Zeroed pace stays at zero, because updateAveragePace only overwrites it
						// once distance is positive again.
						feedbackState.setAveragePace(0);
					}
					break;
				case HEART_RATE:
					
					// Heart rate comes from the first source that has a value, then the producer
					// source, else 0.
					if (dataFrame.getHeartRateDataPoint(heartRateSourceId) != null &&
							dataFrame.getHeartRateDataPoint(heartRateSourceId).getHeartRate() != null) {
						feedbackState.setHeartRate(dataFrame.getHeartRateDataPoint(heartRateSourceId).getHeartRate().intValue());
					} else if (dataFrame.getHeartRateDataPoint(heartRateProducerSourceId) != null &&
							dataFrame.getHeartRateDataPoint(heartRateProducerSourceId).getHeartRate() != null) {
						feedbackState.setHeartRate(dataFrame.getHeartRateDataPoint(heartRateProducerSourceId).getHeartRate().intValue());
					} else {
						feedbackState.setHeartRate(0);
					}
					
					// Zones stay null until the cache or the fetch supplies them, and the zone is
					// reported as 0 meanwhile.
					if (heartRateZones != null) {
						HeartRateZone zone = HeartRateZoneUtils.findZone(feedbackState.getHeartRate(), heartRateZones);
						if (zone != null) {
							// Zone names are expected as zone plus a number, so zone3 yields 3.
							feedbackState.setHeartRateZone(Integer.parseInt(zone.getName().replace("zone", "")));
						} else {
							feedbackState.setHeartRateZone(0);
						}
					} else {
						feedbackState.setHeartRateZone(0);
					}
					break;
				case CALORIES_BURNED:
					
					// Energy arrives in joules and is converted to calories, truncated by
					// intValue; the first source is tried before the derived energy source.
					if (dataFrame.getEnergyExpendedDataPoint(heartRateSourceId) != null &&
							dataFrame.getEnergyExpendedDataPoint(heartRateSourceId).getEnergyExpended() != null) {
						feedbackState.setCalories(Convert.joulesToCalories(dataFrame.getEnergyExpendedDataPoint(heartRateSourceId).getEnergyExpended()).intValue());
					} else if (dataFrame.getEnergyExpendedDataPoint(energySourceId) != null &&
							dataFrame.getEnergyExpendedDataPoint(energySourceId).getEnergyExpended() != null) {
						feedbackState.setCalories(Convert.joulesToCalories(dataFrame.getEnergyExpendedDataPoint(energySourceId).getEnergyExpended()).intValue());
					} else {
						feedbackState.setCalories(0);
					}
					
					break;
					
				default:
					break;
					
			}
			
			// Check if we need to announce an update. This applies to distance only
			// as it is not time based and the time based feedback is handled by onTimeUpdated
			if (getIntervalType() == IntervalType.DISTANCE) {
				// The preference holds meters written by announceFeedback, so both values go
				// through the same conversion before comparing.
				double distance = feedbackState.getDistance();
				double lastDistance = sharedPreferencesUtils.getVoiceFeedbackLastMeter();

				// Convert meters to our internal announcement units for the remainder operation
				if (isImperialUser()) {
					distance = Convert.meterToMile(distance);
					lastDistance = Convert.meterToMile(lastDistance);
				} else {
					distance = Convert.meterToKilometer(distance);
					lastDistance = Convert.meterToKilometer(lastDistance);
				}
				// Example in metric with interval 0.5: at 1000.005 m after a last announcement at
				// 500 m, the gap 0.500005 km exceeds 0.01 and 1.000005 % 0.5 is 0.000005, so
				// feedback plays and the baseline becomes 1000.005. A frame at 1003 m then differs
				// by only 0.003 km, so that boundary is not announced again.
				boolean advanced = Math.abs(distance - lastDistance) > ANNOUNCE_THRESHOLD;
				if (distance > 0 && advanced
						&& (distance % getIntervalValue() < ANNOUNCE_THRESHOLD)) {
					announceFeedback();
				}
			}
			
		}
		
	}
	
	private void loadHeartRateZones() {
		heartRateZones = sharedPreferencesUtils.getHeartRateZones();
		
		// Fetching needs a current user, whose ref scopes the zone list request.
		if (heartRateZones == null) {
			// Execute the request to grab the heart rate zones
			HeartRateZonesListRef listRef = HeartRateZonesListRef.getBuilder()
					.setUser(userManager.getCurrentUser().getRef())
					.build();
			FetchCallback fetchCallback = new FetchCallback() {
				
				@Override
				public void onFetched(Resource resource, UaException exception) {
					onZonesFetched((EntityList<HeartRateZones>) resource, exception);
				}
				
				public void onZonesFetched(EntityList<HeartRateZones> zonesList, UaException exception) {
					// A failed fetch is only logged, and zones stay null until a later reset tries
					// again.
					if (exception != null) {
						// Fetch failed
						UaLog.error("Heart rate zones fetch failed", exception);
					} else if (zonesList != null && !zonesList.isEmpty()) {
						// Only the first zone set in the list is used and cached, so later resets
						// read it from preferences.
						heartRateZones = zonesList.get(0);
						
						if (heartRateZones != null) {
							sharedPreferencesUtils.setHeartRateZones(heartRateZones);
						}
					}
				}
				
			};
			heartRateZonesManager.fetchHeartRateZonesList(listRef, fetchCallback);
		}
		
	}
	
	protected void announceFeedback() {
		
		// This checks the stored settings, not any settings passed to configure.
		if(voiceSettings.getEnabled()) {
			
			if (statusController != null) {
				// The status cue plays before the stats controllers speak.
				statusController.announce();
			}
			
			feedbackState.setVolumeLevel(voiceSettings.getVolumeLevel());
			
			for (StatsFeedbackListener controller : statsControllers) {
				controller.onFeedback(feedbackState);
			}
			
			//Update the preference holding the second this feedback took place
			sharedPreferencesUtils.setVoiceFeedbackLastSecond((long)feedbackState.getDuration());
			// Both baselines are written together, so a duration announcement also moves the
			// distance baseline, and a distance announcement moves the duration baseline.
			sharedPreferencesUtils.setVoiceFeedbackLastMeter(feedbackState.getDistance());
		}
		
	}
	
	/**
	 * Resets the stats controllers, shuts down the text to speech engine and unregisters
	 * from the event bus
	 */
	public void stop() {
		
		stopStatsControllers();
		
		if (textToSpeechManager != null) {
			textToSpeechManager.requestShutdown();
		}
		
		if (eventSubscriber != null) {
			eventBus.unregister(eventSubscriber);
			eventSubscriber = null;
		}
		
	}
	
	/**
	 * Rebuilds the controllers from the given settings and plays a preview. The preview uses a
	 * sample state of 1 mile or 1 km, 10 minutes and 178 bpm, with status start and end cues
	 * around it. The announcement still depends on the stored settings; when they are enabled it
	 * also writes the sample's 600 seconds and distance into the preference baselines.
	 */
	public void configure(VoiceSettings voiceSettings, StatsFeedbackSettings statsFeedbackSettings) {
		
		boolean isImperial = isImperialUser();
		
		// Create the controllers for the given settings
		statusController = null;
		statsControllers.clear();
		
		if (voiceSettings != null && voiceSettings.getEnabled()) {
			
			if (voiceSettings.getStatusFeedbackEnabled()) {
				statusController = new StatusFeedbackController(voiceSettings);
			}
			
			if (voiceSettings.getStatsFeedbackEnabled() && statsFeedbackSettings != null) {
				statsControllers.add(new StatsFeedbackController(statsFeedbackSettings));
			}
			
		}
		
		// Null settings leave no controllers and no preview, while disabled settings still reach
		// the preview.
		if (voiceSettings == null) {
			return;
		}
		
		// Sample feedback data
		FeedbackState feedbackState = new FeedbackState();
		feedbackState.setIntervalType(voiceSettings.getIntervalType());
		feedbackState.setDistance(isImperial ? 1 * Convert.mileToMeter(1.0) : 1000.0);
		feedbackState.setVolumeLevel(voiceSettings.getVolumeLevel());
		feedbackState.setDuration(10 * 60);
		feedbackState.setHeartRate(178);
		feedbackState.setPreview(true);
		feedbackState.setAveragePace(3.6822400093078613);
		
		// Store this feedback state
		this.feedbackState = feedbackState;
		
		if (statusController != null) {
			statusController.start();
		}
		announceFeedback();
		if (statusController != null) {
			statusController.end();
		}
		
	}
	
	@Override
	public void onSegmentStateUpdated(DataFrame dataFrame) {
		
	}
	
	@Override
	public void onTimeUpdated(double totalSeconds, double deltaSeconds) {
		
		// Uses the same gate as data frames: no settings, disabled voice, or a pause all skip the
		// update.
		if (voiceSettings == null || !voiceSettings.getEnabled() || this.paused) {
			return;
		}
		
		feedbackState.setDuration(totalSeconds);
		// Pace is recomputed each tick from the latest distance, in meters per second.
		updateAveragePace();
		
		if (getIntervalType() == IntervalType.DURATION) {
			// Requiring a time past the last announced second keeps one boundary from playing
			// twice.
			if (totalSeconds > sharedPreferencesUtils.getVoiceFeedbackLastSecond()) {
				// Here the interval is in milliseconds: the default 180000 becomes 180 s, and at
				// 360 s after a last announcement at 180 s, 360 % 180 is 0, so feedback plays.
				double intervalSeconds = TimeUnit.MILLISECONDS.toSeconds((long)getIntervalValue());
				if (totalSeconds % intervalSeconds == 0f) {
					announceFeedback();
				}
			}
		}
		
	}
	
	private void updateAveragePace() {
		// Runs only with positive distance and duration, so it never divides by zero; otherwise
		// the previous pace stays.
		if (feedbackState.getDistance() > 0 && feedbackState.getDuration() > 0) {
			//calculate average pace (meters sec)
			feedbackState.setAveragePace(feedbackState.getDistance() / feedbackState.getDuration());
		}
	}
	
	/**
	 * Loads the voice settings and creates the feedback controllers for them.
	 */
	private void loadSettings() {
		
		voiceSettings = null;
		statusController = null;
		statsControllers.clear();
		
		VoiceSettings voiceSettings = voiceSettingsManager.getVoiceSettings();
		// Missing or disabled settings leave both controller slots empty.
		if (voiceSettings != null && voiceSettings.getEnabled()) {
			
			if (voiceSettings.getStatusFeedbackEnabled()) {
				statusController = new StatusFeedbackController(voiceSettings);
			}
			
			if (voiceSettings.getStatsFeedbackEnabled()) {
				StatsFeedbackSettings statsFeedbackSettings = voiceSettingsManager.getStatsFeedbackSettings();
				if (statsFeedbackSettings != null) {
					statsControllers.add(new StatsFeedbackController(statsFeedbackSettings));
				}
			}
			
		}
		
		// Stored even when disabled, because the callbacks gate on getEnabled; a null value makes
		// them return early.
		this.voiceSettings = voiceSettings;
	}
	
	protected void initSourceIdentifiers() {
		// Looked up again on each reset; the data frame handler reads data points by these
		// identifiers.
		heartRateSourceId = SensorUtils.getDataSourceIdentifier("armour39_producer");
		distanceSourceId = SensorUtils.getDataSourceIdentifier("distance_derived");
		energySourceId = SensorUtils.getDataSourceIdentifier("energy_expended_derived");
		heartRateProducerSourceId = SensorUtils.getDataSourceIdentifier("heartrate_producer");
	}
	
	/**
	 * Kept apart from the manager so that stop can drop the bus registration and reset can renew
	 * it.
	 */
	private class WorkoutEventSubscriber {
		
		@Subscribe
		public void onWorkoutStartedEvent(WorkoutStartedEvent2 event) {
			onWorkoutStarted();
		}
		
		@Subscribe
		public void onWorkoutPausedEvent(WorkoutPausedEvent2 event) {
			onWorkoutPaused();
		}
		
		@Subscribe
		public void onWorkoutResumedEvent(WorkoutResumedEvent2 event) {
			onWorkoutResumed();
		}
		
		@Subscribe
		public void onWorkoutEndedEvent(WorkoutEndedEvent2 event) {
			onWorkoutEnded();
		}
		
		@Subscribe
		public void onWorkoutStoppedEvent(WorkoutStoppedEvent event) {
			onWorkoutStopped();
		}
		
		@Subscribe
		public void onVoiceSettingsUpdated(VoiceEnabledEvent event) {
			
			// Rebuilds the controllers from saved settings, while the live feedback state and
			// baselines are kept.
			loadSettings();
		}
		
	}
	
	public IntervalType getIntervalType() {
		
		// An explicit setting wins; otherwise distance intervals apply if the last sub-workout
		// used GPS, else duration.
		if (voiceSettings.getIntervalType() != null) {
			return voiceSettings.getIntervalType();
		} else {
			if (sharedPreferencesUtils.getLastSubWorkoutGpsEnabled()) {
				return IntervalType.DISTANCE;
			}
		}
		
		return IntervalType.DURATION;
	}
	
	public double getIntervalValue() {
		
		// The unit follows the type: the 0.5 default pairs with distance in kilometers or miles,
		// and three minutes is returned as 180000 milliseconds for duration.
		if (voiceSettings.getIntervalValue() > 0) {
			return voiceSettings.getIntervalValue();
		} else {
			if (sharedPreferencesUtils.getLastSubWorkoutGpsEnabled()) {
				return 0.5;
			} else {
				return TimeUnit.MINUTES.toMillis(3);
			}
		}
	}
	
}
