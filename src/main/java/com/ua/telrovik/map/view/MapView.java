package com.ua.telrovik.map.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.map.plugin.BlurPlugin;
import com.ua.telrovik.map.plugin.CameraPlugin;
import com.ua.telrovik.map.plugin.CompassPlugin;
import com.ua.telrovik.map.plugin.HeartRatePlugin;
import com.ua.telrovik.map.plugin.LiveTrackingPlugin;
import com.ua.telrovik.map.plugin.LocationPlugin;
import com.ua.telrovik.map.plugin.MapPlugin;
import com.ua.telrovik.map.plugin.RoutePlugin;
import com.ua.telrovik.map.plugin.ZoomPlugin;
import com.ua.telrovik.map.view.mapbox.MapboxMapView;
import com.ua.telrovik.ui.widget.Button;
import com.ua.zenvenix.heartrate.HeartRateZones;
import com.ua.zenvenix.workout.TimeSeries;
import com.ua.zenvenix.workout.WorkoutDistanceEntry;
import com.ua.zenvenix.workout.WorkoutHeartRateEntry;
import com.ua.zenvenix.workout.WorkoutPositionEntry;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for the provider-specific map views. Features come from plugins: each setter below forwards
 * to every included plugin of the matching type and does nothing when none is included. Setters
 * return this so calls can be chained.
 */
public abstract class MapView extends RelativeLayout {

    private static final String LOCATIONS_LIST_EXTRA = "LocationsListExtra";

    /**
     * Keyed by the plugin's simple class name. HashMap iteration order is unspecified, so plugins
     * are notified in no fixed order.
     */
    protected final Map<String, MapPlugin> plugins = new HashMap<>();

    protected OnMapReadyCallback onMapReadyCallback;
    protected OnMapActionCallback onMapActionCallback;
    private View mapContent;
    private Button failedRetryButton;
    private View disabledContent;

    private View blurOverlay;

    public MapView(final Context context) {
        this(context, null);
    }

