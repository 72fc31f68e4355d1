package com.ua.dalvovex.hrm.ui.oobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import com.ua.dalvovex.hrm.ui.R;
import com.ua.dalvovex.hrm.ui.util.HrmDeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The chest monitor's set-up, started from the device picker, searches, finds the strap (a
 * stand-in scan result under Robolectric's Bluetooth shadows) and goes on to connect to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OOBECHWizardActivityTest {

    @Test
    public void setUpFromThePickerFindsTheStrapAndConnects() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        HrmDeviceUtils.init(app);

        Intent fromPicker = new Intent(app, OOBECHWizardActivity.class).putExtra("calypso_entrance", 0);
        OOBECHWizardActivity activity = Robolectric.buildActivity(OOBECHWizardActivity.class, fromPicker).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = (TextView) activity.findViewById(R.id.ch_oobe_title);
        assertEquals(app.getString(R.string.ch_oobe_searching_title), title.getText().toString());

        BluetoothDevice strap = adapter.getRemoteDevice("00:11:22:AA:BB:02");
        shadowOf(strap).setName("UA HR 0B02");
        shadowOf(strap).setType(BluetoothDevice.DEVICE_TYPE_LE);
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(1, new ScanResult(strap, null, -50, 0L));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.ch_oobe_connecting_title), title.getText().toString());
        assertFalse("a GATT connection to the strap was opened", shadowOf(strap).getBluetoothGatts().isEmpty());
    }

    @Test
    public void aResultThatArrivesWhileTheSearchIsReleasedWaitsForTheRestart() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        HrmDeviceUtils.init(app);
        Intent fromPicker = new Intent(app, OOBECHWizardActivity.class).putExtra("calypso_entrance", 0);
        ActivityController<OOBECHWizardActivity> controller = Robolectric.buildActivity(OOBECHWizardActivity.class, fromPicker).setup();
        shadowOf(Looper.getMainLooper()).idle();

        controller.pause().stop();
        controller.get().onActivityResult(1001, Activity.RESULT_OK, null);
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = (TextView) controller.get().findViewById(R.id.ch_oobe_title);
        assertEquals(app.getString(R.string.ch_oobe_searching_title), title.getText().toString());
    }
}
