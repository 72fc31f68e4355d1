package com.ua.telrovik.logworkout.services;

import com.ua.zenvenix.datapoint.DataFrame;
import com.ua.zenvenix.datapoint.DataTypeRef;
import com.ua.zenvenix.datasourceidentifier.DataSourceIdentifier;
import com.ua.zenvenix.recorder.data.DataFrameObserver;

/**
 * Moves the recorded distance into the service; the next time update shows it.
 */
class RecordDataFrameObserver implements DataFrameObserver {

    private final RecordService service;

    RecordDataFrameObserver(RecordService service) {
        this.service = service;
    }

    @Override
    public void onDataFrameUpdated(DataSourceIdentifier dataSourceIdentifier, DataTypeRef dataTypeRef, DataFrame dataFrame) {
        DataFrame.DistanceDataPoint point = dataFrame.getDistanceDataPoint(dataSourceIdentifier);
        if (point != null && point.getDistance() != null) {
            service.distance = point.getDistance();
        }
    }
}
