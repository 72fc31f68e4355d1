/*
 * Lists the devices not yet set up during onboarding and moves the user on to choosing interests.
 * Each onResume rebuilds the list from band, scale and heart-rate monitor state plus remembered
 * JBL devices, or proceeds at once when all are set up. Continue and Skip go through
 * showGoogleFitPrompt, which either completes straight away or offers a Google Fit connection.
 * That connection path finishes when a GoogleFitConnectedEvent reaches the listener registered
 * between onStart and onStop. completeOnboarding is the forward exit: it may switch recording from
 * Google Fit to the Android sensor, then opens ChooseInterestsActivity and finishes.
 */
package com.ua.telrovik.login.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.InjectView;
import butterknife.OnClick;

import com.htc.lib1.cc.calypso.CalypsoConstants;
import com.squareup.otto.Subscribe;
import com.ua.dalvovex.hrm.ui.util.DeviceInfo;
import com.ua.dalvovex.scale.ui.util.SettingsManager;
import com.ua.dalnelia.DeviceManager;
import com.ua.dalnelia.ui.connection.BluetoothConnectivityUtil;
import com.ua.dalnelia.ui.connection.LocationUtil;
import com.ua.ralteto.JblFilter;
import com.ua.ralteto.ui.oobe.FontProvider;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.onboarding.adapters.OnboardingDeviceAdapter;
import com.ua.telrovik.onboarding.activities.ChooseInterestsActivity;
import com.ua.telrovik.onboarding.activities.JblHrmConnectionActivity;
import com.ua.telrovik.onboarding.listeners.OnboardingDeviceListener;
import com.ua.telrovik.onboarding.items.OnboardingDeviceItem;
import com.ua.telrovik.sensor.events.GoogleFitConnectedEvent;
import com.ua.telrovik.sensor.prefs.AndroidSensorPrefs;
import com.ua.telrovik.sensor.prefs.GoogleFitPrefs;
import com.ua.telrovik.sensor.managers.AndroidSensorManager;
import com.ua.telrovik.sensor.managers.GoogleFitManager;
import com.ua.telrovik.settings.ConnectivityChecker;
import com.ua.telrovik.settings.models.Connection;
import com.ua.telrovik.ui.decorations.DividerItemDecoration;
import com.ua.telrovik.ui.dialogs.DialogHelper;
import com.ua.telrovik.ui.dialogs.MessageDialog;
import com.ua.zenvenix.healthbox.device.healthbox.UaDeviceType;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows the UA devices which haven't been setup yet.
 */
public class OnboardConnectDeviceActivity extends BaseAppCompatActivity implements OnboardingDeviceListener {

    /**
     * Queried here only for remembered devices matching a JblFilter.
     */
    @Inject
    DeviceManager deviceManager;

    @Inject
    AndroidSensorManager androidSensorManager;

    /**
     * Connected from the dialog's Yes path, turned off in completeOnboarding when the Android
     * sensor is available, and disconnected in onPause.
     */
    @Inject
    GoogleFitManager googleFitManager;

    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;

    private OnboardingDeviceAdapter adapter;

    /**
     * Created empty in onCreate and handed to the adapter; this class does not touch it
     * afterwards.
     */
    private List<OnboardingDeviceItem> items;

    /**
     * Non-null only between onStart and onStop, which keeps at most one instance registered on the
     * event bus.
     */
    private GoogleFitListener googleFitListener;

    /**
     * Set by connectGoogleFit; onPause disconnects Google Fit only when it is true.
     */
    private boolean googleFitConnectionStarted;
    /**
     * Both utilities are built in onCreate with the same fonts and button colours and are used
     * only by the JBL readiness check.
     */
    private BluetoothConnectivityUtil bluetoothUtil;
    private LocationUtil locationUtil;

