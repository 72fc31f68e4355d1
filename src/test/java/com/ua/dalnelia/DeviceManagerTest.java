package com.ua.dalnelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Looper;

import com.ua.dalnelia.ble.BleModule;
import com.ua.dalnelia.ble.feature.heartrate.BleHeartRate;
import com.ua.dalnelia.ble.spec.CharacteristicSpec;
import com.ua.dalnelia.ble.spec.DescriptorSpec;
import com.ua.dalnelia.ble.spec.ServiceSpec;
import com.ua.dalnelia.core.features.heartrate.HeartRateMeasurement;
import com.ua.dalnelia.exception.DeviceCallbackException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * A heart-rate strap is found by a scan, connected, its heart rate service read, then
 * remembered across a restart and forgotten. The strap is a stand-in behind Robolectric's
 * Bluetooth shadows: a scan result, a GATT service and the measurement notifications it sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceManagerTest {

    private static final String ADDRESS = "00:11:22:AA:BB:01";
    private final Executor direct = Runnable::run;

    private DeviceManager newManager(Context context, BluetoothAdapter adapter) {
        final boolean[] loaded = {false};
        DeviceManager manager = new DeviceManager.Builder(context).setExecutor(direct)
                .addModule(new BleModule(adapter)).setCallback(m -> loaded[0] = true).build();
        // The database loads in an AsyncTask: wait until its result is posted back.
        for (int i = 0; i < 500 && !loaded[0]; i++) {
            try { Thread.sleep(10); } catch (InterruptedException e) { break; }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return manager;
    }

    @Test
    public void strapIsDiscoveredConnectedReadRememberedAndForgotten() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        DeviceManager manager = newManager(context, adapter);

        // Discover: the scan reports the strap.
        final List<DiscoveryResult> found = new ArrayList<>();
        assertTrue(manager.discoverDevice(null, new DiscoveryCallbackAdapter() {
            @Override public void onDeviceDiscovered(DiscoveryResult result) { found.add(result); }
        }, -1));
        BluetoothDevice strap = adapter.getRemoteDevice(ADDRESS);
        shadowOf(strap).setName("UA HR strap");
        shadowOf(strap).setType(BluetoothDevice.DEVICE_TYPE_LE);
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(1, new ScanResult(strap, null, -60, 0L));
        }
        assertEquals(1, found.size());
        Device device = found.get(0).getDevice();
        assertEquals(ADDRESS, device.getAddress());
        assertEquals(Integer.valueOf(-60), found.get(0).getRssi());

        // Connect and discover the heart rate service.
        final int[] status = {-1};
        final boolean[] featuresFound = {false};
        DeviceConnection connection = manager.connect(device, false, new DeviceCallback() {
            @Override public void onStatusChanged(DeviceConnection c, int s, DeviceCallbackException e) { status[0] = s; }
            @Override public void onFeaturesDiscovered(DeviceConnection c, DeviceCallbackException e) { featuresFound[0] = e == null; }
        });
        BluetoothGatt gatt = shadowOf(strap).getBluetoothGatts().get(0);
        ShadowBluetoothGatt strapGatt = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(ServiceSpec.HEART_RATE.uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic measurement = new BluetoothGattCharacteristic(CharacteristicSpec.HEART_RATE_MEASUREMENT.uuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        measurement.addDescriptor(new BluetoothGattDescriptor(DescriptorSpec.CLIENT_CONFIG_CHAR.uuid, 0));
        service.addCharacteristic(measurement);
        strapGatt.addDiscoverableService(service);
        strapGatt.notifyConnection(ADDRESS);
        assertEquals(2, status[0]);
        connection.discoverFeatures();
        assertTrue(featuresFound[0]);

        final List<HeartRateMeasurement> beats = new ArrayList<>();
        BleHeartRate heartRate = connection.getFeature(BleHeartRate.class);
        assertNotNull(heartRate);
        heartRate.registerCallback(beats::add);
        assertTrue(heartRate.enableHeartRateMeasurement());
        // The strap notifies 72 bpm (8-bit value).
        measurement.setValue(new byte[] {0x00, 72});
        strapGatt.getGattCallback().onCharacteristicChanged(gatt, measurement);
        assertEquals(72, beats.get(0).getHeartRate());

        // Remember: a new manager (the app's next start) loads it from the database.
        assertTrue(manager.rememberDevice(device));
        DeviceManager restarted = newManager(context, adapter);
        assertEquals(1, restarted.getRememberedDevices().size());
        Device stored = restarted.getRememberedDevices().get(0);
        assertEquals(ADDRESS, stored.getAddress());
        assertTrue(restarted.isRememberedDevice(device));

        // Forget: gone from memory and from the database.
        assertTrue(restarted.forgetDevice(stored));
        assertFalse(restarted.isRememberedDevice(device));
        assertTrue(newManager(context, adapter).getRememberedDevices().isEmpty());
    }

    private static class DiscoveryCallbackAdapter implements DiscoveryCallback {
        @Override public void onDeviceDiscovered(DiscoveryResult result) { }
        @Override public void onDeviceUpdated(DiscoveryResult result) { }
        @Override public void onScanStarted() { }
        @Override public void onScanFailed(ScanFailure scanFailure) { }
        @Override public void onScanStopped() { }
    }
}
