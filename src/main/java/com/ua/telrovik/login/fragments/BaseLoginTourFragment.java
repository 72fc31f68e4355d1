/*
 * Base for login-tour screens: a TourEventSubscriber built around this fragment is registered on
 * the shared event bus when the fragment starts and unregistered when it stops. Subclasses supply
 * their tour step and tour start/stop hooks.
 */
package com.ua.telrovik.login.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.login.LoginState;

public abstract class BaseLoginTourFragment extends BaseFragment {

    private TourEventSubscriber eventBusListener = new TourEventSubscriber(this);
    BaseLoginTourFragment host = this;
    boolean active;

    protected abstract void onTourStart();

    protected abstract void onTourStop();

    /** The login tour step that this fragment represents. */
    protected abstract LoginState getTourStep();

    protected boolean isActive() {
        return active;
    }

    @Override
    public void onStartSafe() {
        super.onStartSafe();
        mEventBus.register(eventBusListener);
    }

    @Override
    public void onStopSafe() {
        super.onStopSafe();
        // Mirrors the register call in onStartSafe; without it the bus would keep a reference to
        // this fragment after it stops.
        mEventBus.unregister(eventBusListener);
    }

}
