/*
 * Draws a workout route on a Mapbox map: path polylines, start and finish markers, numbered
 * markers every kilometre or mile, and a camera fitted to the route bounds. The time-series update
 * splits the path into sections wherever the heart-rate zone changes and colours each section by
 * its zone. The location-list update draws one red line and places markers from summed
 * point-to-point distances. Both updates first remove every polyline and the earlier distance
 * markers, then reset the shared latLngs, bounds, distanceMarkers and markerCount, which
 * addDistanceMarker reads. Both return early while the inherited mapboxMap is null.
 */
package com.ua.telrovik.map.plugin.mapbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;

import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.logworkout.utils.HeartRateZoneUtils;
import com.ua.telrovik.map.plugin.RoutePlugin;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.UiUtils;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.heartrate.HeartRateZone;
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
 * Mapbox implementation of RoutePlugin interface
 */
public class MapboxRoutePlugin extends BaseMapboxPlugin implements RoutePlugin {

    /**
     * Padding in dp around the route bounds when the camera is fitted; it is converted to pixels
     * before use.
     */
    public static final int ROUTE_BOUNDS_MARGIN = 40;

    @Inject UserManager userManager;
    @ForApplication @Inject protected Context context;

    /**
     * Every measurement system except IMPERIAL counts as metric; this picks kilometre or mile
     * spacing and the unit label.
     */
    private boolean isMetric;

    /**
     * Flag to tell the plugin it should update the camera position on calling #update()
     */
    protected boolean updateCamera = true;

    /**
     * Only one of each is kept, because updateStartMarker and updateFinishMarker remove the
     * previous marker before adding a new one.
     */
    protected Marker startMarker;
    protected Marker endMarker;

    /**
     * Markers added during the current update, removed at the start of the next one.
     */
    protected List<Marker> distanceMarkers;

    /**
     * Collects every route point so the camera can be fitted to them; rebuilt on each update.
     */
    private LatLngBounds.Builder bounds;
    private List<LatLng> latLngs;
    /**
     * Points of the section being built; cleared after each polyline is drawn.
     */
    private List<LatLng> sectionLatLngs;
    private LatLng currentLatLng;
    private HeartRateZone currentZone;
    /**
     * Zone name of the section being built; it sets that section's colour and is compared with
     * currentZone, with nulls handled, to detect a change.
     */
    private String lastZoneName;

    /**
     * Number of distance markers placed so far, which is also the number shown on the newest
     * marker, so it is incremented before addDistanceMarker runs.
     */
    protected int markerCount;

    /**
     * Marker spacing in metres: 1000 for metric, 1609.344 (one mile) otherwise.
     */
    protected double markerDistance;

    private View distanceMarkerView;

    @Inject
    public MapboxRoutePlugin() {
        // userManager is read on the next line, so it must already be filled by this call.
        BaseApplication.inject(this);
        isMetric = userManager.getCurrentUser().getDisplayMeasurementSystem() != MeasurementSystem.IMPERIAL;
        markerDistance = isMetric ? 1000d : 1609.344d;
    }

