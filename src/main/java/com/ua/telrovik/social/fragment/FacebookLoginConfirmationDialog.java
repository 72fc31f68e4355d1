/*
 * A dialog that asks the user to log in to Facebook through an SDK login button. mFbManager, set
 * by the generated members injector, sets up the button and receives the dialog's create, resume,
 * pause, save, destroy and activity-result callbacks. A listener built with this dialog is
 * registered when the view is created and removed on destroy.
 */
package com.ua.telrovik.social.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.login.widget.LoginButton;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseDialogFragment;
import com.ua.telrovik.social.FacebookLoginListener;
import com.ua.telrovik.social.IFacebookSDKManager;
import com.ua.telrovik.ui.widget.FontHelper;

import javax.inject.Inject;

public class FacebookLoginConfirmationDialog extends BaseDialogFragment {

    @Inject
    IFacebookSDKManager mFbManager;

    /**
     * Created with the dialog at field initialization; the same instance is added in
     * onCreateViewSafe and removed in onDestroySafe, so the removal matches the registration.
     */
    private FacebookLoginListener listener = new LoginListenerImpl(this);

    @Override
    public int getLayoutId() {
        return R.layout.dialog_facebook_login_confirmation;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateViewSafe(inflater, container, savedInstanceState);

        getDialog().setTitle(R.string.write_post_facebook_confirm_login);

        LoginButton loginButton = (LoginButton) v.findViewById(R.id.dialog_facebook_login_button);
        // The button is set up before the listener is added; the lines below then replace its
        // icon, background, typeface and text size (20sp).
        mFbManager.setupFacebookButton(loginButton, this, false, true);
        mFbManager.addListener(listener);

        loginButton.setCompoundDrawables(null, null, null, null);
        loginButton.setBackgroundColor(getResources().getColor(R.color.facebook_blue));
        loginButton.setTypeface(FontHelper.getTypeface(getActivity(),"Urbano-Cond.otf"));
        loginButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        return v;
    }

    @Override
    public void onCreateSafe(Bundle savedInstanceState) {
        mFbManager.onCreate(getActivity(), savedInstanceState);
    }

    @Override
    public void onResumeSafe() {
        mFbManager.onResume();
    }

    @Override
    public void onPauseSafe() {
        mFbManager.onPause();
    }

    @Override
    public void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        // The Facebook SDK delivers login results through onActivityResult, so forwarding here
        // lets the manager complete the login.
        mFbManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroySafe() {
        // The manager's onDestroy runs before the listener is removed.
        mFbManager.onDestroy();
        mFbManager.removeListener(listener);
    }

    @Override
    public void onSaveInstanceStateSafe(Bundle outState) {
        // Lets the manager store its own state in the dialog's saved bundle; onCreateSafe passes
        // the restored bundle back to it.
        mFbManager.onSaveInstanceState(outState);
    }
}
