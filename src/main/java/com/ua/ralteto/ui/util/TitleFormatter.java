package com.ua.ralteto.ui.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.ua.ralteto.JblFilter;

import java.util.Set;

/** Puts the headphones' product name into texts that have a place for it. */
public final class TitleFormatter {

    private TitleFormatter() {
    }

    /** @return the name of the headphones paired with the phone, or null when none are */
    public static String getProductName() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return null;
        }
        Set<BluetoothDevice> bonded = adapter.getBondedDevices();
        if (bonded != null) {
            JblFilter filter = new JblFilter();
            for (BluetoothDevice device : bonded) {
                if (device != null && filter.matchesDeviceName(device.getName())) {
                    return device.getName();
                }
            }
        }
        return null;
    }

    /** @return the template with the product name in its place, or the template as is without one */
    public static String format(String productName, String template) {
        return productName == null || template == null ? template : String.format(template, productName);
    }

    public static String formatWithProductName(String productName, String template) {
        return format(productName, template);
    }
}
