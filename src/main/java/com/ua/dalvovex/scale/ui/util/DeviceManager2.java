package com.ua.dalvovex.scale.ui.util;

import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceCallback;
import com.ua.dalnelia.DeviceConnection;
import com.ua.dalnelia.exception.DeviceCallbackException;
import com.ua.dalvovex.scale.settings.ScaleSettings;

import java.util.ArrayList;
import java.util.List;

/** The paired scale's live connection, shared by the scale's screens, and who listens to it. */
public class DeviceManager2 {

    /** Each event is ignored unless the listener overrides it. */
    public interface DeviceListener {
        default void onDeviceDisconnected() {
        }

        default void onDeviceStateChanged() {
        }

        /** The scale's features are known again. */
        default void onDeviceUpdated2() {
        }
    }

    private static final DeviceManager2 INSTANCE = new DeviceManager2();

    private final List<DeviceListener> listeners = new ArrayList<>();
    private Device device;
    private DeviceConnection connection;

    private final DeviceCallback callback = new DeviceCallback() {
        @Override
        public void onStatusChanged(DeviceConnection deviceConnection, int status, DeviceCallbackException exception) {
            if (status == 0 && deviceConnection == connection) {
                for (DeviceListener listener : new ArrayList<>(listeners)) {
                    listener.onDeviceDisconnected();
                }
            }
        }

        @Override
        public void onFeaturesDiscovered(DeviceConnection deviceConnection, DeviceCallbackException exception) {
            if (deviceConnection == connection) {
                for (DeviceListener listener : new ArrayList<>(listeners)) {
                    listener.onDeviceUpdated2();
                }
            }
        }
    };

    public static DeviceManager2 getInstance() {
        return INSTANCE;
    }

    public void addListener(DeviceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DeviceListener listener) {
        listeners.remove(listener);
    }

    public Device getDevice() {
        return device;
    }

    /** Sets the scale; null also drops its connection, without closing it. */
    public void setDevice(Device device) {
        this.device = device;
        if (device == null) {
            setDeviceConnection(null);
        }
    }

    public DeviceConnection getDeviceConnection() {
        return connection;
    }

    /** Takes over the scale's open connection. */
    public void setDeviceConnection(DeviceConnection newConnection) {
        if (connection != null) {
            connection.removeCallback(callback);
        }
        connection = newConnection;
        if (connection != null) {
            device = connection.getDevice();
            connection.addCallback(callback);
        }
        for (DeviceListener listener : new ArrayList<>(listeners)) {
            listener.onDeviceStateChanged();
        }
    }

    public ScaleSettings getScaleSettings() {
        return connection != null ? connection.getFeature(ScaleSettings.class) : null;
    }

    public boolean isConnected() {
        return connection != null && !connection.isClosed() && connection.isConnected();
    }

    /** Drops the scale and its connection, without closing it. */
    public void clearDevice() {
        setDevice(null);
    }

    /** Closes the connection. */
    public void disconnect() {
        DeviceConnection closing = connection;
        if (closing != null) {
            closing.removeCallback(callback);
            connection = null;
            closing.disconnect();
            closing.close();
        }
    }
}
