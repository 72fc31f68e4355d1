/*
 * Binds the edit-profile layout's views to the fragment's fields and wires up its clickable areas.
 * inject looks up each view by id in source through the Finder, casts it to the field's type and,
 * for clickable areas, attaches a listener built around the target. reset clears the view fields
 * again.
 */
package com.ua.telrovik.settings.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.EditText;
import com.ua.telrovik.ui.widget.TextView;

public class EditProfileFragment$$ViewInjector {
  /**
   * findRequiredView fails instead of returning null when an id is missing, and the description
   * string names the field or method in that failure. A view whose type does not match its cast
   * raises a ClassCastException.
   */
  public static void inject(final Finder finder, final EditProfileFragment target, Object source) {
    View view;
    // The photo view is both stored in a field and given a click listener, so one lookup serves
    // both purposes.
    view = finder.findRequiredView(source, R.id.edit_profile_photo_view, "field 'mProfilePictureImageView' and method 'onProfilePhotoClicked'");
    target.mProfilePictureImageView = (ImageView) view;
    view.setOnClickListener(new ProfilePhotoClickListener(target));
    target.mFirstNameEditText = (EditText) finder.findRequiredView(source, R.id.edit_profile_first_name, "field 'mFirstNameEditText'");
    target.mLastNameEditText = (EditText) finder.findRequiredView(source, R.id.edit_profile_last_name, "field 'mLastNameEditText'");
    target.mPersonalStatementEditText = (EditText) finder.findRequiredView(source, R.id.edit_profile_personal_statement, "field 'mPersonalStatementEditText'");
    target.mAboutMeEditText = (EditText) finder.findRequiredView(source, R.id.edit_profile_about_me, "field 'mAboutMeEditText'");
    target.mGenderSpinner = (Spinner) finder.findRequiredView(source, R.id.edit_profile_gender, "field 'mGenderSpinner'");
    target.mBirthdateTextView = (TextView) finder.findRequiredView(source, R.id.edit_profile_birthday, "field 'mBirthdateTextView'");
    target.mHeightTextView = (TextView) finder.findRequiredView(source, R.id.edit_profile_height_display, "field 'mHeightTextView'");
    target.mWeightTextView = (TextView) finder.findRequiredView(source, R.id.edit_profile_weight_display, "field 'mWeightTextView'");
    target.mLocationTextView = (TextView) finder.findRequiredView(source, R.id.edit_profile_location, "field 'mLocationTextView'");
    target.mLocationSpinner = (ProgressBar) finder.findRequiredView(source, R.id.edit_profile_location_spinner, "field 'mLocationSpinner'");
    // These containers are looked up only to attach listeners. The local variable is reused for
    // each one, and none of them is stored on the target.
    view = finder.findRequiredView(source, R.id.edit_profile_birthday_container, "method 'showDOBDialog'");
    view.setOnClickListener(new DobClickListener(target));
    view = finder.findRequiredView(source, R.id.edit_profile_set_profile_image, "method 'onCameraClicked'");
    view.setOnClickListener(new CameraClickListener(target));
    view = finder.findRequiredView(source, R.id.location_container, "method 'onLocationClicked'");
    view.setOnClickListener(new LocationClickListener(target));
    view = finder.findRequiredView(source, R.id.edit_profile_height_layout, "method 'onHeightClicked'");
    view.setOnClickListener(new HeightClickListener(target));
    view = finder.findRequiredView(source, R.id.edit_profile_weight_layout, "method 'onWeightClicked'");
    view.setOnClickListener(new WeightClickListener(target));
  }

  /**
   * Only the eleven view fields are cleared. The click listeners set in inject are left on their
   * views.
   */
  public static void reset(EditProfileFragment target) {
    target.mProfilePictureImageView = null;
    target.mFirstNameEditText = null;
    target.mLastNameEditText = null;
    target.mPersonalStatementEditText = null;
    target.mAboutMeEditText = null;
    target.mGenderSpinner = null;
    target.mBirthdateTextView = null;
    target.mHeightTextView = null;
    target.mWeightTextView = null;
    target.mLocationTextView = null;
    target.mLocationSpinner = null;
  }
}
