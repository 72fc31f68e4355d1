/*
 * Read-only view of a device's name, address, serial number, model, id and active state.
 */
package com.ua.zenvenix.healthbox.device.healthbox;

public interface Device {

    String getName();

    String getBda();

    String getSerialNumber();

    String getModel();

    String getId();

    boolean isActive();
}
