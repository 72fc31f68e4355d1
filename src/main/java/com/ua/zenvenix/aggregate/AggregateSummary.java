package com.ua.zenvenix.aggregate;

import android.os.Parcelable;

import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.datapoint.DataField;

import java.util.Date;

/**
 * Each value is read for a given data field, as either a Long or a Double.
 */
public interface AggregateSummary extends Parcelable {

    public Long getValueLong(DataField dataField);

    public Double getValueDouble(DataField dataField);

    public LocalDate getUserDate();
    public Date getDatetime();
    public Date getStartDatetime();

    /**
     * @return the start of the period that this summary covers
     */
    public Date getDate();
}
