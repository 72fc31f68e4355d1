package com.ua.dalvovex.scale.ui.settings;

import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceCallback;
import com.ua.dalnelia.DeviceConnection;
import com.ua.dalnelia.DeviceManager;
import com.ua.dalnelia.exception.DeviceCallbackException;
import com.ua.dalvovex.scale.ui.R;
import com.ua.dalvovex.scale.ui.base.SettingBaseActivity;
import com.ua.dalvovex.scale.ui.util.DeviceManager2;
import com.ua.dalvovex.scale.ui.util.SessionManager;
import com.ua.dalvovex.scale.ui.util.SettingsManager;

/**
 * The paired scale's settings: the display name, body fat measurement, software version and
 * Bluetooth (to forget it). The scale is connected while the screen shows, so that the settings
 * screens can write to it; each screen's result is kept.
 */
public class CSSettingsActivity extends SettingBaseActivity {

    private static final int REQUEST_DISPLAY_NAME = 1;
    private static final int REQUEST_BODY_FAT = 2;
    private static final int REQUEST_BLUETOOTH = 3;

    private static final long CONNECT_TIMEOUT_MS = 15000;

    private DeviceConnection connecting;

    private final DeviceCallback connectCallback = new DeviceCallback() {
        @Override
        public void onStatusChanged(DeviceConnection connection, int status, DeviceCallbackException exception) {
            if (status == BluetoothProfile.STATE_CONNECTED) {
                connection.discoverFeatures();
            } else if (status == BluetoothProfile.STATE_DISCONNECTED || status == 4 || status == -1) {
                connection.removeCallback(this);
                connection.close();
                connecting = null;
            }
        }

        @Override
        public void onFeaturesDiscovered(DeviceConnection connection, DeviceCallbackException exception) {
            connection.removeCallback(this);
            connecting = null;
            DeviceManager2.getInstance().setDeviceConnection(connection);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_cs_activity_settings);
        final SettingsManager settings = SettingsManager.getInstance();
        findViewById(R.id.cs_settings_display_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CSSettingsActivity.this, DisplayNameActivity.class);
                intent.putExtra("key_display_name", settings.getDisplayName());
                tryStartActivityForResult(intent, REQUEST_DISPLAY_NAME);
            }
        });
        findViewById(R.id.cs_settings_body_fat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CSSettingsActivity.this, BodyFatSettingsActivity.class);
                intent.putExtra("key_unit", settings.getSetting("key_unit"));
                intent.putExtra("key_language", settings.getSetting("key_language"));
                intent.putExtra("key_sound", settings.getSetting("key_sound"));
                intent.putExtra("key_bei", settings.getSetting("key_bei"));
                intent.putExtra("key_athlete", settings.isAthleteMode());
                tryStartActivityForResult(intent, REQUEST_BODY_FAT);
            }
        });
        findViewById(R.id.cs_settings_software_version).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryStartActivity(new Intent(CSSettingsActivity.this, SoftwareVersionActivity.class));
            }
        });
        findViewById(R.id.cs_settings_bluetooth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryStartActivityForResult(new Intent(CSSettingsActivity.this, BluetoothSettingActivity.class),
                        REQUEST_BLUETOOTH);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((TextView) findViewById(R.id.cs_settings_device_name)).setText(SettingsManager.getInstance().getModelName());
        if (!DeviceManager2.getInstance().isConnected() && connecting == null) {
            connectPairedScale();
        }
    }

    private void connectPairedScale() {
        DeviceManager deviceManager = SessionManager.getInstance().getDeviceManager();
        String address = SettingsManager.getInstance().getAddress();
        Device device = deviceManager != null && address != null ? deviceManager.refreshDevice(address) : null;
        if (device != null) {
            connecting = deviceManager.connect(device, false, connectCallback, CONNECT_TIMEOUT_MS);
        }
    }

    @Override
    public void onDeviceDisconnected() {
        // The home of the settings stays; it connects again when it next starts.
        DeviceManager2.getInstance().clearDevice();
        deviceConnection = null;
        scaleSettings = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (connecting != null) {
            connecting.removeCallback(connectCallback);
            connecting.disconnect();
            connecting.close();
            connecting = null;
        }
        DeviceManager2.getInstance().disconnect();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        SettingsManager settings = SettingsManager.getInstance();
        switch (requestCode) {
            case REQUEST_DISPLAY_NAME:
                settings.setDisplayName(data.getStringExtra("key_display_name"));
                break;
            case REQUEST_BODY_FAT:
                settings.setSetting("key_bei", data.getByteExtra("key_bei", settings.getSetting("key_bei")));
                settings.setAthleteMode(data.getBooleanExtra("key_athlete", settings.isAthleteMode()));
                break;
            case REQUEST_BLUETOOTH:
                if (data.getBooleanExtra("key_forget_device_result", false)) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String getActionBarTitle() {
        return getString(R.string.cs_settings_title);
    }
}
