/*
 * Part of the stand-in for HTC's band transport library (outside code, not served by any
 * registry): the callbacks of a scan for bands.
 */
package com.htc.peer.core;

import com.htc.comm.core.Peer;

public interface ScanListener {

    enum ScanState {
        SCAN_SCANING,
        SCAN_STOP
    }

    void onPeersFound(Peer[] peers);

    void onScanStateChange(ScanState state, Exception exception);
}
