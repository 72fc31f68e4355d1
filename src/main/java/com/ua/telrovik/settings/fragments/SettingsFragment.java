/*
 * Runs the settings screen: it shows the build version, opens other screens on taps, cycles the
 * display units and logs the user out. onCreateViewSafe registers a user-loader listener and sets
 * up the version label and the dev-option entry, onResumeSafe starts that loader and onStopSafe
 * stops it. changeUnits works on the user field, and each change updates preferences, starts the
 * profile-save service and posts a UnitsChangedEvent. logoutClicked confirms through a dialog
 * whose listener gets this fragment, and logout clears session state before opening the login
 * tour.
 */
package com.ua.telrovik.settings.fragments;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.AppConfig;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.dashboard.activities.ActivityEvents;
import com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.UserLoaderCallback;
import com.ua.telrovik.gcm.DisconnectNotificationsService;
import com.ua.telrovik.gcm.activities.NotificationsActivity;
import com.ua.telrovik.login.activities.LoginTourActivity;
import com.ua.telrovik.onboarding.activities.ChooseInterestsTourState;
import com.ua.telrovik.settings.activities.ManageAppsDevicesActivity;
import com.ua.telrovik.settings.activities.DevOptionActivity;
import com.ua.telrovik.settings.activities.EditProfileActivity;
import com.ua.telrovik.settings.activities.HelpActivity;
import com.ua.telrovik.settings.activities.PrivacyActivity;
import com.ua.telrovik.settings.manager.DevOptionManager;
import com.ua.telrovik.settings.services.SaveUserProfileService;
import com.ua.telrovik.social.IFacebookSDKManager;
import com.ua.telrovik.social.ITwitterSDKManager;
import com.ua.telrovik.ui.settings.SettingItem;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.util.BitmapDecoder;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.user.User;

import javax.inject.Inject;

public class SettingsFragment extends BaseFragment {

    @Inject
    SharedPreferencesUtils mSharedPreferences;

    @Inject
    DevOptionManager mDevOptionManager;

    @Inject
    ITwitterSDKManager mTwitterSDKManager;

    @Inject
    IFacebookSDKManager mFacebookSDKManager;

    @Inject
    GetUserLoaderCallbacks mGetUserLoaderCallbacks;

    @Inject
    protected AppConfig appConfig;

    @InjectView(R.id.settings_units)
    SettingItem mUnitsSetting;

    @InjectView(R.id.devOptionButton)
    Button mDevOptionButton;

    @InjectView(R.id.settingsBuildVersion)
    TextView settingsBuildVersion;

    /**
     * changeUnits does nothing while this is null, and saveUserProfile sends it as it stands.
     */
    User user;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateViewSafe(inflater, container, savedInstanceState);

        // Registered here, before onResumeSafe starts the loader, so the listener is in place for
        // the first result.
        mGetUserLoaderCallbacks.setListener(createUserLoaderCallbacks());

        // Release builds show only the version name, and other builds append the code and commit
        // hash; for example name N, code C and hash H give N(C) - H.
        settingsBuildVersion.setText(appConfig.getVersionName()
                + (appConfig.isRelease() ? "" : "(" + appConfig.getVersionCode() + ") - " + appConfig.getCommitHash()));

        // Debug builds, or an enabled dev option, show the dev button. Otherwise beta builds make
        // the version label clickable with its click sound turned off, and a release build without
        // the dev option gets neither.
        if (appConfig.isDebugBuild() || mDevOptionManager.isDevOptionEnabled()) {
            mDevOptionButton.setVisibility(View.VISIBLE);
        } else if (appConfig.isBeta()) {
            settingsBuildVersion.setSoundEffectsEnabled(false);
            settingsBuildVersion.setOnClickListener(new BuildVersionClickListener(this));
        }

