/*
 * Binds the height-and-weight screen's inputs, labels, continue button, consent row and fake
 * button from a root, and routes three clicks to fragment handlers. reset nulls the thirteen view
 * fields bound here. Because the fragment is abstract, target is always an instance of some
 * subclass.
 */
package com.ua.telrovik.settings.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.settings.views.UserStatEditText;
import com.ua.telrovik.ui.widget.AppCompatButton;
import com.ua.telrovik.ui.widget.CheckBox;
import com.ua.telrovik.ui.widget.TextView;

public class BaseSetHeightAndWeightFragment$$ViewInjector {
  /**
   * Each lookup fails on a missing id, so the layout must contain all thirteen views. Views are
   * also cast to the field types, so a mismatched widget class throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final BaseSetHeightAndWeightFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.set_height_weight_height_edit_text, "field 'heightEditText'");
    target.heightEditText = (UserStatEditText) view;
    view = finder.findRequiredView(source, R.id.set_height_weight_height_subunit_edit_text, "field 'heightSubunitEditText'");
    target.heightSubunitEditText = (UserStatEditText) view;
    view = finder.findRequiredView(source, R.id.set_height_weight_weight_edit_text, "field 'weightEditText'");
    target.weightEditText = (UserStatEditText) view;
    view = finder.findRequiredView(source, R.id.set_height_and_weight_height_label, "field 'heightLabel'");
    target.heightLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.set_height_and_weight_height_label_subunit, "field 'heightSubunitLabel'");
    target.heightSubunitLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.set_height_and_weight_weight_label, "field 'weightLabel'");
    target.weightLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.continue_button, "field 'nextButton' and method 'continueButton'");
    target.nextButton = (AppCompatButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // Forwards the clicked view to the fragment, which decides whether to submit or to show
          // a validation error.
          target.onContinueClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.set_height_weight_layout, "field 'parentLayout'");
    target.parentLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.height_weight_consent_non_us, "field 'heightWeightConsentNonUs' and method 'consentCheckboxClicked'");
    // The consent checkbox is wired for clicks, not checked-state changes, so setting it from code
    // does not run the fragment's handler.
    target.heightWeightConsentNonUs = (CheckBox) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onConsentCheckboxClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.height_weight_consent_non_us_layout, "field 'heightWeightConsentLayout'");
    target.heightWeightConsentLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.height_weight_consent_non_us_text, "field 'heightWeightConsentText'");
    target.heightWeightConsentText = (TextView) view;
    view = finder.findRequiredView(source, R.id.height_weight_consent_non_us_error, "field 'heightWeightConsentNonUsError'");
    target.heightWeightConsentNonUsError = (TextView) view;
    view = finder.findRequiredView(source, R.id.fake_button, "field 'fakeButton' and method 'onFakeButtonClick'");
    // Kept as a plain View because the fragment uses only its visibility and its click.
    target.fakeButton = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // Shows or hides the consent error depending on the checkbox.
          target.onFakeButtonClick(p0);
        }
      });
  }

  /**
   * Listeners stay on the views; only the fragment's references are released.
   */
  public static void reset(BaseSetHeightAndWeightFragment target) {
    target.heightEditText = null;
    target.heightSubunitEditText = null;
    target.weightEditText = null;
    target.heightLabel = null;
    target.heightSubunitLabel = null;
    target.weightLabel = null;
    target.nextButton = null;
    target.parentLayout = null;
    target.heightWeightConsentNonUs = null;
    target.heightWeightConsentLayout = null;
    target.heightWeightConsentText = null;
    target.heightWeightConsentNonUsError = null;
    target.fakeButton = null;
  }
}
