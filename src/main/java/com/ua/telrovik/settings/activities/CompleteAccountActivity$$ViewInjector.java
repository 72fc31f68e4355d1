/*
 * Binds the views of a complete-account screen to the activity's fields and wires their clicks to
 * its handler methods. It runs the base activity's binding first so inherited fields are set
 * before these. reset clears the same fields, after the base reset, so the activity no longer
 * holds the views.
 */
package com.ua.telrovik.settings.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;
import com.ua.telrovik.ui.widget.CheckBox;
import com.ua.telrovik.ui.widget.EditText;
import com.ua.telrovik.ui.widget.TextView;

public class CompleteAccountActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails with an error naming the field or method in the
   * description string when the id is absent from source. A missing view therefore stops binding
   * instead of leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final CompleteAccountActivity target, Object source) {
    BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.complete_account_parent_layout, "field 'parentLayout'");
    target.parentLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.complete_account_description, "field 'description'");
    target.description = (TextView) view;
    view = finder.findRequiredView(source, R.id.first_name, "field 'firstNameEditText'");
    target.firstNameEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.last_name, "field 'lastNameEditText'");
    target.lastNameEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.birth_date, "field 'birthDateText' and method 'showDOBDialog'");
    target.birthDateText = (TextView) view;
    // The listener ignores the clicked view and calls the target's handler. The same view is both
    // a field and a click target.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.showDOBDialog();
        }
      });
    view = finder.findRequiredView(source, R.id.male_checkbox, "field 'maleCheckBox'");
    target.maleCheckBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.female_checkbox, "field 'femaleCheckBox'");
    target.femaleCheckBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.height, "field 'heightText' and method 'onHeightClicked'");
    target.heightText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onHeightClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.weight, "field 'weightText' and method 'onWeightClicked'");
    target.weightText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onWeightClicked();
        }
      });
    // These two rows and the continue button have no fields. They are looked up only to attach a
    // click handler.
    view = finder.findRequiredView(source, R.id.male_layout, "method 'maleClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.maleClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.female_layout, "method 'femaleClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.femaleClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.complete_account_continue_button, "method 'onCompleteAccountClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onCompleteAccountClicked();
        }
      });
  }

  /**
   * Only fields are set to null here. The click listeners stay attached to the views and still
   * reference the target.
   */
  public static void reset(CompleteAccountActivity target) {
    BaseAppCompatActivity$$ViewInjector.reset(target);

    target.parentLayout = null;
    target.description = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.birthDateText = null;
    target.maleCheckBox = null;
    target.femaleCheckBox = null;
    target.heightText = null;
    target.weightText = null;
  }
}
