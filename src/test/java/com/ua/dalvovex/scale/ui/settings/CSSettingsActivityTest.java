package com.ua.dalvovex.scale.ui.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceManager;
import com.ua.dalnelia.DiscoveryCallback;
import com.ua.dalnelia.DiscoveryResult;
import com.ua.dalnelia.ScanFailure;
import com.ua.dalnelia.ble.BleUtil;
import com.ua.dalnelia.core.database.DatabaseNotInitializedException;
import com.ua.dalvovex.scale.settings.ScaleSettings;
import com.ua.dalvovex.scale.ui.R;
import com.ua.dalvovex.scale.ui.common.athletemode.LearnMoreActivity;
import com.ua.dalvovex.scale.ui.util.SessionManager;
import com.ua.dalvovex.scale.ui.util.SettingsManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The paired scale's settings connect to it and list their rows, each with room; the body fat
 * row opens its switch, and athlete mode's description its learn-more page; a new display name
 * typed in its screen is written to the scale's profile name characteristic and kept. The scale
 * is a stand-in GATT server under Robolectric's shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class CSSettingsActivityTest {
    private DeviceManager scales;

    /** The devices' database outlives the test's application: the scale is forgotten again. */
    @After
    public void forgetTheScale() throws Exception {
        scales.forgetAllDevices();
    }

    @Test
    public void displayNameIsWrittenToThePairedScale() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BleUtil.getBluetoothAdapter(app);
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice scale = adapter.getRemoteDevice("00:11:22:AA:BB:07");
        shadowOf(scale).setName("UA Scale 07");
        shadowOf(scale).setType(BluetoothDevice.DEVICE_TYPE_LE);

        // Paired in the set-up: found, remembered and stored as the user's scale.
        scales = SessionManager.getInstance().getDeviceManager();
        final List<Device> found = new ArrayList<>();
        scales.discoverDevice(null, new DiscoveryCallback() {
            @Override public void onDeviceDiscovered(DiscoveryResult result) { found.add(result.getDevice()); }
            @Override public void onDeviceUpdated(DiscoveryResult result) { }
            @Override public void onScanStarted() { }
            @Override public void onScanFailed(ScanFailure scanFailure) { }
            @Override public void onScanStopped() { }
        }, -1);
        shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next()
                .onScanResult(1, new ScanResult(scale, null, -50, 0L));
        boolean remembered = false;
        for (int i = 0; i < 500 && !remembered; i++) {
            try {
                remembered = scales.rememberDevice(found.get(0));
            } catch (DatabaseNotInitializedException notYetLoaded) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertTrue(remembered);
        SettingsManager.getInstance().setDevice(scale.getAddress(), scale.getName());
        SettingsManager.getInstance().setDisplayName("Ann");
        SettingsManager.getInstance().setVersion("1.0.3");

        CSSettingsActivity settings = Robolectric.buildActivity(CSSettingsActivity.class).setup().get();
        BluetoothGatt gatt = shadowOf(scale).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(ScaleSettings.SERVICE_UUID, 0);
        BluetoothGattCharacteristic name = new BluetoothGattCharacteristic(ScaleSettings.PROFILE_NAME_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, 0);
        service.addCharacteristic(name);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(scale.getAddress());
        shadowOf((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE))
                .addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, scale);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("each row has room", settings.findViewById(R.id.cs_settings_display_name).getHeight() > 0
                && settings.findViewById(R.id.cs_settings_bluetooth).getHeight() > 0);
        settings.findViewById(R.id.cs_settings_body_fat).performClick();
        BodyFatSettingsActivity bodyFat = Robolectric.buildActivity(BodyFatSettingsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertTrue(bodyFat.findViewById(R.id.cs_measure_body_fat_switch).isShown());
        bodyFat.findViewById(R.id.athlete_mode_description_layout).performClick();
        LearnMoreActivity learnMore = Robolectric.buildActivity(LearnMoreActivity.class,
                shadowOf(bodyFat).getNextStartedActivity()).setup().get();
        assertEquals(learnMore.getString(R.string.athlete_mode_title),
                ((TextView) learnMore.findViewById(R.id.ua_title)).getText().toString());

        settings.findViewById(R.id.cs_settings_display_name).performClick();
        Intent edit = shadowOf(settings).getNextStartedActivity();
        assertEquals("Ann", edit.getStringExtra("key_display_name"));
        DisplayNameActivity screen = Robolectric.buildActivity(DisplayNameActivity.class, edit).setup().get();
        ((EditText) screen.findViewById(R.id.name_edittext)).setText("Anna");
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertArrayEquals("Anna".getBytes("UTF-8"), shadowOf(gatt).getLatestWrittenBytes());
        assertEquals("Anna", SettingsManager.getInstance().getDisplayName());
    }
}
