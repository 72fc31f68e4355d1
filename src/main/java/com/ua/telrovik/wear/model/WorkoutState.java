/*
 * Three workout states saved through SharedPrefUtil and read back by MainActivity's adapter setup
 * and ActionFragment's pause button.
 */
package com.ua.telrovik.wear.model;

public enum WorkoutState {
    RUNNING, PAUSED, STOPPED
}
