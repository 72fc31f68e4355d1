package com.ua.telrovik.social.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.ua.telrovik.R;

public class CreatePostActivity$$ViewInjector {
  /**
   * findRequiredView fails if the layout lacks the workout data view. The debouncing listener
   * drops rapid repeated taps.
   */
  public static void inject(Finder finder, final CreatePostActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.create_post_workout_data_layout, "method 'workoutDataClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View arg0
        ) {
          target.workoutDataClicked();
        }
      });
  }

  /**
   * Nothing to clear, because no views are kept in fields.
   */
  public static void reset(CreatePostActivity target) {
  }
}
