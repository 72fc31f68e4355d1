/*
 * Empty bus event posted by ActionFragment's resume; PAUSE action pages switch back to the pause
 * look.
 */
package com.ua.telrovik.wear.event;

public class WorkoutResumedEvent {
}
