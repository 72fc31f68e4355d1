package com.ua.telrovik.data.usergoalcache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import nl.qbusict.cupboard.CupboardFactory;
import nl.qbusict.cupboard.ProviderCompartment;

import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.data.commoncache.CommonCacheContentProvider;
import com.ua.telrovik.data.commoncache.CommonCacheDatabaseHelper;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Period;
import com.ua.zenvenix.internal.usergoal.UserGoal;
import com.ua.zenvenix.internal.usergoal.UserGoalListRef;
import com.ua.zenvenix.internal.usergoal.UserGoalManager;
import com.ua.zenvenix.internal.usergoal.UserGoalRef;
import com.ua.zenvenix.user.User;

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

/**
 * A helper class for retrieving and caching {@code UserGoal}s in a local sqlite database
 */
@Singleton
public class UserGoalCacheManager {

    @ForApplication
    @Inject
    Context context;

    @Inject
    UserGoalManager userGoalManager;

    /**
     * Backed by one thread, so work scheduled on it runs one task at a time, in submission order.
     */
    private final Scheduler userGoalScheduler = Schedulers.from(Executors.newSingleThreadExecutor());

    /**
     * Begin an asynchronous request for the daily UserGoals overlapping today
     */
    public void requestActiveUserGoals(@NonNull EntityRef<User> user) {
        // "Today" is taken in the default time zone, and toDate gives its midnight.
        LocalDate today = LocalDate.now();
        UserGoalListRef ref = UserGoalListRef.getBuilder()
                .setUserId(user.getId())
                .setDateOverlaps(today.toDate())
                .setPeriod(Period.ONE_DAY)
                .build();

        createUserGoalWithPagingObservable(ref)
                .subscribeOn(userGoalScheduler)
                .subscribe(new UserGoalSubscriber());
    }

    /**
     * Begin an asynchronous request for the daily UserGoals overlapping today, followed by a request
     * for the goals sharing each returned goal's root goal between the given dates
     */
    public void requestActiveAndHistoricUserGoals(@NonNull EntityRef<User> user, @NonNull LocalDate startDate,
            @Nullable LocalDate endDate) {
        LocalDate today = LocalDate.now();
        UserGoalListRef ref = UserGoalListRef.getBuilder()
                .setUserId(user.getId())
                .setDateOverlaps(today.toDate())
                .setPeriod(Period.ONE_DAY)
                .build();

        // After caching these goals, the subscriber starts a further request for each goal that
        // has a root.
        createUserGoalWithPagingObservable(ref)
                .subscribeOn(userGoalScheduler)
                .subscribe(new HistoricUserGoalSubscriber(user, startDate, endDate));
    }

    /**
     * Begin an asynchronous call that makes a request for a list of UserGoal.
     *
     * @param startOfTime the date passed as the before-start-date filter
     * @param today the date passed as the after-end-date filter
     * @param rootGoalId The root goal id of goals to retrieve
     */
    public void requestUserGoals(@NonNull EntityRef<User> user, @NonNull LocalDate startOfTime,
            @NonNull LocalDate today, @Nullable Integer rootGoalId) {
        UserGoalListRef.Builder builder = UserGoalListRef.getBuilder()
                .setUserId(user.getId())
                .beforeStartDate(startOfTime.toDate())
                .setPeriod(Period.ONE_DAY);
        if (today != null) {
            builder.afterEndDate(today.toDate());
        }
        // The root filter is added only when an id is given. With null, goals of every root inside
        // the date filters are requested.
        if (rootGoalId != null) {
            builder.setRoot(rootGoalId);
        }
        UserGoalListRef ref = builder.build();
        createUserGoalWithPagingObservable(ref)
                .subscribeOn(userGoalScheduler)
                .subscribe(new UserGoalSubscriber());
    }

    /**
     * Create a paging observable that will recursively call and run through paged UserGoalLists
     *
     * @param ref UserGoalListRef
     */
    private Observable<EntityList<UserGoal>> createUserGoalWithPagingObservable(@NonNull EntityListRef<UserGoal> ref) {

        // Each fetched page goes to the function below. A page with a next page is followed by a
        // new paging observable for that page, so fetching repeats until a page reports no next
        // page.
        Observable<EntityList<UserGoal>> observable = createUserGoalObservable(ref);
        return observable.concatMap(new Func1<EntityList<UserGoal>, Observable<EntityList<UserGoal>>>() {
            @Override
            public Observable<EntityList<UserGoal>> call(EntityList<UserGoal> next) {
                Observable<EntityList<UserGoal>> res;
                // Last page: it is emitted alone, and the repetition stops.
                if (!next.hasNext()) {
                    res = Observable.just(next);
                } else {
                    // Each extra page adds one more level of this chain and one more fetch.
                    res = Observable.just(next).concatWith(createUserGoalWithPagingObservable(next.getNextPage()));
                }
                return res;
            }
        });
    }

    /**
     * Create a UserGoal observable
     *
     * @param ref UserGoalListRef
     */
    private Observable<EntityList<UserGoal>> createUserGoalObservable(@NonNull EntityListRef<UserGoal> ref) {
        // Nothing is fetched until subscription, and each subscription fetches again.
        return Observable.create(new Observable.OnSubscribe<EntityList<UserGoal>>() {
            @Override
            public void call(Subscriber<? super EntityList<UserGoal>> observer) {
                try {
                    EntityList<UserGoal> entityList = userGoalManager.fetchUserGoals(ref);
                    observer.onNext(entityList);
                    observer.onCompleted();
                } catch (UaException e) {
                    observer.onError(e);
                }
            }
        });
    }

