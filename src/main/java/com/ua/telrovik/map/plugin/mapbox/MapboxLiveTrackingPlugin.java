/*
 * Draws a workout route as location fixes arrive and moves the camera to follow it. Each fix is
 * held in nextLocation and drawn only when the next fix comes, so the path, the moving location
 * marker and the distance markers lag one fix behind, while the camera goes to the newest fix at
 * once. With heart-rate tracking on, samples stored per second are matched to the held fix, and
 * the path is split into polylines colored by heart-rate zone, with the marker colored to match.
 * The camera can follow the location, fit all polylines, or return to a saved position.
 */
package com.ua.telrovik.map.plugin.mapbox;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.location.Location;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.LongSparseArray;

import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.ua.telrovik.R;
import com.ua.telrovik.logworkout.utils.HeartRateZoneUtils;
import com.ua.telrovik.map.drawable.LocationBearingDrawable;
import com.ua.telrovik.map.drawable.LocationDrawable;
import com.ua.telrovik.map.plugin.CameraPlugin;
import com.ua.telrovik.map.plugin.HeartRatePlugin;
import com.ua.telrovik.map.plugin.LiveTrackingPlugin;
import com.ua.telrovik.map.plugin.LocationPlugin;
import com.ua.telrovik.map.plugin.ZoomPlugin;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.UiUtils;
import com.ua.zenvenix.heartrate.HeartRateZones;

import java.util.ArrayList;

import javax.inject.Inject;

