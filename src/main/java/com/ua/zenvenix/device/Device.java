package com.ua.zenvenix.device;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;

/**
 * A kind of device that data comes from: its name, maker and model.
 */
public interface Device extends Entity<EntityRef<Device>> {

    String getName();

    String getManufacturer();

    String getDescription();

    String getModel();
}
