/*
 * Keeps a local content-provider cache of rest days in step with the remote RestDayManager.
 * requestRestDay fetches a date range on a private single-thread scheduler, and RestDaySubscriber
 * clears that range and inserts the fetched rows inside one database transaction. addRestDay and
 * deleteRestDay change one row directly and also update the actigraphy aggregate for that date.
 * Each write path notifies observers of REST_DAY_URI, and getRestDay reads rows back by an
 * inclusive millisecond range, newest first. The injected fields must be set before any method is
 * called.
 */
package com.ua.telrovik.data.restdaycache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import nl.qbusict.cupboard.CupboardFactory;
import nl.qbusict.cupboard.ProviderCompartment;

import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager;
import com.ua.telrovik.data.commoncache.CommonCacheContentProvider;
import com.ua.telrovik.data.commoncache.CommonCacheDatabaseHelper;
import com.ua.telrovik.util.LocalDateUtils;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.restday.RestDay;
import com.ua.zenvenix.restday.RestDayListRef;
import com.ua.zenvenix.restday.RestDayManager;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.LocalDate;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;

@Singleton
public class RestDayCacheManager {

    @ForApplication
    @Inject
    Context context;

    @Inject
    RestDayManager restDayManager;

    @Inject
    ActigraphyCacheManager actigraphyCacheManager;

    /**
     * A single thread means each request's fetch and cache rewrite run one after another in
     * submission order, so two range replacements never interleave.
     */
    private final Scheduler restDayScheduler =
            Schedulers.from(Executors.newSingleThreadExecutor());

    /**
     * Make a request for the RestDays between the given dates and load the resulting data into the cache.
     */
    public void requestRestDay(LocalDate startDate, LocalDate endDate) {
        // The start is local midnight of startDate.
        Date convertedStartDate = startDate.toDateTimeAtStartOfDay().toDate();
        // The end is the next midnight minus 1 ms, so the whole of endDate is included; on a
        // 24-hour day with midnight M, the end is M + 86,399,999.
        Date convertedEndDate = endDate.plusDays(1).toDateTimeAtStartOfDay().minusMillis(1).toDate();

        RestDayListRef restDayListRef = RestDayListRef.getBuilder()
                .setStartDate(convertedStartDate)
                .setEndDate(convertedEndDate)
                .build();

        // There is no observeOn, so the subscriber's database writes also run on restDayScheduler,
        // off the calling thread.
        Observable.create(new RestDayOnSubscribe(restDayListRef))
                .subscribeOn(restDayScheduler)
                .subscribe(new RestDaySubscriber(convertedStartDate, convertedEndDate, context));
    }

    /**
     * Add the RestDay to the cache and update the aggregate for its date.
     */
    public void addRestDay(@NonNull RestDay restDay) {
        com.ua.telrovik.data.restdaycache.model.RestDay cacheObject = new com.ua.telrovik.data.restdaycache.model.RestDay(
                restDay);
        // The notification and aggregate update happen only when put returns a result.
        if (CupboardFactory.cupboard().withContext(context).put(CommonCacheContentProvider.REST_DAY_URI, cacheObject) != null) {
            context.getContentResolver().notifyChange(CommonCacheContentProvider.REST_DAY_URI, null, false);
            actigraphyCacheManager.updateAggregateRestDay(LocalDateUtils.convertFromSDK(restDay.getDate()), restDay);
        }
    }

    /**
     * Delete the Rest Day at the given date from the cache.
     */
    public void deleteRestDay(@NonNull LocalDate date) {
        // The cache matches on the epoch-millisecond value of local midnight, the same form model
        // RestDay stores for its date.
        String dateMillisText = Long.toString(date.toDate().getTime());
        int rowsDeleted = CupboardFactory.cupboard().withContext(context).delete(CommonCacheContentProvider.REST_DAY_URI,
                "date = ?", dateMillisText);
        // If no row matched, nothing is notified and the aggregate is left as is.
        if (rowsDeleted != 0) {
            context.getContentResolver().notifyChange(CommonCacheContentProvider.REST_DAY_URI, null, false);
            actigraphyCacheManager.updateAggregateRestDay(date, null);
        }
    }

