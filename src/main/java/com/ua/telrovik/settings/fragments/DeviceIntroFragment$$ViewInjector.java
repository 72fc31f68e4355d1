/*
 * Binds a DeviceIntroFragment to its views: inject stores the main image and the intro title and
 * body views in the fragment's fields. It then gives the learn-more and connect views click
 * listeners that call onLearnMoreClicked and onConnectClicked. reset nulls only the three view
 * fields, so the listeners stay on their views.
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
public class DeviceIntroFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder,
      final com.ua.telrovik.settings.fragments.DeviceIntroFragment target,
      Object source) {
    target.mainImage = (ImageView) finder.findRequiredView(source, R.id.mainImage, "field 'mainImage'");
    target.introTitle = (TextView) finder.findRequiredView(source, R.id.intro_connect_device_title, "field 'introTitle'");
    target.introBody = (TextView) finder.findRequiredView(source, R.id.intro_connect_device_body, "field 'introBody'");
    View view;
    // Each listener is an anonymous class that captures the final target, so a click always
    // reaches the fragment instance passed to this call.
    view = finder.findRequiredView(source, R.id.connect_device_learn_more, "method 'learnMore'");
    ((View) view).setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onLearnMoreClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.intro_connect_device_connect, "method 'connect'");
    ((View) view).setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onConnectClicked(clickedView);
        }
      });
  }

  public static void reset(com.ua.telrovik.settings.fragments.DeviceIntroFragment target) {
    target.mainImage = null;
    target.introTitle = null;
    target.introBody = null;
  }
}
