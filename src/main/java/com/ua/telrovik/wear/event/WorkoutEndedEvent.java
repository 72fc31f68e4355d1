/*
 * Empty bus event; MainActivity passes its arrival to the adapter's updatePagesOnWorkoutEnded.
 */
package com.ua.telrovik.wear.event;

public class WorkoutEndedEvent {
}
