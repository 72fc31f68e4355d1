/*
 * Binds MapDetailActivity's views. The superclass's views are bound first, then the map view and
 * the satellite button, whose clicks call onSatelliteButtonClicked; reset clears the superclass's
 * fields first and then these two. Every lookup is required, so a missing id fails injection.
 */
package com.ua.telrovik.map.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;
import com.ua.telrovik.map.view.mapbox.MapboxMapView;

public class MapDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MapDetailActivity target, Object source) {
    BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);

    target.mapView = (MapboxMapView) finder.findRequiredView(source, R.id.map_details_map_view, "field 'mapView'");
    View view;
    // One lookup serves both the field and the click listener.
    view = finder.findRequiredView(source, R.id.map_details_satellite_button, "field 'mapStyleButton' and method 'onSatelliteButtonClicked'");
    target.mapStyleButton = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0) {
          target.onSatelliteButtonClicked();
        }
      });
  }

  public static void reset(MapDetailActivity target) {
    BaseAppCompatActivity$$ViewInjector.reset(target);

    target.mapView = null;
    target.mapStyleButton = null;
  }
}
