package com.ua.telrovik.dashboard.sections;

import android.view.View;

/**
 * Fades a section's view in; at the end the section rests in IDLE_IN.
 */
public class AnimateListItemInRunnable implements Runnable {
    static final long DURATION_MS = 300;

    private final BaseAnimationSection section;
    private final View view;

    public AnimateListItemInRunnable(BaseAnimationSection section, View view) {
        this.section = section;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(DURATION_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                section.goToState(AnimateState.IDLE_IN);
            }
        });
    }
}
