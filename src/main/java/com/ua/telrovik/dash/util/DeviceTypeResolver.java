package com.ua.telrovik.dash.util;

import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.device.Device;

import java.util.List;

/**
 * Tells from a user's data sources which of the maker's devices they record with: the band
 * ("band-v1") or the scale ("scale-v1"), both of manufacturer "underarmour".
 */
public final class DeviceTypeResolver {

    private static final String MANUFACTURER = "underarmour";
    private static final String BAND_MODEL = "band-v1";
    private static final String SCALE_MODEL = "scale-v1";

    private DeviceTypeResolver() {
    }

    /**
     * True when the data comes from the band.
     */
    public static boolean resolve(List<DataSource> dataSources) {
        return hasBand(dataSources);
    }

    public static boolean hasBand(List<DataSource> dataSources) {
        return hasModel(dataSources, BAND_MODEL);
    }

    public static boolean hasScale(List<DataSource> dataSources) {
        return hasModel(dataSources, SCALE_MODEL);
    }

    private static boolean hasModel(List<DataSource> dataSources, String model) {
        if (dataSources != null) {
            for (DataSource dataSource : dataSources) {
                Device device = dataSource != null ? dataSource.getDevice() : null;
                if (device != null && MANUFACTURER.equals(device.getManufacturer()) && model.equals(device.getModel())) {
                    return true;
                }
            }
        }
        return false;
    }
}
