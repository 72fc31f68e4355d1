/*
 * Keeps a local database cache of actigraphy and aggregate summaries filled from the platform's
 * fetch managers, and writes a few values into it locally. Request methods build list refs and
 * fetch. Actigraphy results are upserted by date on one single-thread scheduler; aggregate results
 * replace the stored rows for their date range on a second one. An in-memory set of recent
 * aggregate requests, plus a timestamp for today's request, throttles repeat fetches. The update
 * methods write resting heart rate, step counts and rest days straight into the cached rows. Each
 * write runs in a database transaction, and the content URI is notified afterwards so observers
 * reload.
 */
package com.ua.telrovik.data.actigraphycache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import nl.qbusict.cupboard.CupboardFactory;
import nl.qbusict.cupboard.ProviderCompartment;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.data.actigraphycache.model.Actigraphy;
import com.ua.telrovik.data.actigraphycache.model.ActigraphyAggregates;
import com.ua.telrovik.data.actigraphycache.model.Aggregate;
import com.ua.telrovik.data.actigraphycache.model.AggregateValue;
import com.ua.telrovik.data.commoncache.CommonCacheContentProvider;
import com.ua.telrovik.data.commoncache.CommonCacheDatabaseHelper;
import com.ua.telrovik.petra.model.RestingHeartRateData;
import com.ua.telrovik.util.LocalDateUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.actigraphy.ActigraphyListRef;
import com.ua.zenvenix.actigraphy.ActigraphyManager;
import com.ua.zenvenix.aggregate.AggregateListRef;
import com.ua.zenvenix.aggregate.AggregateManager;
import com.ua.zenvenix.aggregate.AggregateSummary;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.internal.Period;
import com.ua.zenvenix.restday.RestDay;
import com.ua.zenvenix.user.User;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * One shared instance, so the throttle set and today's timestamp are shared by every caller.
 */
@Singleton
public class ActigraphyCacheManager {

    /**
     * Application-scoped context, used for database access, content-provider queries and change
     * notifications.
     */
    @ForApplication @Inject
    Context context;

    @Inject
    ActigraphyManager actigraphyManager;

    @Inject
    AggregateManager aggregateManager;

    @Inject
    SharedPreferencesUtils sharedPreferences;

    /**
     * Actigraphy fetches and writes run serially on this scheduler's single thread.
     */
    private final Scheduler actigraphyScheduler;
    /**
     * Aggregate results are written serially on this scheduler's single thread, separate from
     * actigraphy.
     */
    private final Scheduler aggregateScheduler;

    /**
     * Ranges fetched recently with a successful result, checked by doesValidRequestExist.
     * AggregateRequest does not override equals, so entries match only the same instance;
     * duplicates are never merged.
     */
    private Set<AggregateRequest> aggregateRequests = new HashSet<AggregateRequest>();

    /**
     * Daily aggregate fetches start this many days before the requested end, when that is earlier
     * than the requested start.
     */
    private static final int BUFFER_DAYS = 60;
    /**
     * Monthly aggregate fetches go back this many days from the end, then snap to the first of
     * that month.
     */
    private static final int BUFFER_DAYS_FOR_MONTHS = 2000;

    /**
     * 5,000 ms minimum gap between two fetches of today's aggregates.
     */
    private static final long TODAY_DEBOUNCE_MILLIS = TimeUnit.SECONDS.toMillis(5);

    /**
     * 300,000 ms (5 minutes): how long a recorded aggregate request keeps suppressing fetches that
     * it contains.
     */
    private static final long MAX_VALID_THROTTLE = TimeUnit.MINUTES.toMillis(5);

    /**
     * Cached actigraphy whose end date is older than this is deleted when new actigraphy arrives.
     */
    private static final long MAX_ACTIGRAPHY_AGE = TimeUnit.DAYS.toMillis(32);

    /**
     * Wall-clock millis of the last today fetch that passed the debounce; 0 means none yet, so the
     * first call always passes.
     */
    private long lastTodayAggregateRequest;

    /**
     * Also reached through the injection adapter's get(), which then sets the same four fields
     * again.
     */
    @Inject
    public ActigraphyCacheManager() {
        // Fills the injected fields here, before any request method can use the managers or the
        // context.
        BaseApplication.inject(this);

        // One thread per executor, so writes of the same kind never run at the same time.
        actigraphyScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
        aggregateScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
    }

    /**
     * Requests actigraphy for the given interval. If the fetch succeeds the actigraphy cache will automatically be updated.
     * @param userRef the reference to the user
     * @param start the start date
     * @param end the end date
     */
    public void requestActigraphy(@NonNull EntityRef<User> userRef, @NonNull LocalDate start, @NonNull LocalDate end) {
        // Uses the device's default time zone and 30-minute buckets, and asks for empty dates to
        // be filled in the result. Unlike aggregates, actigraphy requests are never throttled.
        ActigraphyListRef ref = ActigraphyListRef.getBuilder()
                .setStartDate(start.toDate())
                .setEndDate(end.toDate())
                .setUserRef(userRef)
                .setTimeZone(TimeZone.getDefault())
                .setTimeInterval(ActigraphyListRef.TimeInterval.THIRTY_MINUTES)
                .setFillEmptyDates(true)
                .build();

        // The fetch runs on the actigraphy thread. ActigraphySubscriber then stores the list and
        // fills in today's step values.
        Observable.create(new ActigraphyOnSubscribe(ref, actigraphyManager))
                .subscribeOn(actigraphyScheduler)
                .subscribe(new ActigraphySubscriber());
    }

