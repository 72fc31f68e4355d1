package com.ua.dalnelia;

import java.util.List;

/** A connection to one device, and the features found on it. */
public interface DeviceConnection {

    void addCallback(DeviceCallback callback);

    boolean removeCallback(DeviceCallback callback);

    Device getDevice();

    boolean isConnected();

    boolean isClosed();

    void connect();

    void connect(long timeoutMs);

    void disconnect();

    void discoverFeatures();

    void close();

    List<DeviceFeature<?>> getFeatures();

    <F extends DeviceFeature> F getFeature(Class<F> featureClass);

    boolean closeAndRefreshCaches();
}
