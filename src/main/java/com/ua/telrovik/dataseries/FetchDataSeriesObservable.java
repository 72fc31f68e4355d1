/*
 * Adapts a data series query to an Rx subscription. On subscribe it builds a list reference from
 * the requested types and date range, fetches the list from the manager on the subscribing thread,
 * and emits it once followed by completion.
 */
package com.ua.telrovik.dataseries;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.datapoint.DataSeries;
import com.ua.zenvenix.datapoint.DataType;
import com.ua.zenvenix.dataseries.DataSeriesListRef;
import com.ua.zenvenix.dataseries.DataSeriesManager;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscriber;

public class FetchDataSeriesObservable implements Observable.OnSubscribe {

    private DataSeriesManager dataSeriesManager;
    private DataType[] dataTypes;
    private DateTime startDate;
    private DateTime endDate;

    @Override
    public void call(Object subscriber) {
        fetchDataSeries((Subscriber) subscriber);
    }

    public FetchDataSeriesObservable(DateTime startDate,
                                     DateTime endDate,
                                     DataSeriesManager dataSeriesManager,
                                     DataType... dataTypes) {
        this.dataTypes = dataTypes;
        this.dataSeriesManager = dataSeriesManager;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public void fetchDataSeries(Subscriber<? super EntityList<DataSeries>> subscriber) {
        try {
            // Only a null array is rejected. A call with no types gives an empty array, which
            // passes this check and builds a reference with no types.
            if (dataTypes == null) {
                throw new IllegalArgumentException("Missing dataType parameter.");
            }

            DataSeriesListRef.Builder builder = DataSeriesListRef.getBuilder();
            for (DataType dataType : dataTypes) {
                builder.addDataType(dataType);
            }
            DataSeriesListRef ref = builder.setStartDate(startDate.toDate())
                    .setEndDate(endDate.toDate()).build();

            EntityList<DataSeries> list = dataSeriesManager.fetchDataSeriesList(ref);
            subscriber.onNext(list);
            subscriber.onCompleted();
        } catch (UaException e)  {
            subscriber.onError(e);
        }
    }

}
