/*
 * Settings screen for step recording with the device's sensors. On creation it fills an intro
 * text, shows a manufacturer logo when one exists and mirrors the saved recording flag into a
 * checkbox, whose changes are written through AndroidSensorManager. On resume it may show a
 * collision dialog for this connection. On pause it broadcasts whether recording is on, reading
 * the flag back from preferences.
 */
package com.ua.telrovik.settings.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnCheckedChanged;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.sensor.managers.AndroidSensorManager;
import com.ua.telrovik.sensor.prefs.AndroidSensorPrefs;
import com.ua.telrovik.settings.models.Connection;
import com.ua.telrovik.sensor.SensorIntroFormatter;
import com.ua.telrovik.ui.widget.CheckBox;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.DataSourceUtil;
import com.ua.telrovik.util.SharedPreferencesUtils;

import javax.inject.Inject;

/**
 * Settings screen for recording steps with the device's own sensors.
 */
public class AndroidSensorFragment extends BaseFragment {

    @InjectView(R.id.android_sensor_intro)
    TextView localSensorIntro;

    @InjectView(R.id.android_sensor_logo)
    ImageView localSensorLogo;

    @InjectView(R.id.android_sensor_record_steps_switch)
    CheckBox recordsteps;

    @Inject
    AndroidSensorManager androidSensorManager;

    @Inject
    SharedPreferencesUtils sharedPreferences;

    /**
     * A second SharedPreferencesUtils field: the pause check reads this one, while the resume
     * dialog gets sharedPreferences.
     */
    @Inject
    SharedPreferencesUtils sharedPreferencesUtils;

    @OnCheckedChanged(R.id.android_sensor_record_steps_switch)
    void onRecordStepsCheckedChanged() {
        androidSensorManager.setRecordingEnabled(recordsteps.isChecked());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_android_sensor;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateViewSafe(inflater, container, savedInstanceState);

        localSensorIntro.setText(SensorIntroFormatter.format(getActivity()));

        int manufacturerLogo = DataSourceUtil.getCurrentDeviceManufacturerLogo();
        // A value of zero or below means there is no logo for the manufacturer, so the image view
        // is removed from the layout instead of being left blank.
        if (manufacturerLogo > 0) {
            localSensorLogo.setImageResource(manufacturerLogo);
        } else {
            localSensorLogo.setVisibility(View.GONE);
        }

        // If this differs from the checkbox's current state, the change listener fires and writes
        // the same value back through setRecordingEnabled.
        recordsteps.setChecked(androidSensorManager.isRecordingEnabled());

        return root;
    }

    @Override
    public void onResumeSafe() {
        super.onResumeSafe();
        DataSourceUtil.showCollisionDialogIfNeeded(getActivity(), sharedPreferences, Connection.ANDROID_SENSOR_CONNECTION, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming the dialog leaves the screen first, then turns recording off.
                getActivity().onBackPressed();
                androidSensorManager.setRecordingEnabled(false);
            }
        });
    }

    @Override
    public void onPauseSafe() {
        super.onPauseSafe();
        // The broadcast reflects the flag stored at pause time: a stored true sends
        // RECORD_STARTED, and anything else sends RECORD_STOPPED.
        if (AndroidSensorPrefs.isRecordingEnabled(sharedPreferencesUtils)) {
            getContext().sendBroadcast(new Intent().setAction("com.ua.telrovik.sensor.RECORD_STARTED"));
        } else {
            getContext().sendBroadcast(new Intent().setAction("com.ua.telrovik.sensor.RECORD_STOPPED"));
        }
    }
}