    /**
     * Read user goals for the period of one day that are active at the given date from the cache
     * @return a list of cached UserGoals
     */
    public List<com.ua.telrovik.data.usergoalcache.model.UserGoal> getGoals(boolean groupedByType, LocalDate goalsAtDate) {
        // Returns null, not an empty list, when the query yields no cursor.
        List<com.ua.telrovik.data.usergoalcache.model.UserGoal> restDay = null;

        String period = Period.ONE_DAY.toString();
        Uri uri;
        String sortOrder;
        if (groupedByType) {
            uri = CommonCacheContentProvider.USER_GOAL_DATA_TYPE_GROUPED_URI;
            // Grouped queries pass max(createdDate) as the sort order, as the grouped loaders do.
            sortOrder = "max(createdDate)";
        }
        else {
            uri = CommonCacheContentProvider.USER_GOAL_URI;
            sortOrder = "createdDate DESC";
        }
        // A goal is active at the date if it started on or before that date and either ends on or
        // after it or has no end date.
        String whereClause = "period = ? AND startDate <= ? AND (endDate >= ? OR endDate is null)";
        // String.valueOf on a Joda LocalDate gives ISO text such as 2015-03-04, and both bounds
        // are compared against that text.
        String[] whereArgs = new String[] { period, String.valueOf(goalsAtDate), String.valueOf(goalsAtDate) };
        Cursor cursor = context.getContentResolver().query(uri,
                null,
                whereClause,
                whereArgs,
                sortOrder);
        if (cursor != null) {
            restDay = CupboardFactory.cupboard().withCursor(cursor).list(com.ua.telrovik.data.usergoalcache.model.UserGoal.class);
            cursor.close();
        }
        return restDay;
    }

    /**
     * Subscriber for the request made for a UserGoal
     */
    private class UserGoalSubscriber extends Subscriber<EntityList<UserGoal>> {

        /**
         * Created once per subscriber and reused for every page it receives.
         */
        final ProviderCompartment compartment;

        public UserGoalSubscriber() {
            super();
            compartment = CupboardFactory.cupboard().withContext(context);
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            UaLog.error("Error processing UserGoal request", e);
        }

        @Override
        public void onNext(EntityList<UserGoal> sdkUserGoalList) {
            SQLiteDatabase db = CommonCacheDatabaseHelper.getInstance(context).getWritableDatabase();
            // All deletes and inserts for a page share one transaction; without the success mark,
            // endTransaction rolls them all back.
            db.beginTransaction();
            try {
                List<UserGoal> userGoals = sdkUserGoalList.getAll();
                for (UserGoal userGoal : userGoals) {
                    // Replace any cached copy of this goal
                    deleteOldUserGoals(userGoal.getRef().getId());
                    // Deleting by selfId just before each insert leaves at most one cached row per
                    // goal, even across repeated requests.
                    com.ua.telrovik.data.usergoalcache.model.UserGoal cacheObject =
                            new com.ua.telrovik.data.usergoalcache.model.UserGoal(userGoal);
                    compartment.put(
                            CommonCacheContentProvider.USER_GOAL_URI,
                            com.ua.telrovik.data.usergoalcache.model.UserGoal.class,
                            cacheObject);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                // Both URIs are notified so loaders on either one re-query. This runs in finally,
                // so it also happens after a rollback.
                context.getContentResolver().notifyChange(CommonCacheContentProvider.USER_GOAL_URI, null, false);
                context.getContentResolver().notifyChange(
                        CommonCacheContentProvider.USER_GOAL_DATA_TYPE_GROUPED_URI, null, false);
            }
        }

        /**
         * Delete the cached goals with the given self ID.
         * This runs in the same transaction, right before the goal with that self ID is inserted.
         */
        private void deleteOldUserGoals(final String selfId) {
            String whereClause = "selfId = ?";

            String[] messageIds = {
                    selfId
            };

            compartment.delete(CommonCacheContentProvider.USER_GOAL_URI,
                    whereClause,
                    messageIds);
        }
    }

    /**
     * Subscriber for the request made for a UserGoal that also requests the goals sharing each goal's root
     */
    private class HistoricUserGoalSubscriber extends UserGoalSubscriber {

        /**
         * Holds the dates later passed to requestUserGoals for each root goal.
         */
        private final EntityRef<User> userRef;
        private final LocalDate beforeStartDate;
        private final LocalDate afterEndDate;

        public HistoricUserGoalSubscriber(EntityRef<User> userRef, LocalDate beforeStartDate, LocalDate afterEndDate) {
            super();
            this.userRef = userRef;
            this.beforeStartDate = beforeStartDate;
            this.afterEndDate = afterEndDate;
        }

        @Override
        public void onNext(EntityList<UserGoal> sdkUserGoalList) {
            // This page is cached first. Then one root-goal request starts per goal, so goals
            // sharing a root each trigger their own request.
            super.onNext(sdkUserGoalList);
            List<UserGoal> userGoals = sdkUserGoalList.getAll();
            for (UserGoal userGoal : userGoals) {
                UserGoalRef rootRef = userGoal.getRootRef();
                // Goals with no root or an empty root id are skipped.
                if (rootRef != null && !TextUtils.isEmpty(rootRef.getId())) {
                    // The root id must be numeric text, or parseInt throws NumberFormatException
                    // out of onNext.
                    int rootId = Integer.parseInt(rootRef.getId());
                    requestUserGoals(userRef, beforeStartDate, afterEndDate, rootId);
                }
            }
        }
    }
}
