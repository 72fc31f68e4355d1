/*
 * Part of the stand-in for HTC's band transport library (outside code, not served by any
 * registry): the progress of a file transfer to the band. The companion's files also name it
 * com.htc.transfer.listener.TransferListener, and its Status Endpoint; they point here.
 */
package com.htc.transfer.api;

public interface TransferListener {

    /** Why a transfer failed. */
    enum Status {
        DISCONNECTED,
        FILE_ERROR,
        REJECTED,
        CANCELLED
    }

    void onTransferStart();

    void onTransferEnd();

    void onTransferError(Status status, Exception error);

    void onTransferProgress(long doneSize, long totalSize);
}
