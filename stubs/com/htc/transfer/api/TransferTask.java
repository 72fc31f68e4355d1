/*
 * Part of the stand-in for HTC's band transport library (outside code, not served by any
 * registry): a transfer that runs, which can be cancelled.
 */
package com.htc.transfer.api;

public class TransferTask {

    private volatile boolean mCancelled;

    private volatile boolean mFinished;

    public void cancel() {
        mCancelled = true;
    }

    public boolean isCancelled() {
        return mCancelled;
    }

    public boolean isFinished() {
        return mFinished;
    }

    public void setFinished() {
        mFinished = true;
    }
}