    /**
     * <p>
     *     Request today's aggregates. The device's current date is used to determine which day is today.
     * </p><p>
     *     Throttled to only request once every {@value #TODAY_DEBOUNCE_MILLIS} milliseconds.
     * </p>
     * @param userRef id of user requesting
     */
    public void requestTodayAggregates(@NonNull EntityRef<User> userRef) {
        // Strict comparison: with the last fetch at time T, calls at T+3000 and at T+5000 are
        // skipped and a call at T+5001 passes. The timestamp is set before the fetch, so a failed
        // fetch still blocks retries for 5 seconds.
        if (lastTodayAggregateRequest + TODAY_DEBOUNCE_MILLIS < System.currentTimeMillis()) {
            lastTodayAggregateRequest = System.currentTimeMillis();

            // The device's local calendar date sets which day is today, but its bounds below are
            // UTC midnights.
            LocalDate today = LocalDate.now();

            Date startOfDay = today.toDateTimeAtStartOfDay(DateTimeZone.UTC).toDate();
            // End bound is the next day's UTC midnight, so the range covers exactly one day.
            Date endOfDay = today.plusDays(1).toDateTimeAtStartOfDay(DateTimeZone.UTC).toDate();

            AggregateListRef.Builder builder = AggregateListRef
                    .getBuilder()
                    .setUser(userRef)
                    .setStartDate(startOfDay)
                    .setEndDate(endOfDay)
                    .setPeriod(Period.ONE_DAY);

            // Uses the same data types as requestAggregates, so both paths fill the same cached
            // rows.
            addDataTypes(builder);

            try {
                AggregateListRef ref = builder.build();
                // A null request means today's fetch is never added to aggregateRequests; only the
                // debounce limits it.
                aggregateManager.fetchAggregateList(ref, new AggregateCallback(null));
            } catch (UaException e) {
                // Build or fetch errors are only logged; nothing is retried.
                UaLog.error("Error fetching aggregates", e);
            }
        }
    }

    /**
     * Request aggregates for the given interval. If the fetch succeeds the aggregate cache will automatically be updated.
     * @param userRef the reference to the user
     * @param startTime the start date of the range
     * @param endTime the end date of the range
     * @param period the period to fetch
     */
    public void requestAggregates(@NonNull EntityRef<User> userRef, @NonNull DateTime startTime, @NonNull DateTime endTime, @NonNull Period period) {

        // UTC now, compared below with the caller's range to find whether it includes the current
        // moment.
        DateTime now = DateTime.now(DateTimeZone.UTC);

        // handle today as a special case, see {@link #requestTodayAggregates}
        if (period == Period.ONE_DAY && now.isAfter(startTime) && now.isBefore(endTime)) {
            // Today goes through its own debounce; the range is then cut to end at today's start,
            // so the main fetch covers only earlier days.
            requestTodayAggregates(userRef);
            // Cutting the end here also makes the throttle check and the recorded request exclude
            // today.
            endTime = LocalDate.now().toDateTimeAtStartOfDay(DateTimeZone.UTC);
        }

        // Checks the requested range, not the buffered one, against earlier requests. A recorded
        // request holds its buffered range, so a daily request for the last 7 days records about
        // 60 days, and any narrower daily request inside it within 5 minutes is skipped.
        if (!doesValidRequestExist(startTime.toDate(), endTime.toDate(), period)) {

            // For daily and monthly periods this can move the start earlier; other periods keep
            // the given start.
            final DateTime bufferedStartDate = getBufferedStartDate(startTime, endTime, period);

            AggregateListRef.Builder builder = AggregateListRef
                    .getBuilder()
                    .setUser(userRef)
                    .setStartDate(bufferedStartDate.toDate())
                    .setEndDate(endTime.toDate())
                    .setPeriod(period);

            addDataTypes(builder);

            try {
                AggregateListRef ref = builder.build();
                // Recorded with the buffered start, so later requests inside the extra days also
                // count as covered. It is added to the set only once the fetch returns data.
                AggregateRequest request = new AggregateRequest(bufferedStartDate.toDate(), endTime.toDate(), period.toString());
                aggregateManager.fetchAggregateList(ref, new AggregateCallback(request));
            } catch (UaException e) {
                // Build errors are logged and nothing is recorded, so the next call will try
                // again.
                UaLog.error("Error fetching aggregates", e);
            }
        }
    }

