/*
 * Binds DrawerFragment's five view fields to views found by id under source, and clears them
 * again. Because inject uses findRequiredView, each id must be present, and the string names the
 * field in the error raised when one is missing. reset nulls the same five fields, dropping the
 * fragment's references to those views.
 */
package com.ua.telrovik.dashboard.fragments;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;

public class DrawerFragment$$ViewInjector {
  public static void inject(Finder finder, com.ua.telrovik.dashboard.fragments.DrawerFragment target, Object source) {
    target.mProfilePic = (ImageView) finder.findRequiredView(source, R.id.drawer_profile_pic, "field 'mProfilePic'");
    target.mProfileName = (TextView) finder.findRequiredView(source, R.id.drawer_profile_name, "field 'mProfileName'");
    target.mProfileQuote = (TextView) finder.findRequiredView(source, R.id.drawer_profile_quote, "field 'mProfileQuote'");
    target.mDrawerItemsList = (ListView) finder.findRequiredView(source, R.id.drawer_items_list, "field 'mDrawerItemsList'");
    target.mSettingsItemView = (RelativeLayout) finder.findRequiredView(source, R.id.drawer_settings_item, "field 'mSettingsItemView'");
  }

  public static void reset(com.ua.telrovik.dashboard.fragments.DrawerFragment target) {
    target.mProfilePic = null;
    target.mProfileName = null;
    target.mProfileQuote = null;
    target.mDrawerItemsList = null;
    target.mSettingsItemView = null;
  }
}
