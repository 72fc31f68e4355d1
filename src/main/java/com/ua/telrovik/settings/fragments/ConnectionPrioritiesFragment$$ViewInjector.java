/*
 * ButterKnife view binder that assigns the fitness-tracker and sleep-tracker spinners of
 * ConnectionPrioritiesFragment from the source view and clears both references in reset.
 */
package com.ua.telrovik.settings.fragments;

import android.view.View;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class ConnectionPrioritiesFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.settings.fragments.ConnectionPrioritiesFragment target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field description, so both spinners
    // must be in the layout.
    view = finder.findRequiredView(source, R.id.device_connect_fitness_tracker_spinner, "field 'mFitnessSpinner'");
    target.mFitnessSpinner = (Spinner) view;
    view = finder.findRequiredView(source, R.id.device_connect_sleep_tracker_spinner, "field 'mSleepSpinner'");
    target.mSleepSpinner = (Spinner) view;
  }

  public static void reset(com.ua.telrovik.settings.fragments.ConnectionPrioritiesFragment target) {
    target.mFitnessSpinner = null;
    target.mSleepSpinner = null;
  }
}
