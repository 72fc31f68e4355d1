package com.ua.zenvenix.recorder.data;

import com.ua.zenvenix.datapoint.DataFrame;
import com.ua.zenvenix.datapoint.DataTypeRef;
import com.ua.zenvenix.datasourceidentifier.DataSourceIdentifier;

/**
 * Told when a data source of a recording has a new value of a type that it watches.
 */
public interface DataFrameObserver {

    void onDataFrameUpdated(DataSourceIdentifier dataSourceIdentifier, DataTypeRef dataTypeRef, DataFrame dataFrame);
}
