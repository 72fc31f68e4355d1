package com.ua.telrovik.login.activities;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.login.events.LoginTourEvent;

/**
 * Moves the login tour forward to the step that a tour screen asks for.
 */
class BusSubscriber {
    private final LoginTourActivity activity;

    BusSubscriber(LoginTourActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onLoginTourEvent(LoginTourEvent event) {
        activity.pushState(event.state, null, Transition.PUSH);
    }
}
