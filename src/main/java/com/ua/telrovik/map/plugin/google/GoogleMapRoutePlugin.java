/*
 * Draws a workout route on a Google map: a polyline through all points, start and end markers, and
 * a numbered marker at each full kilometre or mile. Both update overloads turn their input into
 * LatLng points, replace the start and end markers and redraw the polyline. When updateCamera is
 * set they also fit the camera to the route, and then they rebuild the distance markers. The
 * TimeSeries overload places distance markers from recorded cumulative distances, while the
 * Location overload measures the gaps between points itself. Each step removes its previous
 * overlays before adding new ones, so repeated calls do not pile them up.
 */
package com.ua.telrovik.map.plugin.google;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.ua.telrovik.R;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.map.plugin.RoutePlugin;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.UiUtils;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.heartrate.HeartRateZones;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.workout.TimeSeries;
import com.ua.zenvenix.workout.WorkoutDistanceEntry;
import com.ua.zenvenix.workout.WorkoutHeartRateEntry;
import com.ua.zenvenix.workout.WorkoutPositionEntry;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 *
 *  Plugin draws current user activity route on google map
 */
public class GoogleMapRoutePlugin extends BaseGoogleMapPlugin implements RoutePlugin {

    /**
     * Padding in dp, converted to pixels, kept between the route bounds and the map edge.
     */
    private static final int ROUTE_BOUNDS_MARGIN = 33;

    /**
     * Used for dp-to-pixel conversion and for inflating the distance marker layout.
     */
    @ForApplication @Inject Context context;
    /**
     * The current user's display measurement system is read at each distance-marker rebuild.
     */
    @Inject UserManager userManager;

    //distance markers
    private List<Marker> distanceMarkers;
    /**
     * Inflated on first use and shared by every distance marker.
     */
    private View distanceMarkerView;
    /**
     * Also the number printed on each marker. It is incremented before addDistanceMarker reads it,
     * so the labels run 1, 2, 3.
     */
    private int markerCount;
    /**
     * Set at each rebuild; it picks both the threshold and the unit label.
     */
    private boolean isMetric;

    //user track
    private Polyline polyline;
    private Marker startMarker;
    private Marker endMarker;

    /**
     * When false, redrawing the route leaves the camera where it is.
     */
    protected boolean updateCamera = true;

    @Inject
    public GoogleMapRoutePlugin() {}

    @Override
    public void update(TimeSeries<WorkoutPositionEntry> positions, TimeSeries<WorkoutDistanceEntry> distances,
                       TimeSeries<WorkoutHeartRateEntry> heartRates, HeartRateZones zones) {
        if (googleMap == null) {
            UaLog.info("GoogleMapPlugin - mapbox map is not ready to update course!");
            return;
        }

        // An empty series would make latLngs.get(0) fail, so nothing is drawn.
        if (positions == null || positions.getSize() == 0) return;

        List<LatLng> latLngs = new ArrayList<>();
        for (WorkoutPositionEntry pos : positions) {
            latLngs.add(new LatLng(pos.getLatitude(), pos.getLongitude()));
        }
        updateStartMarker(latLngs.get(0));
        updateFinishMarker(latLngs.get(latLngs.size() - 1));
        updatePolyline(latLngs);
        if (distances != null && distances.getSize() > 0) {
            updateDistanceMarkers(positions, distances);
        }
    }

    @Override
    public void update(List<Location> locations) {
        // locations must hold at least one element, because get(0) is read below, and the map must
        // already be set.
        List<LatLng> latLngs = new ArrayList<>();
        for (Location location : locations) {
            latLngs.add(new LatLng(location.getLatitude(), location.getLongitude()));
        }

        updateStartMarker(latLngs.get(0));
        updateFinishMarker(latLngs.get(latLngs.size() - 1));
        updatePolyline(latLngs);
        updateDistanceMarkers(latLngs);
    }

    private void updatePolyline(List<LatLng> latLngs) {
        List<LatLng> trackPoints = new ArrayList<>();
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (LatLng latlng : latLngs) {
            trackPoints.add(latlng);
            bounds.include(latlng);
        }

        final PolylineOptions polylineOptions = new PolylineOptions()
                .color(PATH_COLOR_RED)
                .addAll(trackPoints)
                .width(UiUtils.dpToPx(PATH_WIDTH_DP, context));

        // The old line is removed first so that only one route is shown.
        if (polyline != null) polyline.remove();
        polyline = googleMap.addPolyline(polylineOptions);

        if (updateCamera) {
            // A single point gives zero-size bounds, so it is centred at the stored zoom instead.
            // Two or more points are fitted into the bounds with 33 dp of padding.
            CameraUpdate camera = trackPoints.size() == 1 ? CameraUpdateFactory.newLatLngZoom(trackPoints.get(0), cameraZoom) :
                    CameraUpdateFactory.newLatLngBounds(bounds.build(), UiUtils.dpToPx(ROUTE_BOUNDS_MARGIN, context));
            googleMap.moveCamera(camera);
        }
    }