    public static void start(Context context) {
        context.startActivity(new Intent(context, OnboardConnectDeviceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.onboard_connect_device_title);
        setToolbarElevation(getResources().getDimension(R.dimen.elevation_mid_low));

        items = new ArrayList<>();
        adapter = new OnboardingDeviceAdapter(items);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(adapter);

        final DividerItemDecoration.Builder builder = new DividerItemDecoration.Builder(this)
                .setColor(R.color.ua_medium_gray);

        recyclerView.addItemDecoration(builder.build());

        // The header is added again after each clear in onResume, so the list always starts with
        // it.
        adapter.addHeader();
        adapter.setListener(this);

        final FontProvider fontProvider = FontProvider.getInstance();
        bluetoothUtil = new BluetoothConnectivityUtil.Builder(this)
                .setTitleTypeface(fontProvider.getHeaderTypeface())
                .setMessageTypeface(fontProvider.getBodyTypeface())
                .setButtonColor(DialogInterface.BUTTON_POSITIVE, R.color.common_ua_text_color_red)
                .setButtonTypeface(DialogInterface.BUTTON_POSITIVE, fontProvider.getHeaderTypeface())
                .setButtonColor(DialogInterface.BUTTON_NEGATIVE, R.color.common_ua_text_color_dark)
                .setButtonTypeface(DialogInterface.BUTTON_NEGATIVE, fontProvider.getHeaderTypeface())
                .build();

        locationUtil = new LocationUtil.Builder(this)
                .setTitleTypeface(fontProvider.getHeaderTypeface())
                .setMessageTypeface(fontProvider.getBodyTypeface())
                .setButtonColor(DialogInterface.BUTTON_POSITIVE, R.color.common_ua_text_color_red)
                .setButtonTypeface(DialogInterface.BUTTON_POSITIVE, fontProvider.getHeaderTypeface())
                .setButtonColor(DialogInterface.BUTTON_NEGATIVE, R.color.common_ua_text_color_dark)
                .setButtonTypeface(DialogInterface.BUTTON_NEGATIVE, fontProvider.getHeaderTypeface())
                .build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check stops a second registration if onStart runs again without an onStop in
        // between.
        if (googleFitListener == null) {
            googleFitListener = new GoogleFitListener();
            eventBus.register(googleFitListener);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (googleFitListener != null) {
            eventBus.unregister(googleFitListener);
            googleFitListener = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A device counts as set up when the band is paired, or when the stored scale or HRM
        // device id is non-empty.
        boolean petraSetup = petraManager.isBandPaired();
        boolean scaleSetup = !TextUtils.isEmpty(SettingsManager.getInstance().getDeviceId());
        boolean hrmSetup = !TextUtils.isEmpty(DeviceInfo.getInstance().getDeviceId());

        // With all three set up and a remembered JBL device there is nothing to offer, so it acts
        // as if Continue were tapped. This check runs on every resume.
        if (petraSetup && scaleSetup && hrmSetup && hasRememberedDevices()) {
            onContinueClicked();
        } else {
            // Rebuilt from scratch on each resume, so devices set up in the meantime drop out.
            // Example: with the band paired and the scale and HRM not set up, there is no box row,
            // only scale, JBL (if none is remembered) and HRM.
            adapter.clear();
            adapter.addHeader();

            // The health box row appears only when none of band, scale or HRM is set up.
            if (!petraSetup && !scaleSetup && !hrmSetup) {
                adapter.addItem(new OnboardingDeviceItem(R.string.onboard_connect_device_description_box,
                        Connection.HEALTH_BOX_CONNECTION.getLogoResId(), UaDeviceType.UA_HEALTHBOX));
            }

            if (!petraSetup) {
                adapter.addItem(new OnboardingDeviceItem(R.string.onboard_connect_device_description_band,
                        Connection.UA_BAND_CONNECTION.getLogoResId(), UaDeviceType.UA_BAND));
            }

            if (!scaleSetup) {
                adapter.addItem(new OnboardingDeviceItem(R.string.onboard_connect_device_description_scale,
                        Connection.UA_SCALE_CONNECTION.getLogoResId(), UaDeviceType.UA_SCALE));
            }

            addJblHrmItem();

            if (!hrmSetup) {
                adapter.addItem(new OnboardingDeviceItem(R.string.onboard_connect_device_description_heart_rate,
                        Connection.UA_HEART_RATE_CONNECTION.getLogoResId(), UaDeviceType.UA_HRM));
            }
        }
    }

    @Override
    protected void onPause() {
        // Disconnects before the activity leaves the foreground whenever a connection was started
        // from this screen.
        if (googleFitConnectionStarted) {
            googleFitManager.disconnect();
        }
        super.onPause();
    }

    /**
     * True when at least one remembered device matches a JblFilter; used both to skip the list and
     * to hide the JBL row.
     */
    private boolean hasRememberedDevices() {
        JblFilter filter = new JblFilter();
        return !deviceManager.getRememberedDevices(filter).isEmpty();
    }

    private void addJblHrmItem() {
        if (!hasRememberedDevices()) {
            adapter.addItem(new OnboardingDeviceItem(R.string.onboard_connect_device_description_ua_jbl_hrm,
                    Connection.UA_JBL_HRM_CONNECTION.getLogoResId(), UaDeviceType.UA_JBL_HRM));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_onboarding, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Skip takes the same path as Continue, but with a different tracking event.
        if (item.getItemId() == R.id.skip_button) {
            trackEvent("tap_onboarding_device_list_skip");
            showGoogleFitPrompt();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public String getTrackViewAnalyticKey() {
        return "Onboarding_Device_List";
    }

    @OnClick(R.id.continue_button)
    public void onContinueClicked() {
        trackEvent("tap_onboarding_device_list_done");
        showGoogleFitPrompt();
    }

    public void completeOnboarding() {
        // The Android sensor branch runs only when it is available; otherwise Google Fit settings
        // are left as they are.
        if (AndroidSensorPrefs.isAvailable(this)) {
            // Google Fit is turned off when the Android sensor takes over recording; the spinner
            // only wraps that call.
            if (GoogleFitPrefs.isEnabled(sharedPreferences)) {
                showSpinner();
                googleFitManager.setEnabled(false);
                hideSpinner();
            }
            androidSensorManager.setRecordingEnabled(true);
            // Announces that recording started, by an intent action other components can receive.
            sendBroadcast(new Intent().setAction("com.ua.telrovik.sensor.RECORD_STARTED"));
        }

        // Reached on every path, with or without a sensor, so onboarding always continues to
        // interest selection.
        ChooseInterestsActivity.start(this);
        finish();
    }

    private boolean isSensorConnected() {
        // The same two conditions decide whether the Google Fit offer is skipped.
        return petraManager.isBandPaired() || AndroidSensorPrefs.isAvailable(this);
    }

    private void showGoogleFitPrompt() {
        // With a paired band or an available Android sensor, there is no need to offer Google Fit.
        if (isSensorConnected()) {
            completeOnboarding();
        } else {
            MessageDialog googleFitConnectDialog = new MessageDialog();
            googleFitConnectDialog.setTitle(getString(R.string.onboarding_google_fit_connect_dialog_title));
            googleFitConnectDialog.setMessage(getString(R.string.onboarding_google_fit_connect_dialog_body));
            // Not cancelable, so the user must pick a button. Yes leads through Google Fit and No
            // finishes at once.
            googleFitConnectDialog.setCancelable(false);
            googleFitConnectDialog.setNegativeButtonText(getString(R.string.cancel));
            googleFitConnectDialog.setPositiveButtonText(getString(R.string.ok));
            DialogHelper.show(this, googleFitConnectDialog, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            trackEvent("tap_motion_fit_yes_onboarding");
                            connectGoogleFit();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            trackEvent("tap_motion_fit_no_onboarding");
                            completeOnboarding();
                            break;
                    }
                }
            });
        }
    }

    private void connectGoogleFit() {
        showSpinner();
        // Connects whatever the stored Google Fit setting says: onboarding turns it on once
        // connected. A connection already open or opening is left as it is.
        googleFitManager.connectIfEnabled(this, true);
        // Recorded so that onPause can disconnect. Onboarding completes only when the
        // GoogleFitConnectedEvent arrives.
        googleFitConnectionStarted = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        trackEvent("tap_onboarding_device_list_back");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 44055 is the Google Fit connection request; results for 3028 and 3030 keep this screen open
        if (requestCode == 44055 && resultCode == RESULT_OK) {
            connectGoogleFit();
        } else if (requestCode != 3028 && requestCode != 3030) {
            // Example: 44055 with RESULT_CANCELED fails the first test and, not being 3028 or
            // 3030, completes onboarding without Google Fit. Any other request code does the same.
            completeOnboarding();
        }
    }

    class GoogleFitListener {
        @Subscribe
        public void onGoogleFitConnected(GoogleFitConnectedEvent event) {
            // Turns on all three Google Fit settings before finishing. completeOnboarding turns
            // Google Fit off only when the Android sensor is available.
            sharedPreferences.setGoogleFitEnabled(true);
            sharedPreferences.setGoogleFitActivityRecordingEnabled(true);
            sharedPreferences.setGoogleFitLogWorkoutsEnabled(true);
            completeOnboarding();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_onboard_connect_device;
    }

    private boolean isSupportedDevice(UaDeviceType type) {
        // These four types go through the device picker. Any other type, such as UA_JBL_HRM,
        // returns false.
        switch (type) {
            case UA_HEALTHBOX:
            case UA_BAND:
            case UA_HRM:
            case UA_SCALE:
                return true;
        }

        return false;
    }

    private void trackDeviceTap(UaDeviceType type) {
        // Types without a case, such as UA_JBL_HRM, send no tracking event.
        switch (type) {
            case UA_BAND:
                trackEvent("tap_onboarding_device_list_cb");
                break;
            case UA_HEALTHBOX:
                trackEvent("tap_onboarding_device_list_hb");
                break;
            case UA_SCALE:
                trackEvent("tap_onboarding_device_list_cs");
                break;
            case UA_HRM:
                trackEvent("tap_onboarding_device_list_ch");
                break;
        }
    }

    @Override
    public void onDeviceItemClicked(OnboardingDeviceItem item) {
        UaDeviceType type = item.getDeviceType();
        trackDeviceTap(type);

        // A JBL tap opens its connection screen only when Bluetooth and location pass the check;
        // otherwise nothing more happens here.
        if (isSupportedDevice(type)) {
            startDeviceSetup(type);
        } else if (type == UaDeviceType.UA_JBL_HRM && isBluetoothAndLocationReady()) {
            openJblHrmConnection();
        }
    }

    private void openJblHrmConnection() {
        startActivity(new Intent(this, JblHrmConnectionActivity.class));
    }

    /**
     * Checks that bluetooth and location are available before connecting to a JBL heart rate monitor.
     */
    public boolean isBluetoothAndLocationReady(){
        return ConnectivityChecker.check(this, bluetoothUtil, locationUtil);
    }

    private void startDeviceSetup(UaDeviceType type) {
        // Passes the tapped type, the POST_OOBE entrance, this activity class as target and this
        // activity's launch extras.
        petraManager.startDevicePickerWithTarget(this,
            type,
            CalypsoConstants.Entrance.POST_OOBE,
            OnboardConnectDeviceActivity.class,
            getIntent().getExtras());
    }
}
