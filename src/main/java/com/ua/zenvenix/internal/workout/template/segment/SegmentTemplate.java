package com.ua.zenvenix.internal.workout.template.segment;

import android.os.Parcelable;

import com.ua.zenvenix.internal.workout.template.Field;

import java.util.List;

/**
 * One part of a session template, such as an inning or a period, with the fields it records.
 */
public interface SegmentTemplate extends Parcelable {

    String getName();

    List<Field> getFields();
}
