/*
 * Butter Knife view binder for ManageAppsDevicesFragment: inject finds the required device list
 * view in the source and assigns it to the fragment, and reset clears that reference.
 */
package com.ua.telrovik.settings.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ManageAppsDevicesFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.settings.fragments.ManageAppsDevicesFragment target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the description
    // string names the field in that failure.
    view = finder.findRequiredView(source, R.id.manage_devices_recyclerview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  public static void reset(com.ua.telrovik.settings.fragments.ManageAppsDevicesFragment target) {
    // Dropping the reference lets the old view hierarchy be released once the fragment's view is
    // gone.
    target.recyclerView = null;
  }
}
