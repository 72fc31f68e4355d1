package com.ua.zenvenix.internal.workout.template.activity;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.workout.template.Field;
import com.ua.zenvenix.internal.workout.template.Parameter;

import java.util.List;

/**
 * A template for recording a activity: its name, the fields it records and its parameters.
 */
public interface ActivityTemplate extends Entity<EntityRef<ActivityTemplate>> {

    String getName();

    List<Field> getFields();

    List<Parameter> getParameters();
}
