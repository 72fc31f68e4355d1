package com.ua.telrovik.settings.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.ua.dalnelia.DeviceManager;
import com.ua.dalnelia.ui.connection.BluetoothConnectivityUtil;
import com.ua.ralteto.ui.oobe.FontProvider;
import com.ua.ralteto.ui.oobe.connection.JblManualConnectionActivity;
import com.ua.telrovik.R;
import com.ua.telrovik.onboarding.activities.JblHrmConnectionActivity;
import com.ua.telrovik.ui.widget.FontUtils;
import com.ua.zenvenix.healthbox.device.healthbox.UaDeviceType;

public class JblHrmManualConnectActivity extends JblManualConnectionActivity {

    public static final int MANUAL_CONNECT_REQUEST_CODE = 3030;
    private static final int JBL_HRM_CONNECTION_REQUEST_CODE = UaDeviceType.UA_JBL_HRM.ordinal();

    private static DeviceManager deviceManager;

    private BluetoothConnectivityUtil connectivityUtil;
    private AlertDialog dialog;

    public static void setDeviceManager(DeviceManager deviceManager) {
        JblHrmManualConnectActivity.deviceManager = deviceManager;
    }

    @Override
    protected void onCreate(Bundle saved) {

        // fonts must be set before the base activity builds its views
        FontProvider fontProvider = FontProvider.getInstance();
        fontProvider.setBoldTypeface(FontUtils.getTypeface(this, ""));
        fontProvider.setLightTypeface(FontUtils.getTypeface(this, ""));
        fontProvider.setMediumTypeface(FontUtils.getTypeface(this, ""));
        fontProvider.setRegularTypeface(FontUtils.getTypeface(this, ""));

        super.onCreate(saved);

        FontProvider p = FontProvider.getInstance();

        connectivityUtil = new BluetoothConnectivityUtil.Builder(this)
                .setTitleTypeface(p.getTitleTypeface())
                .setMessageTypeface(p.getMessageTypeface())
                .setButtonColor(DialogInterface.BUTTON_POSITIVE, R.color.common_ua_text_color_red)
                .setButtonTypeface(DialogInterface.BUTTON_POSITIVE, p.getTitleTypeface())
                .setButtonColor(DialogInterface.BUTTON_NEGATIVE, R.color.common_ua_text_color_dark)
                .setButtonTypeface(DialogInterface.BUTTON_NEGATIVE, p.getTitleTypeface())
                .build();
    }

    @Override
    public void onResume() {
        super.onResume();
        connectivityUtil.registerBroadcastReceiver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        connectivityUtil.unRegisterBroadcastReceiver(this);
    }

    @Override
    protected void startConnectionProcess() {
        Intent intent = new Intent(this, JblHrmConnectionActivity.class);
        startActivityForResult(intent, JBL_HRM_CONNECTION_REQUEST_CODE);
    }

    @Override
    protected void completeProcess() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == JBL_HRM_CONNECTION_REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }
}
