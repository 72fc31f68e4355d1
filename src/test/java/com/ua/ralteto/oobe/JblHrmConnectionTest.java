package com.ua.ralteto.oobe;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Looper;

import com.ua.dalnelia.ui.R;
import com.ua.telrovik.onboarding.activities.JblHrmConnectionActivity;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The headphones' set-up as the app runs it, with the app's own device manager. Connect waits
 * for the paired headphones, finds them by a scan with their filter and opens GATT to them.
 */
@RunWith(RobolectricTestRunner.class)
public class JblHrmConnectionTest {

    @Test
    public void connectFindsThePairedHeadphonesWithTheAppsDeviceManager() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice headphones = adapter.getRemoteDevice("00:11:22:AA:BB:03");
        shadowOf(headphones).setName("UA | JBL HR 01");
        shadowOf(headphones).setType(BluetoothDevice.DEVICE_TYPE_DUAL);
        shadowOf(adapter).setBondedDevices(Collections.singleton(headphones));

        JblHrmConnectionActivity activity = Robolectric.buildActivity(JblHrmConnectionActivity.class).setup().get();
        activity.findViewById(R.id.connection_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(1, new ScanResult(headphones, null, -50, 0L));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("a GATT connection to the headphones was opened", shadowOf(headphones).getBluetoothGatts().isEmpty());
    }
}
