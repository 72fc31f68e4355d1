/*
 * Stand-in for the data-source helper library (outside code, not served): finds, among the data
 * sources that the service holds for a device's maker and model, the one that stands for a given
 * local data source.
 */
package com.ua.helper;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.actigraphy.datasource.DataSource;

public final class DataSourceMerger {

    private DataSourceMerger() {
    }

    /**
     * The candidate with the same Bluetooth address, else with the same serial number, else with
     * the same name; the local source itself when none matches.
     */
    public static DataSource findMatchingDataSource(DataSource local, EntityList<DataSource> candidates) {
        if (candidates == null || local == null) {
            return local;
        }
        for (DataSource candidate : candidates.getAll()) {
            if (same(local.getBluetoothDeviceAddress(), candidate.getBluetoothDeviceAddress())) {
                return candidate;
            }
        }
        for (DataSource candidate : candidates.getAll()) {
            if (same(local.getSerialNumber(), candidate.getSerialNumber())) {
                return candidate;
            }
        }
        for (DataSource candidate : candidates.getAll()) {
            if (same(local.getName(), candidate.getName())) {
                return candidate;
            }
        }
        return local;
    }

    private static boolean same(String a, String b) {
        return a != null && !a.isEmpty() && a.equalsIgnoreCase(b);
    }
}
