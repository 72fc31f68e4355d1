package com.ua.telrovik.onboarding.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Looper;

import com.ua.dalnelia.DeviceManager;
import com.htc.watch.companion.PetraUtil;
import com.ua.dalnelia.ble.BleUtil;
import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.settings.AppsAndDevicesHub;
import com.ua.telrovik.settings.activities.JblHrmSettingsActivity;
import com.ua.telrovik.settings.activities.ManageAppsDevicesActivity;
import com.ua.zenvenix.internal.Ua;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * The headphones' set-up through to the apps and devices hub: once set up, their row in the
 * hub is a connected one and opens their settings.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HeadphonesSetUpTest {
    private LocalWebService service;
    private DeviceManager devices;

    @Before
    public void setUp() throws Exception {
        service = LocalWebService.start(getClass().getSimpleName());
    }

    /** The devices' database outlives the test's application: the headphones are forgotten again. */
    @After
    public void tearDown() throws Exception {
        devices.forgetAllDevices();
        service.stop();
    }

    @Test
    public void headphonesSetUpOpenTheirSettingsFromTheHub() throws Exception {
        service.signUp("hal@example.com", "pw-hal");
        Ua ua = LocalWebService.signInOnApp("hal@example.com", "pw-hal");
        // The app's start hands its SDK to the device code (the graph was rebuilt on the service).
        PetraUtil.setUaSDK(ua);
        BluetoothAdapter adapter = BleUtil.getBluetoothAdapter(RuntimeEnvironment.getApplication());
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice headphones = adapter.getRemoteDevice("00:11:22:AA:BB:07");
        shadowOf(headphones).setName("UA | JBL HR 7Z");
        shadowOf(headphones).setType(BluetoothDevice.DEVICE_TYPE_DUAL);
        shadowOf(adapter).setBondedDevices(Collections.singleton(headphones));

        JblHrmConnectionActivity setUp = Robolectric.buildActivity(JblHrmConnectionActivity.class).setup().get();
        devices = setUp.deviceManager;
        setUp.findViewById(com.ua.dalnelia.ui.R.id.connection_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(1, new ScanResult(headphones, null, -50, 0L));
        }
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(shadowOf(headphones).getBluetoothGatts().get(0)).notifyConnection(headphones.getAddress());
        // Remembering them and creating their data source run on the set-up's own thread.
        for (int i = 0; i < 500 && AppsAndDevicesHub.fromAccount(ua, "/v7.1/data_source/").get("total_count").getAsInt() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ManageAppsDevicesActivity hub = Robolectric.buildActivity(ManageAppsDevicesActivity.class).setup().get();
        AppsAndDevicesHub.rowWithLogo(hub, R.drawable.manage_devices_jbl_hr).findViewById(R.id.item_connection_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(JblHrmSettingsActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
