package com.ua.telrovik.graph.Actigraphy;

/**
 * The workout ring, then sleep.
 */
class FullAnimationLate extends RevealAnimation {
    FullAnimationLate(ActigraphyView view) {
        super(view, false, true, true);
    }
}
