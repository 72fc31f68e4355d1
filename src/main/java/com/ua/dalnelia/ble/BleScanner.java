package com.ua.dalnelia.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;

import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceFilter;
import com.ua.dalnelia.DeviceLog;
import com.ua.dalnelia.DeviceScanCallback;
import com.ua.dalnelia.DeviceScanner;
import com.ua.dalnelia.DeviceTypeNotSupportedException;
import com.ua.dalnelia.DiscoveryResult;
import com.ua.dalnelia.ScanFailure;
import com.ua.dalnelia.ScanPower;

import java.util.List;

/** Scans for Bluetooth LE devices with the system's LE scanner. */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BleScanner implements DeviceScanner {

    private final Context mContext;
    private final BluetoothAdapter mBluetoothAdapter;
    private DeviceScanCallback mDeviceScanCallback;
    private DeviceFilter mFilter;
    private ScanCallback mScanCallback;

    public BleScanner(Context context, BluetoothAdapter bluetoothAdapter) {
        mContext = context;
        mBluetoothAdapter = bluetoothAdapter;
    }

    @Override
    public void setDeviceScanCallback(DeviceScanCallback callback) {
        mDeviceScanCallback = callback;
    }

    @Override
    public void getConnectedDevices(DeviceFilter filter) {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager == null) {
            return;
        }
        List<BluetoothDevice> connected = manager.getConnectedDevices(BluetoothProfile.GATT);
        if (connected != null) {
            for (BluetoothDevice bluetoothDevice : connected) {
                report(bluetoothDevice, null, filter);
            }
        }
    }

    @Override
    public boolean startScan(final DeviceFilter filter, ScanPower power) {
        BluetoothLeScanner scanner = getScanner();
        if (scanner == null) {
            if (mDeviceScanCallback != null) {
                mDeviceScanCallback.onScanFailed(ScanFailure.BLUETOOTH_UNAVAILABLE);
            }
            return false;
        }
        if (mScanCallback != null) {
            scanner.stopScan(mScanCallback);
        }
        mFilter = filter;
        mScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                report(result.getDevice(), result.getRssi(), mFilter);
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                for (ScanResult result : results) {
                    onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                mScanCallback = null;
                if (mDeviceScanCallback != null) {
                    mDeviceScanCallback.onScanFailed(ScanFailure.fromErrorCode(errorCode));
                }
            }
        };
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(power != null ? power.scanMode : ScanSettings.SCAN_MODE_BALANCED)
                .build();
        scanner.startScan(null, settings, mScanCallback);
        return true;
    }

    @Override
    public boolean stopScan() {
        BluetoothLeScanner scanner = getScanner();
        if (mScanCallback != null && scanner != null) {
            scanner.stopScan(mScanCallback);
        }
        mScanCallback = null;
        return true;
    }

    private BluetoothLeScanner getScanner() {
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()
                ? mBluetoothAdapter.getBluetoothLeScanner() : null;
    }

    /** An LE scan finds LE devices, so one whose type the system does not know yet counts as LE. */
    private void report(BluetoothDevice bluetoothDevice, Integer rssi, DeviceFilter filter) {
        if (bluetoothDevice == null || mDeviceScanCallback == null) {
            return;
        }
        int type = bluetoothDevice.getType();
        if (type != BluetoothDevice.DEVICE_TYPE_DUAL) {
            type = BluetoothDevice.DEVICE_TYPE_LE;
        }
        Device device;
        try {
            device = new BleDevice(bluetoothDevice, bluetoothDevice.getName(), bluetoothDevice.getAddress(), type);
        } catch (DeviceTypeNotSupportedException e) {
            DeviceLog.error(e.getMessage());
            return;
        }
        if (filter == null || filter.isMatch(device)) {
            mDeviceScanCallback.onDeviceFound(new DiscoveryResult(device, rssi), filter);
        }
    }
}
