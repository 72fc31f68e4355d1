package com.ua.dalvovex.hrm.ui.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceConnection;
import com.ua.dalnelia.DeviceManager;
import com.ua.dalnelia.ble.BleUtil;
import com.ua.dalvovex.hrm.HeartRateModule;

/**
 * The set-up's session with a monitor: the device manager that finds and remembers monitors,
 * the monitor chosen and its connection.
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private Context context;
    private DeviceManager deviceManager;
    private Device device;
    private DeviceConnection connection;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    void init(Context context) {
        Context application = context.getApplicationContext();
        // A device manager belongs to the application it was made for.
        if (application != this.context) {
            deviceManager = null;
        }
        this.context = application;
    }

    /** The monitors' device manager, made on first use; null before init. */
    public synchronized DeviceManager getDeviceManager() {
        if (deviceManager == null && context != null) {
            BluetoothAdapter adapter = BleUtil.getBluetoothAdapter(context);
            deviceManager = new DeviceManager.Builder(context)
                    .addModule(new HeartRateModule(adapter))
                    .build();
        }
        return deviceManager;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public DeviceConnection getConnection() {
        return connection;
    }

    public void setConnection(DeviceConnection connection) {
        this.connection = connection;
    }

    /** Ends the session: closes the connection and drops the monitor. */
    public void clear() {
        if (connection != null) {
            connection.disconnect();
            connection.close();
            connection = null;
        }
        device = null;
    }
}
