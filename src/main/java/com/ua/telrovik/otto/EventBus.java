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
        this(ThreadEnforcer.b);
    }

    protected EventBus(ThreadEnforcer enforcer) {
        super(enforcer, "EventBus");
        handler = new MainThreadHandler(this);
    }

    @Override
    public void a(Object object) {
        super.a(object);
    }

    @Override
    public void b(Object object) {
        super.b(object);
    }

    /**
     * Calls from another thread are handed to the main looper, so super.c always runs on the main
     * thread.
     */
    @Override
    public void c(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.c(event);
        } else {
            handler.post(new MainThreadPostRunnable(this, event));
        }
    }

    /**
     * Unlike c, this always goes through the handler, even when already on the main thread.
     */
    public void postToMainThread(Object object) {
        // Message code 1 carries the event to the main-thread handler
        Message message = handler.obtainMessage(1, object);
        handler.sendMessage(message);
    }
}
