package com.ua.dalvovex.hrm.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ua.dalvovex.hrm.ui.R;
import com.ua.dalvovex.hrm.ui.base.BaseActivity;
import com.ua.dalvovex.hrm.ui.oobe.LearnMoreActivity;
import com.ua.dalvovex.hrm.ui.util.DeviceInfo;

/**
 * The paired heart-rate monitor's settings: its name and firmware version, and the ways to its
 * Bluetooth settings (to forget it), its firmware update and its product page.
 */
public class CHSettingsActivity extends BaseActivity {

    private static final int REQUEST_BLUETOOTH_SETTINGS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setActionBarEnabled(true);
        setCheckConnection(false);
        setCheckBluetooth(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_ch_activity_settings);
        rightButton.setVisibility(View.GONE);
        openOnClick(R.id.ch_settings_bluetooth, BluetoothSettingsActivity.class, REQUEST_BLUETOOTH_SETTINGS);
        openOnClick(R.id.ch_settings_update, FotaActivity.class, 0);
        openOnClick(R.id.ch_settings_learn_more, LearnMoreActivity.class, 0);
    }

    private void openOnClick(int viewId, final Class<? extends Activity> screen, final int requestCode) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryStartActivityForResult(new Intent(CHSettingsActivity.this, screen), requestCode);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        DeviceInfo info = DeviceInfo.getInstance();
        ((TextView) findViewById(R.id.ch_settings_device_name)).setText(info.getDeviceName());
        ((TextView) findViewById(R.id.ch_settings_firmware_version)).setText(info.getFirmwareVersion());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BLUETOOTH_SETTINGS && resultCode == RESULT_OK && data != null
                && data.getBooleanExtra("key_forget_device_result", false)) {
            finish();
        }
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.ch_settings_title);
    }
}
