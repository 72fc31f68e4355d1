package com.ua.zenvenix.internal.workout.template.session;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.workout.template.Field;
import com.ua.zenvenix.internal.workout.template.Parameter;
import com.ua.zenvenix.internal.workout.template.segment.SegmentTemplate;

import java.util.List;

/**
 * A template for recording a session: its name, the fields it records, its parameters and its
 * segments.
 */
public interface SessionTemplate extends Entity<EntityRef<SessionTemplate>> {

    String getName();

    List<Field> getFields();

    List<Parameter> getParameters();

    List<SegmentTemplate> getSegments();
}
