/*
 * Drives one MapView, either Google Maps or Mapbox, on behalf of screens. It records which
 * provider is in use from the view's runtime type. It then attaches the matching plugins on
 * demand, forwards lifecycle calls, and feeds the view positions from GPS fixes and from recorder
 * DataFrames. A compass listener can rotate the camera to the device heading. setMapView must be
 * called first, since most methods quietly do nothing while mapView is null. The
 * locationUpdatePlugins set is shared state that decides when GPS updates may stop. Once the view
 * reports ready, the internal callback applies street style, optionally centres on a recent fix
 * and zooms to 16.
 */
package com.ua.telrovik.map.controller;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.logworkout.activities.WorkoutMetric;
import com.ua.telrovik.map.plugin.LocationPlugin;
import com.ua.telrovik.map.plugin.google.GoogleMapBlurPlugin;
import com.ua.telrovik.map.plugin.google.GoogleMapLiveTrackingPlugin;
import com.ua.telrovik.map.plugin.google.GoogleMapLocationPlugin;
import com.ua.telrovik.map.plugin.google.GoogleMapRoutePlugin;
import com.ua.telrovik.map.plugin.mapbox.MapboxBlurPlugin;
import com.ua.telrovik.map.plugin.mapbox.MapboxLiveTrackingPlugin;
import com.ua.telrovik.map.plugin.mapbox.MapboxLocationPlugin;
import com.ua.telrovik.map.plugin.mapbox.MapboxRoutePlugin;
import com.ua.telrovik.map.view.MapView;
import com.ua.telrovik.map.view.google.GoogleMapView;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.time.NtpSystemTime;
import com.ua.telrovik.util.MovingAverage;
import com.ua.telrovik.util.SensorUtils;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataFrame;
import com.ua.zenvenix.datapoint.DataTypeRef;
import com.ua.zenvenix.datapoint.HeartRateDataPoint;
import com.ua.zenvenix.datapoint.LocationDataPoint;
import com.ua.zenvenix.datasourceidentifier.DataSourceIdentifier;
import com.ua.zenvenix.heartrate.HeartRateZones;
import com.ua.zenvenix.recorder.data.DataFrameObserver;
import com.ua.zenvenix.workout.TimeSeries;
import com.ua.zenvenix.workout.WorkoutDistanceEntry;
import com.ua.zenvenix.workout.WorkoutHeartRateEntry;
import com.ua.zenvenix.workout.WorkoutPositionEntry;

