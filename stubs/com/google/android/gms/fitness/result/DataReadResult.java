/* Stand-in for play-services-fitness's DataReadResult (not served): the data sets a read returned. */
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;

public class DataReadResult implements Result {

    private final Status status;
    private final List<DataSet> dataSets = new ArrayList<DataSet>();

    public DataReadResult(Status status, List<DataType> dataTypes) {
        this.status = status;
        for (DataType type : dataTypes) {
            dataSets.add(DataSet.empty(type));
        }
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public DataSet getDataSet(DataType dataType) {
        for (DataSet dataSet : dataSets) {
            if (dataSet.getDataType().equals(dataType)) {
                return dataSet;
            }
        }
        return DataSet.empty(dataType);
    }
}
