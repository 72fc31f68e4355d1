/*
 * Binds WorkoutDetailsFeedView's horizontal media thumbnail list and its status text by looking up
 * each required id in the given source and casting it. reset sets both fields back to null.
 */
package com.ua.telrovik.dashboard.views;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;

import it.sephiroth.android.library.widget.HListView;

public class WorkoutDetailsFeedView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, WorkoutDetailsFeedView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.workout_feed_thumbnail_list_view, "field 'mediaThumbnailListView'");
    target.mediaThumbnailListView = (HListView) view;
    view = finder.findRequiredView(source, R.id.workout_feed_post_text, "field 'statusText'");
    target.statusText = (TextView) view;
  }

  public static void reset(WorkoutDetailsFeedView target) {
    target.mediaThumbnailListView = null;
    target.statusText = null;
  }
}
