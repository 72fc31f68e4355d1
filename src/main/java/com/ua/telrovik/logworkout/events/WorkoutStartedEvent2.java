package com.ua.telrovik.logworkout.events;

/**
 * A tracked workout has started. Posted on the event bus.
 */
public class WorkoutStartedEvent2 {
}
