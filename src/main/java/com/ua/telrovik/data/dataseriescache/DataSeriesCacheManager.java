/*
 * Keeps a local copy of nutrition-rating and self-assessment data points in the shared
 * content-provider table. requestDataSeries fetches both data types for a day range on one
 * background thread. DataSeriesSubscriber then replaces the cached rows in that range with the
 * result and notifies observers of the table's URI. getDataPoints reads a range back
 * synchronously, and SaveDataPointToCacheFunc writes a single point keyed by its timestamp. Every
 * path filters the table on the dateTime column in epoch milliseconds.
 */
package com.ua.telrovik.data.dataseriescache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import nl.qbusict.cupboard.CupboardFactory;
import nl.qbusict.cupboard.ProviderCompartment;

import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.data.commoncache.CommonCacheContentProvider;
import com.ua.telrovik.data.commoncache.CommonCacheDatabaseHelper;
import com.ua.telrovik.data.dataseriescache.model.DataPoint;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataSeries;
import com.ua.zenvenix.dataseries.DataSeriesListRef;
import com.ua.zenvenix.dataseries.DataSeriesManager;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.LocalDate;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@Singleton
public class DataSeriesCacheManager {

    /**
     * One thread serves all requests, so fetches and their cache rewrites run one after another in
     * the order requested rather than overlapping.
     */
    private final Scheduler dataSeriesScheduler = Schedulers.from(Executors.newSingleThreadExecutor());

    @ForApplication
    @Inject
    Context context;
    @Inject
    DataSeriesManager dataSeriesManager;

    public void requestDataSeries(LocalDate startDate, LocalDate endDate) {
        try {
            Date startDateDate = startDate.toDateTimeAtStartOfDay().toDate();
            // The end is the last millisecond of endDate, so a one-day request spans from that
            // day's midnight to just before the next midnight, both inclusive.
            Date endDateDate = endDate.plusDays(1).toDateTimeAtStartOfDay().minusMillis(1).toDate();
            DataSeriesListRef ref = DataSeriesListRef.getBuilder()
                    .setStartDate(startDateDate)
                    .setEndDate(endDateDate)
                    .addDataType(BaseDataTypes.TYPE_NUTRITION_RATING)
                    .addDataType(BaseDataTypes.TYPE_SELF_ASSESSMENT)
                    .build();
            // The fetch, onNext and its database writes all run on the scheduler thread; this
            // method returns at once and reports results only through the cache.
            Observable.create(new DataSeriesOnSubscribe(ref))
                    .subscribeOn(dataSeriesScheduler)
                    .subscribe(new DataSeriesSubscriber(startDateDate, endDateDate, context));
        } catch (UaException e) {
            UaLog.error("Unable to request data series", e);
        }
    }

    /**
     * Returns null, not an empty list, when the query gives no cursor. Otherwise it returns the
     * rows newest first and closes the cursor after reading.
     */
    public List<DataPoint> getDataPoints(long startDate, long endDate) {
        List<DataPoint> data = null;
        Cursor cursor = context.getContentResolver().query(
                CommonCacheContentProvider.DATA_POINT_URI,
                null,
                "dateTime >= ? AND dateTime <= ?",
                new String[] {
                        String.valueOf(startDate),
                        String.valueOf(endDate)
                },
                "dateTime DESC");
        if (cursor != null) {
            data = CupboardFactory.cupboard().withCursor(cursor).list(DataPoint.class);
            cursor.close();
        }
        return data;
    }

    private class DataSeriesOnSubscribe implements Observable.OnSubscribe<EntityList<DataSeries>> {

        private final DataSeriesListRef ref;

        public DataSeriesOnSubscribe(DataSeriesListRef ref) {
            this.ref = ref;
        }

        @Override
        public void call(Subscriber<? super EntityList<DataSeries>> subscriber) {
            try {
                // Emits one list and then completes, or emits only the error if the fetch throws
                // UaException.
                subscriber.onNext(dataSeriesManager.fetchDataSeriesList(ref));
                subscriber.onCompleted();
            } catch (UaException e) {
                subscriber.onError(e);
            }
        }
    }

