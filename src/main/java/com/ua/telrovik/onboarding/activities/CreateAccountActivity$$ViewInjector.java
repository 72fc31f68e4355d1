/*
 * Binds the activity's views and UI callbacks. Each view is looked up by id in source through the
 * Finder, cast to its field type and stored on target. Listeners are attached that forward events
 * to target's handler methods. The base activity's views are bound first, and reset undoes the
 * field assignments in the same base-then-subclass order. inject must run once the layout exists
 * in source, because every lookup is required.
 */
package com.ua.telrovik.onboarding.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;

public class CreateAccountActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.onboarding.activities.CreateAccountActivity target, Object source) {
        // Base class views are bound before this class's own, following the class hierarchy.
        BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);

        View view;
        // findRequiredView fails instead of returning null when the id is absent. The description
        // string names the field and methods, so that failure says which binding broke.
        view = finder.findRequiredView(source, R.id.create_account_profile_image, "field 'profileImage' and method 'onPhotoClicked'");
        target.profileImage = (android.widget.ImageView) view;
        // The anonymous listener captures the final target, so a click always reaches the activity
        // instance that was passed to inject.
        view.setOnClickListener(
          new android.view.View.OnClickListener() {
            @Override public void onClick(
              android.view.View p0
            ) {
              target.onPhotoClicked();
            }
          });
        view = finder.findRequiredView(source, R.id.create_account_first_name, "field 'firstName', method 'onFirstNameFocused', and method 'onFieldTextChanged'");
        target.firstName = (com.ua.telrovik.ui.widget.EditText) view;
        ((android.widget.TextView) view).setOnFocusChangeListener(
          new android.view.View.OnFocusChangeListener() {
            @Override public void onFocusChange(
              android.view.View p0,
              boolean p1
            ) {
              // p1 is the new focus state. The handler is called when the field gains focus and
              // when it loses it; only the birthday handler checks the flag.
              target.onFirstNameFocused(p1);
            }
          });
        ((android.widget.TextView) view).addTextChangedListener(new android.text.TextWatcher() {
          // Only onTextChanged forwards; the before and after hooks are left empty. Text set in
          // code, such as the prefill in onCreate, also fires onTextChanged and so refreshes the
          // Next button.
          @Override public void beforeTextChanged(
            java.lang.CharSequence p0,
            int p1,
            int p2,
            int p3
          ) {
          }

          @Override public void onTextChanged(
            java.lang.CharSequence p0,
            int p1,
            int p2,
            int p3
          ) {
            target.onFieldTextChanged();
          }

          @Override public void afterTextChanged(
            android.text.Editable p0
          ) {
          }
        });

        view = finder.findRequiredView(source, R.id.create_account_last_name, "field 'lastName', method 'onLastNameFocused', and method 'onFieldTextChanged'");
        target.lastName = (com.ua.telrovik.ui.widget.EditText) view;
        ((android.widget.TextView) view).setOnFocusChangeListener(
          new android.view.View.OnFocusChangeListener() {
            @Override public void onFocusChange(
              android.view.View p0,
              boolean p1
            ) {
              target.onLastNameFocused(p1);
            }
          });
        ((android.widget.TextView) view).addTextChangedListener(new android.text.TextWatcher() {
          @Override public void beforeTextChanged(
            java.lang.CharSequence p0,
            int p1,
            int p2,
            int p3
          ) {
          }

          @Override public void onTextChanged(
            java.lang.CharSequence p0,
            int p1,
            int p2,
            int p3
          ) {
            target.onFieldTextChanged();
          }

          @Override public void afterTextChanged(
            android.text.Editable p0
          ) {
          }
        });

        // The birthday layout gets no listener; it is kept only so the activity can expand and
        // collapse its hint.
        view = finder.findRequiredView(source, R.id.create_account_birthday_layout, "field 'birthdayLayout'");
        target.birthdayLayout = (com.ua.telrovik.ui.widget.UaTextInputLayout) view;
        view = finder.findRequiredView(source, R.id.create_account_birthday, "field 'birthday', method 'onBirthdayFocused', and method 'onFieldTextChanged'");
        target.birthday = (com.ua.telrovik.ui.widget.EditText) view;
        ((android.widget.TextView) view).setOnFocusChangeListener(
          new android.view.View.OnFocusChangeListener() {
            @Override public void onFocusChange(
              android.view.View p0,
              boolean p1
            ) {
              target.onBirthdayFocused(p1);
            }
          });
        ((android.widget.TextView) view).addTextChangedListener(new android.text.TextWatcher() {
          @Override public void beforeTextChanged(
            java.lang.CharSequence p0,
            int p1,
            int p2,
            int p3
          ) {
          }

          @Override public void onTextChanged(
            java.lang.CharSequence p0,
            int p1,
            int p2,
            int p3
          ) {
            target.onFieldTextChanged();
          }

          @Override public void afterTextChanged(
            android.text.Editable p0
          ) {
          }
        });

        // Both radio buttons forward to the same onGenderChecked and drop the checked flag p1, so
        // the handler runs on checking and on unchecking alike.
        view = finder.findRequiredView(source, R.id.create_account_male_radio, "field 'male' and method 'onGenderChecked'");
        target.male = (com.ua.telrovik.ui.widget.RadioButton) view;
        ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
          new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(
              android.widget.CompoundButton p0,
              boolean p1
            ) {
              target.onGenderChecked();
            }
          });
        view = finder.findRequiredView(source, R.id.create_account_female_radio, "field 'female' and method 'onGenderChecked'");
        target.female = (com.ua.telrovik.ui.widget.RadioButton) view;
        ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
          new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(
              android.widget.CompoundButton p0,
              boolean p1
            ) {
              target.onGenderChecked();
            }
          });
        // The continue button is bound both as a field, so the activity can enable and disable it,
        // and as the click source for onNextClicked.
        view = finder.findRequiredView(source, R.id.continue_button, "field 'nextButton' and method 'onNextClicked'");
        target.nextButton = (com.ua.telrovik.ui.widget.AppCompatButton) view;
        view.setOnClickListener(
          new android.view.View.OnClickListener() {
            @Override public void onClick(
              android.view.View p0
            ) {
              target.onNextClicked();
            }
          });
        // The table layout and the agreement text view need no listeners, so each lookup result is
        // cast and stored directly.
        target.tableLayout = (android.widget.TableLayout) finder.findRequiredView(source, R.id.containing_table_layout, "field 'tableLayout'");
        target.termsOfServiceAgreement = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.joinAgreement, "field 'termsOfServiceAgreement'");
        // Toggling the terms checkbox in either direction calls termsChecked, which recomputes
        // whether Next can be enabled.
        view = finder.findRequiredView(source, R.id.joinAgreementCheckbox, "field 'termsOfServiceAgreementCheckbox' and method 'termsChecked'");
        target.termsOfServiceAgreementCheckbox = (android.widget.CheckBox) view;
        ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
          new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(
              android.widget.CompoundButton p0,
              boolean p1
            ) {
              target.termsChecked();
            }
          });
    }

    /**
     * Clears every field set by inject so the activity no longer holds its views. The base class
     * fields are cleared first, then this class's own. Listeners attached by inject are not
     * removed here.
     */
    public static void reset(com.ua.telrovik.onboarding.activities.CreateAccountActivity target) {
        BaseAppCompatActivity$$ViewInjector.reset(target);

        target.profileImage = null;
        target.firstName = null;
        target.lastName = null;
        target.birthdayLayout = null;
        target.birthday = null;
        target.male = null;
        target.female = null;
        target.nextButton = null;
        target.tableLayout = null;
        target.termsOfServiceAgreement = null;
        target.termsOfServiceAgreementCheckbox = null;
    }
}
