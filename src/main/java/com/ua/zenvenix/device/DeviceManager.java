package com.ua.zenvenix.device;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;

/**
 * Fetches the devices that data sources name.
 */
public interface DeviceManager {

    Device fetchDevice(EntityRef<Device> ref) throws UaException;

    Request fetchDevice(EntityRef<Device> ref, FetchCallback<Device> callback);
}
