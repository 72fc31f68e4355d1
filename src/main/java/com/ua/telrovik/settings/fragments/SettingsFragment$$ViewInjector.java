/*
 * Binds SettingsFragment's views from its inflated layout. Three views become fields, and eight
 * views get click listeners that call the fragment's handlers, two of them on views that are also
 * fields. Each listener is a DebouncingOnClickListener, so repeat taps in quick succession are
 * ignored until the first has been handled. reset clears the three fields again.
 */
package com.ua.telrovik.settings.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.settings.SettingItem;
import com.ua.telrovik.ui.widget.Button;

public class SettingsFragment$$ViewInjector {
  public static void inject(Finder finder, final com.ua.telrovik.settings.fragments.SettingsFragment target, Object source) {
    View view;
    // Throws with the quoted description if the layout lacks this id, so every id bound here must
    // exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.settingsBuildVersion, "field 'settingsBuildVersion'");
    target.settingsBuildVersion = (TextView) view;
    view = finder.findRequiredView(source, R.id.settings_units, "field 'mUnitsSetting' and method 'changeUnits'");
    // The cast needs the layout to use SettingItem here; any other view type raises a
    // ClassCastException.
    target.mUnitsSetting = (SettingItem) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.changeUnits();
        }
      });
    view = finder.findRequiredView(source, R.id.devOptionButton, "field 'mDevOptionButton' and method 'devOptionClicked'");
    // This is the app's own Button widget, not android.widget.Button, so the layout must declare
    // that class.
    target.mDevOptionButton = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.devOptionClicked();
        }
      });
    // From here on, views are found only to attach listeners and are not stored on the fragment.
    view = finder.findRequiredView(source, R.id.connections, "method 'goToDeviceConnectionScreen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.goToDeviceConnectionScreen();
        }
      });
    view = finder.findRequiredView(source, R.id.settings_privacy_policy, "method 'goToPrivacyScreen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.goToPrivacyScreen();
        }
      });
    view = finder.findRequiredView(source, R.id.settings_help, "method 'goToHelpScreen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.goToHelpScreen();
        }
      });
    view = finder.findRequiredView(source, R.id.settings_notifications, "method 'goToNotificationsScreen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.goToNotificationsScreen();
        }
      });
    view = finder.findRequiredView(source, R.id.settings_profile, "method 'onEditProfileClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onEditProfileClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.logoutButton, "method 'logoutClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.logoutClicked();
        }
      });
  }

  /**
   * Click listeners stay on their views and keep a reference to the fragment; only the three
   * fields are nulled.
   */
  public static void reset(com.ua.telrovik.settings.fragments.SettingsFragment target) {
    target.settingsBuildVersion = null;
    target.mUnitsSetting = null;
    target.mDevOptionButton = null;
  }
}
