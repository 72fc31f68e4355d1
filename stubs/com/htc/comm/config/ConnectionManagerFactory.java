/*
 * Part of the stand-in for HTC's band transport library (outside code, not served by any
 * registry): makes the ConnectionManager and holds the transport's switches.
 */
package com.htc.comm.config;

import android.content.Context;

import com.htc.comm.core.ConnectionManager;

public final class ConnectionManagerFactory {

    /** Lets an incoming-call state be queued while the band is away, to be sent on reconnect. */
    public static boolean forceQueueRingCall = true;

    /** Skips the look-up of paired peers before each reconnect. */
    public static boolean skipPairedPeerCheck = false;

    private ConnectionManagerFactory() {
    }

    public static ConnectionManager create(Context context) {
        return new ConnectionManager(context);
    }
}
