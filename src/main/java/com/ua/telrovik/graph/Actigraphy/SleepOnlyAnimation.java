package com.ua.telrovik.graph.Actigraphy;

/**
 * The sleep ring alone.
 */
class SleepOnlyAnimation extends RevealAnimation {
    SleepOnlyAnimation(ActigraphyView view) {
        super(view, true, true, false);
    }
}
