package com.ua.zenvenix.device;

/**
 * Builds a device description.
 */
public class DeviceBuilder {

    private String name;
    private String manufacturer;
    private String description;
    private String model;

    public DeviceBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public DeviceBuilder setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
        return this;
    }

    public DeviceBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public DeviceBuilder setModel(String model) {
        this.model = model;
        return this;
    }

    public Device build() {
        return new DeviceImpl(name, manufacturer, description, model);
    }
}