    private static class DataSeriesSubscriber extends Subscriber<EntityList<DataSeries>> {

        final ProviderCompartment providerCompartment;
        private Date start;
        private Date end;
        private Context context;

        public DataSeriesSubscriber(Date startDate, Date endDate, Context context) {
            super();
            start = startDate;
            end = endDate;
            this.context = context;
            providerCompartment = CupboardFactory.cupboard().withContext(context);
        }

        @Override
        public void onCompleted() {
            // No-op
        }

        @Override
        public void onError(Throwable e) {
            // Failures are only logged; the cache keeps its old rows because onNext never ran.
            UaLog.error("Error processing DataSeries request", e);
        }

        @Override
        public void onNext(EntityList<DataSeries> dataSeriesEntityList) {
            SQLiteDatabase db = CommonCacheDatabaseHelper.getInstance(context).getWritableDatabase();
            db.beginTransaction();
            try {

                // Deletion happens before the null checks, so a null or empty result still clears
                // the cached range. For a one-day request, rows from that day's midnight through
                // its last millisecond are removed.
                deleteOldDataPoints();
                if (dataSeriesEntityList != null) {
                    List<DataSeries> listDs = dataSeriesEntityList.getAll();
                    if (listDs != null) {
                        DataPoint dataPoint;
                        for (DataSeries ds : listDs) {
                            if (ds.getDataPointsCount() > 0) {
                                for (int i = 0; i < ds.getDataPointsCount(); i++) {
                                    com.ua.zenvenix.datapoint.DataPoint point = ds.getDataPoint(i);
                                    // Null points are skipped; the others are converted to the
                                    // cache model and inserted one by one.
                                    if (point != null) {
                                        dataPoint = new DataPoint(point);
                                        providerCompartment.put(CommonCacheContentProvider.DATA_POINT_URI, dataPoint);
                                    }
                                }
                            }
                        }
                    }
                }
                // Marked successful only if nothing threw before this point; otherwise
                // endTransaction rolls back.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                // Sent in finally, so observers are told even when the writes failed.
                context.getContentResolver().notifyChange(CommonCacheContentProvider.DATA_POINT_URI, null, false);
            }
        }

        private void deleteOldDataPoints() {
            providerCompartment.delete(CommonCacheContentProvider.DATA_POINT_URI, "dateTime >= ? AND dateTime <= ?", String.valueOf(start.getTime()), String.valueOf(end.getTime()));
        }
    }

    /**
     * Intended for an Rx map step: it writes the first point of the series into the cache and
     * passes the series on unchanged.
     */
    public static class SaveDataPointToCacheFunc implements Func1<DataSeries, DataSeries> {

        final Context context;

        public SaveDataPointToCacheFunc(Context context) {
            this.context = context;
        }

        @Override
        public DataSeries call(DataSeries dataSeries) {
            com.ua.zenvenix.datapoint.DataPoint point = dataSeries.getDataPoint(0);
            DataPoint dataPoint = new DataPoint(point);
            ContentValues values = CupboardFactory.cupboard().withEntity(DataPoint.class).toContentValues(dataPoint);
            // Updates by exact timestamp first and inserts only when no row matched. A point whose
            // timestamp already exists therefore overwrites that row instead of adding another.
            int rowsUpdated = context.getContentResolver().update(CommonCacheContentProvider.DATA_POINT_URI, values, "dateTime = ?", new String[] {String.valueOf(point.getDatetime().getTime())});
            if (rowsUpdated == 0) {
                context.getContentResolver().insert(CommonCacheContentProvider.DATA_POINT_URI, values);
            }
            context.getContentResolver().notifyChange(CommonCacheContentProvider.DATA_POINT_URI, null, false);
            return dataSeries;
        }
    }
}
