/*
 * Builds a body-mass series that has a start and end date but no data points, links it to the user
 * and to the data source from getOrCreateManualDataSource(), and passes it to the manager's
 * createDataSeries when run.
 */
package com.ua.telrovik.dataseries;

import android.support.annotation.NonNull;

import com.ua.telrovik.observables.BaseDataSourceCallable;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataSeries;
import com.ua.zenvenix.datapoint.DataSeriesImpl;
import com.ua.zenvenix.dataseries.DataSeriesManager;
import com.ua.zenvenix.user.User;

import java.util.Date;

public class DeleteBodyMassCallable extends BaseDataSourceCallable {

    private final DataSeriesManager dataSeriesManager;
    private Date startDate;
    private Date endDate;

    private final User user;

    @Override
    public Object call() throws Exception {
        return createDataSeries();
    }

    /**
     * Both dates are stored as given, and nothing here checks that startDate comes before endDate.
     */
    public DeleteBodyMassCallable(@NonNull Date startDate, @NonNull Date endDate,
                                  @NonNull DataSeriesManager dataSeriesManager,
                                  @NonNull User user) {
        this.dataSeriesManager = dataSeriesManager;
        this.user = user;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public DataSeries createDataSeries() throws Exception {
        DataSource dataSource = getOrCreateManualDataSource();
        DataSeriesImpl dataSeries = new DataSeriesImpl();

        dataSeries.setDataPathId(dataSource.getRef().getId());
        dataSeries.setDataSource(dataSource);
        dataSeries.setUserRef(user.getRef());

        // The date range is the only payload, because no data point is added before the series is
        // sent.
        dataSeries.setStartDateTime(startDate);
        dataSeries.setEndDateTime(endDate);

        dataSeries.setDataType(BaseDataTypes.TYPE_BODY_MASS);
        dataSeriesManager.createDataSeries(dataSeries);

        return dataSeries;
    }
}
