package com.ua.zenvenix.concurrent;

import android.os.Handler;
import android.os.Looper;

import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;

import java.util.concurrent.Future;

/**
 * A call that runs on the SDK's executor. Its end is handed to the callback once, on the main
 * thread; a canceled call reports CANCELED instead of its result.
 */
public abstract class AbstractRequest<T> implements Request {

    private static Handler mainHandler;

    private Future<?> future;
    private boolean canceled;
    private boolean done;

    public synchronized void setFuture(Future<?> future) {
        this.future = future;
        if (canceled && future != null) {
            future.cancel(true);
        }
    }

    @Override
    public void cancel() {
        Future<?> toCancel;
        synchronized (this) {
            if (done || canceled) {
                return;
            }
            canceled = true;
            toCancel = future;
        }
        if (toCancel != null) {
            toCancel.cancel(true);
        }
        deliver(null, new UaException(UaException.Code.CANCELED));
    }

    @Override
    public synchronized boolean isCanceled() {
        return canceled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    /**
     * Hands the result or the exception to the callback, unless the call was canceled.
     */
    public void done(T result, UaException exception) {
        synchronized (this) {
            if (canceled) {
                return;
            }
        }
        deliver(result, exception);
    }

    private void deliver(final T result, final UaException exception) {
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
        }
        Runnable report = new Runnable() {
            @Override
            public void run() {
                onDone(result, exception);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            report.run();
        } else {
            getMainHandler().post(report);
        }
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Calls the callback, when there is one.
     */
    protected abstract void onDone(T result, UaException exception);
}
