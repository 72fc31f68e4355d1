/*
 * Butter Knife view binder for PhotoFragmentDialog: it looks up the required photo view, stores it
 * in mProfilePhotoView and installs a debounced click listener that calls onResumeBase. reset
 * clears the field but leaves the listener on the view.
 */
package com.ua.telrovik.dashboard.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.widgets.ZoomableImageView;

/**
 * Binds the annotated view and click handler of {@link PhotoFragmentDialog}.
 */
public class PhotoFragmentDialog$$ViewInjector {
  public static void inject(Finder finder, PhotoFragmentDialog target, Object source) {
    View view;
    // The quoted field and method names are used in the error raised when the view is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.profile_photo_image_view, "field 'mProfilePhotoView' and method 'onImageClicked'");
    target.mProfilePhotoView = (ZoomableImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          // onResumeBase dismisses the dialog.
          target.onResumeBase();
        }
      }
    );
  }

  public static void reset(PhotoFragmentDialog target) {
    target.mProfilePhotoView = null;
  }
}
