package com.ua.dalvovex.scale.ui.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceConnection;
import com.ua.dalnelia.DeviceManager;
import com.ua.dalnelia.DeviceTypeNotSupportedException;
import com.ua.dalnelia.ble.BleModule;
import com.ua.dalnelia.ble.BleUtil;
import com.ua.dalvovex.scale.CalypsoScaleDevice;

/**
 * The scale set-up's session: the device manager that finds and remembers scales, the scale
 * chosen and its connection.
 */
public class SessionManager {

    /** The scales' advertised name begins so. */
    public static final String DEVICE_NAME_PREFIX = "UA Scale";

    private static final SessionManager INSTANCE = new SessionManager();

    private Context context;
    private DeviceManager deviceManager;
    private Device device;
    private DeviceConnection connection;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Context application = context.getApplicationContext();
        // A device manager belongs to the application it was made for.
        if (application != this.context) {
            deviceManager = null;
        }
        this.context = application;
    }

    /** The scales' device manager, made on first use; null before init. */
    public synchronized DeviceManager getDeviceManager() {
        if (deviceManager == null && context != null) {
            BluetoothAdapter adapter = BleUtil.getBluetoothAdapter(context);
            deviceManager = new DeviceManager.Builder(context)
                    .addModule(new BleModule(adapter) {
                        @Override
                        protected Device buildDevice(BluetoothDevice bluetoothDevice, String name, String address,
                                                     int type) throws DeviceTypeNotSupportedException {
                            if (name == null || !name.startsWith(DEVICE_NAME_PREFIX)) {
                                throw new DeviceTypeNotSupportedException("Not a scale: " + name);
                            }
                            return new CalypsoScaleDevice(bluetoothDevice, name, address, type);
                        }
                    })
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

    /** Ends the session but leaves its connection open: the settings screens take it over. */
    public void release() {
        device = null;
        connection = null;
    }

    /** Ends the session and closes its connection. */
    public void clear() {
        if (connection != null) {
            connection.disconnect();
            connection.close();
        }
        release();
    }
}
