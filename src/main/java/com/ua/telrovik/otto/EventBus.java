package com.ua.telrovik.otto;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Subclasses can pick another ThreadEnforcer through the protected constructor.
 */
@Singleton
public class EventBus extends Bus {

    private Handler handler;

    @Inject
    public EventBus() {
        this(ThreadEnforcer.MAIN);
    }

    protected EventBus(ThreadEnforcer enforcer) {
        super(enforcer, "EventBus");
        handler = new MainThreadHandler(this);
    }

    @Override
    public void register(Object object) {
        super.register(object);
    }

    @Override
    public void unregister(Object object) {
        super.unregister(object);
    }

    /**
     * Calls from another thread are handed to the main looper, so super.post always runs on the main
     * thread.
     */
    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            handler.post(new MainThreadPostRunnable(this, event));
        }
    }

    /**
     * Unlike post, this always goes through the handler, even when already on the main thread.
     */
    public void postToMainThread(Object object) {
        // Message code 1 carries the event to the main-thread handler
        Message message = handler.obtainMessage(1, object);
        handler.sendMessage(message);
    }

    /**
     * Posts the event on the main thread once the delay has passed.
     */
    public void post(Object event, long delayMillis) {
        handler.postDelayed(new MainThreadPostRunnable(this, event), delayMillis);
    }
}
