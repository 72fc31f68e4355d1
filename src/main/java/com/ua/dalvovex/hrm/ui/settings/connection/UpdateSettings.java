package com.ua.dalvovex.hrm.ui.settings.connection;

import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.htc.logging.Logger;
import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceCallback;
import com.ua.dalnelia.DeviceConnection;
import com.ua.dalnelia.DeviceManager;
import com.ua.dalnelia.ble.feature.battery.BleBatteryMonitor;
import com.ua.dalnelia.ble.feature.fota.ti.TiFota;
import com.ua.dalnelia.core.features.battery.BatteryDeviceReadingCallback;
import com.ua.dalnelia.core.features.battery.BatteryMeasurement;
import com.ua.dalnelia.core.features.battery.BatteryNotificationCallback;
import com.ua.dalnelia.exception.DeviceCallbackException;
import com.ua.dalvovex.hrm.ui.settings.connection.commands.info.FirmwareVersionCommand;
import com.ua.dalvovex.hrm.ui.settings.connection.commands.info.SerialNumberCommand;
import com.ua.dalvovex.hrm.ui.settings.connection.commands.oad.OadProcess;
import com.ua.dalvovex.hrm.ui.settings.connection.commands.testmode.TestModeCommand;
import com.ua.dalvovex.hrm.ui.util.DeviceInfo;
import com.ua.dalvovex.hrm.ui.util.SessionManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The firmware update's connection to the paired monitor (or, in the set-up, to the monitor the
 * wizard connected), shared by those that acquire it: its state, battery level and running image,
 * and the commands of the update. Listeners hear it on the main thread.
 */
public class UpdateSettings extends com.ua.dalvovex.hrm.ui.settings.update.UpdateSettings {

    public interface Listener {
        void onConnectionStateChanged(ConnectionState connectionState);

        void onBatteryLevelChanged(int batteryLevel);

        void onSensorStateChanged(int newState);

        void onSerialNumberChanged(String serialNumber);

        void onVersionChanged(String version);

        void onFailedToGetRememberedDevice();
    }

    private static final String TAG = "UpdateSettings";
    private static final long CONNECT_TIMEOUT_MS = 15000;
    /** The running image, when the monitor runs its updater. */
    public static final String IMAGE_A = SerialNumberCommand.IMAGE_A;

    private static UpdateSettings instance;
    private static final Set<String> holders = new HashSet<>();
    private static final List<Listener> listeners = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DeviceConnection connection;
    private ConnectionState state = ConnectionState.Disconnected;
    private int batteryLevel = -1;
    private String runningImageId;

    private final DeviceCallback callback = new DeviceCallback() {
        @Override
        public void onStatusChanged(DeviceConnection deviceConnection, int status, DeviceCallbackException exception) {
            if (status == BluetoothProfile.STATE_CONNECTED) {
                deviceConnection.discoverFeatures();
            } else if (status == BluetoothProfile.STATE_DISCONNECTED || status == 4 || status == -1) {
                closeConnection();
                setState(ConnectionState.Disconnected);
            }
        }

        @Override
        public void onFeaturesDiscovered(DeviceConnection deviceConnection, DeviceCallbackException exception) {
            runningImageId = deviceConnection.getFeature(TiFota.class) != null
                    && deviceConnection.getFeature(com.ua.dalnelia.ble.feature.deviceinfo.BleDeviceInfo.class) == null
                    ? IMAGE_A : "B";
            watchBattery(deviceConnection);
            setState(ConnectionState.Connected);
        }
    };

    private UpdateSettings() {
    }

    public static synchronized UpdateSettings acquire(Context context, String holder) {
        if (instance == null) {
            instance = new UpdateSettings();
        }
        holders.add(holder);
        return instance;
    }

    public static synchronized void release(String holder) {
        holders.remove(holder);
        if (holders.isEmpty() && instance != null) {
            instance.disconnect();
            instance = null;
        }
    }