    /**
     * Store the new Resting Heart Rate data in the Persistent Cache
     * @param date the date to store the aggregates on
     */
    public void updateActigraphyRestingHeartRate(LocalDate date, RestingHeartRateData restingHeartRateData) {

        // ignore updating if there is no resting heart rate value
        if (restingHeartRateData == null
                || restingHeartRateData.toDataSeries() == null
                || restingHeartRateData.toDataSeries().getDataPoint(0) == null
                || restingHeartRateData.toDataSeries().getDataPoint(0).getValueDouble(BaseDataTypes.FIELD_HEART_RATE_RESTING) == null
                || restingHeartRateData.toDataSeries().getDataPoint(0).getDatetime() == null) {
            // Every value the write needs must exist on the first data point: the resting rate and
            // its datetime. Otherwise nothing is written and no URI is notified.
            return;
        }

        // Compartment that reads and writes through the content provider by URI.
        final ProviderCompartment compartment = CupboardFactory.cupboard().withContext(context);

        CommonCacheDatabaseHelper helper = CommonCacheDatabaseHelper.getInstance(context);
        SQLiteDatabase db = helper.getWritableDatabase();

        // LocalDate prints as ISO year-month-day, the same key format used in the actigraphy date
        // column and the aggregate userDate column.
        String dateString = date.toString();

        // Zero counts suppress the change notifications in the finally block.
        int actigraphyRowsUpdated = 0;
        int aggregateRowsUpdated = 0;

        // Keys the row by daily period, resting-heart-rate data type and user date.
        // updateAggregateRestDay uses the same key shape.
        final String[] selectionArgs = {
                "P1D",
                "heart_rate_resting_summary",
                date.toString()
        };

        // The actigraphy update and the aggregate upsert below are done in one transaction.
        db.beginTransaction();
        try {

            double hrResting = restingHeartRateData.toDataSeries().getDataPoint(0).getValueDouble(BaseDataTypes.FIELD_HEART_RATE_RESTING);
            Date dateOfLatestRestingHeartRate = restingHeartRateData.toDataSeries().getDataPoint(0).getDatetime();

            // The actigraphy row is only updated, never inserted: if the day has not been cached
            // yet, only the aggregate row changes.
            Actigraphy actigraphy = compartment
                    .query(CommonCacheContentProvider.ACTIGRAPHY_URI, Actigraphy.class)
                    .withSelection("date = ?", new String[]{dateString})
                    .get();

            if (actigraphy != null) {

                // Creates missing nested objects so the latest value can be set.
                if (actigraphy.actigraphyAggregates == null) {
                    actigraphy.actigraphyAggregates = new ActigraphyAggregates();
                }

                if (actigraphy.actigraphyAggregates.heartRateResting == null) {
                    actigraphy.actigraphyAggregates.heartRateResting = new AggregateValue();
                }

                // Writes the latest value and the time it was measured, leaving the other fields
                // of heartRateResting unchanged.
                actigraphy.actigraphyAggregates.heartRateResting.latest = hrResting;
                actigraphy.actigraphyAggregates.heartRateResting.latestDateTimeUtc = dateOfLatestRestingHeartRate;

                ContentValues cv = CupboardFactory.cupboard().withEntity(Actigraphy.class).toContentValues(actigraphy);

                actigraphyRowsUpdated = compartment.update(CommonCacheContentProvider.ACTIGRAPHY_URI, cv, "date = ?", dateString);
            }

            // Looks for the existing daily resting-heart-rate aggregate for this user date.
            Aggregate aggregate = compartment
                    .query(CommonCacheContentProvider.AGGREGATE_URI, Aggregate.class)
                    .withSelection("period = ? AND dataType = ? AND userDate = ?", selectionArgs)
                    .get();

            // Chooses insert or update below; the ContentValues are built either way but are used
            // only by the update.
            boolean insertedAggregate = false;

            if (aggregate == null) {
                aggregate = new Aggregate();
                insertedAggregate = true;
            }

            aggregate.dataType = "heart_rate_resting_summary";
            aggregate.date = date.toDateTimeAtStartOfDay(DateTimeZone.UTC).toDate();
            aggregate.period = "P1D";
            aggregate.userDate = date.toString();
            // A fresh map replaces the stored one, so any other values an existing row held for
            // this data type are dropped.
            aggregate.valueMap = new Aggregate.AggregateValueMap();
            // Stored under the average-field id, although the value comes from the resting field.
            aggregate.valueMap.put(BaseDataTypes.FIELD_HEART_RATE_RESTING_AVG.getId(), new Aggregate.AggregateValue(Double.valueOf(hrResting)));

            ContentValues cv = CupboardFactory.cupboard().withEntity(Aggregate.class).toContentValues(aggregate);

            if (insertedAggregate) {
                compartment.put(CommonCacheContentProvider.AGGREGATE_URI, aggregate);
                // One inserted row counts as a change, so the aggregate URI is notified.
                aggregateRowsUpdated = 1;
            } else {
                aggregateRowsUpdated = compartment.update(CommonCacheContentProvider.AGGREGATE_URI, cv, "period = ? AND dataType = ? AND userDate = ?", selectionArgs);
            }

            // Without this mark, endTransaction rolls the writes back.
            db.setTransactionSuccessful();
        } finally {
            // Notifications come after the transaction ends, so observers that reload can read the
            // committed rows.
            db.endTransaction();

            if (actigraphyRowsUpdated != 0) {
                context.getContentResolver().notifyChange(CommonCacheContentProvider.ACTIGRAPHY_URI, null, false);
            }
            if (aggregateRowsUpdated != 0) {
                context.getContentResolver().notifyChange(CommonCacheContentProvider.AGGREGATE_URI, null, false);
            }
        }
    }

