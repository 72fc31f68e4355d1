package com.ua.telrovik.logworkout.events;

/**
 * A tracked workout has ended. Posted on the event bus.
 */
public class WorkoutEndedEvent2 {
}