        return view;
    }

    @Override
    public void onResumeSafe() {
        showSpinner();
        mGetUserLoaderCallbacks.startLoader(getLoaderManager());
    }

    @Override
    public void onStopSafe() {
        mGetUserLoaderCallbacks.stopLoader(getLoaderManager());
    }

    @Override
    protected String getTrackViewAnalyticKey() {
        return "Settings";
    }

    @OnClick(R.id.connections)
    protected void goToDeviceConnectionScreen() {
        ManageAppsDevicesActivity.launch(getActivity());
    }

    @OnClick(R.id.settings_privacy_policy)
    protected void goToPrivacyScreen() {
        PrivacyActivity.start(getActivity());
    }

    @OnClick(R.id.settings_help)
    protected void goToHelpScreen() {
        HelpActivity.start(getActivity());
    }

    @OnClick(R.id.settings_notifications)
    protected void goToNotificationsScreen() {
        NotificationsActivity.start(getActivity());
    }

    @OnClick(R.id.settings_profile)
    public void onEditProfileClicked() {
        EditProfileActivity.start(getActivity());
    }

    @OnClick(R.id.logoutButton)
    public void logoutClicked() {
        DialogInterface.OnClickListener dialogListener = new LogoutDialogListener(this);
        // The one listener receives both the yes and the no button, and the pressed button arrives
        // as its which argument.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.setting_logout_dialog)
                .setPositiveButton(R.string.yes, dialogListener)
                .setNegativeButton(R.string.no, dialogListener)
                .show();
    }

    @OnClick(R.id.settings_units)
    protected void changeUnits() {
        BaseApplication.getInstance().trackAction("toggle_units");
        if ((user != null) && (user.getDisplayMeasurementSystem() != null)) {
            MeasurementSystem measurementSystem = user.getDisplayMeasurementSystem();

            // Units cycle METRIC to HYBRID to IMPERIAL to METRIC. Each step also compares
            // mUnitsSetting.toString() with a string resource and is skipped when they are equal,
            // falling through to the later tests; for example, METRIC with a matching string
            // reaches the last branch and sets METRIC again.
            if (measurementSystem == MeasurementSystem.METRIC
                    && !mUnitsSetting.toString().equals(getResources().getString(R.string.metric))) {

                // Every branch changes the label, the user, the stored preference and the saved
                // profile, and posts the event, in the same order; a new unit needs all five
                // steps.
                mUnitsSetting.setSettingText(R.string.hybrid);
                user.setDisplayMeasurementSystem(MeasurementSystem.HYBRID);
                mSharedPreferences.setMeasurementSystem(MeasurementSystem.HYBRID);
                saveUserProfile();
                mEventBus.post(new ActivityEvents.UnitsChangedEvent());

            } else if (measurementSystem == MeasurementSystem.HYBRID
                    && !mUnitsSetting.toString().equals(getResources().getString(R.string.hybrid))) {

                mUnitsSetting.setSettingText(R.string.imperial);
                user.setDisplayMeasurementSystem(MeasurementSystem.IMPERIAL);
                mSharedPreferences.setMeasurementSystem(MeasurementSystem.IMPERIAL);
                saveUserProfile();
                mEventBus.post(new ActivityEvents.UnitsChangedEvent());

            } else if (!mUnitsSetting.toString().equals(getResources().getString(R.string.imperial))) {

                mUnitsSetting.setSettingText(R.string.metric);
                user.setDisplayMeasurementSystem(MeasurementSystem.METRIC);
                mSharedPreferences.setMeasurementSystem(MeasurementSystem.METRIC);
                saveUserProfile();
                mEventBus.post(new ActivityEvents.UnitsChangedEvent());
            }
        }
    }

    @OnClick(R.id.devOptionButton)
    public void devOptionClicked() {
        DevOptionActivity.start(getActivity());
    }


    /**
     * Clears state in order: the session, a LOGOUT broadcast, notifications, the bitmap cache,
     * Twitter and Facebook sign-out, then the units and interests-tour preferences. The login tour
     * opens only after all of that.
     */
    final void logout() {
        BaseApplication.getInstance().stopSession();
        getContext().sendBroadcast(new Intent().setAction("com.ua.telrovik.sensor.LOGOUT"));
        clearNotifications();
        BitmapDecoder.clearCache();
        mTwitterSDKManager.twitterLogout(getActivity());
        mFacebookSDKManager.logout(getContext());
        mSharedPreferences.resetMeasurementSystem();
        mSharedPreferences.setChooseInterestsTourState(ChooseInterestsTourState.UNKNOWN);
        LoginTourActivity.start(getActivity());
    }

    private void clearNotifications() {
        // Cancels every notification this app posted, then marks in preferences that the user
        // should be logged out and starts the disconnect service with true.
        NotificationManager nm = (NotificationManager)getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        mSharedPreferences.setShouldLogUserOut(true);
        DisconnectNotificationsService.startDisconnect(getActivity(), true);
    }

    private void saveUserProfile() {
        // The user goes as the SaveableUser extra to SaveUserProfileService; only changeUnits
        // calls this, after its null check, so user is non-null here.
        Intent intent = new Intent(getActivity(), SaveUserProfileService.class);
        intent.putExtra("SaveableUser", user);
        getActivity().startService(intent);
    }

    private UserLoaderCallback createUserLoaderCallbacks() {
        // Returns a new instance on each call, and onCreateViewSafe calls it once per view
        // creation.
        return new UserLoaderCallbacks(this);
    }
}
