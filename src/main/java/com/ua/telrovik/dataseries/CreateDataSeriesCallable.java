/*
 * Wraps a data series the caller has already built, so running the callable passes it unchanged to
 * the data series manager and returns the manager's result.
 */
package com.ua.telrovik.dataseries;

import com.ua.telrovik.observables.BaseDataSourceCallable;
import com.ua.zenvenix.datapoint.DataSeries;
import com.ua.zenvenix.dataseries.DataSeriesManager;

public class CreateDataSeriesCallable extends BaseDataSourceCallable {

    private DataSeries dataSeries;
    private DataSeriesManager dataSeriesManager;


    @Override
    public Object call() throws Exception {
        return createDataSeries();
    }

    public CreateDataSeriesCallable(DataSeries dataSeries, DataSeriesManager dataSeriesManager) {
        this.dataSeries = dataSeries;
        this.dataSeriesManager = dataSeriesManager;
    }

    public DataSeries createDataSeries() throws Exception {
        // Nothing is set on the series here, so its type, source and points must already be set by
        // the caller.
        return dataSeriesManager.createDataSeries(dataSeries);
    }

}
