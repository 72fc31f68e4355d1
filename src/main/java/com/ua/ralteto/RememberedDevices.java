package com.ua.ralteto;

import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceManager;

import java.util.List;

public final class RememberedDevices {

    private RememberedDevices() {
    }

    /** @return the headphones that the device manager remembers, or null */
    public static Device getRememberedDevice(DeviceManager deviceManager) {
        List<Device> devices = deviceManager.getRememberedDevices(new JblFilter());
        return devices.isEmpty() ? null : devices.get(0);
    }
}
