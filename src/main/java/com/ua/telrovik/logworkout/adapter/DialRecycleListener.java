package com.ua.telrovik.logworkout.adapter;

import android.view.View;

import it.sephiroth.android.library.widget.AbsHListView;

/**
 * Stops the width animation of a tick that scrolls out of the dial, so that it is reused still.
 */
class DialRecycleListener implements AbsHListView.RecyclerListener {

    final DialAdapter adapter;

    DialRecycleListener(DialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        view.clearAnimation();
    }
}
