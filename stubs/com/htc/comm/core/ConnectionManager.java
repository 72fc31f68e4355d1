/*
 * Part of the stand-in for HTC's band transport library (outside code, not served by any
 * registry): opens channels to peers and lists the paired ones.
 */
package com.htc.comm.core;

import android.content.Context;

import com.htc.bluetooth.adapter.BluetoothHelper;
import com.htc.comm.bt.BtMessageChannel;
import com.htc.comm.config.DeviceFilter;

import java.util.List;
import java.util.UUID;

public class ConnectionManager {

    private final Context mContext;

    public ConnectionManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Starts connecting at once and returns the channel, which reports Connecting and then
     * Connected or Disconnected to the listener. Without allowConcurrent, a channel still open
     * from an earlier connection is closed first.
     */
    public MessageChannel createChannel(Peer peer, UUID serviceId, MessageChannelListener listener,
            boolean allowConcurrent) {
        if (peer == null) {
            return null;
        }
        if (!allowConcurrent && BtMessageChannel.lastConnectedChannel != null) {
            BtMessageChannel.lastConnectedChannel.close();
        }
        BtMessageChannel channel = new BtMessageChannel(mContext, peer, serviceId, listener);
        channel.connect();
        return channel;
    }

    public List<Peer> getPairedPeers(DeviceFilter filter) {
        return BluetoothHelper.getController(mContext).getBondedPeers(filter);
    }
}
