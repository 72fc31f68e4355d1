package com.ua.telrovik.logworkout.events;

/**
 * A paused tracked workout has been resumed. Posted on the event bus.
 */
public class WorkoutResumedEvent2 {
}
