package com.ua.telrovik.dataseries;

import com.ua.zenvenix.datapoint.DataSeries;
import com.ua.zenvenix.dataseries.DataSeriesManager;
import com.ua.zenvenix.user.User;

import org.joda.time.DateTime;

import java.util.Date;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Saves the user's nutrition ratings and how-do-you-feel answers as data series. Each request
 * runs when it is subscribed to, on the subscriber's scheduler, and emits the saved series.
 */
public class DataSeriesRequests {

    public static Observable<DataSeries> save(DataSeriesType rating, String notes, DateTime date,
                                              DataSeriesManager dataSeriesManager, User user) {
        final CreateNutritionRatingCallable callable =
                new CreateNutritionRatingCallable(rating, notes, date, dataSeriesManager, user);
        return Observable.fromCallable(new Callable<DataSeries>() {
            @Override
            public DataSeries call() throws Exception {
                return callable.createDataSeries();
            }
        });
    }

    public static Observable<DataSeries> saveNutritionNotes(DataSeriesType rating, String notes, DateTime date,
                                                            DataSeriesManager dataSeriesManager, User user) {
        return save(rating, notes, date, dataSeriesManager, user);
    }

    public static Observable<DataSeries> saveSelfAssessment(int feeling, String notes, Date date,
                                                            DataSeriesManager dataSeriesManager, User user) {
        final CreateSelfAssessmentCallable callable =
                new CreateSelfAssessmentCallable(dataSeriesManager, user, feeling, notes, date);
        return Observable.fromCallable(new Callable<DataSeries>() {
            @Override
            public DataSeries call() throws Exception {
                return callable.createDataSeries();
            }
        });
    }

    public static Observable<DataSeries> saveSelfAssessmentNotes(int feeling, String notes, Date date,
                                                                 DataSeriesManager dataSeriesManager, User user) {
        return saveSelfAssessment(feeling, notes, date, dataSeriesManager, user);
    }
}