    public static synchronized void registerListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static synchronized void unregisterListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Whether the monitor runs its updater image (image A). */
    public static boolean isImageA(String imageIdOrSerial) {
        return IMAGE_A.equals(imageIdOrSerial) || "A".equals(imageIdOrSerial);
    }

    public static boolean isAutoUpdateEnabled() {
        com.ua.dalvovex.hrm.ui.settings.data.UpdateSettings settings =
                com.ua.dalvovex.hrm.ui.settings.data.UpdateSettings.getSettings();
        return settings == null || settings.isAutoUpdateEnabled();
    }

    private static synchronized List<Listener> listeners() {
        return new ArrayList<>(listeners);
    }

    public ConnectionState getConnectionState() {
        return state;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public String getRunningImageId() {
        return runningImageId;
    }

    /** Connects to the monitor being set up, else to the paired one. */
    public void connect() {
        if (state != ConnectionState.Disconnected) {
            return;
        }
        DeviceManager deviceManager = SessionManager.getInstance().getDeviceManager();
        Device device = getDevice();
        String address = DeviceInfo.getInstance().getDeviceAddress();
        if (device == null && deviceManager != null && address != null) {
            device = deviceManager.refreshDevice(address);
        }
        if (device == null || deviceManager == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (Listener listener : listeners()) {
                        listener.onFailedToGetRememberedDevice();
                    }
                }
            });
            return;
        }
        setState(ConnectionState.Connecting);
        connection = deviceManager.connect(device, false, callback, CONNECT_TIMEOUT_MS);
        if (connection == null) {
            setState(ConnectionState.Disconnected);
        }
    }

    public void disconnect() {
        closeConnection();
        setState(ConnectionState.Disconnected);
    }

    private void closeConnection() {
        if (connection != null) {
            DeviceConnection closing = connection;
            connection = null;
            closing.removeCallback(callback);
            closing.disconnect();
            closing.close();
        }
    }

    private void setState(final ConnectionState newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners()) {
                    listener.onConnectionStateChanged(newState);
                }
            }
        });
    }

    private void watchBattery(DeviceConnection deviceConnection) {
        BleBatteryMonitor battery = deviceConnection.getFeature(BleBatteryMonitor.class);
        if (battery == null) {
            return;
        }
        battery.getDeviceReading(new BatteryDeviceReadingCallback() {
            @Override
            public void onBatteryLevelRead(BatteryMeasurement measurement) {
                onBattery(measurement.getBatteryLevel());
            }
        });
        battery.registerCallback(new BatteryNotificationCallback() {
            @Override
            public void onBatteryLevelChange(BatteryMeasurement measurement) {
                onBattery(measurement.getBatteryLevel());
            }
        });
        battery.setFeatureEnabled(true);
    }

    private void onBattery(final int level) {
        batteryLevel = level;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners()) {
                    listener.onBatteryLevelChanged(level);
                }
            }
        });
    }

    public void requestSerialNumber(final SerialNumberCommand.Callback callback) {
        new SerialNumberCommand(connection).execute(new SerialNumberCommand.Callback() {
            @Override
            public void onResult(String result) {
                if (result != null && !isImageA(result)) {
                    for (Listener listener : listeners()) {
                        listener.onSerialNumberChanged(result);
                    }
                }
                callback.onResult(result);
            }
        });
    }

    public void requestFirmwareVersion(final FirmwareVersionCommand.Callback callback) {
        new FirmwareVersionCommand(connection).execute(new FirmwareVersionCommand.Callback() {
            @Override
            public void onResult(String result) {
                if (result != null) {
                    for (Listener listener : listeners()) {
                        listener.onVersionChanged(result);
                    }
                }
                callback.onResult(result);
            }
        });
    }

    public void setTestMode(int mode, TestModeCommand.Callback callback) {
        new TestModeCommand(connection).execute(mode, callback);
    }

    public void startOad(OadProcess.ImageHeader header, byte[] image, OadProcess.Callback callback) {
        Logger.info(TAG, "Starting the image download");
        new OadProcess(connection).start(header, image, callback);
    }
}
