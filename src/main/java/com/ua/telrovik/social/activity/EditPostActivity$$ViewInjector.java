package com.ua.telrovik.social.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.ua.telrovik.R;

public class EditPostActivity$$ViewInjector {
  public static void inject(Finder finder, final EditPostActivity target, Object source) {
    // The parent binding runs first. The listener set below then replaces it on the same view, and
    // both end up calling the empty override anyway.
    CreatePostActivity$$ViewInjector.inject(finder, target, source);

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

  public static void reset(EditPostActivity target) {
    CreatePostActivity$$ViewInjector.reset(target);
  }
}
