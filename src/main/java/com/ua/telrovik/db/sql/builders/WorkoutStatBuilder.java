package com.ua.telrovik.db.sql.builders;

import java.util.Date;

/**
 * What every stat builder collects about the workout that its stats belong to.
 */
public abstract class WorkoutStatBuilder {

    protected String workoutId;
    protected String userId;
    protected Date startTime;
    protected long duration;
}
