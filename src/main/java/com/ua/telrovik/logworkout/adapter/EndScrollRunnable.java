package com.ua.telrovik.logworkout.adapter;

/**
 * Runs after the ticks on screen have started their end animation: ticks bound from then on
 * take the end width at once.
 */
class EndScrollRunnable implements Runnable {

    final DialAdapter adapter;

    EndScrollRunnable(DialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.endAnimate = false;
    }
}
