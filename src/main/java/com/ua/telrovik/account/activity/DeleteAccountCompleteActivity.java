/*
 * Final step of account deletion: start() passes in the password gathered earlier, onStart loads
 * the current user's profile photo, and the delete button becomes enabled only once all three
 * checkboxes are ticked. deleteAccount builds a deactivation request from the current user's href
 * and that password and hands it to UserDeactivationManager. The inner Delegate receives the
 * result, showing an error toast on failure and logging the user out on success. checkedCount is
 * the shared state that the checkbox handlers and onRestoreInstanceState keep in step with the
 * boxes.
 */
package com.ua.telrovik.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.dash.activities.DashboardActivity;
import com.ua.telrovik.ui.ActivityNavigator;
import com.ua.telrovik.ui.widget.AppCompatButton;
import com.ua.telrovik.ui.widget.CheckBox;
import com.ua.telrovik.util.CircleTransform;
import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.user.deactivation.UserDeactivation;
import com.ua.zenvenix.user.deactivation.UserDeactivationImpl;
import com.ua.zenvenix.user.deactivation.UserDeactivationManager;

import javax.inject.Inject;

public class DeleteAccountCompleteActivity extends BaseAppCompatActivity
{
    private static final String PASSWORD_EXTRA = "intent_password";

    @InjectView(R.id.delete_account_btn)
    AppCompatButton deleteAccountBtn;
    @InjectView(R.id.cancel_button)
    AppCompatButton cancelButton;
    @InjectView(R.id.delete_profile_image)
    ImageView profileImage;

    @InjectView(R.id.create_account_email_checkbox1)
    CheckBox checkBox1;
    @InjectView(R.id.create_account_email_checkbox2)
    CheckBox checkBox2;
    @InjectView(R.id.create_account_email_checkbox3)
    CheckBox checkBox3;

    @Inject
    UserDeactivationManager userDeactivationManager;

    @Inject
    UserManager userManager;

    private String password;
    /**
     * Number of ticked checkboxes, from 0 to 3; the delete button is enabled only at 3.
     */
    private int checkedCount;

    public static void start(Activity activity, String password) {
        Intent intent = new Intent(activity, DeleteAccountCompleteActivity.class);
        intent.putExtra(PASSWORD_EXTRA, password);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() { return R.layout.activity_account_delete_complete; }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // checkedCount is not saved, so after restore it no longer matches the boxes and is
        // recounted from them; for example, two restored ticks give 1+1+0 = 2, and 2 > 2 keeps the
        // button disabled.
        checkedCount = (checkBox1.isChecked() ? 1 : 0) + (checkBox2.isChecked() ? 1 : 0) + (checkBox3.isChecked() ? 1 : 0);
        deleteAccountBtn.setEnabled(checkedCount > 2);
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        setToolbarElevation(R.dimen.elevation_mid_low);

        setTitle(R.string.delete_your_account);

        // The password is re-read on every start and stays null if the extra was never supplied,
        // which deleteAccount treats as empty.
        if(getIntent() != null) {
            password = getIntent().getStringExtra(PASSWORD_EXTRA);
        }

        User current = userManager.getCurrentUser();

        if(current!=null) {
            String url = current.getUserProfilePhoto().getMedium();
            // A missing or empty medium photo URL falls back to the placeholder drawable; both
            // images pass through CircleTransform.
            if(TextUtils.isEmpty(url)) {
                Picasso.with(this).load(R.drawable.profile_placeholder).transform(new CircleTransform()).into(profileImage);
            } else {
                Picasso.with(this).load(url).transform(new CircleTransform()).into(profileImage);
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        trackEvent("InAppDelete_cancel");
    }

    @OnClick(R.id.delete_account_btn)
    public void deleteAccount()
    {
        // The spinner is shown up front and hidden on both paths: here when the password is empty,
        // and otherwise by Delegate once the request finishes.
        showSpinner();

        if(TextUtils.isEmpty(password)) {
            hideSpinner();
            ActivityNavigator.makeText((Context)this, getString(R.string.delete_account_error)).show();
            UaLog.error("DeleteAccountComplete - password was empty");
        } else {
            UserDeactivationImpl dee = new UserDeactivationImpl();
            // Assumes a signed-in user, because getCurrentUserRef() is dereferenced without a null
            // check.
            dee.setUserHref(userManager.getCurrentUserRef().getHref());
            dee.setPassword(password);

            userDeactivationManager.createUserDeactivation(dee, new Delegate());
        }
    }

    @OnClick(R.id.cancel_button)
    public void clickCancel()
    {
        trackEvent("InAppDelete_cancel");
        DashboardActivity.start(this);
    }

    @OnClick(R.id.create_account_email_checkbox1)
    public void onCheckbox1Click() {
        // Relies on isChecked() already holding the post-click state, so a tick adds one and an
        // untick subtracts one; for example, going from 2 to 3 ticks enables the button.
        if(checkBox1.isChecked()) {
            checkedCount++;
        }
        else {
            checkedCount--;
        }
        deleteAccountBtn.setEnabled(checkedCount > 2);
    }

    @OnClick(R.id.create_account_email_checkbox2)
    public void onCheckbox2Click() {
        if(checkBox2.isChecked()) {
            checkedCount++;
        }
        else {
            checkedCount--;
        }
        deleteAccountBtn.setEnabled(checkedCount > 2);
    }

    @OnClick(R.id.create_account_email_checkbox3)
    public void onCheckbox3Click() {
        if(checkBox3.isChecked()) {
            checkedCount++;
        }
        else {
            checkedCount--;
        }
        deleteAccountBtn.setEnabled(checkedCount > 2);
    }

    /**
     * Result callback for the deactivation request; it hides the spinner before branching so the
     * screen is not left blocked after a reply.
     */
    class Delegate implements CreateCallback<UserDeactivation>
    {
        @Override
        public void onCreated(UserDeactivation deactivation, UaException exception) {
            hideSpinner();

            if(exception != null) {
                ActivityNavigator.makeText((Context)DeleteAccountCompleteActivity.this, getString(R.string.delete_account_error)).show();
                UaLog.error("DeleteAccountComplete - password was empty");
            } else {
                trackEvent("InAppDelete_complete");
                // On success, the completion event is tracked first and then the session ends
                // through the base class's logoutEnforcer.
                logoutEnforcer.logoutFromActivity(DeleteAccountCompleteActivity.this);
            }
        }
    }
}
