/*
 * Part of the stand-in for HTC's band transport library (outside code, not served by any
 * registry): how bands are found and joined. Bands are found by a low-energy scan
 * (BluetoothController.startScan), then bonded and connected.
 */
package com.htc.peer.manager;

public final class PeerManager {

    public enum Mode {
        CONNECT_TO_DEVICE,
        ACCEPT_FROM_DEVICE
    }

    public static boolean bleEnabled = true;

    /** Connects to a found band without bonding it first. */
    public static boolean connectOnly = false;

    public static Mode mode = Mode.CONNECT_TO_DEVICE;

    private PeerManager() {
    }

    /** Classic discovery instead of the low-energy scan. */
    public static boolean useLegacyDiscovery() {
        return !bleEnabled;
    }
}
