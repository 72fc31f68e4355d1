package com.ua.zenvenix.group.objective;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.datapoint.DataType;
import com.ua.zenvenix.internal.Period;

import java.util.Date;

/**
 * What a challenge measures (a data type's field), over which dates, in iterations of a period,
 * under which criteria.
 */
public interface GroupObjective {

    EntityRef<DataType> getDataTypeRef();

    DataField getDataField();

    Period getPeriod();

    Date getStartDate();

    Date getEndDate();

    int getIteration();

    Date getIterationStartDate();

    Date getIterationEndDate();

    Criteria getCriteria();
}
