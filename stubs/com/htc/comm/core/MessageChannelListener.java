/*
 * Part of the stand-in for HTC's band transport library (outside code, not served by any
 * registry): the callbacks of a MessageChannel. onChannelStateChanged passes the new state first,
 * then the old one. The companion's files also name it ChannelListener; they point here.
 */
package com.htc.comm.core;

import com.htc.comm.message.ChannelMessage;

public interface MessageChannelListener {

    void OnChannelConnected(MessageChannel channel);

    void OnChannelReceivedMessage(MessageChannel channel, ChannelMessage message);

    void onChannelErrorUpdate(MessageChannel channel, ChannelMessage message, Exception error);

    void OnChannelDisconnected(MessageChannel channel, Exception error);

    void onChannelStateChanged(MessageChannel channel, MessageChannel.State newState,
            MessageChannel.State oldState);
}