    /**
     * Both bounds are inclusive epoch milliseconds. The result is null when the provider returns
     * no cursor, and an empty list when no rows match.
     */
    public List<com.ua.telrovik.data.restdaycache.model.RestDay> getRestDay(long startDate, long endDate) {
        List<com.ua.telrovik.data.restdaycache.model.RestDay> restDay = null;
        Cursor cursor = context.getContentResolver().query(CommonCacheContentProvider.REST_DAY_URI,
                null,
                "date >= ? AND date <= ?",
                new String[]{String.valueOf(startDate), String.valueOf(endDate)},
                "date DESC");
        if (cursor != null) {
            restDay = CupboardFactory.cupboard().withCursor(cursor).list(
                    com.ua.telrovik.data.restdaycache.model.RestDay.class);
            // The cursor can be closed here because list has already read every row into objects.
            cursor.close();
        }
        return restDay;
    }


    /**
     * Static, so it carries its own context and range instead of reaching into the manager.
     */
    private static class RestDaySubscriber extends Subscriber<EntityList<RestDay>> {
        final ProviderCompartment providerCompartment;

        private Date start;
        private Date end;
        private Context context;

        public RestDaySubscriber(Date start, Date end, Context context) {
            this.start = start;
            this.end = end;
            this.context = context;
            this.providerCompartment = CupboardFactory.cupboard().withContext(context);
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            UaLog.error("Error processing Rest Day request", e);
        }

        @Override
        public void onNext(EntityList<RestDay> restDays) {
            // The range delete and the inserts run in one transaction, so a failure part-way marks
            // nothing successful.
            SQLiteDatabase db = CommonCacheDatabaseHelper.getInstance(context).getWritableDatabase();
            db.beginTransaction();
            try {
                // This runs even when the fetch returns null or no items, so an empty response
                // clears the cached range.
                deleteOldDataPoints();
                if (restDays != null) {
                    List<RestDay> sdkRestDays = restDays.getAll();
                    if (sdkRestDays != null) {
                        for (RestDay restDay : sdkRestDays) {
                            com.ua.telrovik.data.restdaycache.model.RestDay cacheObject =
                                    new com.ua.telrovik.data.restdaycache.model.RestDay(restDay);
                            providerCompartment.put(CommonCacheContentProvider.REST_DAY_URI,
                                    cacheObject);
                        }
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                // This is in finally, so loaders requery even when the write threw.
                context.getContentResolver().notifyChange(CommonCacheContentProvider.REST_DAY_URI, null, false);
            }
        }

        /**
         * Delete the cached rest days within the requested range before the fresh ones are inserted.
         */
        private void deleteOldDataPoints() {
            // Uses the same inclusive bounds that requestRestDay built, as millisecond strings.
            providerCompartment.delete(CommonCacheContentProvider.REST_DAY_URI,
                    "date >= ? AND date <= ?",
                    String.valueOf(start.getTime()), String.valueOf(end.getTime()));
        }
    }





    /**
     * Not static, because the fetch needs the manager's injected restDayManager.
     */
    private class RestDayOnSubscribe implements Observable.OnSubscribe<EntityList<RestDay>> {
        private final RestDayListRef ref;

        public RestDayOnSubscribe(RestDayListRef ref) {
            this.ref = ref;
        }

        @Override
        public void call(Subscriber<? super EntityList<RestDay>> subscriber) {
            try {
                EntityList<RestDay> restDays = restDayManager.fetchRestDayList(ref);
                subscriber.onNext(restDays);
                // Each request emits exactly one list and then completes; a UaException goes to
                // onError, which only logs it.
                subscriber.onCompleted();
            } catch (UaException e) {
                subscriber.onError(e);
            }
        }
    }
}
