/*
 * Part of the stand-in for HTC's band transport library (outside code, not served by any
 * registry): one message link to a peer. The companion's files also name it Channel, PeerChannel
 * and ConnectionChannel, and its state ChannelState, ConnectionState and StateChanged; they point
 * here.
 */
package com.htc.comm.core;

import com.htc.comm.message.ChannelMessage;

public abstract class MessageChannel {

    public enum State {
        Disconnected,
        Connecting,
        Connected
    }

    public abstract Peer getPeer();

    public abstract State getState();

    /** Queues the message for the peer; false when the channel is not connected. */
    public abstract boolean send(ChannelMessage message);

    /** Delivers the message before returning; false when the channel is not connected. */
    public abstract boolean sendSync(ChannelMessage message);

    public abstract void close();
}
