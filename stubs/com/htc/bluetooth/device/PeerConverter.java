/*
 * Part of the stand-in for HTC's band transport library (outside code, not served by any
 * registry): turns Android's BluetoothDevice into the transport's Peer and back. The companion's
 * files also name it PeerDevices and BtPeerFactory; they point here.
 */
package com.htc.bluetooth.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.htc.comm.bt.BandSimulator;
import com.htc.comm.core.Peer;

public final class PeerConverter {

    private PeerConverter() {
    }

    /** The device at the peer's address; null without an adapter or with a malformed address. */
    public static BluetoothDevice toDevice(Peer peer) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (peer == null || peer.getAddress() == null || adapter == null
                || !BluetoothAdapter.checkBluetoothAddress(peer.getAddress().toUpperCase())) {
            return null;
        }
        return adapter.getRemoteDevice(peer.getAddress().toUpperCase());
    }

    public static Peer fromAddress(String address) {
        if (address == null) {
            return null;
        }
        BluetoothDevice device = toDevice(new Peer(address, null, 0));
        return device != null ? fromDevice(device) : new Peer(address, BandSimulator.nameOf(address), 0);
    }

    public static Peer fromDevice(BluetoothDevice device) {
        if (device == null) {
            return null;
        }
        String name = BandSimulator.nameOf(device.getAddress());
        if (name == null) {
            try {
                name = device.getName();
            } catch (SecurityException e) {
                name = null;
            }
        }
        return new Peer(device.getAddress(), name, 0);
    }
}
