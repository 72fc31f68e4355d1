package com.ua.dalnelia;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ua.dalnelia.ble.BleScanner;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Supplies the DeviceManager's scanners and executors. Only Bluetooth LE is scanned: the SDK
 * does not support classic devices, so there is no classic scanner.
 */
public class Provider {

    private final Context mContext;
    private final BluetoothAdapter mBluetoothAdapter;
    private DeviceScanner mBleScanner;

    public Provider(Context context, BluetoothAdapter bluetoothAdapter) {
        mContext = context;
        mBluetoothAdapter = bluetoothAdapter;
    }

    public DeviceScanner getBleScanner() {
        if (mBleScanner == null && mBluetoothAdapter != null) {
            mBleScanner = new BleScanner(mContext, mBluetoothAdapter);
        }
        return mBleScanner;
    }

    public DeviceScanner getBtScanner() {
        return null;
    }

    /** @return null, so the manager uses its shared scheduler for scan timeouts */
    public ScheduledExecutorService getScanTimeoutExecutor() {
        return null;
    }

    /** Runs callbacks on the main thread. */
    public static class MainThreadExecutor implements Executor {

        private final Handler mHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            mHandler.post(command);
        }
    }
}
