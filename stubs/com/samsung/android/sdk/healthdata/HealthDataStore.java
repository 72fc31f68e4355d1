/*
 * Stand-in for Samsung Health's HealthDataStore (not served). Health-platform stand-in: Samsung
 * Health is not installed here, so connectService reports PLATFORM_NOT_INSTALLED and every
 * operation on the store refuses, as on a device without it.
 */
package com.samsung.android.sdk.healthdata;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class HealthDataStore {

    private final Context context;
    private final ConnectionListener listener;
    private final Handler handler;
    private final List<HealthDataObserver> observers = new ArrayList<HealthDataObserver>();
    private boolean connected;

    public HealthDataStore(Context context, ConnectionListener listener) {
        this.context = context;
        this.listener = listener;
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void connectService() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConnectionFailed(new HealthConnectionErrorResult(HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED));
            }
        });
    }

    public void disconnectService() {
        if (connected) {
            connected = false;
            listener.onDisconnected();
        }
    }

    void checkConnected() {
        if (!connected) {
            throw new IllegalStateException("The health data store is not connected");
        }
    }

    synchronized void addObserver(HealthDataObserver observer) {
        observers.add(observer);
    }

    synchronized void removeObserver(HealthDataObserver observer) {
        observers.remove(observer);
    }

    public interface ConnectionListener {
        void onConnected();

        void onConnectionFailed(HealthConnectionErrorResult error);

        void onDisconnected();
    }
}