import dagger.Lazy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MapController implements DataFrameObserver {

    @Retention(RetentionPolicy.SOURCE)
    public @interface MapStyle {}
    /**
     * These are plain int codes. The MapStyle annotation above is source-retained and only tags
     * fields that hold them. It enforces nothing at compile time or run time.
     */
    public static final int SATELLITE = 0;
    public static final int STREET_VIEW = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface MapProvider {}
    /**
     * setMapView picks the provider by runtime type. Any MapView that is not a GoogleMapView is
     * treated as MAPBOX.
     */
    public static final int GOOGLE_MAPS = 0;
    public static final int MAPBOX = 1;

    @ForApplication
    @Inject Context context;
    @Inject LocationManager androidLocationManager;

    /**
     * Each Lazy builds its plugin on the first get and returns that same instance afterwards. The
     * include/remove pairs and the set add/remove calls below rely on this to act on the same
     * object.
     */
    @Inject Lazy<GoogleMapBlurPlugin> googleMapBlurPluginProvider;
    @Inject Lazy<GoogleMapLiveTrackingPlugin> googleMapLiveTrackingPluginProvider;
    @Inject Lazy<GoogleMapLocationPlugin> googleMapLocationPluginProvider;
    @Inject Lazy<GoogleMapRoutePlugin> googleMapRoutePluginProvider;

    @Inject Lazy<MapboxLiveTrackingPlugin> mapboxLiveTrackingPluginProvider;
    @Inject Lazy<MapboxBlurPlugin> mapboxBlurPluginProvider;
    @Inject Lazy<MapboxLocationPlugin> mapboxLocationPluginProvider;
    @Inject Lazy<MapboxRoutePlugin> mapboxRoutePluginProvider;

    @Inject EventBus eventBus;

    /**
     * This is distinct from the injected androidLocationManager. It is non-null only while GPS
     * updates are registered, so it also serves as the "updates running" flag for
     * enableLocationUpdates and disableLocationUpdates.
     */
    private LocationManager locationManager;

    protected MapView mapView;
    protected MapView.OnMapClickedCallback mapClickedCallback;
    protected MapView.OnMapReadyCallback mapReadyCallback;
    @MapProvider
    private int mapProvider;
    @MapStyle
    private int currentMapStyle;
    private boolean orientToUserBearing;
    private boolean shouldShowCurrentLocation;
    /**
     * Holds the location plugins currently in use. It is a HashSet, so enabling the same plugin
     * twice leaves a single entry. GPS updates stop only when this set is empty.
     */
    protected Set<LocationPlugin> locationUpdatePlugins;
    /**
     * Smooths the accuracy radius drawn on the map. It is built with 3 and fed only by GPS fixes
     * that carry an accuracy.
     */
    protected final MovingAverage<Float> avgAccuracy = new MovingAverage<>(3);
    private CompassListener compassListener;
    private DataSourceIdentifier locationDataSourceIdentifier;
    private DataSourceIdentifier heartRateDataSourceIdentifier;

    /**
     * Every fix moves the location marker, even one without accuracy. The accuracy circle is
     * redrawn only while the running average is positive.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged( Location location) {
            mapView.updateLocation(location);
            if (location.hasAccuracy()) {
                avgAccuracy.addValue(location.getAccuracy());
            }
            if (avgAccuracy.getAverage() > 0) {
                mapView.updateAccuracy(avgAccuracy.getAverage());
            }
        }
        // Provider status and enable/disable events are ignored. A disabled GPS provider simply
        // stops delivering fixes.
        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    @Inject
    public MapController() {
        locationUpdatePlugins = new HashSet<>();
        BaseApplication.inject(this);
        compassListener = new CompassListener(context);
        locationDataSourceIdentifier = SensorUtils.getDataSourceIdentifier("location");
        heartRateDataSourceIdentifier = SensorUtils.getDataSourceIdentifier("heartrate_producer");
    }

    /**
     * There is no null check, so calling this before setMapView throws NullPointerException.
     */
    public void mapSnapshot(MapView.OnMapSnapshotReady onMapSnapshotReady){
        mapView.snapshot(onMapSnapshotReady);
    }

    public MapController setZoomToRouteBounds(boolean enable){
        if(mapView != null){
            mapView.setZoomToRouteBounds(enable);
        }
        return this;
    }

    public MapController restoreCameraPosition(boolean shouldAnimate){
        if(mapView != null) {
            mapView.restoreCameraPosition(shouldAnimate);
        }
        return this;
    }

    /**
     * The style is recorded only when a view exists. getCurrentMapStyle therefore reports the last
     * style actually applied; it starts as SATELLITE (0) until the ready callback switches it.
     */
    public MapController setMapStyleToSatellite(){
        if (mapView != null ) {
            currentMapStyle = SATELLITE;
            mapView.setToSatelliteView();
        }
        return this;
    }

    public MapController setMapStyleToStreetView(){
        if(mapView != null){
            currentMapStyle = STREET_VIEW;
            mapView.setToStreetView();
        }
        return this;
    }

    public MapController enableCenterMapOnLocation(boolean shouldCenter){
        if (mapView != null){
            mapView.enableCenterMapOnLocation(shouldCenter);
        }
        return this;
    }

    public int getTrackedLocationsCount(){
        // Returns 0 when no view has been set.
        return mapView == null ? 0 : mapView.getTrackedPointsCount();
    }

    /**
     * The flag is stored only when a view exists. onResume later restarts the compass from it.
     * Starting the compass makes each sensor event call setCameraBearing.
     */
    public MapController setOrientToUserBearing(boolean shouldOrient){
        if(mapView != null) {
            orientToUserBearing = shouldOrient;
            if(shouldOrient) {
                compassListener.start();
            }
            else {
                compassListener.stop();
            }
            mapView.enableBearingTracking(shouldOrient);
        }
        return this;
    }

    public MapController showFinishMarker(boolean show) {
        if(mapView != null) {
            mapView.showFinishMarker(show);
        }
        return this;
    }

    public boolean getOrientToUserBearing(){
        return orientToUserBearing;
    }

    public int getCurrentMapStyle(){
        return currentMapStyle;
    }

    public MapController enableCompass(boolean enable){
        if (mapView != null){
            mapView.enableCompass(enable);
        }
        return this;
    }

    public MapController setGesturesEnabled(boolean enable) {
        if(mapView != null) {
            mapView.enableGestures(enable);
        }
        return this;
    }

    public boolean getGesturesEnabled() {
        return mapView == null ? false : mapView.getGesturesEnabled();
    }

    public MapController setMapView(MapView mapView){
        // The field keeps whatever the chained setters return. The internal callbacks forward to
        // mapReadyCallback and mapClickedCallback when they fire, so those can be set before or
        // after this call.
        mapProvider = mapView instanceof GoogleMapView ? GOOGLE_MAPS : MAPBOX;
        this.mapView = mapView
                .setOnMapReadyCallback(new MyOnMapReadyCallback())
                .setOnMapActionCallback(new MyOnMapActionCallback());
        return this;
    }

    /**
     * This calls setMapFailedState(false), which hides the failure content without calling back
     * here. The mutual calls therefore stop after one hop.
     */
    public MapController setMapEnabled(boolean enabled){
        if(mapView != null){
            mapView.setMapContentVisibility(enabled ? View.VISIBLE : View.GONE);
            if(enabled){
                setMapFailedState(false);
            }
        }

        return this;
    }

    public MapController setMapFailedState(boolean mapFailed){
        return setMapFailedState(mapFailed, null);
    }

    /**
     * Showing the failure content also hides the map through setMapEnabled(false). That call
     * passes false and so does not call back, ending the chain.
     */
    public MapController setMapFailedState(boolean mapFailed, View.OnClickListener clickListener) {
        if(mapView != null) {
            mapView.setDisabledContentVisibility(mapFailed ? View.VISIBLE : View.GONE, clickListener);
            if(mapFailed){
                setMapEnabled(false);
            }
        }
        return this;
    }

    public void setCameraLocation(Location location, boolean shouldAnimate) {
        if(location != null && mapView != null){
            mapView.setCameraLocation(location, shouldAnimate);
        }
    }

    /**
     * This flag is read only in MyOnMapReadyCallback. It takes effect only if set before the view
     * reports ready.
     */
    public MapController setShowCurrentLocation(boolean showCurrentLocation){
        shouldShowCurrentLocation = showCurrentLocation;
        return this;
    }

    public void setCameraZoom(float zoom, boolean shouldAnimate) {
        if(mapView != null){
            mapView.setCameraZoom(zoom, shouldAnimate);
        }
    }

    public void setCameraBearing(float bearing, boolean shouldAnimate){
        if(mapView != null){
            mapView.setCameraBearing(bearing, shouldAnimate);
        }
    }

    /**
     * The route plugin for the current provider is included before setRoute, so the view has its
     * route plugin when the route data arrives.
     */
    public MapController setRoute(TimeSeries<WorkoutPositionEntry> locations,
                                    TimeSeries<WorkoutDistanceEntry> distance,
                                    TimeSeries<WorkoutHeartRateEntry> heartRate,
                                    HeartRateZones zones){
        if(mapView != null){
            if(mapProvider == MapController.GOOGLE_MAPS) {
                mapView.include(googleMapRoutePluginProvider.get());
            } else {
                mapView.include(mapboxRoutePluginProvider.get());
            }
            mapView.setRoute(locations, distance, heartRate, zones);
        }

        return this;
    }

    public MapController setMapBlurred(boolean blurred) {
        if(mapView != null) {
            if (mapProvider == MapController.GOOGLE_MAPS) {
                mapView.include(googleMapBlurPluginProvider.get());
            } else {
                mapView.include(mapboxBlurPluginProvider.get());
            }
            mapView.setMapBlurred(blurred);
        }
        return this;
    }

    public void setHeartRateTrackingEnabled(boolean enabled) {
        if(mapView != null){
            mapView.setHeartRateTrackingEnabled(enabled);
        }
    }

    /**
     * This enables live tracking without starting GPS updates here.
     */
    public MapController enableLiveTracking(){
        return enableLiveTracking(false);
    }

    /**
     * The live tracking plugin is added to the view and to locationUpdatePlugins. GPS updates are
     * requested only when includeCurrentLocation is true.
     */
    public MapController enableLiveTracking(boolean includeCurrentLocation){
        if(mapView != null) {
            if (mapProvider == MapController.GOOGLE_MAPS) {
                mapView.include(googleMapLiveTrackingPluginProvider.get());
                LocationPlugin locationPlugin = googleMapLiveTrackingPluginProvider.get();
                locationUpdatePlugins.add(locationPlugin);
            } else {
                mapView.include(mapboxLiveTrackingPluginProvider.get());
                LocationPlugin locationPlugin = mapboxLiveTrackingPluginProvider.get();
                locationUpdatePlugins.add(locationPlugin);
            }
            if (includeCurrentLocation) {
                enableLocationUpdates();
            }
        }
        return this;
    }

    /**
     * disableLocationUpdates keeps GPS running if the current-location plugin is still in the set.
     * For example, with both features enabled, disabling live tracking leaves the current-location
     * plugin registered and updates continue.
     */
    public MapController disableLiveTracking(){
        if(mapView != null){
            if(mapProvider == MapController.GOOGLE_MAPS){
                mapView.remove(googleMapLiveTrackingPluginProvider.get());
                LocationPlugin locationPlugin = googleMapLiveTrackingPluginProvider.get();
                locationUpdatePlugins.remove(locationPlugin);
            } else {
                mapView.remove(mapboxLiveTrackingPluginProvider.get());
                LocationPlugin locationPlugin = mapboxLiveTrackingPluginProvider.get();
                locationUpdatePlugins.remove(locationPlugin);
            }
            disableLocationUpdates();
        }
        return this;
    }

    /**
     * Unlike live tracking, this always requests GPS updates after registering the plugin.
     */
    public MapController enableCurrentLocation(){
        if(mapView != null){
            if(mapProvider == MapController.GOOGLE_MAPS){
                mapView.include(googleMapLocationPluginProvider.get());
                LocationPlugin locationPlugin = googleMapLocationPluginProvider.get();
                locationUpdatePlugins.add(locationPlugin);
            } else {
                mapView.include(mapboxLocationPluginProvider.get());
                LocationPlugin locationPlugin = mapboxLocationPluginProvider.get();
                locationUpdatePlugins.add(locationPlugin);
            }
            // Start updating map with new location data
            enableLocationUpdates();
        }
        return this;
    }

    /**
     * The plugin is removed from the set before disableLocationUpdates checks whether the set is
     * empty. Reversing these steps would keep GPS running.
     */
    public MapController disableCurrentLocation(){
        if(mapView != null){
            if(mapProvider == MapController.GOOGLE_MAPS){
                mapView.remove(googleMapLocationPluginProvider.get());
                locationUpdatePlugins.remove(googleMapLocationPluginProvider.get());
            } else {
                mapView.remove(mapboxLocationPluginProvider.get());
                LocationPlugin locationPlugin = mapboxLocationPluginProvider.get();
                locationUpdatePlugins.remove(locationPlugin);
            }
            disableLocationUpdates();
        }
        return this;
    }

    /**
     * This does nothing if updates are already registered, so repeated enables never register the
     * listener twice. It uses GPS_PROVIDER with 0 ms and 0 m minimums, so every fix is delivered.
     */
    private void enableLocationUpdates() {
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
        }
    }

    private void disableLocationUpdates() {
        // Both conditions are needed. Without the empty check, disabling one feature would cut off
        // fixes to another plugin still in the set.
        if (locationManager != null && locationUpdatePlugins.isEmpty()) {
            locationManager.removeUpdates(locationListener);
            locationManager = null;
        }
    }

    /**
     * Returns the freshest useful last-known fix across all providers, or null if none has one.
     */
    private Location getBestLocation() {
        Location loc = null;
        long locDate = 0;
        // Time is measured against NTP-based time, not System.currentTimeMillis. Fixes stamped
        // within the last 30 minutes count as fresh.
        long thirtyMinuteAgo = NtpSystemTime.getInstance().currentTimeMillis() - TimeUnit.MINUTES.toMillis(30);
        float locAccuracy = Float.MAX_VALUE;
        for (String provider : androidLocationManager.getAllProviders()) {
            Location location = androidLocationManager.getLastKnownLocation(provider);
            if (location != null) {
                final float accuracy = location.getAccuracy();
                long time = location.getTime();
                // Favor hits that are more accurate than before.
                if (time > thirtyMinuteAgo && accuracy < locAccuracy) {
                    loc = location;
                    locAccuracy = accuracy;
                    locDate = time;
                // If both are stale, take the latest.
                } else if (time < thirtyMinuteAgo && locAccuracy == Float.MAX_VALUE && time > locDate) {
                    loc = location;
                    locDate = time;
                }
            }
        }
        return loc;
    }

    public MapController setMapReadyCallback(MapView.OnMapReadyCallback callback){
        mapReadyCallback = callback;
        return this;
    }

    public MapController setMapClickedCallback(MapView.OnMapClickedCallback callback) {
        mapClickedCallback = callback;
        return this;
    }

    /*
        Map Lifecycle methods
     */

    public MapController onCreate(Bundle savedInstanceState){
        // Lifecycle calls are passed to the view only once one is set. The owning screen must
        // forward each of them.
        if(mapView != null){
            mapView.onCreate(savedInstanceState);
        }

        return this;
    }

    public MapController onResume(){
        if(mapView != null){
            mapView.onResume();
            // The compass resumes only if bearing tracking was on. This pairs with onPause, which
            // always stops it.
            if(orientToUserBearing && compassListener != null){
                compassListener.start();
            }
        }

        return this;
    }

    public MapController onPause(){
        if(mapView != null){
            mapView.onPause();
            // The compass always stops here, so sensors are not kept registered while the screen
            // is paused.
            if(compassListener != null){
                compassListener.stop();
            }
        }

        return this;
    }

    public MapController onLowMemory(){
        if(mapView != null){
            mapView.onLowMemory();
        }
        return this;
    }

    public MapController onDestroy(){
        if(mapView != null){
            mapView.onDestroy();
        }
        return this;
    }

    public MapController onSaveInstanceState(Bundle bundle){
        if(mapView!=null){
           mapView.onSaveInstanceState(bundle);
        }

        return this;
    }

    /*
        Callback methods
     */

    private class MyOnMapReadyCallback implements MapView.OnMapReadyCallback {

        @Override
        public void onMapReady() {
            // The client callback runs first. The style and zoom set below then override any style
            // or zoom it applies.
            if (mapReadyCallback != null) {
                mapReadyCallback.onMapReady();
            }

            setMapStyleToStreetView();

            if(shouldShowCurrentLocation) {
                // setCameraLocation ignores a null location. With no last-known fix, the camera is
                // only zoomed.
                setCameraLocation(getBestLocation(), false);
            }

            setCameraZoom(16.0f, false);
        }
    }

    private class MyOnMapActionCallback implements MapView.OnMapActionCallback {
        @Override
        public void onFindMeButtonClicked() {
            // Shows the best last-known fix at once. Enabling the current-location plugin then
            // starts GPS for live fixes.
            mapView.updateLocation(getBestLocation());
            enableCurrentLocation();
        }

        @Override
        public boolean onMapClicked() {
            // Returns false when no click callback is registered.
            return (mapClickedCallback != null) ? mapClickedCallback.onMapClicked() : false;
        }
    }

    @Override
    public void onDataFrameUpdated(DataSourceIdentifier dataSourceIdentifier, DataTypeRef dataTypeRef, DataFrame dataFrame) {
        // Only location and heart-rate frames are handled; other types are ignored.
        if (dataTypeRef != null) {
            if (dataTypeRef.equals(BaseDataTypes.TYPE_LOCATION.getRef())) {
                // The data point is read with the identifier fixed in the constructor, not the one
                // passed in. The passed identifier's name only labels the Location's provider.
                LocationDataPoint loc = dataFrame.getLocationDataPoint(locationDataSourceIdentifier);
                if (loc != null) {
                    Location location = new Location(dataSourceIdentifier.getName());
                    location.setLatitude(loc.getLatitude());
                    location.setLongitude(loc.getLongitude());
                    location.setTime(loc.getDateTime().getTime());
                    mapView.updateLocation(location);
                    // This accuracy goes to the view directly, without passing through
                    // avgAccuracy.
                    mapView.updateAccuracy(loc.getAccuracy().floatValue());
                }
            } else if (dataTypeRef.equals(WorkoutMetric.HEART_RATE.getDataTypeRef())) {
                HeartRateDataPoint hr = dataFrame.getHeartRateDataPoint(heartRateDataSourceIdentifier);
                if (hr != null) {
                    // The heart rate is sent together with its sample time in milliseconds.
                    mapView.updateHeartRate(hr.getHeartRate(), hr.getDateTime().getTime());
                }
            }
        }
    }

    private class CompassListener implements SensorEventListener {
        /**
         * ALPHA is the low-pass weight: each sample moves the stored vector 3% of the way toward
         * the new reading. For example, with a stored 0 and a reading of 9.8, the stored value is
         * 0.294 after one event.
         */
        static final float ALPHA = 0.97f;

        private SensorManager sensorManager;
        private Sensor accelerometer;
        private Sensor magnetometer;
        private float degrees;
        private float[] gravity = new float[3];
        private float[] geomagnetic = new float[3];
        private float[] orientation = new float[3];
        private float[] rotationMatrix = new float[9];
        private float[] inclinationMatrix = new float[9];

        public CompassListener(Context context) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        }

        public void start() {
            // Both sensors are needed because the rotation matrix combines gravity and the
            // magnetic field. SENSOR_DELAY_GAME gives frequent updates, each of which may move the
            // camera.
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
        }

        public void stop() {
            sensorManager.unregisterListener(this, accelerometer);
            sensorManager.unregisterListener(this, magnetometer);
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // The filtered arrays and the orientation buffers are shared across events. This block
            // updates them one event at a time.
            synchronized (this) {
                // isolate the force of gravity with the low-pass filter.
                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    gravity[0] = ALPHA * gravity[0] + (1 - ALPHA) * event.values[0];
                    gravity[1] = ALPHA * gravity[1] + (1 - ALPHA) * event.values[1];
                    gravity[2] = ALPHA * gravity[2] + (1 - ALPHA) * event.values[2];
                }

                // get the geomagnetic field
                if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                    geomagnetic[0] = ALPHA * geomagnetic[0] + (1 - ALPHA) * event.values[0];
                    geomagnetic[1] = ALPHA * geomagnetic[1] + (1 - ALPHA) * event.values[1];
                    geomagnetic[2] = ALPHA * geomagnetic[2] + (1 - ALPHA) * event.values[2];
                }


                // The arrays start at zero and fill slowly through the filter. Until both hold
                // usable vectors, getRotationMatrix returns false and no bearing is applied.
                boolean success = SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix,
                        gravity, geomagnetic);
                if (success) {
                    SensorManager.getOrientation(rotationMatrix, orientation);

                    // Azimuth is in radians - -PI to PI
                    degrees = (float) Math.toDegrees(orientation[0]);

                    // This maps the azimuth into 0 to 360. For example, -90 becomes (270) % 360 =
                    // 270, and 45 becomes 405 % 360 = 45.
                    degrees = (degrees + 360) % 360;

                    // This calls the enclosing MapController, so the camera bearing follows the
                    // device heading with animation. setCameraBearing does nothing if no view is
                    // set.
                    setCameraBearing(degrees, true);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }
}
