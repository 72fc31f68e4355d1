/*
 * Part of the stand-in for HTC's band transport library (outside code, not served by any
 * registry): messages held while the band is away, sent in order on the next connection unless
 * they were cancelled meanwhile.
 */
package com.htc.comm.bt.queue;

import com.htc.comm.core.MessageChannel;
import com.htc.comm.core.MessageChannelListener;
import com.htc.comm.message.ChannelMessage;

import java.util.ArrayList;
import java.util.List;

public class PendingMessageQueue implements MessageChannelListener {

    private static final PendingMessageQueue INSTANCE = new PendingMessageQueue();

    private final List<ChannelMessage> mPending = new ArrayList<>();

    public static PendingMessageQueue getInstance() {
        return INSTANCE;
    }

    public synchronized void enqueue(ChannelMessage message) {
        mPending.add(message);
    }

    @Override
    public void OnChannelConnected(MessageChannel channel) {
        List<ChannelMessage> pending;
        synchronized (this) {
            pending = new ArrayList<>(mPending);
            mPending.clear();
        }
        for (ChannelMessage message : pending) {
            if (!message.cancelled) {
                channel.send(message);
            }
        }
    }

    @Override
    public void OnChannelReceivedMessage(MessageChannel channel, ChannelMessage message) {
    }

    @Override
    public void onChannelErrorUpdate(MessageChannel channel, ChannelMessage message, Exception error) {
    }

    @Override
    public void OnChannelDisconnected(MessageChannel channel, Exception error) {
    }

    @Override
    public void onChannelStateChanged(MessageChannel channel, MessageChannel.State newState,
            MessageChannel.State oldState) {
    }
}
