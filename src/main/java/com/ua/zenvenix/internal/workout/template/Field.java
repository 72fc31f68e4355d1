package com.ua.zenvenix.internal.workout.template;

import android.os.Parcelable;

import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.datapoint.DataTypeRef;

/**
 * A value that a template asks for: its label, the data type field it fills and its initial value.
 */
public interface Field extends Parcelable {

    String getLabel();

    String getDescription();

    Long getInitialLong();

    Double getInitialDouble();

    String getInitialString();

    DataField getDataTypeField();

    DataTypeRef getDataTypeRef();
}
