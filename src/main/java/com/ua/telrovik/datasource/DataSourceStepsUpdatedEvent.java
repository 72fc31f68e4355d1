package com.ua.telrovik.datasource;

/**
 * Posted on the event bus when the data source chosen for steps reports a new day's total.
 */
public class DataSourceStepsUpdatedEvent {

    public final int totalSteps;

    public DataSourceStepsUpdatedEvent(int totalSteps) {
        this.totalSteps = totalSteps;
    }
}
