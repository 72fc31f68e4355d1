package com.ua.telrovik.logworkout.events;

/**
 * A tracked workout has been paused. Posted on the event bus.
 */
public class WorkoutPausedEvent2 {
}
