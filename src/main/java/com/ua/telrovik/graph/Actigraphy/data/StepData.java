package com.ua.telrovik.graph.Actigraphy.data;

/**
 * The step count reached by a time, with the time's place on the ring (degrees) and its text.
 */
public class StepData {
    public int time;
    public int stepCount;
    public String label;

    public StepData(int time, int stepCount, String label) {
        this.time = time;
        this.stepCount = stepCount;
        this.label = label;
    }
}
