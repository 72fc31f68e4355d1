/*
 * Binds DeleteAccountActivity's views and click handlers after its layout is set. inject delegates
 * to the base-activity view injector, assigns the view fields and attaches the listeners, and
 * reset later clears the fields.
 */
package com.ua.telrovik.account.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;
import com.ua.telrovik.ui.widget.AppCompatButton;
import com.ua.telrovik.ui.widget.PasswordEditText;
import com.ua.telrovik.ui.widget.TextView;

public class DeleteAccountActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DeleteAccountActivity target, Object source) {
    // Base views are bound first so that fields inherited from BaseAppCompatActivity are ready
    // alongside this class's own fields.
    BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView fails with an error naming this field and method if the layout has no
    // continue_button. A layout change that drops the id shows up as a crash at inject time.
    view = finder.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'clickContinue'");
    target.continueButton = (AppCompatButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.clickContinue();
        }
      });
    target.passwordText = (PasswordEditText) finder.findRequiredView(source, R.id.password_text, "field 'passwordText'");
    target.profileImage = (ImageView) finder.findRequiredView(source, R.id.delete_profile_image, "field 'profileImage'");
    target.deleteWarning = (TextView) finder.findRequiredView(source, R.id.delete_warning, "field 'deleteWarning'");
    // The forgot-password view is looked up only to attach a listener. No field keeps a reference
    // to it, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.forgot_password, "method 'clickForgotPassword'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.clickForgotPassword();
        }
      });
  }

  /**
   * reset nulls only the four view fields. It does not detach the click listeners added in inject.
   */
  public static void reset(DeleteAccountActivity target) {
    BaseAppCompatActivity$$ViewInjector.reset(target);
    target.continueButton = null;
    target.passwordText = null;
    target.profileImage = null;
    target.deleteWarning = null;
  }
}
