/*
 * Empty bus event posted when the PLAY action is tapped; MainActivity forwards it to its adapter.
 */
package com.ua.telrovik.wear.event;

public class WorkoutStartedEvent {
}