public class MapboxLiveTrackingPlugin extends MapboxRoutePlugin implements CameraPlugin, HeartRatePlugin,
        LiveTrackingPlugin, LocationPlugin, ZoomPlugin {

    @Inject
    SharedPreferencesUtils sharedPreferencesUtils;

    /**
     * True while a bearing change is animating; location-driven camera moves and new bearing
     * requests are skipped until the callback clears it.
     */
    private boolean bearingAnimating;
    private boolean bearingTrackingEnabled;
    private boolean heartRateTrackingEnabled;
    private boolean centerMapOnLocation = true;

    private boolean showFinishMarker;
    private boolean cameraSetToRouteBounds;

    private Long hrValue;
    private Long previousHeartRate;
    private Long correctedHrValue;
    private Location nextLocation;
    private Location previousLocation;

    private String polyLineZone;
    private String locationMarkerZone;

    private double totalDistance;
    private float[] results = new float[2];

    private PolylineOptions lastPolylineOptions;
    private Polyline lastPolyline;

    private CameraPosition.Builder cameraPositionBuilder;
    /**
     * Saved by the first setZoomToRouteBounds call and cleared by restoreCameraPosition.
     */
    private CameraPosition camerePositionToRestore;
    private boolean liveTrackingCameraUpdates = true;
    private final LatLng cameraPosition = new LatLng();
    private ValueAnimator endMarkerAnimator;

    /**
     * Heart-rate samples keyed by whole seconds (milliseconds divided by 1000); a later sample in
     * the same second overwrites the earlier one.
     */
    private LongSparseArray<Long> heartRateValues = new LongSparseArray<>(20);

    /**
     * Stays null if the preferences were never injected; zone lookups are then skipped and every
     * segment gets a null zone.
     */
    private HeartRateZones zones;

    @Inject
    public MapboxLiveTrackingPlugin() {
        // Sets an inherited flag to false; onMapReady sets it false again after the superclass
        // call.
        distanceMarkers = new ArrayList<>();
        updateCamera = false;
    }

    @Override
    public void updateLocation(Location location) {
        if (location != null) {
            // The first fix is only stored, and drawing begins with the third fix. With fixes A,
            // B, C: A is stored, then B is stored with A as previous, and C draws B and places the
            // start marker at A.
            if (nextLocation != null) {
                if (heartRateTrackingEnabled) {
                    // getTime is in milliseconds; dividing truncates to the same key
                    // updateHeartRate uses, so a sample at 12345 ms and a fix at 12900 ms both map
                    // to 12.
                    long timeInSeconds = nextLocation.getTime() / 1000;

                    hrValue = heartRateValues.get(timeInSeconds);

                    // Each sample is consumed once; samples for seconds without a matching fix
                    // stay in the array.
                    heartRateValues.remove(timeInSeconds);

                    correctedHrValue = hrValue;
                    // A missing or zero reading falls back to the previous fix's raw sample, not
                    // its corrected one. With 0 here and 142 at the last fix, 142 is used, but
                    // after two missing readings in a row the value is null.
                    if ((correctedHrValue == null || correctedHrValue == 0) && previousLocation != null) {
                        correctedHrValue = previousHeartRate;
                    }
                    // Zero counts as no reading and becomes null, which gives the segment no zone.
                    if (correctedHrValue != null && correctedHrValue == 0) {
                        correctedHrValue = null;
                    }

                    if (previousLocation != null) {
                        if (startMarker == null) {
                            LatLng startPoint = new LatLng(previousLocation);
                            updateStartMarker(startPoint);
                        }
                        updateWithHr(nextLocation, correctedHrValue);
                    }
                    previousLocation = nextLocation;
                    previousHeartRate = hrValue;
                } else {
                    if (previousLocation != null) {
                        if (startMarker == null) {
                            LatLng startPoint = new LatLng(previousLocation);
                            updateStartMarker(startPoint);
                        }
                        update(nextLocation);
                    }
                    previousLocation = nextLocation;
                }

            }

            nextLocation = location;

            updateCameraLocation(location);
        }
    }

    @Override
    public void updateAccuracy(float accuracy) {
    }

    private void updateCameraLocation(Location location) {
        if (centerMapOnLocation && !bearingAnimating) {
            // Only the target is set on the reused builder, and the move is animated only once a
            // previous fix exists, so the first fix jumps the camera.
            if (liveTrackingCameraUpdates) {
                if (cameraPositionBuilder == null) {
                    cameraPositionBuilder = new CameraPosition.Builder();
                }

                cameraPosition.setAltitude(location.getAltitude());
                cameraPosition.setLatitude(location.getLatitude());
                cameraPosition.setLongitude(location.getLongitude());
                cameraPositionBuilder.target(cameraPosition);

                updateCamera(CameraUpdateFactory.newCameraPosition(cameraPositionBuilder.build()), previousLocation != null);
            } else if (cameraSetToRouteBounds) {
                setZoomToRouteBounds(false);
            }
        }
    }

    public void update(Location location) {
        updatePolyline(location);
        LatLng convertedLocation = new LatLng(location);
        updateFinishMarker(convertedLocation);
        updateDistanceMarkers(location);
    }

    public void updateWithHr(Location location, Long hr) {
        updatePolyline(location, hr);
        LatLng convertedLocation = new LatLng(location);
        updateFinishMarker(convertedLocation);
        updateDistanceMarkers(location);
    }

    private void updateDistanceMarkers(Location location) {
        Location.distanceBetween(previousLocation.getLatitude(), previousLocation.getLongitude(),
                location.getLatitude(), location.getLongitude(), results);
        totalDistance += results[0];
        // At most one marker is added per step and the excess carries over. With a marker distance
        // of 1000, a total of 980 plus a 30 m step gives 1010, adds one marker and keeps 10.
        if (totalDistance >= markerDistance) {
            markerCount++;
            LatLng position = new LatLng(location);
            addDistanceMarker(position);
            totalDistance -= markerDistance;
        }
    }

    /**
     * Without heart rate the whole route is one red polyline, created by the first call and
     * extended afterwards.
     */
    private void updatePolyline(Location location) {
        if (lastPolyline != null) {
            lastPolyline.addPoint(new LatLng(location));
            mapboxMap.updatePolyline(lastPolyline);
        } else {
            lastPolylineOptions = new PolylineOptions()
                    .width(UiUtils.dpToPx(PATH_WIDTH_DP, context))
                    .color(PATH_COLOR_RED)
                    .add(new LatLng(location));

            lastPolyline = mapboxMap.addPolyline(lastPolylineOptions);
        }
    }

    private void updatePolyline(Location location, Long hr) {
        // Loaded here because injected fields are not yet set while the constructor runs
        if (zones == null && sharedPreferencesUtils != null) {
            zones = sharedPreferencesUtils.getHeartRateZones();
        }
        // The current segment is extended when it has at most 3 points, when neither it nor the
        // sample has a zone, or when the sample's zone name matches it. A zoned segment followed
        // by a missing reading starts a new segment. A segment that follows another starts with 3
        // points, so it takes one more point before it can split.
        if (lastPolyline != null && (lastPolyline.getPoints().size() <= 3 || (polyLineZone == null && hr == null)
                || (polyLineZone != null && hr != null) && zones != null && polyLineZone.equals(HeartRateZoneUtils.getZone(hr.intValue(), zones, true).getName()))) {
            lastPolyline.addPoint(new LatLng(location));

            mapboxMap.updatePolyline(lastPolyline);
        } else {
            LatLng prevLatLng = null;
            LatLng prevPrevLatLng = null;
            if (lastPolyline != null && lastPolyline.getPoints().size() > 2) {
                // The old segment's last two points are copied so the new segment joins it without
                // a gap.
                prevLatLng = lastPolyline.getPoints().get(lastPolyline.getPoints().size() - 2);
                prevPrevLatLng = lastPolyline.getPoints().get(lastPolyline.getPoints().size() - 1);
            }

            lastPolylineOptions = new PolylineOptions()
                    .width(UiUtils.dpToPx(PATH_WIDTH_DP, context));
            if (prevLatLng != null && prevPrevLatLng != null) {
                lastPolylineOptions.add(prevLatLng);
                lastPolylineOptions.add(prevPrevLatLng);
            }
            lastPolylineOptions.add(new LatLng(location));

            // The zone is looked up only for a nonzero reading with zones loaded; otherwise the
            // segment gets whatever color getHeartRateZoneColor returns for null.
            if (hr != null && hr != 0 && zones != null) {
                polyLineZone = HeartRateZoneUtils.getZone(hr.intValue(), zones, true).getName();
            } else {
                polyLineZone = null;
            }

            lastPolylineOptions.color(getHeartRateZoneColor(polyLineZone));

            lastPolyline = mapboxMap.addPolyline(lastPolylineOptions);
        }
    }

    @Override
    public void updateHeartRate(long heartRate, long millis) {
        // Keyed by the whole second so updateLocation can find the sample for a fix's time.
        heartRateValues.put(millis / 1000, heartRate);
    }

    @Override
    public void setHeartRateTrackingEnabled(boolean enabled) {
        heartRateTrackingEnabled = enabled;
    }

    @Override
    public void enableBearingTracking(boolean enabled) {
        // Removing the marker and clearing endMarker makes updateFinishMarker build a new one at
        // the same place, with an icon for the new setting.
        bearingTrackingEnabled = enabled;
        if (endMarker != null) {
            LatLng position = endMarker.getPosition();
            mapboxMap.removeAnnotation(endMarker);
            endMarker = null;
            updateFinishMarker(position);
        }
    }

    @Override
    public void showFinishMarker(boolean show) {
        // Rebuilt the same way, so the finish icon replaces the location arrow, or the reverse.
        showFinishMarker = show;
        if (endMarker != null) {
            LatLng position = endMarker.getPosition();
            mapboxMap.removeAnnotation(endMarker);
            endMarker = null;
            updateFinishMarker(position);
        }
    }

    private Location getCurrentPosition() {
        if (endMarker == null) {
            return null;
        } else {
            Location currentPosition = new Location("");
            currentPosition.setLatitude(endMarker.getPosition().getLatitude());
            currentPosition.setLongitude(endMarker.getPosition().getLongitude());
            return currentPosition;
        }
    }

    @Override
    public void enableCenterMapOnLocation(boolean enable) {
        centerMapOnLocation = enable;
        // Turning centering on moves the camera to the marker right away instead of waiting for
        // the next fix.
        if (centerMapOnLocation && endMarker != null && endMarker.getPosition() != null) {
            Location center = new Location("");
            center.setLatitude(endMarker.getPosition().getLatitude());
            center.setLongitude(endMarker.getPosition().getLongitude());
            updateCameraLocation(center);
        }
    }

    @Override
    public void onMapReady(MapboxMap mapboxMap) {
        super.onMapReady(mapboxMap);
        updateCamera = false;
    }

    @Override
    protected void updateFinishMarker(LatLng targetPosition) {
        // A new marker is built when none exists, when the path zone differs from the zone the
        // marker was drawn with, or when the map no longer holds it; otherwise the existing marker
        // is animated to the new position.
        if (endMarker == null || (locationMarkerZone == null && polyLineZone != null)
                || (locationMarkerZone != null && !locationMarkerZone.equals(polyLineZone)) || mapboxMap.getAnnotation(endMarker.getId()) == null) {
            if (endMarker != null) {
                endMarker.remove();
            }

            MarkerOptions locationMarkerOptions = new MarkerOptions()
                    .position(targetPosition);

            locationMarkerZone = polyLineZone;

            Icon icon;
            // The finish icon takes precedence over the arrow. The arrow is colored by zone, by
            // the inactive heart-rate color when tracking has no zone, or left at its default, and
            // uses the bearing variant when bearing tracking is on.
            if (showFinishMarker) {
                icon = IconFactory.getInstance(context).fromResource(R.drawable.ic_end);
            } else {
                LocationDrawable locationArrowDrawable;
                if (polyLineZone != null) {
                    int locationMarkerColor = ContextCompat.getColor(context, HeartRateZoneUtils.getZoneColor(polyLineZone));

                    locationArrowDrawable = bearingTrackingEnabled ? new LocationBearingDrawable(locationMarkerColor) : new LocationDrawable(locationMarkerColor);
                } else if (heartRateTrackingEnabled) {
                    int locationMarkerColor = ContextCompat.getColor(context, R.color.heart_rate_inactive_color);
                    locationArrowDrawable = bearingTrackingEnabled ? new LocationBearingDrawable(locationMarkerColor) : new LocationDrawable(locationMarkerColor);
                } else {
                    locationArrowDrawable = bearingTrackingEnabled ? new LocationBearingDrawable() : new LocationDrawable();
                }

                Bitmap bitmap = UiUtils.getBitmapFromDrawable(locationArrowDrawable);
                icon = IconFactory.getInstance(context).fromBitmap(bitmap);
            }

            locationMarkerOptions.icon(icon);
            endMarker = mapboxMap.addMarker(locationMarkerOptions);
        } else {
            // A running animation is cancelled so the new one starts from the marker's current,
            // partly moved position.
            if (endMarkerAnimator != null && endMarkerAnimator.isRunning()) {
                endMarkerAnimator.cancel();
            }

            endMarkerAnimator = ObjectAnimator.ofObject(endMarker, "position", new LatLngEvaluator(), endMarker.getPosition(), targetPosition);
            endMarkerAnimator.setDuration(DEFAULT_ANIMATION_DURATION);
            endMarkerAnimator.start();

            mapboxMap.selectMarker(endMarker);
        }
    }

    @Override
    public void updateCameraBearing(float bearing, boolean animate) {
        // Requests that arrive while a bearing change is animating are dropped, not queued; the
        // callback clears the flag on finish or cancel.
        if (!bearingAnimating) {
            bearingAnimating = true;
            CameraPosition.Builder builder = new CameraPosition.Builder();
            builder.bearing(bearing);
            if (centerMapOnLocation && endMarker != null) {
                builder.target(endMarker.getPosition());
            }
            updateCamera(CameraUpdateFactory.newCameraPosition(builder.build()), animate, new MapboxMap.CancelableCallback() {
                @Override
                public void onCancel() {
                    bearingAnimating = false;
                }

                @Override
                public void onFinish() {
                    bearingAnimating = false;
                }
            });
        }
    }

    @Override
    public void updateCameraZoom(float zoom, boolean animate) {
        updateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().zoom(zoom).build()), animate);
    }

    @Override
    public void updateCameraLocation(Location currentLocation, boolean animate) {
        CameraPosition.Builder builder = new CameraPosition.Builder();
        builder.target(new LatLng(currentLocation));
        updateCamera(CameraUpdateFactory.newCameraPosition(builder.build()), animate);
    }

    @Override
    public void setZoomToRouteBounds(boolean liveTrackingCameraUpdates) {
        // The plugin stays in route-bounds mode until restoreCameraPosition; with
        // liveTrackingCameraUpdates false, each later fix refits the bounds.
        this.liveTrackingCameraUpdates = liveTrackingCameraUpdates;
        this.cameraSetToRouteBounds = true;

        int pointsCount = 0;

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (Polyline polyline : mapboxMap.getPolylines()) {
            for (LatLng latLng : polyline.getPoints()) {
                pointsCount++;
                builder.include(latLng);
            }
        }

        if (pointsCount > 1) {

            // Only the first call saves the camera, so repeated refits keep the position from
            // before route-bounds mode.
            if (camerePositionToRestore == null) {
                camerePositionToRestore = mapboxMap.getCameraPosition();
            }

            // The zoom cap of 16 is set around the bounds move and the earlier maximum is put back
            // after it; the top padding is 80 dp and the other sides use ROUTE_BOUNDS_MARGIN.
            final double currentZoom = mapboxMap.getMaxZoomLevel();
            mapboxMap.setMaxZoomPreference(16.0);

            int padding = UiUtils.dpToPx(ROUTE_BOUNDS_MARGIN, context);

            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), padding, UiUtils.dpToPx(80, context), padding, padding);
            mapboxMap.animateCamera(cameraUpdate);

            mapboxMap.setMaxZoomPreference(currentZoom);
        }
    }

    @Override
    public void restoreCameraPosition(boolean liveTrackingCameraUpdates) {
        this.liveTrackingCameraUpdates = liveTrackingCameraUpdates;
        this.cameraSetToRouteBounds = false;

        // Without a location marker nothing happens, and the saved position is kept.
        Location currentPosition = getCurrentPosition();
        if (currentPosition != null) {
            CameraPosition.Builder builder = new CameraPosition.Builder(camerePositionToRestore);
            builder.target(new LatLng(currentPosition));
            builder.bearing(0.0);
            // Without a saved position the zoom falls back to 16; bearing is reset to north in
            // both cases.
            if (camerePositionToRestore == null) {
                builder.zoom(16.0);
            }
            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(builder.build()));
            camerePositionToRestore = null;
        }
    }

    /**
     * Interpolates latitude and longitude linearly: at fraction 0.5 between latitudes 50.0 and
     * 50.2 the result is 50.1.
     */
    private static class LatLngEvaluator implements TypeEvaluator<LatLng> {

        /**
         * One instance is returned for every frame and overwritten by the next evaluate call.
         */
        private LatLng latLng = new LatLng();

        @Override
        public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
            latLng.setLatitude(startValue.getLatitude() + (endValue.getLatitude() - startValue.getLatitude()) * fraction);
            latLng.setLongitude(startValue.getLongitude() + (endValue.getLongitude() - startValue.getLongitude()) * fraction);

            return latLng;
        }
    }
}
