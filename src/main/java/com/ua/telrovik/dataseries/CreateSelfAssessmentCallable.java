/*
 * Records how the user feels as a single data point with a feeling score, notes and time. The
 * point becomes a self-assessment series linked to the user and to the data source from
 * getOrCreateManualDataSource(), and the series is saved through the data series manager. All
 * inputs are final and fixed at construction, so an instance saves the same assessment each time
 * it runs.
 */
package com.ua.telrovik.dataseries;

import com.ua.telrovik.observables.BaseDataSourceCallable;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataPointImpl;
import com.ua.zenvenix.datapoint.DataSeries;
import com.ua.zenvenix.datapoint.DataSeriesImpl;
import com.ua.zenvenix.dataseries.DataSeriesManager;
import com.ua.zenvenix.user.User;

import java.util.Date;

public class CreateSelfAssessmentCallable extends BaseDataSourceCallable {

    private final int feeling;
    private final String notes;
    private final Date date;

    private final User user;

    private final DataSeriesManager dataSeriesManager;

    @Override
    public Object call() throws Exception {
        return createDataSeries();
    }

    /**
     * Instantiates a new Create Self Assessment Callable.
     *
     */
    public CreateSelfAssessmentCallable(DataSeriesManager dataSeriesManager,
                                        User user,
                                        int feeling,
                                        String notes,
                                        Date date) {
        this.dataSeriesManager = dataSeriesManager;
        this.user = user;
        this.feeling = feeling;
        this.notes = notes;
        this.date = date;
    }

    public DataSeries createDataSeries() throws Exception {
        /* Create the data point */
        DataPointImpl dp = new DataPointImpl();
        dp.setDatetime(date);
        // The int feeling is widened to long before it is stored, so a score of 3 is saved as 3L.
        dp.setValue(BaseDataTypes.FIELD_FEELING, (long) feeling);
        dp.setValue(BaseDataTypes.FIELD_FEELING_NOTES, notes);

        DataSource dataSource = getOrCreateManualDataSource();

        DataSeriesImpl dataSeries = new DataSeriesImpl();

        dataSeries.setDataPathId(dataSource.getRef().getId());
        dataSeries.setDataSource(dataSource);
        dataSeries.setUserRef(user.getRef());

        dataSeries.setDataType(BaseDataTypes.TYPE_SELF_ASSESSMENT);
        dataSeries.addDataPoint(dp);

        // The series is saved only after every field is set, and the method returns the locally
        // built series, not the manager's result.
        dataSeriesManager.createDataSeries(dataSeries);

        return dataSeries;
    }

}
