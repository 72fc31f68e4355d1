/*
 * Part of the stand-in for HTC's band transport library (outside code, not served by any
 * registry): the channel to a band. The band is the stand-in BandSimulator in this process:
 * connecting succeeds when Bluetooth is on and the peer is that band (a bonded one, unless
 * connecting without bonding is allowed), every message sent is handed to it, and its answers come
 * back to the listener on the main thread.
 */
package com.htc.comm.bt;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.htc.comm.core.MessageChannel;
import com.htc.comm.core.MessageChannelListener;
import com.htc.comm.core.Peer;
import com.htc.comm.message.ChannelMessage;
import com.htc.peer.manager.PeerManager;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class BtMessageChannel extends MessageChannel {

    /** The channel that reached Connected last and is not closed yet. */
    public static volatile BtMessageChannel lastConnectedChannel;

    /** How long a connection attempt takes. */
    private static final long CONNECT_MS = 200;

    private final Context mContext;

    private final Peer mPeer;

    private final MessageChannelListener mListener;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private volatile State mState = State.Disconnected;

    public BtMessageChannel(Context context, Peer peer, UUID serviceId, MessageChannelListener listener) {
        mContext = context;
        mPeer = peer;
        mListener = listener;
    }

    /** Starts the connection attempt; the outcome reaches the listener. */
    public void connect() {
        setState(State.Connecting);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != State.Connecting) {
                    return;
                }
                BandSimulator band = BandSimulator.get(mContext);
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                boolean reachable = adapter != null && adapter.isEnabled() && band.isBand(mPeer)
                        && (band.isBonded() || PeerManager.connectOnly);
                if (reachable) {
                    lastConnectedChannel = BtMessageChannel.this;
                    band.onConnected(BtMessageChannel.this);
                    setState(State.Connected);
                    if (mListener != null) {
                        mListener.OnChannelConnected(BtMessageChannel.this);
                    }
                } else {
                    setState(State.Disconnected);
                    if (mListener != null) {
                        mListener.OnChannelDisconnected(BtMessageChannel.this,
                                new IOException("peer " + mPeer.getAddress() + " not reachable"));
                    }
                }
            }
        }, CONNECT_MS);
    }

    private void setState(State newState) {
        State oldState = mState;
        mState = newState;
        if (oldState != newState && mListener != null) {
            mListener.onChannelStateChanged(this, newState, oldState);
        }
    }

    @Override
    public Peer getPeer() {
        return mPeer;
    }

    @Override
    public State getState() {
        return mState;
    }

    @Override
    public boolean send(final ChannelMessage message) {
        if (mState != State.Connected) {
            return false;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                deliver(message);
            }
        });
        return true;
    }

    @Override
    public boolean sendSync(ChannelMessage message) {
        if (mState != State.Connected) {
            return false;
        }
        deliver(message);
        return true;
    }

    private void deliver(ChannelMessage message) {
        if (mState != State.Connected) {
            if (mListener != null) {
                mListener.onChannelErrorUpdate(this, message, new IOException("channel closed"));
            }
            return;
        }
        message.sent = true;
        List<ChannelMessage> answers;
        try {
            answers = BandSimulator.get(mContext).handle(message);
        } catch (Exception e) {
            if (mListener != null) {
                mListener.onChannelErrorUpdate(this, message, e);
            }
            return;
        }
        for (final ChannelMessage answer : answers) {
            receive(answer);
        }
    }

    /** Hands a message from the band to the listener on the main thread. */
    void receive(final ChannelMessage message) {
        receive(message, 0);
    }

    /** Hands a message from the band to the listener on the main thread after delayMs. */
    void receive(final ChannelMessage message, long delayMs) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == State.Connected && mListener != null) {
                    mListener.OnChannelReceivedMessage(BtMessageChannel.this, message);
                }
            }
        }, delayMs);
    }

    @Override
    public void close() {
        if (mState == State.Disconnected) {
            return;
        }
        if (lastConnectedChannel == this) {
            lastConnectedChannel = null;
        }
        BandSimulator.get(mContext).onDisconnected(this);
        setState(State.Disconnected);
        if (mListener != null) {
            mListener.OnChannelDisconnected(this, null);
        }
    }
}