    private void updateStartMarker(LatLng latLng) {
        final MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_start));
        // The marker is replaced rather than moved.
        if (startMarker != null) startMarker.remove();
        startMarker = googleMap.addMarker(options);
    }

    private void updateFinishMarker(LatLng latLng) {
        final MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_end));
        if (endMarker != null) endMarker.remove();
        endMarker = googleMap.addMarker(options);
    }

    private void updateDistanceMarkers(TimeSeries<WorkoutPositionEntry> positions, TimeSeries<WorkoutDistanceEntry> distances) {
        // Any system other than IMPERIAL counts as metric.
        isMetric = userManager.getCurrentUser().getDisplayMeasurementSystem() != MeasurementSystem.IMPERIAL;
        if (distanceMarkers != null) {
            for (Marker marker : distanceMarkers) {
                marker.remove();
            }
        }

        distanceMarkers = new ArrayList<>();
        markerCount = 0;

        // Thresholds are in meters; 1609.344 m is one international mile.
        double threshold = isMetric ? 1000 : 1609.344;
        // distances is read at the same index as positions, so it needs at least as many entries.
        for (int i = 0; i < positions.getSize(); i++) {
            double distance = distances.get(i).getDistance();
            // At most one marker is added per sample, each time the distance reaches the next
            // multiple of the threshold. For example, metric distances 0, 950 and 2100 give one
            // marker, labelled 1, at the 2100 sample. The next marker then needs 2000 or more at a
            // later sample.
            if (distance >= (markerCount + 1) * threshold) {
                markerCount++;
                WorkoutPositionEntry pos1 = positions.get(i);
                addDistanceMarker(new LatLng(pos1.getLatitude(), pos1.getLongitude()));
            }
        }
    }

    private void updateDistanceMarkers(List<LatLng> latLngs) {
        isMetric = userManager.getCurrentUser().getDisplayMeasurementSystem() != MeasurementSystem.IMPERIAL;
        if (distanceMarkers != null) {
            for (Marker marker : distanceMarkers) {
                marker.remove();
            }
        }

        distanceMarkers = new ArrayList<>();
        markerCount = 0;

        double totalDistance = 0;
        double threshold = isMetric ? 1000 : 1609.344;
        // distanceBetween writes the segment length in meters into results[0], so one array serves
        // every segment.
        float results[] = new float[1];
        // Segment lengths are summed, and at each crossing one threshold is subtracted while the
        // remainder is kept. For example, segments of 600 and 600 reach 1200 at the third point,
        // which gets a marker, and 200 is carried forward. A segment longer than two units still
        // yields only one marker.
        for (int i = 0; i < latLngs.size() - 1; i++) {
            Location.distanceBetween(latLngs.get(i).latitude, latLngs.get(i).longitude, latLngs.get(i + 1).latitude,
                    latLngs.get(i + 1).longitude, results);
            totalDistance += results[0];
            if (totalDistance >= threshold) {
                markerCount++;
                addDistanceMarker(latLngs.get(i + 1));
                totalDistance -= threshold;
            }
        }
    }

    /**
     * The label view is created once. For each marker the view is laid out again with the current
     * unit and count and drawn into a bitmap of its own.
     */
    private void addDistanceMarker(LatLng latLng) {
        if (distanceMarkerView == null) {
            distanceMarkerView = LayoutInflater.from(context).inflate(R.layout.map_distance_marker, null);
        }

        // The unit text follows isMetric as set by the latest rebuild.
        if (isMetric) {
            ((TextView)distanceMarkerView.findViewById(R.id.map_distance_marker_unit)).setText("KM");
        } else {
            ((TextView)distanceMarkerView.findViewById(R.id.map_distance_marker_unit)).setText("mile");
        }
        ((TextView)distanceMarkerView.findViewById(R.id.map_distance_marker_value)).setText(String.valueOf(markerCount));

        // UNSPECIFIED lets the parentless view take its natural size. layout must follow so that
        // draw uses that size.
        distanceMarkerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        distanceMarkerView.layout(0, 0, distanceMarkerView.getMeasuredWidth(), distanceMarkerView.getMeasuredHeight());
        // ARGB_8888 keeps the view's transparency in the marker icon.
        Bitmap distanceMarkerBitmap = Bitmap.createBitmap(distanceMarkerView.getMeasuredWidth(), distanceMarkerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(distanceMarkerBitmap);
        distanceMarkerView.draw(canvas);
        final MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(distanceMarkerBitmap));

        // Kept in distanceMarkers so the next rebuild can remove it.
        distanceMarkers.add(googleMap.addMarker(options));
    }
}
