package com.ua.telrovik.graph.Actigraphy;

/**
 * Sleep, then the workout ring (sleep began after midnight).
 */
class FullAnimationEarly extends RevealAnimation {
    FullAnimationEarly(ActigraphyView view) {
        super(view, true, true, true);
    }
}
