package com.ua.telrovik.logworkout.adapter;

/**
 * Runs after the ticks on screen have started their begin animation: ticks bound from then on
 * take the begin width at once.
 */
class BeginScrollRunnable implements Runnable {

    final DialAdapter adapter;

    BeginScrollRunnable(DialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.beginAnimate = false;
    }
}