    /**
     * Receives the result of ActigraphyOnSubscribe on the actigraphy thread. onNext always runs
     * before onCompleted, so the step updates see the freshly stored row.
     */
    private class ActigraphySubscriber extends Subscriber<EntityList<com.ua.zenvenix.actigraphy.Actigraphy>> {

        /**
         * Runs only when the fetch succeeded, not after onError.
         */
        @Override
        public void onCompleted() {
            // Done first, so latest is copied from the sum before the sensor count below can raise
            // the sum.
            updateActigraphyStepsLatest(new LocalDate());
            // Raises today's stored step sum to the sensor count in preferences when that count is
            // larger.
            updateActigraphyStepsTotal(new LocalDate(), sharedPreferences.getCurrentSensorStepCount());
        }

        @Override
        public void onError(Throwable throwable) {
            // Errors are only logged; the cache keeps its existing rows.
            UaLog.error("Error fetching actigraphy", throwable);
        }

        @Override
        public void onNext(EntityList<com.ua.zenvenix.actigraphy.Actigraphy> param) {
            // Compartment for reading and writing the actigraphy rows through the content
            // provider.
            ProviderCompartment compartment = CupboardFactory.cupboard().withContext(context);

            CommonCacheDatabaseHelper helper = CommonCacheDatabaseHelper.getInstance(context);
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();

            try {
                // With a 32-day limit this is now minus 2,764,800,000 ms; rows whose endDateTime
                // is older are deleted first.
                long maxAgeInMillis = System.currentTimeMillis() - MAX_ACTIGRAPHY_AGE;
                // The delete runs even when the fetched list is null, so old rows are pruned on
                // every successful fetch.
                compartment.delete(CommonCacheContentProvider.ACTIGRAPHY_URI, "endDateTime < ?", String.valueOf(maxAgeInMillis));

                // A null list still commits the delete and notifies below.
                if (param != null) {
                    for (com.ua.zenvenix.actigraphy.Actigraphy elem : param.getAll()) {
                        Actigraphy actigraphy = new Actigraphy(elem);

                        // Try to update the record, if it doesn't exist, add it to the db.
                        ContentValues cv = CupboardFactory.cupboard().withEntity(Actigraphy.class).toContentValues(actigraphy);

                        // Upsert by date: update the existing row for the day, and insert only
                        // when no row matched. Each fetched day then keeps a single row.
                        int rowsUpdated = compartment.update(CommonCacheContentProvider.ACTIGRAPHY_URI, cv, "date = ?", actigraphy.date);
                        if (rowsUpdated == 0) {
                            compartment.put(CommonCacheContentProvider.ACTIGRAPHY_URI, actigraphy);
                        }
                    }
                }
                // Commits the prune and every upsert together; any exception rolls back all of
                // them.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                // Notifies on every fetch, even one that changed nothing.
                context.getContentResolver().notifyChange(CommonCacheContentProvider.ACTIGRAPHY_URI, null, false);
            }
        }
    }