    public MapView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor nothing is built, so the child view fields stay null there.
        if(!isInEditMode()) {
            // Children are added in this order, and later children draw above earlier ones. The
            // failed-to-load content sits lowest, the map is above it, and the blur overlay is on
            // top.
            setupDisabledContent(context);
            setupMapView(context);
            setupBlurOverlay(context);
        }
    }

    /**
     * Adds a plugin to the map. Plugins are keyed by their class name, so only the first
     * plugin of each class is kept.
     */
    public MapView include(final MapPlugin plugin) {
        // Two plugin classes with the same simple name in different packages share one key, so the
        // second one is ignored. A later instance of a class that is already included is ignored
        // too.
        if(!plugins.containsKey(plugin.getClass().getSimpleName())) {
            plugins.put(plugin.getClass().getSimpleName(), plugin);
        }

        return this;
    }

    public MapView include(final MapPlugin... plugins) {
        for(final MapPlugin plugin : plugins) {
            include(plugin);
        }

        return this;
    }

    public MapView remove(final MapPlugin plugin) {
        // Removal goes by class name, so any instance of the same class removes the stored plugin,
        // not only this exact instance.
        plugins.remove(plugin.getClass().getSimpleName());
        return this;
    }

    public MapView reset() {
        for(final MapPlugin plugin : plugins.values()) {
            plugin.reset();
        }

        return this;
    }

    /**
     * Sets the phones current bearing on the map.
     * @param bearing the map's compass bearing.
     */
    public MapView setBearing(final float bearing) {
        for(final MapPlugin plugin : plugins.values()) {
            if(plugin instanceof CompassPlugin) {
                ((CompassPlugin) plugin).updateBearing(bearing);
            }
        }
        return this;
    }

    /**
     * Set whether the bearing should be used to update the maps location.
     * @param enabled if the map should show the location bearings on the map.
     */
    public MapView enableBearingTracking(final boolean enabled) {
        for(final MapPlugin plugin : plugins.values()) {
            if(plugin instanceof LiveTrackingPlugin) {
                ((LiveTrackingPlugin) plugin).enableBearingTracking(enabled);
            }
        }

        return this;
    }

    /**
     * Sets if you want the map to show the finish marker on the map.
     * @param enabled if the map should show the finish marker.
     */
    public MapView showFinishMarker(final boolean enabled) {
        for(final MapPlugin plugin : plugins.values()) {
            if(plugin instanceof LiveTrackingPlugin) {
                ((LiveTrackingPlugin) plugin).showFinishMarker(enabled);
            }
        }

        return this;
    }

    /**
     * Set whether the map should continuously center on the location.
     * @param enabled if the map should centre on the location.
     */
    public MapView enableCenterMapOnLocation(final boolean enabled) {
        for(final MapPlugin plugin : plugins.values()) {
            if(plugin instanceof LiveTrackingPlugin) {
                ((LiveTrackingPlugin) plugin).enableCenterMapOnLocation(enabled);
            }
        }

        return this;
    }

    /**
     * ------------- Camera Plugin ---------
     */

    public MapView setCameraBearing(final float bearing, final boolean animate) {
        for(final MapPlugin plugin : plugins.values()) {
            if(plugin instanceof CameraPlugin) {
                ((CameraPlugin) plugin).updateCameraBearing(bearing, animate);
            }
        }

        return this;
    }

    public MapView setCameraZoom(final float zoom, final boolean animate) {
        for(final MapPlugin plugin : plugins.values()) {
            if(plugin instanceof CameraPlugin) {
                ((CameraPlugin) plugin).updateCameraZoom(zoom, animate);
            }
        }

        return this;
    }

    public MapView setCameraLocation(final Location location, final boolean animate) {
        for(final MapPlugin plugin : plugins.values()) {
            if(plugin instanceof CameraPlugin) {
                ((CameraPlugin) plugin).updateCameraLocation(location, animate);
            }
        }

        return this;
    }

    /**
     *
     * ------------- Heart Rate Plugin ---------
     */

    public MapView setHeartRateTrackingEnabled(final boolean enabled) {
        for(final MapPlugin plugin : plugins.values()) {
            if(plugin instanceof HeartRatePlugin) {
                ((HeartRatePlugin)plugin).setHeartRateTrackingEnabled(enabled);
            }
        }

        return this;
    }

    /**
     * ------------- Location Plugin ---------
     */

    public MapView updateLocation(final Location location) {
        for(final MapPlugin plugin : plugins.values()) {
            if(plugin instanceof LocationPlugin) {
                ((LocationPlugin)plugin).updateLocation(location);
            }
        }

        return this;
    }

    public MapView updateAccuracy(final float accuracy) {
        for(final MapPlugin plugin : plugins.values()) {
            if(plugin instanceof LocationPlugin) {
                ((LocationPlugin)plugin).updateAccuracy(accuracy);
            }
        }

        return this;
    }

    public MapView updateHeartRate(final long heartRate, final long position) {
        for(final MapPlugin plugin : plugins.values()) {
            if(plugin instanceof HeartRatePlugin) {
                ((HeartRatePlugin)plugin).updateHeartRate(heartRate, position);
            }
        }

        return this;
    }

    /**
     *
     * ------------- Zoom Plugin ---------
     */

    public MapView setZoomToRouteBounds(final boolean zoomToRouteBounds) {
        for(final MapPlugin plugin : plugins.values()) {
            if(plugin instanceof ZoomPlugin) {
                ((ZoomPlugin) plugin).setZoomToRouteBounds(zoomToRouteBounds);
            }
        }

        return this;
    }

    public MapView restoreCameraPosition(final boolean restore) {
        for(final MapPlugin plugin : plugins.values()) {
            if(plugin instanceof ZoomPlugin) {
                ((ZoomPlugin) plugin).restoreCameraPosition(restore);
            }
        }

        return this;
    }

    /**
     *
     * ------------- Route Plugin ---------
     */

    public MapView setRoute(final TimeSeries<WorkoutPositionEntry> locationSeries, final TimeSeries<WorkoutDistanceEntry> distanceSeries, final TimeSeries<WorkoutHeartRateEntry> heartRateSeries, final HeartRateZones zones) {
        for(final MapPlugin plugin : plugins.values()) {
            if(plugin instanceof RoutePlugin) {
                ((RoutePlugin)plugin).update(locationSeries, distanceSeries, heartRateSeries, zones);
            }
        }

        return this;
    }

    /**
     *
     * ------------- Callbacks ---------
     */

    /**
     * Set the callback that will triggered when the map is ready to be used.
     * @param onMapReadyCallback the callback to be triggered when the map is OnMapReady.
     */
    public MapView setOnMapReadyCallback(final OnMapReadyCallback onMapReadyCallback) {
        this.onMapReadyCallback = onMapReadyCallback;
        return this;
    }

    /**
     * Sets a callback to be trigger when the user performs and actions on the map.
     * @param onMapActionCallback the callback to be triggered when an action is performed on the map.
     */
    public MapView setOnMapActionCallback(final OnMapActionCallback onMapActionCallback) {
        this.onMapActionCallback = onMapActionCallback;
        return this;
    }

    /**
     * Takes a snapshot of the map and hands it to the callback.
     * @param callback
     */
    public abstract void snapshot(OnMapSnapshotReady callback);


    /**
     * Shows or hides the blur overlay; when shown, the blur plugins draw onto it.
     * @param blurred
     */
    public MapView setMapBlurred(final boolean blurred) {
        // Visibility is set first so the overlay is already shown when the blur plugins draw onto
        // it.
        blurOverlay.setVisibility(blurred ? VISIBLE : GONE);

        if(!blurred) {
            // Dropping the background discards the last blur, so a stale image does not appear the
            // next time the overlay becomes visible.
            blurOverlay.setBackground(null);
        } else {
            for(final MapPlugin plugin : plugins.values()) {
                if(plugin instanceof BlurPlugin) {
                    ((BlurPlugin)plugin).blur(blurOverlay);
                }
            }
        }
        return this;
    }

    /**
     * ------------- In Active Content ---------
     */

    public abstract MapView enableCompass(boolean enabled);

    public abstract MapView enableGestures(boolean enabled);

    public abstract boolean getGesturesEnabled();

    public abstract MapView setToSatelliteView();

    public abstract MapView setToStreetView();

    public MapView setDisabledContentVisibility(final int visibility) {
        return setDisabledContentVisibility(visibility, null);
    }

    public MapView setDisabledContentVisibility(final int visibility, final OnClickListener onClickListener) {
        disabledContent.setVisibility(visibility);

        // The retry button appears only when the content is visible and a listener is given. A
        // listener set earlier stays attached while the button is hidden.
        if(visibility == VISIBLE && onClickListener != null) {
            failedRetryButton.setVisibility(VISIBLE);
            failedRetryButton.setOnClickListener(onClickListener);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            failedRetryButton.setVisibility(INVISIBLE);
        }

        return this;
    }

    public MapView setMapContentVisibility(final int visibility) {
        mapContent.setVisibility(visibility);
        return this;
    }

    /**
     * ------------- Map view overrides ----------
     */

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onLowMemory();

    public abstract void onDestroy();

    /**
     * Get the number of positions that the map is currently in the process of tracking and
     * rendering on the screen.
     *
     * @return The number of rendered points from the map.
     */
    public abstract int getTrackedPointsCount();

    /**-------------------------------------
     * Interfaces
     --------------------------------------*/

    public interface OnMapReadyCallback {
        public void onMapReady();
    }

    public interface OnMapClickedCallback {
        public boolean onMapClicked();
    }

    public interface OnMapActionCallback {
        public void onFindMeButtonClicked();

        public boolean onMapClicked();
    }

    public interface OnMapSnapshotReady{
        public void onSnapShotReady(Bitmap snapShot);
    }

    /**-------------------------------------
     * Map Specific
     --------------------------------------*/

    private void setupDisabledContent(final Context context){
        // Inflated with attachToRoot false so the XML layout params are resolved against this
        // view, then added explicitly below.
        disabledContent = LayoutInflater.from(context).inflate(R.layout.map_failed_to_load_state, this, false);
        failedRetryButton = (Button)disabledContent.findViewById(R.id.map_failed_to_load_state_retry);
        disabledContent.setVisibility(GONE);
        addView(disabledContent);
    }

    /**
     * Called once, during construction, with the newly created map widget so the subclass can keep
     * a typed reference to it.
     */
    protected abstract void onMapViewAdded(View view);

    private void setupMapView(final Context context) {
        // The concrete map widget is chosen by subclass: Mapbox for MapboxMapView, Google Maps for
        // anything else. The application context is passed rather than this view's context.
        if(this instanceof MapboxMapView){
            // The Mapbox view reads the access token given here (a placeholder in the resource, not a key).
            com.mapbox.mapboxsdk.Mapbox.getInstance(context.getApplicationContext(), context.getString(R.string.mapbox_access_token));
            mapContent = new com.mapbox.mapboxsdk.maps.MapView(context.getApplicationContext());
        }else{
            mapContent = new com.google.android.gms.maps.MapView(context.getApplicationContext());
        }
        addView(mapContent);

        // This runs from the base constructor, before the subclass's own field initializers. A
        // subclass field assigned here must not have an initializer, or the initializer would
        // reset it after this call.
        onMapViewAdded(mapContent);
    }

    private void setupBlurOverlay(final Context context) {
        // MATCH_PARENT in both directions so the overlay covers the whole map.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        blurOverlay = new FrameLayout(context);
        blurOverlay.setLayoutParams(params);
        blurOverlay.setBackground(null);

        addView(blurOverlay);
    }

}
