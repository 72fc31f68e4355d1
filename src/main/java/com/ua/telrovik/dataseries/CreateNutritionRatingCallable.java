/*
 * Builds a one-point nutrition rating series from a rating, notes and date, links it to the user
 * and to the data source from getOrCreateManualDataSource(), and stores it through the data series
 * manager when the callable runs. call() only delegates to createDataSeries(), so both entry
 * points do the same work.
 */
package com.ua.telrovik.dataseries;

import android.support.annotation.NonNull;

import com.ua.telrovik.observables.BaseDataSourceCallable;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataPointImpl;
import com.ua.zenvenix.datapoint.DataSeries;
import com.ua.zenvenix.datapoint.DataSeriesImpl;
import com.ua.zenvenix.dataseries.DataSeriesManager;
import com.ua.zenvenix.user.User;

import org.joda.time.DateTime;

/**
 * Creates a nutrition rating data series.
 */
public class CreateNutritionRatingCallable extends BaseDataSourceCallable {

    private DataSeriesType rating;
    private String notes;
    private DateTime date;

    private User user;

    private DataSeriesManager dataSeriesManager;

    @Override
    public Object call() throws Exception {
        return createDataSeries();
    }

    /**
     * Instantiates a new Create Nutrition Rating Callable.
     *
     */
    public CreateNutritionRatingCallable(DataSeriesType rating, String notes,
                                         @NonNull DateTime date,
                                         @NonNull DataSeriesManager dataSeriesManager,
                                         @NonNull User user) {
        this.dataSeriesManager = dataSeriesManager;
        this.rating = rating;
        this.notes = notes;
        this.date = date;
        this.user = user;
    }

    public DataSeries createDataSeries() throws Exception {
        /* Create the data point */
        DataPointImpl dp = new DataPointImpl();
        // The Joda DateTime becomes a java.util.Date for the point, and a null date fails here
        // before anything is stored.
        dp.setDatetime(date.toDate());
        // The rating is stored as a Long under the rating field, and the notes, which may be null,
        // go under the notes field of the same point.
        dp.setValue(BaseDataTypes.FIELD_ENERGY_CONSUMED_RATING, Long.valueOf(rating.getValue()));
        dp.setValue(BaseDataTypes.FIELD_ENERGY_CONSUMED_RATING_NOTES, notes);

        DataSource dataSource = getOrCreateManualDataSource();

        DataSeriesImpl dataSeries = new DataSeriesImpl();

        // The data path id comes from the data source's ref, so getOrCreateManualDataSource() must yield a
        // source with a ref before this runs.
        dataSeries.setDataPathId(dataSource.getRef().getId());
        dataSeries.setDataSource(dataSource);
        dataSeries.setUserRef(user.getRef());

        dataSeries.setDataType(BaseDataTypes.TYPE_NUTRITION_RATING);
        dataSeries.addDataPoint(dp);

        // The manager's return value is not used, so the caller gets the locally built series
        // object.
        dataSeriesManager.createDataSeries(dataSeries);

        return dataSeries;
    }

}
