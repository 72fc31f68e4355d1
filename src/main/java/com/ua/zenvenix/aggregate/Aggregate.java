package com.ua.zenvenix.aggregate;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.datapoint.DataType;
import com.ua.zenvenix.internal.Period;

import java.util.List;

/**
 * A data type's values summed per period (a day, a month, ...) over a span of dates.
 */
public interface Aggregate extends Entity<EntityRef<Aggregate>> {

    EntityRef<DataType> getDataTypeRef();

    Period getPeriod();

    List<AggregateSummary> getPeriods();
}
