package com.ua.dalnelia;

import java.util.List;
import java.util.UUID;

/**
 * Low-level events of a connection, with S the transport's service type.
 */
public interface DeviceConnectionCallback<S> {

    void onServicesDiscovered(List<S> services);

    void onRead(UUID characteristicId, byte[] data, int status);

    void onWrite(UUID descriptorId, byte[] data, int status);

    void onChanged(UUID characteristicId, byte[] data);

    void onConnectionStateChange(int state, int status);

    void onReliableWriteCompleted(int status);

    void onMTUChange(int mtu, int status);

    void onReadSignalStrength(int rssi, int status);
}
