package com.ua.dalvovex.scale.ui.oobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ua.dalvovex.scale.ui.R;
import com.ua.dalvovex.scale.ui.util.ForgetDeviceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The scale's set-up, started from the device picker, searches, finds the scale (a
 * stand-in scan result under Robolectric's Bluetooth shadows) and goes on to connect to it. Its
 * picture is drawn below the action bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OOBECSWizardActivityTest {

    @Test
    public void setUpFromThePickerFindsTheScaleAndConnects() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        OOBECSWizardActivity activity = searchingFromThePicker(app, adapter);
        TextView title = (TextView) activity.findViewById(R.id.cs_oobe_title);
        assertEquals(app.getString(R.string.cs_oobe_searching_title), title.getText().toString());
        int[] image = new int[2];
        activity.findViewById(R.id.cs_oobe_image).getLocationInWindow(image);
        assertTrue("the picture is below the action bar", image[1] >= activity.getActionBar().getHeight());

        BluetoothDevice scale = found(adapter, "00:11:22:AA:BB:03", "UA Scale 0B03");
        assertEquals(app.getString(R.string.cs_oobe_connecting_title), title.getText().toString());
        assertFalse("a GATT connection to the scale was opened", shadowOf(scale).getBluetoothGatts().isEmpty());
    }

    @Test
    public void backWhileConnectingReturnsToTheSearch() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        OOBECSWizardActivity activity = searchingFromThePicker(app, adapter);
        found(adapter, "00:11:22:AA:BB:04", "UA Scale 0B04");
        TextView title = (TextView) activity.findViewById(R.id.cs_oobe_title);
        assertEquals(app.getString(R.string.cs_oobe_connecting_title), title.getText().toString());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        assertEquals(app.getString(R.string.cs_oobe_searching_title), title.getText().toString());
    }

    private static OOBECSWizardActivity searchingFromThePicker(Application app, BluetoothAdapter adapter) {
        shadowOf(adapter).setEnabled(true);
        ForgetDeviceHelper.init(app);
        Intent fromPicker = new Intent(app, OOBECSWizardActivity.class).putExtra("calypso_entrance", 0);
        OOBECSWizardActivity activity = Robolectric.buildActivity(OOBECSWizardActivity.class, fromPicker).setup().get();
        // The flow starts when the window gets focus, as the system gives it.
        activity.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        return activity;
    }

    private static BluetoothDevice found(BluetoothAdapter adapter, String address, String name) {
        BluetoothDevice scale = adapter.getRemoteDevice(address);
        shadowOf(scale).setName(name);
        shadowOf(scale).setType(BluetoothDevice.DEVICE_TYPE_LE);
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(1, new ScanResult(scale, null, -50, 0L));
        }
        shadowOf(Looper.getMainLooper()).idle();
        return scale;
    }
}
