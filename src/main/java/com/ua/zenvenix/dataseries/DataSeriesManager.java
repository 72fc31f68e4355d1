package com.ua.zenvenix.dataseries;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.datapoint.DataSeries;

/**
 * Sends and lists the current user's data series (self assessments, nutrition ratings, body
 * mass, ...).
 */
public interface DataSeriesManager {

    DataSeries createDataSeries(DataSeries dataSeries) throws UaException;

    EntityList<DataSeries> fetchDataSeriesList(EntityListRef<DataSeries> ref) throws UaException;
}
