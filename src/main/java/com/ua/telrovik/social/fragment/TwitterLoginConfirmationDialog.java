/*
 * Dialog asking the user to sign in with Twitter: its button starts the login through the injected
 * manager, and a successful login closes the dialog while a failed one leaves it open.
 */
package com.ua.telrovik.social.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseDialogFragment;
import com.ua.telrovik.social.ITwitterSDKManager;
import com.ua.telrovik.social.TwitterLoginListener;
import com.ua.telrovik.ui.widget.Button;

import javax.inject.Inject;

public class TwitterLoginConfirmationDialog extends BaseDialogFragment {
    @Inject ITwitterSDKManager mTwitterSDKManager;

    @InjectView(R.id.write_post_twitter_login_button) Button mTwitterLoginButton;

    /**
     * Kept in a field so one listener object serves the whole life of the dialog.
     */
    private TwitterLoginListener loginListener = new TwitterLoginListener() {
        @Override public void onTwitterLoginSuccessful() {
            dismiss();
        }

        @Override public void onTwitterLoginFailed() {
        }

    };

    @Override public void onCreateSafe(Bundle savedInstanceState) {
        super.onCreateSafe(savedInstanceState);
        // Registered in onCreateSafe after the base class has run, so a success reported at any
        // time after creation dismisses the dialog.
        mTwitterSDKManager.addListener(loginListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_twitter_login_confirmation;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateViewSafe(inflater, container, savedInstanceState);

        // getDialog is used here, so this fragment must be shown as a dialog rather than embedded
        // as a plain view.
        getDialog().setTitle(R.string.write_post_twitter_confirm_login);

        mTwitterLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The outcome of this call reaches the dialog only through loginListener.
                mTwitterSDKManager.loginWithTwitter(true);
            }
        });

        return view;
    }
}
