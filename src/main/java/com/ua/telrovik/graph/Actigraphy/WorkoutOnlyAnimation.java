package com.ua.telrovik.graph.Actigraphy;

/**
 * The workout ring alone.
 */
class WorkoutOnlyAnimation extends RevealAnimation {
    WorkoutOnlyAnimation(ActigraphyView view) {
        super(view, false, false, true);
    }
}
