package com.ua.telrovik.data.jalrino.model;

import b.a.a.a.d_2;

/**
 * Holds one day's energy figures as whole numbers, with the date kept as text rather than as a
 * parsed date.
 */
public class MfpDailyEnergy {
    @d_2
    public String date;
    public int goal;
    public int consumed;
    public int burnedFromExercise;
    public int remaining;
}
