/*
 * Holds one day's energy goal, consumed, exercise-burned and remaining values, keyed by an indexed
 * date string.
 */
package com.ua.telrovik.data.jalrino.model;

import nl.qbusict.cupboard.annotation.Index;

public class MfpDailyEnergy {
    @Index
    public String date;
    public int goal;
    public int consumed;
    public int burnedFromExercise;
    public int remaining;
}
