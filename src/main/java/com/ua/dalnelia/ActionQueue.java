package com.ua.dalnelia;

import java.util.LinkedList;

/**
 * Runs a connection's actions one at a time: an action is handed to the callbacks when the one
 * before it has completed, because the Bluetooth stack takes one GATT operation at a time.
 */
public class ActionQueue<A> {

    public interface Callbacks<A> {
        /** Starts the action; false when it could not be started. */
        boolean onNextActionReady(A action);
    }

    private final Callbacks<A> mCallbacks;
    private final LinkedList<A> mActions = new LinkedList<>();
    private A mCurrentAction;

    public ActionQueue(Callbacks<A> callbacks) {
        mCallbacks = callbacks;
    }

    public synchronized boolean queueAction(A action) {
        return action != null && mActions.add(action);
    }

    /** @return the running action, else the first waiting one, else null */
    public synchronized A getNextAction() {
        return mCurrentAction != null ? mCurrentAction : mActions.peek();
    }

    public synchronized A getCurrentAction() {
        return mCurrentAction;
    }

    public synchronized void completeCurrentAction(String name, String uuid) {
        DeviceLog.debug("Action %s completed for %s", name, uuid);
        mCurrentAction = null;
    }

    /** Starts the first waiting action unless one is running; one that fails to start is dropped. */
    public void processNextAction() {
        while (true) {
            A action;
            synchronized (this) {
                if (mCurrentAction != null || mActions.isEmpty()) {
                    return;
                }
                action = mActions.poll();
                mCurrentAction = action;
            }
            if (mCallbacks.onNextActionReady(action)) {
                return;
            }
            DeviceLog.error("Action could not be started, dropped: %s", action);
            synchronized (this) {
                if (mCurrentAction == action) {
                    mCurrentAction = null;
                }
            }
        }
    }

    public synchronized void clearActions() {
        mActions.clear();
        mCurrentAction = null;
    }
}
