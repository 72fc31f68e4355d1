package com.ua.dalvovex.hrm.ui.oobe.pages;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ua.dalnelia.DeviceConnection;
import com.ua.dalnelia.ble.feature.heartrate.BleHeartRate;
import com.ua.dalnelia.core.features.heartrate.HeartRateMeasurement;
import com.ua.dalnelia.core.features.heartrate.HeartRateNotificationCallback;
import com.ua.dalvovex.hrm.ui.R;
import com.ua.dalvovex.hrm.ui.oobe.OobeFlowManager;
import com.ua.dalvovex.hrm.ui.util.SessionManager;

/** Shows the heart rate that the connected monitor measures, so the user can confirm it is theirs. */
public class ConfirmPage extends OobeFlowManager {

    private BleHeartRate heartRate;

    public ConfirmPage(Activity activity, OobeListener listener, View root, Bundle args, boolean firstPage) {
        super(activity, listener, root, args, firstPage);
    }

    @Override
    public OobeState getState() {
        return OobeState.Confirm;
    }

    @Override
    protected void show() {
        showTexts(R.string.ch_oobe_confirm_title, R.string.ch_oobe_confirm_message);
        showImage(R.drawable.ch_oobe_strap);
        showProgress(false);
        showHeartRate(0);
        showPrimaryButton(R.string.ch_oobe_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopHeartRate();
                moveTo(OobeState.Connected);
            }
        });
        showSecondaryButton(0, null);
        DeviceConnection connection = SessionManager.getInstance().getConnection();
        heartRate = connection != null ? connection.getFeature(BleHeartRate.class) : null;
        if (heartRate != null) {
            heartRate.registerCallback(new HeartRateNotificationCallback() {
                @Override
                public void onHeartRateMeasurementChanged(HeartRateMeasurement measurement) {
                    if (isActive()) {
                        showHeartRate(measurement.getHeartRate());
                    }
                }
            });
            heartRate.enableHeartRateMeasurement();
        }
    }

    private void stopHeartRate() {
        if (heartRate != null) {
            heartRate.disableHeartRateMeasurement();
            heartRate.unregisterCallback();
            heartRate = null;
        }
    }

    @Override
    public void suspend() {
        super.suspend();
        stopHeartRate();
    }

    @Override
    public void handleBack() {
        stopHeartRate();
        SessionManager.getInstance().clear();
        moveTo(OobeState.Searching);
    }
}
