/*
 * Shows the user's position on a Google map as a marker, a heading arrow and an accuracy circle,
 * and keeps the camera on that spot. updateLocation creates each overlay on its first call, then
 * only moves them to each new fix and recentres the camera. The first recentre jumps and later
 * ones animate. Bearing, zoom and camera-location requests also go through adjustCamera, which
 * uses the inherited camera zoom, bearing and tilt. adjustCamera drops every request while an
 * animation runs, and isAnimating is cleared only by the shared callback when an animation ends or
 * is cancelled.
 */
package com.ua.telrovik.map.plugin.google;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ua.telrovik.R;
import com.ua.telrovik.map.drawable.LocationDrawable;
import com.ua.telrovik.map.plugin.CameraPlugin;
import com.ua.telrovik.map.plugin.CompassPlugin;
import com.ua.telrovik.map.plugin.LocationPlugin;
import com.ua.telrovik.util.UiUtils;
import com.ua.zenvenix.UaLog;

import javax.inject.Inject;

/**
 *
 * Plugin shows user location and rotates/moves map to that location
 */
public class GoogleMapLocationPlugin extends BaseGoogleMapPlugin implements CameraPlugin, CompassPlugin, LocationPlugin {

    //user location
    private Marker marker;
    /**
     * Kept apart from marker so it can turn with the heading while the location icon stays
     * upright. It stays null until the first updateLocation, so earlier bearing updates are
     * ignored.
     */
    private Marker arrow;
    /**
     * Created with no radius set, so its size comes only from updateAccuracy.
     */
    private Circle circle;

    /**
     * True until the first updateLocation that passes the readiness check; that call moves the
     * camera without animation.
     */
    private boolean isFirstMove = true;
    /**
     * Set when an animation starts and cleared by cancelableCallback. While it is true,
     * adjustCamera ignores every camera change, including non-animated ones.
     */
    private boolean isAnimating;

    /**
     * One instance serves every animation, because all it does is reset isAnimating.
     */
    private final MyCancelableCallback cancelableCallback = new MyCancelableCallback();

    @Inject
    public GoogleMapLocationPlugin() {}

    @Override
    public void updateBearing(float bearing) {
        // Rotation is relative to the camera bearing so the arrow keeps pointing at the heading on
        // a rotated map: a bearing of 90 with a camera bearing of 30 turns the arrow 60 degrees.
        if (arrow != null) arrow.setRotation(bearing - cameraBearing);
    }

    @Override
    public void updateAccuracy(float accuracy) {
        // The accuracy value becomes the radius as is, and Circle measures radius in meters.
        if (circle != null) circle.setRadius(accuracy);
    }

    @Override
    public void updateLocation(Location location) {
        // Returning here leaves isFirstMove true, so the first jump still happens once the map is
        // ready.
        if (!isMapReady()) {
            UaLog.info("GoogleMapPlugin - google map is not ready to update location!");
            return;
        }

        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

        updateMarker(latLng);
        updateArrow(latLng);
        updateCircle(latLng);
        // animate is false only on the first fix, so the camera jumps straight to the user. A fix
        // that arrives during an animation still moves the overlays but not the camera.
        adjustCamera(latLng, cameraZoom, cameraBearing, !isFirstMove);

        if (isFirstMove) isFirstMove = false;
    }

    @Override
    public void updateCameraBearing(float bearing, boolean animate) {
        if (!isMapReady()) {
            UaLog.info("GoogleMapPlugin - google map is not ready to update camera bearing!");
            return;
        }
        // Keeps the current camera target and the stored zoom, changing only the bearing.
        adjustCamera(googleMap.getCameraPosition().target, cameraZoom, bearing, animate);
    }

    @Override
    public void updateCameraZoom(float zoom, boolean animate) {
        if (!isMapReady()) {
            UaLog.info("GoogleMapPlugin - google map is not ready to update camera zoom!");
            return;
        }
        adjustCamera(googleMap.getCameraPosition().target, zoom, cameraBearing, animate);
    }

    @Override
    public void updateCameraLocation(Location location, boolean animate) {
        // Moves only the camera; the marker, arrow and circle stay where the last updateLocation
        // put them.
        adjustCamera(new LatLng(location.getLatitude(), location.getLongitude()), cameraZoom, cameraBearing, animate);
    }

    private void updateMarker(LatLng latLng) {
        // Created once and afterwards only moved, so repeated fixes do not stack markers on the
        // map.
        if (marker == null) {
            MarkerOptions options = new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .rotation(0f)
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(UiUtils.getBitmapFromDrawable(new LocationDrawable())))
                    .flat(false);
            marker = googleMap.addMarker(options);
        }

        marker.setPosition(latLng);
    }

    private void updateArrow(LatLng latLng) {
        // No rotation is given here; updateBearing sets it later.
        if (arrow == null) {
            MarkerOptions options = new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.arrow))
                    .flat(false);
            arrow = googleMap.addMarker(options);
        }

        arrow.setPosition(latLng);
    }

    private void updateCircle(LatLng latLng) {
        // ARGB colours: a mostly transparent blue fill with a less transparent blue outline.
        if (circle == null) {
            CircleOptions options = new CircleOptions()
                    .fillColor(0x220000FF)
                    .center(latLng)
                    .strokeWidth(2.0f)
                    .strokeColor(0x440000FF);
            circle = googleMap.addCircle(options);
        }
        circle.setCenter(latLng);
    }

    private void adjustCamera(LatLng target, float zoom, float bearing, boolean animate) {
        // A request made during an animation is dropped, not queued.
        if (isAnimating) return;
        CameraPosition cameraPosition = new CameraPosition(target, zoom, cameraTilt, bearing);
        if (!animate) {
            moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } else {
            isAnimating = true;
            animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), cancelableCallback);
        }
    }

    /**
     * Inner class so that both outcomes can reset the enclosing plugin's isAnimating flag. Without
     * the onCancel reset, one cancelled animation would block every later camera move.
     */
    private class MyCancelableCallback implements GoogleMap.CancelableCallback {

        @Override
        public void onFinish() {
            isAnimating = false;
        }

        @Override
        public void onCancel() {
            isAnimating = false;
        }
    }
}
