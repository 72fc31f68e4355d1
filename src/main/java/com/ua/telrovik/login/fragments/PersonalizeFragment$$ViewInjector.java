/*
 * Binds PersonalizeFragment's views from an inflated source. inject looks up four views and stores
 * them in the fragment's fields, then attaches click listeners to the photo container and the save
 * button, each listener holding the fragment. reset clears the four fields again.
 */
package com.ua.telrovik.login.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;

public class PersonalizeFragment$$ViewInjector {
  public static void inject(Finder finder, final com.ua.telrovik.login.fragments.PersonalizeFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text names the field or
    // method in that failure.
    view = finder.findRequiredView(source, R.id.edit_profile_photo_view, "field 'mProfilePictureImageView'");
    target.mProfilePictureImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.personalize_scrollview, "field 'mScrollView'");
    target.mScrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.edit_profile_set_profile_image, "field 'mChoosePhotoText'");
    target.mChoosePhotoText = (TextView) view;
    view = finder.findRequiredView(source, R.id.edit_profile_set_profile_check, "field 'mSetProfileCheck'");
    target.mSetProfileCheck = (ImageView) view;
    view = finder.findRequiredView(source, R.id.edit_profile_photo_container, "method 'onPhotoClicked'");
    view.setOnClickListener(
      new com.ua.telrovik.login.fragments.PhotoClickListener(
        target
      )
    );
    view = finder.findRequiredView(source, R.id.personalize_save_button, "method 'onSavePressed'");
    view.setOnClickListener(
      new com.ua.telrovik.login.fragments.SavePressedListener(
        target
      )
    );
  }

  /**
   * Only the field references are cleared; the click listeners stay on their views and keep their
   * reference to target.
   */
  public static void reset(com.ua.telrovik.login.fragments.PersonalizeFragment target) {
    target.mProfilePictureImageView = null;
    target.mScrollView = null;
    target.mChoosePhotoText = null;
    target.mSetProfileCheck = null;
  }
}
