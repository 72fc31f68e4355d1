/*
 * Binds a DeviceDetailsFragment to its views: inject looks up the main image and the title and
 * body text views by id, stores them in the fragment's fields, and routes clicks on the disconnect
 * button to onDisconnectClicked. reset nulls those three fields so the fragment drops its view
 * references, but leaves the button's listener in place.
 */
package com.ua.telrovik.settings.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;

/**
 * A class for Butter Knife to do view injection in.
 */
public class DeviceDetailsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder,
      final com.ua.telrovik.settings.fragments.DeviceDetailsFragment target,
      Object source) {
    // findRequiredView uses the description string in the error it throws when source has no view
    // with that id.
    target.mainImage = (ImageView) finder.findRequiredView(source, R.id.mainImage, "field 'mainImage'");
    target.detailTitle = (TextView) finder.findRequiredView(source, R.id.detail_connect_device_title, "field 'detailTitle'");
    target.detailBody = (TextView) finder.findRequiredView(source, R.id.detail_connect_device_body, "field 'detailBody'");
    View view;
    view = finder.findRequiredView(source, R.id.device_detail_disconnect, "method 'disconnect'");
    ((View) view).setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onDisconnectClicked(clickedView);
        }
      });
  }

  public static void reset(com.ua.telrovik.settings.fragments.DeviceDetailsFragment target) {
    target.mainImage = null;
    target.detailTitle = null;
    target.detailBody = null;
  }
}