    /**
     * Store the steps total in the Persistent Cache
     * @param date the date to store the aggregates on
     * @param stepTotal the calculated step total
     */
    private void updateActigraphyStepsTotal(LocalDate date, double stepTotal) {

        // Zero or negative counts are ignored, so a missing sensor value never overwrites the
        // cache.
        if (stepTotal <= 0) {
            return;
        }

        ProviderCompartment compartment = CupboardFactory.cupboard().withContext(context);

        CommonCacheDatabaseHelper helper = CommonCacheDatabaseHelper.getInstance(context);
        SQLiteDatabase db = helper.getWritableDatabase();

        String dateString = date.toString();

        // Stays 0 unless a row was actually changed, and then no notification is sent.
        int rowsUpdated = 0;

        db.beginTransaction();
        try {
            Actigraphy actigraphy = compartment
                    .query(CommonCacheContentProvider.ACTIGRAPHY_URI, Actigraphy.class)
                    .withSelection("date = ?", new String[]{dateString})
                    .get();

            // Only an already cached row for the day is changed; a missing row is not created.
            if (actigraphy != null) {

                if (actigraphy.actigraphyAggregates == null) {
                    actigraphy.actigraphyAggregates = new ActigraphyAggregates();
                }

                if (actigraphy.actigraphyAggregates.steps == null) {
                    actigraphy.actigraphyAggregates.steps = new AggregateValue();
                }

                // True when the new total is larger than the stored sum. The sum only ever grows:
                // stored 4200 with input 5000 gives 5000; input 3000 leaves 4200.
                boolean storedTotalIsGreaterThanCalculatedTotal = stepTotal > actigraphy.actigraphyAggregates.steps.sum;

                if (storedTotalIsGreaterThanCalculatedTotal) {
                    actigraphy.actigraphyAggregates.steps.sum = stepTotal;

                    ContentValues cv = CupboardFactory.cupboard().withEntity(Actigraphy.class).toContentValues(actigraphy);

                    // Writes the whole row back by date, including the nested aggregates just
                    // changed.
                    rowsUpdated = compartment.update(CommonCacheContentProvider.ACTIGRAPHY_URI, cv, "date = ?", dateString);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            if (rowsUpdated != 0) {
                context.getContentResolver().notifyChange(CommonCacheContentProvider.ACTIGRAPHY_URI, null, false);
            }
        }
    }

    /**
     * Store the latest step count in the Persistent Cache
     * @param date the date to store the aggregates on
     */
    private void updateActigraphyStepsLatest(LocalDate date) {
        ProviderCompartment compartment = CupboardFactory.cupboard().withContext(context);

        CommonCacheDatabaseHelper helper = CommonCacheDatabaseHelper.getInstance(context);
        SQLiteDatabase db = helper.getWritableDatabase();

        String dateString = date.toString();

        int rowsUpdated = 0;

        // The read and the conditional write share one transaction.
        db.beginTransaction();
        try {
            Actigraphy actigraphy = compartment
                    .query(CommonCacheContentProvider.ACTIGRAPHY_URI, Actigraphy.class)
                    .withSelection("date = ?", new String[]{dateString})
                    .get();

            if (actigraphy != null) {

                if (actigraphy.actigraphyAggregates == null) {
                    actigraphy.actigraphyAggregates = new ActigraphyAggregates();
                }

                if (actigraphy.actigraphyAggregates.steps == null) {
                    actigraphy.actigraphyAggregates.steps = new AggregateValue();
                }

                // An existing latest value is never overwritten here; it is set once per day, from
                // the sum.
                boolean currentStepsLatestIsNull = actigraphy.actigraphyAggregates.steps.latest == null;

                if (currentStepsLatestIsNull) {
                    // Copies the sum stored at this point, which is the value getCurrentStepsTotal
                    // later returns.
                    actigraphy.actigraphyAggregates.steps.latest = actigraphy.actigraphyAggregates.steps.sum;

                    ContentValues cv = CupboardFactory.cupboard().withEntity(Actigraphy.class).toContentValues(actigraphy);

                    // Writes the row back only when latest was filled, so unchanged rows cause no
                    // notification.
                    rowsUpdated = compartment.update(CommonCacheContentProvider.ACTIGRAPHY_URI, cv, "date = ?", dateString);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            if (rowsUpdated != 0) {
                context.getContentResolver().notifyChange(CommonCacheContentProvider.ACTIGRAPHY_URI, null, false);
            }
        }
    }

    /**
     * Store the RestDay in the Persistent Cache
     * @param date the date to store the aggregates on
     * @param restDay the rest day object to store
     */
    public void updateAggregateRestDay(LocalDate date, RestDay restDay) {

        // Compartment used for the aggregate lookup, insert and update below.
        ProviderCompartment compartment = CupboardFactory.cupboard().withContext(context);

        CommonCacheDatabaseHelper helper = CommonCacheDatabaseHelper.getInstance(context);
        SQLiteDatabase db = helper.getWritableDatabase();

        // Keys the row by daily period, rest-day data type and user date.
        final String[] selectionArgs = {
                "P1D",
                "rest_day_summary",
                date.toString()
        };

        int rowsUpdated = 0;

        // The lookup and the insert or update run in one transaction.
        db.beginTransaction();
        try {

            // Finds the existing rest-day aggregate for this date, if one is cached.
            Aggregate aggregate = compartment
                    .query(CommonCacheContentProvider.AGGREGATE_URI, Aggregate.class)
                    .withSelection("period = ? AND dataType = ? AND userDate = ?", selectionArgs)
                    .get();

            boolean insertedAggregate = false;

            // No matching row: a new aggregate is built and inserted below instead of updated.
            if (aggregate == null) {
                aggregate = new Aggregate();
                insertedAggregate = true;
            }

            // The key fields are set on every call, so an inserted row matches this same selection
            // the next time.
            aggregate.dataType = "rest_day_summary";
            aggregate.date = date.toDateTimeAtStartOfDay(DateTimeZone.UTC).toDate();
            aggregate.period = "P1D";
            aggregate.userDate = date.toString();
            // Replaces the whole map on every call, so the row holds only the rest-day sum.
            aggregate.valueMap = new Aggregate.AggregateValueMap();
            // A null rest day stores a sum of 0 rather than deleting the row, so observers see the
            // day as not a rest day.
            aggregate.valueMap.put(BaseDataTypes.FIELD_REST_DAY_SUM.getId(), new Aggregate.AggregateValue(Long.valueOf((restDay == null) ? 0L : 1L)));

            ContentValues cv = CupboardFactory.cupboard().withEntity(Aggregate.class).toContentValues(aggregate);

            // Insert for a new row, update by the same key for an existing one.
            if (insertedAggregate) {
                compartment.put(CommonCacheContentProvider.AGGREGATE_URI, aggregate);
                // An insert counts as one changed row, so the aggregate URI is notified.
                rowsUpdated = 1;
            } else {
                rowsUpdated = compartment.update(CommonCacheContentProvider.AGGREGATE_URI, cv, "period = ? AND dataType = ? AND userDate = ?", selectionArgs);
            }

            // Marks the transaction successful; without it the write is rolled back.
            db.setTransactionSuccessful();
        } finally {
            // The aggregate URI is notified only after the transaction ends, and only if a row
            // changed.
            db.endTransaction();

            if (rowsUpdated != 0) {
                context.getContentResolver().notifyChange(CommonCacheContentProvider.AGGREGATE_URI, null, false);
            }
        }
    }

    /**
     * Invalidate any aggregate requests (non-throttled requests) that might return outdated data.
     * Any request that encompasses a day equivalent to the date passed in will be invalidated. This
     * means the next time {@link #requestAggregates(EntityRef, DateTime, DateTime, Period)} is called
     * with an encompassing date range its results will not be throttled.
     * @param date the date to reset throttle for
     */
    public void invalidateAggregates(Date date) {
        // Only daily requests are cleared; monthly and other periods stay throttled.
        String period = Period.ONE_DAY.toString();

        Iterator<AggregateRequest> itr = aggregateRequests.iterator();

        // The iterator lets entries be removed safely while the set is scanned.
        while(itr.hasNext()) {
            AggregateRequest request = itr.next();

            // Bounds are inclusive: a request whose range runs from midnight to midnight is
            // cleared for a date at either end.
            if (request.period.equals(period)
                    && request.startDate.getTime() <= date.getTime()
                    && request.endDate.getTime() >= date.getTime()) {
                // Dropping the entry lets the next daily request that covers this date fetch
                // again.
                itr.remove();
            }
        }
    }

    /**
     * Clears all in-memory session data. This is meant to be used at the end of an application session.
     */
    public void clearSessionTrackingData() {
        // Afterwards every aggregate range is fetched again on its next request.
        aggregateRequests.clear();
        // Resetting to 0 makes the next today request pass the debounce, since 0 + 5000 is less
        // than any current time.
        lastTodayAggregateRequest = 0;
    }

    /**
     * Convenience method for adding all standard data types to a builder.
     */
    @SuppressWarnings({"deprecation", "unused"})
    private void addDataTypes(AggregateListRef.Builder builder) {

        // Ten summary types; the same set is used by both aggregate request paths.
        builder.addDataType(BaseDataTypes.TYPE_STEPS_SUMMARY)
                .addDataType(BaseDataTypes.TYPE_DISTANCE_SUMMARY)
                .addDataType(BaseDataTypes.TYPE_BODY_MASS_SUMMARY)
                .addDataType(BaseDataTypes.TYPE_ENERGY_EXPENDED_SUMMARY)
                .addDataType(BaseDataTypes.TYPE_SESSIONS_SUMMARY)
                .addDataType(BaseDataTypes.TYPE_SLEEP_SUMMARY)
                .addDataType(BaseDataTypes.TYPE_HEART_RATE_RESTING_SUMMARY)
                .addDataType(BaseDataTypes.TYPE_NUTRITION_RATING_SUMMARY)
                .addDataType(BaseDataTypes.TYPE_SELF_ASSESSMENT_SUMMARY)
                .addDataType(BaseDataTypes.TYPE_REST_DAY_SUMMARY);
    }

    /**
     * Determines if a request exists to fetch the requested aggregates. This means the requested aggregates
     * must be fully contained in the previous request and the last request must have occurred within the
     * specified {@link #MAX_VALID_THROTTLE} timespan.
     * @param startDate the start date of the requested range
     * @param endDate the end date of the requested range
     * @param period the period to fetch (if the period of a previous request is different it makes below invalid)
     * @return <code>true</code> if a valid request exists, <code>false</code> otherwise
     */
    private boolean doesValidRequestExist(Date startDate, Date endDate, Period period) {
        // Stops at the first valid match.
        boolean validRequestExists = false;
        String periodStr = period.toString();

        // Iterator allows expired entries to be removed while scanning.
        Iterator<AggregateRequest> itr = aggregateRequests.iterator();

        while (itr.hasNext()) {
            AggregateRequest request = itr.next();

            // The new range must lie wholly inside a recorded range of the same period, with
            // inclusive bounds.
            if (periodStr.equals(request.period)
                    && startDate.getTime() >= request.startDate.getTime()
                    && endDate.getTime() <= request.endDate.getTime()) {
                // The age is counted from the moment the request was built, not from when its data
                // arrived; the window is 300,000 ms.
                if (request.timeOfRequest + MAX_VALID_THROTTLE > System.currentTimeMillis()) {
                    validRequestExists = true;
                    break;
                } else {
                    // A containing entry that has expired is removed. Expired entries that contain
                    // nothing requested stay until they are invalidated or cleared.
                    itr.remove();
                }
            }
        }

        return validRequestExists;
    }

    /**
     * Returns today's latest step value, truncated to an int, or 0 when the row or any nested
     * value is missing. It reads latest, not sum.
     */
    protected int getCurrentStepsTotal(LocalDate date) {
        ProviderCompartment compartment = CupboardFactory.cupboard().withContext(context);

        String dateString = date.toString();

        Actigraphy actigraphy = compartment
                .query(CommonCacheContentProvider.ACTIGRAPHY_URI, Actigraphy.class)
                .withSelection("date = ?", new String[]{dateString})
                .get();

        if (actigraphy != null
                && actigraphy.actigraphyAggregates != null
                && actigraphy.actigraphyAggregates.steps != null
                && actigraphy.actigraphyAggregates.steps.latest != null) {
            return actigraphy.actigraphyAggregates.steps.latest.intValue();
        }

        return 0;
    }

    /**
     * Get the start date that is buffered to include additional data for local caching.
     * @param startTime the start date of the user requested range
     * @param endTime the end date of the user requested range
     * @param period the period to fetch
     * @return startTime if the buffered date is not before startTime, else the start of the buffered day
     */
    @NonNull
    private DateTime getBufferedStartDate(DateTime startTime, DateTime endTime, Period period) {
        DateTime bufferedStartDate;

        // Keyed on the period string: P1D is daily and P1M is monthly.
        switch (period.toString()) {

            case "P1D":
                // A daily request ending at E asks for at least the 60 days before E; a 90-day
                // request keeps its own earlier start.
                bufferedStartDate = endTime.minusDays(BUFFER_DAYS);
                break;
            case "P1M":
                // buffer back to the first day of the month
                bufferedStartDate = endTime.minusDays(BUFFER_DAYS_FOR_MONTHS).withDayOfMonth(1);
                break;
            // Other periods are fetched exactly as requested.
            default: return startTime;
        }

        // The buffer only widens the range: a buffered date after the requested start is ignored.
        if (bufferedStartDate.isBefore(startTime)) {
            // Moves the buffered start to midnight UTC of its day, so fetches begin on whole days.
            startTime = new DateTime(bufferedStartDate, DateTimeZone.UTC).withTimeAtStartOfDay();
        }

        return startTime;
    }

    /**
     * Reads through the content resolver rather than a compartment, and returns the entity of the
     * first matching row for the date.
     */
    public com.ua.telrovik.data.actigraphycache.model.Actigraphy getActigraphy(LocalDate date) {
        Cursor cursor = context.getContentResolver().query(CommonCacheContentProvider.ACTIGRAPHY_URI,
                null, "date = ?", new String[] {date.toString()}, null);

        // A null cursor gives null; otherwise the cursor is closed after the entity is read.
        if(cursor != null) {
            com.ua.telrovik.data.actigraphycache.model.Actigraphy actigraphy =  CupboardFactory.cupboard().withCursor(cursor).get(com.ua.telrovik.data.actigraphycache.model.Actigraphy.class);
            cursor.close();
            return actigraphy;
        }

        return null;
    }

    /**
     * Helper object to store aggregate request
     */
    private static class AggregateRequest {
        /**
         * Start of the fetched range, including any buffer days.
         */
        private final Date startDate;
        private final Date endDate;
        /**
         * Period as a string, compared with Period.toString() values.
         */
        private final String period;
        /**
         * Set at construction, which happens before the fetch, so the throttle window starts then.
         */
        private final long timeOfRequest;
        public AggregateRequest(Date startDate, Date endDate, String period) {
            this.startDate = startDate;
            this.endDate = endDate;
            this.period = period;
            this.timeOfRequest = System.currentTimeMillis();
        }
    }

    /**
     * Handles one aggregate fetch and passes the result to the aggregate thread to be stored. A
     * null request means today's fetch, which is not recorded.
     */
    private class AggregateCallback implements FetchCallback<EntityList<com.ua.zenvenix.aggregate.Aggregate>> {

        private final ProviderCompartment compartment;
        private final AggregateRequest aggregateRequest;

        public AggregateCallback(@Nullable AggregateRequest aggregateRequest) {
            // Compartment built once per callback, used by deleteOldAggregates and the result
            // subscriber.
            compartment = CupboardFactory.cupboard().withContext(context);
            this.aggregateRequest = aggregateRequest;
        }
        @Override
        public void onFetched(final EntityList<com.ua.zenvenix.aggregate.Aggregate> entity, UaException exception) {
            // A failed fetch is logged and its request is not recorded, so the range can be
            // fetched again at once.
            if (exception != null) {
                UaLog.error("Error fetching aggregates", exception);
            } else if (entity != null) {

                if (aggregateRequest != null) {
                    // Recorded before the data is stored, so requests arriving while storing is
                    // under way are already throttled. A storing error removes it again.
                    aggregateRequests.add(aggregateRequest);
                }

                Observable.create(
                        new Observable.OnSubscribe<List<com.ua.zenvenix.aggregate.Aggregate>>() {
                            @Override
                            public void call(Subscriber<? super List<com.ua.zenvenix.aggregate.Aggregate>> subscriber) {
                                // Emits the full list once, then completes, on the aggregate
                                // thread.
                                subscriber.onNext(entity.getAll());
                                subscriber.onCompleted();
                            }
                        })
                        .subscribeOn(aggregateScheduler)
                        .subscribe(new AggregateResultSubscriber(entity));
            }
        }

        /**
         * Takes the first and last summaries as the date range and deletes this period and data
         * type's cached rows between their UTC midnights, bounds included. The new rows therefore
         * replace the old ones rather than adding to them. The caller makes sure the list is not
         * empty.
         */
        private void deleteOldAggregates(String dataTypeId, String periodString, List<AggregateSummary> periods) {
            AggregateSummary earliestSummary = periods.get(0);
            AggregateSummary latestSummary = periods.get(periods.size() - 1);

            if (earliestSummary != null && latestSummary != null) {
                // Converts the platform's user date to a LocalDate, then to UTC midnight millis to
                // compare with the date column.
                long startDate = LocalDateUtils.convertFromSDK(earliestSummary.getUserDate()).toDateTimeAtStartOfDay(DateTimeZone.UTC).getMillis();
                long endDate = LocalDateUtils.convertFromSDK(latestSummary.getUserDate()).toDateTimeAtStartOfDay(DateTimeZone.UTC).getMillis();

                String where = "period = ? AND dataType = ? AND date >= ? AND date <= ?";
                String[] whereArgs = {
                        periodString,
                        dataTypeId,
                        String.valueOf(startDate),
                        String.valueOf(endDate)
                };

                // Runs inside the caller's transaction, so a later failure also brings back the
                // deleted rows.
                compartment.delete(CommonCacheContentProvider.AGGREGATE_URI, where, whereArgs);
            }
        }

        /**
         * Stores one fetched aggregate list; it runs on the aggregate thread.
         */
        private class AggregateResultSubscriber extends Subscriber<List<com.ua.zenvenix.aggregate.Aggregate>> {

            /**
             * The fetched list that onNext iterates.
             */
            private final EntityList<com.ua.zenvenix.aggregate.Aggregate> entity;

            public AggregateResultSubscriber(EntityList<com.ua.zenvenix.aggregate.Aggregate> entity) {
                this.entity = entity;
            }

            /**
             * Nothing to do here; notification is done in onNext.
             */
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                UaLog.error("Error storing aggregates", throwable);
                // Removing the request lets the same range be fetched again instead of staying
                // throttled for 5 minutes.
                if (aggregateRequest != null) {
                    aggregateRequests.remove(aggregateRequest);
                }
            }

            @Override
            public void onNext(List<com.ua.zenvenix.aggregate.Aggregate> aggregates) {

                CommonCacheDatabaseHelper helper = CommonCacheDatabaseHelper.getInstance(context);
                SQLiteDatabase db = helper.getWritableDatabase();
                // All deletes and inserts for the fetched list are one transaction.
                db.beginTransaction();

                try {

                    for (com.ua.zenvenix.aggregate.Aggregate elem : entity.getAll()) {

                        // Data type id and period string key both the delete and the stored rows.
                        String dataTypeId = elem.getDataTypeRef().getId();
                        String periodString = elem.getPeriod().toString();

                        // Data types with no summaries leave their cached rows untouched.
                        if (elem.getPeriods() != null
                                && elem.getPeriods().size() > 0) {
                            // Old rows in the covered range are cleared first, then each summary
                            // is inserted as a new row.
                            deleteOldAggregates(dataTypeId, periodString, elem.getPeriods());

                            for (AggregateSummary summary : elem.getPeriods()) {
                                Aggregate aggregate = new Aggregate(dataTypeId, periodString, summary);
                                compartment.put(CommonCacheContentProvider.AGGREGATE_URI, Aggregate.class, aggregate);
                            }
                        }
                    }

                    // Commits every data type's replacement at once; an exception rolls all of it
                    // back and reaches onError.
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    // Observers are notified even when the transaction rolled back or nothing
                    // changed.
                    context.getContentResolver().notifyChange(CommonCacheContentProvider.AGGREGATE_URI, null, false);
                }
            }
        }
    }

    /**
     * Static, so it holds its own manager reference instead of the outer instance. The fetch
     * itself is synchronous.
     */
    private static class ActigraphyOnSubscribe implements Observable.OnSubscribe<EntityList<com.ua.zenvenix.actigraphy.Actigraphy>> {
        private final ActigraphyListRef ref;
        private final ActigraphyManager actigraphyManager;
        public ActigraphyOnSubscribe(ActigraphyListRef ref, ActigraphyManager actigraphyManager) {
            this.ref = ref;
            this.actigraphyManager = actigraphyManager;
        }
        @Override
        public void call(Subscriber<? super EntityList<com.ua.zenvenix.actigraphy.Actigraphy>> subscriber) {
            try {
                // Blocking fetch; it runs on the thread chosen by subscribeOn, the actigraphy
                // thread.
                EntityList<com.ua.zenvenix.actigraphy.Actigraphy> result = actigraphyManager.fetchActigraphy(ref);
                // A result, even a null one, is always followed by onCompleted, which triggers the
                // step updates.
                subscriber.onNext(result);
                subscriber.onCompleted();
            } catch (UaException ex) {
                // Only UaException becomes onError; the subscriber then just logs it.
                subscriber.onError(ex);
            }
        }
    }
}
