/*
 * Binds the fourteen views of one device row to the fields of DevicesAdapter.DeviceViewHolder
 * through ButterKnife's finder. inject looks up each view by its resource id inside source and
 * casts it to the field's type. findRequiredView fails when an id is missing from the inflated
 * layout, and the quoted field name in each call identifies which field failed. reset nulls every
 * field again so the holder stops referencing its views.
 */
package com.ua.telrovik.settings.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.ProgressBar;

public class DevicesAdapter$DeviceViewHolder$$ViewInjector {
  /**
   * Reached through ButterKnife.inject(this, itemView) in the holder constructor, so source is the
   * row's inflated view.
   */
  public static void inject(ButterKnife.Finder finder, final DevicesAdapter.DeviceViewHolder target, Object source) {
    target.connectionImage = (ImageView) finder.findRequiredView(source, R.id.connection_imageview, "field 'connectionImage'");
    target.connectionText = (TextView) finder.findRequiredView(source, R.id.connection_textview, "field 'connectionText'");
    target.headerText = (TextView) finder.findRequiredView(source, R.id.connection_header_textview, "field 'headerText'");
    target.managePriority = (Button) finder.findRequiredView(source, R.id.connection_ua_manage_priority, "field 'managePriority'");
    target.holderContainer = (RelativeLayout) finder.findRequiredView(source, R.id.item_connection_container, "field 'holderContainer'");
    target.badgeScaleAlert = (ImageView) finder.findRequiredView(source, R.id.badge_scale_alert, "field 'badgeScaleAlert'");
    target.lowBatteryBadge = (ImageView) finder.findRequiredView(source, R.id.calypso_low_battery_badge, "field 'lowBatteryBadge'");
    target.badgeLayout = (RelativeLayout) finder.findRequiredView(source, R.id.badge_firmware_alert, "field 'badgeLayout'");
    // badgeText is cast to the app's own TextView widget rather than android.widget.TextView,
    // which matches the holder's field type. A layout using the plain platform widget here would
    // fail the cast.
    target.badgeText = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.badge_count_textview, "field 'badgeText'");
    target.connectionErrorImage = (ImageView) finder.findRequiredView(source, R.id.connection_error, "field 'connectionErrorImage'");
    target.connectionLoadingSpinner = (ProgressBar) finder.findRequiredView(source, R.id.connection_loading_spinner, "field 'connectionLoadingSpinner'");
    target.footerSpinner = (ProgressBar) finder.findRequiredView(source, R.id.connection_footer_spinner, "field 'footerSpinner'");
    target.holderRoot = (RelativeLayout) finder.findRequiredView(source, R.id.item_connection_root, "field 'holderRoot'");
    // holderDivider is held as a plain View, so no cast is needed.
    target.holderDivider = finder.findRequiredView(source, R.id.connection_divider, "field 'holderDivider'");
  }

  /**
   * Clears the same fourteen fields that inject sets, one for one.
   */
  public static void reset(DevicesAdapter.DeviceViewHolder target) {
    target.connectionImage = null;
    target.connectionText = null;
    target.headerText = null;
    target.managePriority = null;
    target.holderContainer = null;
    target.badgeScaleAlert = null;
    target.lowBatteryBadge = null;
    target.badgeLayout = null;
    target.badgeText = null;
    target.connectionErrorImage = null;
    target.connectionLoadingSpinner = null;
    target.footerSpinner = null;
    target.holderRoot = null;
    target.holderDivider = null;
  }
}
