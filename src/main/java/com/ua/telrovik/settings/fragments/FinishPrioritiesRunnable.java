package com.ua.telrovik.settings.fragments;

import android.widget.Toast;

import com.ua.telrovik.R;

/**
 * Tells the user that the priorities could not be loaded, as the screen closes.
 */
class FinishPrioritiesRunnable implements Runnable {

    private final ConnectionPrioritiesFragment fragment;

    FinishPrioritiesRunnable(ConnectionPrioritiesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), R.string.error_save_fitness_priority, Toast.LENGTH_SHORT).show();
    }
}
