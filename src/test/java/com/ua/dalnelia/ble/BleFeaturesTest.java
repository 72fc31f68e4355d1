package com.ua.dalnelia.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Looper;

import com.ua.dalnelia.DeviceCallback;
import com.ua.dalnelia.DeviceConnection;
import com.ua.dalnelia.DeviceManager;
import com.ua.dalnelia.ble.feature.battery.BleBatteryMonitor;
import com.ua.dalnelia.ble.feature.deviceinfo.BleDeviceInfo;
import com.ua.dalnelia.ble.feature.fota.ti.TiFotaUtil;
import com.ua.dalnelia.ble.feature.running.BleRunningSpeedAndCadence;
import com.ua.dalnelia.ble.spec.CharacteristicSpec;
import com.ua.dalnelia.ble.spec.DescriptorSpec;
import com.ua.dalnelia.ble.spec.ServiceSpec;
import com.ua.dalnelia.core.features.running.RscMeasurement;
import com.ua.telrovik.config.module.ApplicationModule;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * A foot pod (a stand-in GATT server under Robolectric's shadows) connected through the app's
 * DeviceManager: its serial number and battery level are read and its running speed and cadence
 * notifications decoded.
 */
@RunWith(RobolectricTestRunner.class)
public class BleFeaturesTest {

    private static BluetoothGattCharacteristic characteristic(BluetoothGattService service, CharacteristicSpec spec,
                                                              int properties, byte[] value) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(spec.uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ);
        c.addDescriptor(new BluetoothGattDescriptor(DescriptorSpec.CLIENT_CONFIG_CHAR.uuid, 0));
        c.setValue(value);
        service.addCharacteristic(c);
        return c;
    }

    @Test
    public void footPodInformationBatteryAndRunningAreDecoded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BleUtil.getBluetoothAdapter(app)).setEnabled(true);
        DeviceManager manager = new ApplicationModule(app).provideBluetoothDeviceManager(app);
        BluetoothDevice pod = BleUtil.getBluetoothAdapter(app).getRemoteDevice("00:11:22:AA:BB:04");
        shadowOf(pod).setName("UA Foot Pod");
        shadowOf(pod).setType(BluetoothDevice.DEVICE_TYPE_LE);

        final boolean[] discovered = {false};
        DeviceConnection connection = manager.connect(new BleDevice(pod), new DeviceCallback() {
            @Override public void onStatusChanged(DeviceConnection c, int s, com.ua.dalnelia.exception.DeviceCallbackException e) { }
            @Override public void onFeaturesDiscovered(DeviceConnection c, com.ua.dalnelia.exception.DeviceCallbackException e) {
                discovered[0] = e == null;
            }
        });
        BluetoothGatt gatt = shadowOf(pod).getBluetoothGatts().get(0);
        ShadowBluetoothGatt podGatt = shadowOf(gatt);
        int read = BluetoothGattCharacteristic.PROPERTY_READ;
        BluetoothGattService info = new BluetoothGattService(ServiceSpec.DEVICE_INFORMATION.uuid, 0);
        characteristic(info, CharacteristicSpec.SERIAL_NUMBER_STRING, read, "SN-4711".getBytes("UTF-8"));
        BluetoothGattService battery = new BluetoothGattService(ServiceSpec.BATTERY_SERVICE.uuid, 0);
        characteristic(battery, CharacteristicSpec.BATTERY_LEVEL, read, new byte[] {87});
        BluetoothGattService running = new BluetoothGattService(ServiceSpec.RUNNING_SPEED_AND_CADENCE.uuid, 0);
        BluetoothGattCharacteristic rsc = characteristic(running, CharacteristicSpec.RSC_MEASUREMENT,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, null);
        podGatt.addDiscoverableService(info);
        podGatt.addDiscoverableService(battery);
        podGatt.addDiscoverableService(running);
        podGatt.notifyConnection(pod.getAddress());
        connection.discoverFeatures();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(discovered[0]);

        final List<Object> readings = new ArrayList<>();
        connection.getFeature(BleDeviceInfo.class).getSerialNumber(readings::add);
        connection.getFeature(BleBatteryMonitor.class).getDeviceReading(m -> readings.add(m.getBatteryLevel()));
        BleRunningSpeedAndCadence rscFeature = connection.getFeature(BleRunningSpeedAndCadence.class);
        rscFeature.registerCallback(readings::add);
        assertTrue(rscFeature.enableRscMeasurement());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SN-4711", readings.get(0));
        assertEquals(87, readings.get(1));

        // Flags: stride length present, running; 3.5 m/s (896/256), 88 steps/min, stride 1.25 m.
        rsc.setValue(new byte[] {0x05, (byte) 0x80, 0x03, 88, 125, 0});
        podGatt.getGattCallback().onCharacteristicChanged(gatt, rsc);
        shadowOf(Looper.getMainLooper()).idle();
        RscMeasurement step = (RscMeasurement) readings.get(2);
        assertEquals(3.5f, step.speed, 0.001f);
        assertEquals(88, step.cadence);
        assertEquals(1.25f, step.strideLength, 0.001f);
        assertNull(step.totalDistance);
        assertTrue(step.running);
    }

    @Test
    public void firmwarePacketCarriesTheBytesOfItsOwnBlockWhenABlockIsAskedForAgain() {
        byte[] firmware = new byte[48];
        for (int i = 0; i < firmware.length; i++) {
            firmware[i] = (byte) i;
        }
        TiFotaUtil.getFirmwareUpdatePacket(0, firmware, TiFotaUtil.getBlockNumberBytes((short) 0));
        TiFotaUtil.getFirmwareUpdatePacket(1, firmware, TiFotaUtil.getBlockNumberBytes((short) 1));
        // The device asks for block 1 again: 2 block-number bytes, then firmware bytes 16 to 31.
        byte[] again = TiFotaUtil.getFirmwareUpdatePacket(1, firmware, TiFotaUtil.getBlockNumberBytes((short) 1));
        assertEquals(1, again[0]);
        assertEquals(16, again[2]);
        assertEquals(31, again[17]);
    }
}
