package com.ua.telrovik.dashboard.sections;

/**
 * Where a section's in/out animation stands: resting in or out, or moving in or out.
 */
public enum AnimateState {
    IDLE_IN, ANIMATING_IN, IDLE_OUT, ANIMATING_OUT
}
