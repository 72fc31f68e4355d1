/*
 * Empty bus event posted by ActionFragment's pause; PAUSE action pages switch to the resume look.
 */
package com.ua.telrovik.wear.event;

public class WorkoutPausedEvent {
}
