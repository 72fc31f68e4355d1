package com.ua.zenvenix.group.objective;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.datapoint.DataType;
import com.ua.zenvenix.datapoint.DataTypeRef;
import com.ua.zenvenix.internal.Period;

import java.util.Date;

/**
 * The objective object of a challenge's JSON. The current iteration is the one that holds the
 * present moment, counted from the start date in steps of the period.
 */
public class GroupObjectiveImpl implements GroupObjective {

    @SerializedName("data_type_id")
    String dataTypeId;
    @SerializedName("data_field")
    DataField dataField;
    @SerializedName("period")
    String period;
    @SerializedName("start_datetime")
    Date startDate;
    @SerializedName("end_datetime")
    Date endDate;
    @SerializedName("iteration")
    int iteration;
    @SerializedName("iteration_start_datetime")
    Date iterationStartDate;
    @SerializedName("iteration_end_datetime")
    Date iterationEndDate;
    @SerializedName("criteria")
    CriteriaImpl criteria;

    @Override
    public EntityRef<DataType> getDataTypeRef() {
        return dataTypeId == null ? null : DataTypeRef.getBuilder().setId(dataTypeId).build();
    }

    @Override
    public DataField getDataField() {
        return dataField;
    }

    @Override
    public Period getPeriod() {
        return period == null ? null : Period.parse(period);
    }

    @Override
    public Date getStartDate() {
        return startDate;
    }

    @Override
    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    @Override
    public int getIteration() {
        return iteration;
    }

    @Override
    public Date getIterationStartDate() {
        return iterationStartDate;
    }

    @Override
    public Date getIterationEndDate() {
        return iterationEndDate;
    }

    @Override
    public Criteria getCriteria() {
        return criteria;
    }
}
