package com.ua.telrovik.logworkout.events;

/**
 * A tracked workout has been stopped, before it is posted. Posted on the event bus.
 */
public class WorkoutStoppedEvent {
}