    @Override
    public void update(
            TimeSeries<WorkoutPositionEntry> positions,
            TimeSeries<WorkoutDistanceEntry> distances,
            TimeSeries<WorkoutHeartRateEntry> heartRates,
            HeartRateZones zones) {

        if (mapboxMap == null) {
            UaLog.info(MapboxPlugin.TAG + " - mapbox map is not ready to update route!");
            return;
        }

        // With fewer than two positions nothing is cleared or drawn; only a debug line is logged.
        if (positions != null && positions.getSize() >= 2) {
            // clear the map
            for (Polyline polyline : mapboxMap.getPolylines()) {
                mapboxMap.removePolyline(polyline);
            }

            if (distanceMarkers != null) {
                for (Marker marker : distanceMarkers) {
                    marker.remove();
                }
            }

            distanceMarkers = new ArrayList<>();
            markerCount = 0;
            bounds = new LatLngBounds.Builder();
            latLngs = new ArrayList<>();
            sectionLatLngs = new ArrayList<>();

            // get first zone of the route from the second heart rate entry
            lastZoneName = null;
            currentZone = null;
            // The starting zone comes from the second heart-rate entry (index 1), so a series with
            // a single entry starts with no zone and a grey first section.
            if (heartRates != null && heartRates.getSize() > 1 && zones != null) {
                currentZone = HeartRateZoneUtils.getZoneForBpm(heartRates.get(1).getBpm(), zones);
                lastZoneName = currentZone == null ? null : currentZone.getName();
            }

            // create latlng for first point
            LatLng firstPoint = new LatLng(positions.get(0).getLatitude(),
                    positions.get(0).getLongitude());
            latLngs.add(firstPoint);
            bounds.include(firstPoint);

            // create latlng for second point
            LatLng secondPoint = new LatLng(positions.get(1).getLatitude(),
                    positions.get(1).getLongitude());
            latLngs.add(secondPoint);
            bounds.include(secondPoint);

            // heartRateIndex only moves forward across sections, so each heart-rate entry is
            // passed over once per update.
            int index = 2;
            int heartRateIndex = 0;
            while (index < positions.getSize()) {
                // Each section starts with the two positions before index, so it overlaps the
                // previous section and the lines meet.
                sectionLatLngs.add(new LatLng(positions.get(index - 2).getLatitude(), positions.get(index - 2).getLongitude()));
                sectionLatLngs.add(new LatLng(positions.get(index - 1).getLatitude(), positions.get(index - 1).getLongitude()));

                while (index < positions.getSize()) {
                    LatLng latLng = new LatLng(positions.get(index).getLatitude(), positions.get(index).getLongitude());
                    latLngs.add(latLng);
                    bounds.include(latLng);

                    // Marker n goes at the first position whose cumulative distance reaches n
                    // times markerDistance; for example, with metric distances 950, 1010, 3100 the
                    // markers fall at 1010 and at 3100. A position gets at most one marker, and
                    // distances is indexed by the same index as positions.
                    if (distances != null && (index < distances.getSize()) &&
                            (distances.get(index) != null) &&
                            distances.get(index).getDistance() >= markerDistance * (markerCount + 1)) {
                        markerCount++;
                        WorkoutPositionEntry entry = positions.get(index);
                        addDistanceMarker(new LatLng(entry.getLatitude(), entry.getLongitude()));
                    }

                    // Zone checks start only once the section holds more than three points; since
                    // each section begins with two, it always takes at least two new positions
                    // before it can split, so index keeps advancing after a break.
                    if (sectionLatLngs.size() > 3 &&
                            (heartRates != null && heartRateIndex < heartRates.getSize())) {
                        // Skips heart-rate entries recorded before this position's offset.
                        while (heartRateIndex < heartRates.getSize() && heartRates
                            .get(heartRateIndex).getOffset() < positions.get(index).getOffset()) {
                            heartRateIndex++;
                        }
                        // Only an entry at exactly this position's offset gives a zone; a zero bpm
                        // reuses the zone of the previous position instead.
                        if (zones != null && heartRateIndex < heartRates.getSize() && heartRates
                                .get(heartRateIndex).getOffset() == positions
                                .get(index).getOffset()) {
                            if (heartRates.get(heartRateIndex).getBpm() == 0) {
                                currentZone = getZoneOfPreviousGpsPoint(heartRateIndex, index,
                                        heartRates, positions, zones);
                            } else {
                                currentZone = HeartRateZoneUtils.getZoneForBpm(heartRates.get(heartRateIndex).getBpm(), zones);
                            }

                            // A zone change ends the section before this position, which is not
                            // added; the next section starts from index-2 and reaches this
                            // position again.
                            if ((lastZoneName == null && currentZone != null)
                                    || (lastZoneName != null && currentZone == null)
                                    || (currentZone != null && lastZoneName != null && !lastZoneName
                                    .equals(currentZone.getName()))) {
                                break;
                            }
                        } else {
                            // With no heart-rate entry at this exact offset, the zone comes from
                            // the previous position and the section ends here even if that zone is
                            // unchanged.
                            currentZone = getZoneOfPreviousGpsPoint(heartRateIndex, index, heartRates,
                                    positions, zones);
                            break;
                        }
                    }

                    sectionLatLngs.add(latLng);
                    index++;
                }

                // When both exist, the next two positions are appended too, so this section runs
                // into the start of the next one.
                if (index < positions.getSize() - 1) {
                    sectionLatLngs.add(new LatLng(positions.get(index).getLatitude(), positions.get(index).getLongitude()));
                    sectionLatLngs.add(new LatLng(positions.get(index + 1).getLatitude(), positions.get(index + 1).getLongitude()));
                }

                // The colour uses lastZoneName, the zone held before the break; the new zone takes
                // effect only for the next section, through the assignment below. Without zones or
                // heart rates every section is red.
                addPolyline(sectionLatLngs, zones != null && heartRates
                    != null && heartRates.getSize() >= 1 ? getHeartRateZoneColor(
                    lastZoneName) : PATH_COLOR_RED);

                sectionLatLngs.clear();
                lastZoneName = currentZone == null ? null : currentZone.getName();
            }

            if (latLngs != null && latLngs.size() > 1) {
                updateStartMarker(latLngs.get(0));
                updateFinishMarker(latLngs.get(latLngs.size() - 1));
            }

            if (updateCamera) {
                // fit the camera to the route bounds
                int bottomPadding = UiUtils.dpToPx(ROUTE_BOUNDS_MARGIN, context);

                // The single padding value applies on all sides of the bounds.
                CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds.build(), bottomPadding);

                updateCamera(update, false);
            }
        } else {
            UaLog.debug(MapboxPlugin.TAG + "Need at least 2 positions to create a route");
        }
    }

    /**
     * Finds the zone at the position before positionIndex. It walks the heart-rate index back
     * until that entry's offset is no later than the position's, and returns a zone only on an
     * exact match. For example, with a previous offset of 10, heart-rate offsets 8, 10, 12 and
     * index 2, it steps to index 1 and matches. An index out of range, a positionIndex of 0 or no
     * exact match gives null.
     */
    private HeartRateZone getZoneOfPreviousGpsPoint(int index, int positionIndex, TimeSeries<WorkoutHeartRateEntry> heartRate, TimeSeries<WorkoutPositionEntry> position, HeartRateZones zones) {
        HeartRateZone zone = null;
        while (index >= 0 && index < heartRate.getSize()
                && positionIndex > 0 && positionIndex < position.getSize()
                && heartRate.get(index).getOffset() > position.get(positionIndex - 1).getOffset()) {
            index--;
        }
        if (index >= 0 && index < heartRate.getSize()
                && positionIndex > 0 && positionIndex < position.getSize()
                && heartRate.get(index).getOffset() == position.get(positionIndex - 1).getOffset()) {
            zone = HeartRateZoneUtils.getZoneForBpm(heartRate.get(index).getBpm(), zones);
        }

        return zone;
    }

    @Override
    public void update(List<Location> locationList) {
        if (mapboxMap == null) {
            UaLog.info(MapboxPlugin.TAG + " - mapbox map is not ready to update route!");
            return;
        }

        // clear the map
        for (Polyline polyline : mapboxMap.getPolylines()) {
            mapboxMap.removePolyline(polyline);
        }

        if (distanceMarkers != null) {
            for (Marker marker : distanceMarkers) {
                marker.remove();
            }
        }
        distanceMarkers = new ArrayList<>();
        markerCount = 0;

        // Location.distanceBetween writes the distance in metres into element 0; the array is
        // reused for each pair of points.
        float distanceResult[] = new float[2];
        double distanceTotal = 0d;
        latLngs = new ArrayList<>();
        bounds = new LatLngBounds.Builder();

        for (int index = 0; index < locationList.size(); index++) {
            currentLatLng = new LatLng(locationList.get(index).getLatitude(), locationList.get(index).getLongitude());

            latLngs.add(currentLatLng);
            bounds.include(currentLatLng);

            if (index > 0) {
                Location.distanceBetween(locationList.get(index - 1).getLatitude(), locationList.get(index - 1).getLongitude(), locationList.get(index).getLatitude(), locationList.get(index).getLongitude(), distanceResult);

                distanceTotal += distanceResult[0];

                // The overshoot carries over: a metric total of 1030 m places marker 1 and leaves
                // 30 m toward the next. A single step longer than two intervals still places only
                // one marker.
                if (distanceTotal >= markerDistance) {
                    markerCount++;
                    addDistanceMarker(latLngs.get(index));
                    distanceTotal -= markerDistance;
                }
            }
        }

        // An empty list still clears the map above but draws no line or markers.
        if (latLngs.isEmpty()) {
            return;
        }

        updateStartMarker(latLngs.get(0));
        updateFinishMarker(latLngs.get(latLngs.size() - 1));

        addPolyline(latLngs, PATH_COLOR_RED);

        if (updateCamera) {
            CameraUpdate update = null;

            // A single location is centred at cameraZoom rather than fitted to bounds.
            if (locationList.size() == 1) {
                update = CameraUpdateFactory.newLatLngZoom(latLngs.get(0), cameraZoom);
            } else {
                int bottomPadding = UiUtils.dpToPx(ROUTE_BOUNDS_MARGIN, context);

                update = CameraUpdateFactory.newLatLngBounds(bounds.build(), bottomPadding);
            }

            // Unlike the time-series update, this moves the camera directly.
            mapboxMap.moveCamera(update);
        }
    }

    /**
     * Digits are checked from 1 upward and the first match wins: "Zone 3" gives yellow and "Zone
     * 12" gives blue. Null gives grey, and a name containing none of 1 to 4 gives red.
     */
    protected int getHeartRateZoneColor(String zoneName) {
        int color;
        if (zoneName == null) {
            color = PATH_COLOR_GREY;
        } else if (zoneName.contains("1")) {
            color = PATH_COLOR_BLUE;
        } else if (zoneName.contains("2")) {
            color = PATH_COLOR_GREEN;
        } else if (zoneName.contains("3")) {
            color = PATH_COLOR_YELLOW;
        } else if (zoneName.contains("4")) {
            color = PATH_COLOR_ORANGE;
        } else {
            color = PATH_COLOR_RED;
        }
        return color;
    }

    /**
     * Draw polyline on the map
     * @param latLngs List of LatLng's
     * @param polylineColor color in hex
     * @return Polyline object
     */
    protected Polyline addPolyline(List<LatLng> latLngs, int polylineColor) {
        // create the polyline object for the activity routing
        PolylineOptions polylineOptions =
                new PolylineOptions().color(polylineColor).addAll(latLngs)
                        .width(UiUtils.dpToPx(PATH_WIDTH_DP, context));

        // add the polyline to the view
        return mapboxMap.addPolyline(polylineOptions);
    }

    /**
     * Add marker on start location
     * @param latLng location of start
     */
    protected void updateStartMarker(LatLng latLng) {
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .icon(IconFactory.getInstance(context).fromResource(R.drawable.ic_start));

        // Removing the old marker first keeps a single start marker on the map across updates.
        if (startMarker != null) {
            startMarker.remove();
        }

        startMarker = mapboxMap.addMarker(markerOptions);
    }

    /**
     * Add marker on end location
     * @param latLng location of end
     */
    protected void updateFinishMarker(LatLng latLng) {
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .icon(IconFactory.getInstance(context).fromResource(R.drawable.ic_end));

        if (endMarker != null) {
            endMarker.remove();
        }

        endMarker = mapboxMap.addMarker(markerOptions);
    }

    /**
     * draw distance marker at specified location
     * @param latLng location of the marker
     */
    protected void addDistanceMarker(LatLng latLng) {
        // The view is inflated once and then reused for every marker.
        if (distanceMarkerView == null) {
            // Inflated with no parent, which is why it is measured and laid out by hand below.
            distanceMarkerView = LayoutInflater.from(context).inflate(R.layout.map_distance_marker, null);
        }

        // The unit label follows the same isMetric choice as markerDistance.
        if (isMetric) {
            ((TextView)distanceMarkerView.findViewById(R.id.map_distance_marker_unit)).setText(context.getString(R.string.kilometer));
        } else {
            ((TextView)distanceMarkerView.findViewById(R.id.map_distance_marker_unit)).setText(context.getString(R.string.mile_label));
        }

        ((TextView)distanceMarkerView.findViewById(R.id.map_distance_marker_value)).setText(String.valueOf(markerCount));

        // measure the view at its natural size
        distanceMarkerView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // layout the view at its measured dimensions
        distanceMarkerView.layout(
                0,
                0,
                distanceMarkerView.getMeasuredWidth(),
                distanceMarkerView.getMeasuredHeight());

        // Each marker gets its own bitmap, sized from the measured view, before the icon is made.
        Bitmap distanceMarkerBitmap = Bitmap.createBitmap(distanceMarkerView.getMeasuredWidth(), distanceMarkerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        // Drawing now captures this marker's number in the bitmap before the view is reused for
        // the next marker.
        Canvas canvas = new Canvas(distanceMarkerBitmap);
        distanceMarkerView.draw(canvas);

        MarkerOptions markerOptions = new MarkerOptions()
        .position(latLng)
        .icon(IconFactory.getInstance(context).fromBitmap(distanceMarkerBitmap));

        // distanceMarkers must already be set by the calling update; the marker is kept there so
        // the next update can remove it.
        distanceMarkers.add(mapboxMap.addMarker(markerOptions));
    }
}
