package com.ua.zenvenix.group.objective;

import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.datapoint.DataType;
import com.ua.zenvenix.internal.Period;

import java.util.Date;

/**
 * Builds a new challenge's objective.
 */
public class GroupObjectiveBuilder {

    private final GroupObjectiveImpl objective = new GroupObjectiveImpl();

    public GroupObjectiveBuilder setDataType(DataType dataType) {
        objective.dataTypeId = dataType == null ? null : dataType.getId();
        return this;
    }

    public GroupObjectiveBuilder setDataField(DataField dataField) {
        objective.dataField = dataField;
        return this;
    }

    public GroupObjectiveBuilder setPeriod(Period period) {
        objective.period = period == null ? null : period.toString();
        return this;
    }

    public GroupObjectiveBuilder setStartDate(Date startDate) {
        objective.startDate = startDate;
        return this;
    }

    public GroupObjectiveBuilder setEndDate(Date endDate) {
        objective.endDate = endDate;
        return this;
    }

    public GroupObjectiveBuilder setCriteria(Criteria criteria) {
        objective.criteria = (CriteriaImpl) criteria;
        return this;
    }

    public GroupObjective build() {
        return objective;
    }
}
