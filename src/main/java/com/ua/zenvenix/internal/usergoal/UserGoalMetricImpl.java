package com.ua.zenvenix.internal.usergoal;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.datapoint.DataType;

/**
 * A goal metric: {"data_type", "data_field", "operator", "value"}.
 */
public class UserGoalMetricImpl implements UserGoalMetric {

    @SerializedName("data_type")
    String dataTypeId;
    @SerializedName("data_field")
    DataField dataField;
    @SerializedName("operator")
    String operator;
    @SerializedName("value")
    Double value;

    @Override
    public DataType getDataType() {
        return dataTypeId == null ? null : BaseDataTypes.findDataType(dataTypeId);
    }

    @Override
    public DataField getDataField() {
        return dataField;
    }

    @Override
    public String getOperator() {
        return operator;
    }

    @Override
    public Double getValue() {
        return value;
    }
}
