/*
 * Stand-in for HTC's ActiveService client (a device service, not rebuilt), under the obfuscated
 * name that the app's files give: the manager. The service exists only on HTC phones, so making a
 * manager throws com.htc.lib2.activeservice.a.b unless a service answers the intent
 * ACTION_ACTIVE_SERVICE; the app then uses its other step detectors. Where a service answers, the
 * manager only registers listeners: the service's own records are not rebuilt.
 */
package com.htc.lib2.activeservice;

import android.content.Context;
import android.content.Intent;

import com.htc.lib2.activeservice.a.b;

import java.util.concurrent.CopyOnWriteArrayList;

public class a_2 {

    public static final String ACTION_ACTIVE_SERVICE = "com.htc.lib2.activeservice.ActiveService";

    private final CopyOnWriteArrayList<m> mListeners = new CopyOnWriteArrayList<>();

    private l mConnectionListener;

    public a_2(Context context) throws b {
        if (context.getPackageManager().resolveService(new Intent(ACTION_ACTIVE_SERVICE), 0) == null) {
            throw new b("HTC ActiveService is not available on this device");
        }
    }

    /** Connects to the service and tells the listener. */
    public void a(l listener) {
        mConnectionListener = listener;
        if (listener != null) {
            listener.onConnected();
        }
    }

    public void a(m listener) {
        mListeners.addIfAbsent(listener);
    }

    public void b(m listener) {
        mListeners.remove(listener);
    }

    /** Disconnects from the service. */
    public void a() {
        mListeners.clear();
        if (mConnectionListener != null) {
            mConnectionListener.onDisconnected();
            mConnectionListener = null;
        }
    }
}
