package com.ua.telrovik.login.fragments;

import com.squareup.otto.Subscribe;

/**
 * Starts a tour step's screen when the tour shows its step, and stops it when the tour leaves it.
 */
class TourEventSubscriber {
    private final BaseLoginTourFragment fragment;

    TourEventSubscriber(BaseLoginTourFragment fragment) {
        this.fragment = fragment;
    }

    @Subscribe
    public void onLoginStateEvent(LoginStateEvent event) {
        if (event.state == fragment.getTourStep()) {
            if (!fragment.active) {
                fragment.active = true;
                fragment.onTourStart();
            }
        } else if (fragment.active) {
            fragment.active = false;
            fragment.onTourStop();
        }
    }
}
