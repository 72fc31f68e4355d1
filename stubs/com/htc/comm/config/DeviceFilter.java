/*
 * Part of the stand-in for HTC's band transport library (outside code, not served by any
 * registry): which remote devices the transport offers as bands. A device is accepted by its
 * advertised name; a null filter accepts everything. The companion's files also name it
 * DiscoveryFilter; they point here.
 */
package com.htc.comm.config;

import com.htc.comm.core.Peer;

import java.util.Locale;

public class DeviceFilter {

    private static final String[] NAME_PREFIXES = {"ACTIVE", "GRIP", "HTC WW", "HTC SIM", "WW_"};

    private static final DeviceFilter INSTANCE = new DeviceFilter();

    public static DeviceFilter getInstance() {
        return INSTANCE;
    }

    public boolean accepts(String name) {
        if (name == null) {
            return false;
        }
        String upper = name.toUpperCase(Locale.US);
        for (String prefix : NAME_PREFIXES) {
            if (upper.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    public boolean matches(Peer peer) {
        return peer != null && accepts(peer.getName());
    }
}
