package com.ua.telrovik.dashboard.sections;

import android.view.View;

/**
 * Fades a section's view out; at the end the section rests in IDLE_OUT.
 */
public class AnimateListItemOutRunnable implements Runnable {
    private final BaseAnimationSection section;
    private final View view;

    public AnimateListItemOutRunnable(BaseAnimationSection section, View view) {
        this.section = section;
        this.view = view;
    }

    @Override
    public void run() {
        view.animate().alpha(0f).setDuration(AnimateListItemInRunnable.DURATION_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                section.goToState(AnimateState.IDLE_OUT);
            }
        });
    }
}
