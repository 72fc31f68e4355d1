/*
 * Binds the activity's list and loading indicator from a Butter Knife finder, running the base
 * class injector first so inherited views are set too. reset reverses this, nulling the same two
 * fields after the base reset.
 */
package com.ua.telrovik.dashboard.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;
import com.ua.telrovik.ui.widget.ProgressBar;

/**
 * Basic view injector class for the {@link com.ua.telrovik.dashboard.activities.WorkoutsHistoryActivity} class.
 */
public class WorkoutsHistoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.dashboard.activities.WorkoutsHistoryActivity target, Object source) {
    // View extends: com.ua.telrovik.config.BaseAppCompatActivity
    BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so any layout
    // used by this activity must contain both ids.
    view = finder.findRequiredView(source, R.id.workout_history_list, "field 'workoutsHistoryView'");
    target.workoutsHistoryView = (RecyclerView) view;

    view = finder.findRequiredView(source, R.id.workout_history_loading, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
  }

  public static void reset(com.ua.telrovik.dashboard.activities.WorkoutsHistoryActivity target) {
    // View extends: com.ua.telrovik.config.BaseAppCompatActivity
    BaseAppCompatActivity$$ViewInjector.reset(target);
    target.workoutsHistoryView = null;
    target.progressBar = null;
  }
}
