package com.ua.zenvenix.datapoint;

import android.os.Parcelable;

import java.util.Date;

/**
 * One measurement: its time (and, for a span, its start) and a value per field.
 */
public interface DataPoint extends Parcelable {

    Date getDatetime();

    Date getStartDatetime();

    Long getValueLong(DataField field);

    Double getValueDouble(DataField field);

    String getValueString(DataField field);
}
