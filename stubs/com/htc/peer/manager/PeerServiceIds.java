/*
 * Part of the stand-in for HTC's band transport library (outside code, not served by any
 * registry): the service that a band advertises and that a scan looks for.
 */
package com.htc.peer.manager;

import java.util.UUID;

public final class PeerServiceIds {

    public static final UUID BAND_SERVICE = UUID.fromString("0000FFF1-0000-1000-8000-00805F9B34FB");

    private PeerServiceIds() {
    }

    public static UUID[] getServiceIds() {
        return new UUID[] {BAND_SERVICE};
    }
}
