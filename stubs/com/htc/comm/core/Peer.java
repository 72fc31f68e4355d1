/*
 * Part of the stand-in for HTC's band transport library (outside code, not served by any
 * registry): a remote device as the transport sees it. The companion's files also name it
 * BluetoothPeer and PeerInfo; they point here.
 */
package com.htc.comm.core;

import com.htc.bluetooth.device.PeerConverter;

public class Peer {

    private final String mAddress;

    private volatile String mName;

    private final int mRssi;

    public Peer(String address, String name, int rssi) {
        mAddress = address;
        mName = name;
        mRssi = rssi;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getName() {
        return mName;
    }

    public int getRssi() {
        return mRssi;
    }

    /** Asks the device for its name again; getName returns it once known. */
    public void requestDeviceName() {
        Peer fresh = PeerConverter.fromAddress(mAddress);
        if (fresh != null && fresh.getName() != null) {
            mName = fresh.getName();
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Peer && mAddress != null && mAddress.equalsIgnoreCase(((Peer) o).mAddress);
    }

    @Override
    public int hashCode() {
        return mAddress == null ? 0 : mAddress.toUpperCase().hashCode();
    }

    @Override
    public String toString() {
        return "Peer{" + mName + "/" + mAddress + "}";
    }
}
