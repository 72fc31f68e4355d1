package com.ua.telrovik.data.jalrino;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.LruCache;
import android.widget.Toast;

import nl.qbusict.cupboard.CupboardFactory;
import nl.qbusict.cupboard.DatabaseCompartment;

import com.jalrino.android.b.AuthorizationException;
import com.jalrino.android.b.MfpAuthorizationException;
import com.jalrino.android.sdk.JalriNo;
import com.jalrino.android.b.ResponseType;
import com.jalrino.android.b.Scope;
import com.jalrino.android.b.PackageUtils;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.data.commoncache.CommonCacheDatabaseHelper;
import com.ua.telrovik.data.jalrino.model.MfpDailyEnergy;
import com.ua.telrovik.remote.SamsungGearMessageService;
import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.remoteconnection.RemoteConnectionInternal;
import com.ua.zenvenix.internal.remoteconnection.RemoteConnectionInternalImpl;
import com.ua.zenvenix.internal.remoteconnection.RemoteConnectionInternalListRef;
import com.ua.zenvenix.internal.remoteconnection.RemoteConnectionInternalManager;
import com.ua.zenvenix.remoteconnection.RemoteConnectionType;
import com.ua.zenvenix.user.UserManager;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.LocalDate;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * Singleton instance to perform JalriNo operations, while also acting as the grand poobah of all MFP data.
 */
public class MfpApiManager {

    public static final String CLIENT_ID = "YOUR_CLIENT_ID";

    /**
     * Minimum gap between network fetches for one date: 5 minutes, 300000 ms.
     */
    private static final long DEFAULT_THROTTLE = TimeUnit.MINUTES.toMillis(5);

    private static final String MFP_PARAM_USER_ID = "user_id";

    private static final String PREFS_NAME = "mfpApiPrefs";
    private static final String PREF_KEY_USING_MFP_NUTRITION = "usingMfpNutrition";
    private static final String PREF_KEY_ACCESS_TOKEN = "accessToken";
    private static final String PREF_KEY_MADE_FIRST_LOAD_CHECK = "madeFirstLoadCheck";

    private static final String URI_DIARY = "mfp:///user/current/diary?date=%s";
    private static final String URI_GOALS = "mfp:///user/current/my_goals";
    private static final String URI_HOME = "mfp:///user/current/home";

    /**
     * Our results in onActivityResult are recognized by this code, so it must not collide with
     * other request codes handled by the same activity.
     */
    private static final int MFP_REQUEST_CODE = 10034;
    /**
     * Caps cached Observables at seven dates; the data cache holds ten (7 + 3).
     */
    private static final int MAX_DAILY_OBSERVABLES = 7;

    /**
     * Built during class initialization, so the constructor's injection runs the first time this
     * class is touched, and BaseApplication must be ready by then.
     */
    private static final MfpApiManager INSTANCE = new MfpApiManager();

    @ForApplication
    @Inject Context context;
    @Inject JalriNo jalriNo;
    @Inject RemoteConnectionInternalManager remoteConnectionInternalManager;
    @Inject UserManager userManager;

    private SharedPreferences sharedPreferences;
    private CommonCacheDatabaseHelper databaseHelper;
    private LruCache<LocalDate, MfpDailyEnergy> dailyEnergyLruCache;
    private LruCache<LocalDate, Observable<MfpDailyEnergy>> dailyEnergyObservableCache;
    private Map<LocalDate, Long> dailyEnergyRequestTimesMap;
    private BehaviorSubject<Boolean> usingMfpNutritionSubject;

    private MfpApiManager() {
        // Injection must come first, because reading the prefs below needs the injected context.
        BaseApplication.inject(this);

        // Emits the usingMfpNutrition status, starting with the value currently stored in shared prefs
        usingMfpNutritionSubject = BehaviorSubject.create(isUsingMfpNutrition());
    }

    public static MfpApiManager getInstance() {
        return INSTANCE;
    }

    /**
     * Launch the MFP SDK to start the authorization flow.
     * @param activity to launch the MFP SDK from
     * @param type of remote connection to create once authorization succeeds
     * @param listener called when authorization flow finishes
     */
    public void authorize(@NonNull Activity activity, @NonNull RemoteConnectionType type, @Nullable AuthorizeListener listener) {
        jalriNo.authorize(activity, MFP_REQUEST_CODE, Scope.Diary, ResponseType.Token, new AuthListener(type, listener));
    }

    /**
     * Display a toast that lets the user know that the MFP SDK had an error.
     */
    public void showErrorToast() {
        Toast.makeText(context, R.string.connections_auth_failure_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Call this method in your activity's onActivityResult to handle the MFP SDK response.
     * @return true if the response came from MFP SDK, false otherwise
     */
    public boolean onActivityResult(int requestCode, int responseCode, Intent data) {
        // Only our request code is forwarded to the SDK; anything else is left for the caller.
        if (requestCode == MFP_REQUEST_CODE) {
            jalriNo.onActivityResult(requestCode, responseCode, data);
            return true;
        }
        return false;
    }

    /**
     * @return the String resource that should be used for the MFP SDK connect button. In some case,
     * we will want this to be different if MFP is not installed on the user's phone.
     */
    @StringRes
    public int getConnectionConnectButtonText() {
        return PackageUtils.isInstalled(context, "com.jalrino.android") ? R.string.device_connect_connect_jalrino : R.string.device_connect_connect_jalrino_not_installed;
    }

    /**
     * Delete the MFP remote connection
     */
    private Observable<Void> removeRemoteConnectionInternal() {
        // The local token is removed as soon as this method is called, before anyone subscribes,
        // and stays removed even if the remote delete later fails.
        removeAccessToken();
        return Observable.fromCallable(new Callable<EntityList<RemoteConnectionInternal>>() {
            @Override
            public EntityList<RemoteConnectionInternal> call() throws Exception {
                return remoteConnectionInternalManager.fetchRemoteConnectionInternalList(RemoteConnectionInternalListRef.getBuilder().build());
            }
        }).flatMap(new Func1<EntityList<RemoteConnectionInternal>, Observable<RemoteConnectionInternal>>() {
            @Override
            public Observable<RemoteConnectionInternal> call(EntityList<RemoteConnectionInternal> list) {
                // A null or empty list, or one with no jalrino entry, leaves nothing to
                // delete. Only the first matching connection is deleted.
                if (list != null && !list.isEmpty()) {
                    for (RemoteConnectionInternal connection : list.getAll()) {
                        if ("jalrino".equals(connection.getType())) {
                            return Observable.just(connection);
                        }
                    }
                    return Observable.empty();
                }
                return Observable.empty();
            }
        }).map(new Func1<RemoteConnectionInternal, Void>() {
            @Override
            public Void call(RemoteConnectionInternal connection) {
                try {
                    remoteConnectionInternalManager.deleteRemoteConnectionInternal(connection.getRef());
                    return null;
                } catch (UaException e) {
                    // call() cannot declare checked exceptions, so the UaException is rethrown
                    // through Exceptions.propagate as an unchecked one.
                    throw Exceptions.propagate(e);
                }
            }
        });
    }

    /**
     * Observable for {@link MfpDailyEnergy} for a given date that will get from disk or network if needed.
     * Will attempt to fetch from network AT MOST once every {@link MfpApiManager#DEFAULT_THROTTLE}
     * milliseconds.
     *
     * New Observables are created when needed and then cached for MAX_DAILY_OBSERVABLES most recently used
     * dates.
     */
    public Observable<MfpDailyEnergy> getDailyEnergy(LocalDate date) {
        return getDailyEnergy(date, false);
    }

    /**
     * Observable for {@link MfpDailyEnergy} for a given date that will get from disk or network if needed.
     * Will attempt to fetch from network AT MOST once every {@link MfpApiManager#DEFAULT_THROTTLE}
     * milliseconds.
     *
     * Make a network request if true is passed as `forceRefresh`.
     *
     * New Observables are created when needed and then cached for MAX_DAILY_OBSERVABLES most recently used
     * dates.
     */
    public Observable<MfpDailyEnergy> getDailyEnergy(LocalDate date, boolean forceRefresh) {
        createDependenciesIfNeeded();
        if (forceRefresh) {
            // Will make a new network request when the Observable is subscribed to
            dailyEnergyRequestTimesMap.put(date, 0L);
        }
        // One Observable is kept per date, so callers asking for the same date share it until it
        // falls out of the seven-entry cache.
        Observable<MfpDailyEnergy> dailyEnergyObservable = dailyEnergyObservableCache.get(date);
        if (dailyEnergyObservable == null) {
            dailyEnergyObservable = createDailyEnergyObservable(date);
            dailyEnergyObservableCache.put(date, dailyEnergyObservable);
        }
        return dailyEnergyObservable;
    }

    /**
     * Creates an Observable that will make network request if 1) we have never fetched from server for
     * this date or 2) it has been at least {@link MfpApiManager#DEFAULT_THROTTLE} ms since we have
     * made a request.
     */
    private Observable<MfpDailyEnergy> createDailyEnergyObservable(LocalDate date) {
        // Sources are listed memory, disk, then a fresh empty MfpDailyEnergy. The predicate drops
        // null results from memory or disk; the trailing instance is never null.
        return Observable.concat(fetchFromMemory(date), fetchFromDisk(date), Observable.just(new MfpDailyEnergy()))
                .first(new Func1<MfpDailyEnergy, Boolean>() {
                    @Override
                    public Boolean call(MfpDailyEnergy mfpDailyEnergy) {
                        return mfpDailyEnergy != null;
                    }
                })
                .concatWith(fetchFromNetwork(date))
                .doOnError(new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        UaLog.error("Error fetching daily energy from MFP", throwable);
                    }
                })
                .replay(1)
                .refCount();
    }

    private Observable<MfpDailyEnergy> fetchFromMemory(final LocalDate date) {
        return Observable.fromCallable(new Callable<MfpDailyEnergy>() {
            @Override
            public MfpDailyEnergy call() throws Exception {
                return dailyEnergyLruCache.get(date);
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private Observable<MfpDailyEnergy> fetchFromDisk(final LocalDate date) {
        return Observable.fromCallable(new Callable<MfpDailyEnergy>() {
            @Override
            public MfpDailyEnergy call() throws Exception {
                // Rows are matched by the LocalDate.toString() form of the date (yyyy-MM-dd);
                // fetchFromNetwork writes and looks up rows with the same form, so the two must
                // stay in step.
                DatabaseCompartment session = CupboardFactory.cupboard().withDatabase(databaseHelper.getReadableDatabase());
                return session.query(MfpDailyEnergy.class).withSelection("date = ?", new String[]{date.toString()}).get();
            }
        }).doOnNext(new rx.functions.Action1<MfpDailyEnergy>() {
            @Override
            public void call(MfpDailyEnergy mfpDailyEnergy) {
                // A row found on disk is copied to memory so the next read for the date skips the
                // database.
                if (mfpDailyEnergy != null) {
                    dailyEnergyLruCache.put(date, mfpDailyEnergy);
                }
            }
        }).subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Fetch the data from network but throttle requests if the most recent request for the date is not old enough.
     */
    private Observable<MfpDailyEnergy> fetchFromNetwork(final LocalDate date) {
        // The access token is read here, when the Observable is built, not at subscription; a
        // cached Observable keeps using the token that was current when it was created.
        final Observable<MfpDailyEnergy> networkRequest = MfpApiAdapter.INSTANCE.getUserEnergy(getAccessToken(), date.toString())
                .doOnNext(new rx.functions.Action1<MfpDailyEnergy>() {
                    @Override
                    public void call(MfpDailyEnergy mfpDailyEnergy) {
                        // Only a non-null response stamps the request time, so after a failed or
                        // empty fetch the next subscription may try the network again.
                        if (mfpDailyEnergy != null) {
                            dailyEnergyRequestTimesMap.put(date, System.currentTimeMillis());
                            dailyEnergyLruCache.put(date, mfpDailyEnergy);
                            SQLiteDatabase database = databaseHelper.getWritableDatabase();
                            DatabaseCompartment session = CupboardFactory.cupboard().withDatabase(database);
                            // The existence check and the update or insert it decides on run in
                            // one transaction. If anything throws before setTransactionSuccessful,
                            // endTransaction in the finally block rolls the work back.
                            database.beginTransaction();
                            try {
                                MfpDailyEnergy oldEnergy = session.query(MfpDailyEnergy.class).withSelection("date = ?", new String[]{date.toString()}).get();
                                if (oldEnergy != null) {
                                    // An existing row for the date is overwritten in place, so a
                                    // date keeps a single row instead of gaining a second one.
                                    session.update(MfpDailyEnergy.class, CupboardFactory.cupboard().withEntity(MfpDailyEnergy.class).toContentValues(mfpDailyEnergy), "date = ?", new String[]{date.toString()});
                                } else {
                                    session.put(mfpDailyEnergy);
                                }
                                database.setTransactionSuccessful();
                            } finally {
                                database.endTransaction();
                            }
                        }
                    }
                })
                .doOnError(new MfpErrorAction())
                .subscribeOn(rx.schedulers.Schedulers.io());

        // The throttle check runs each time this step executes, not when the Observable is built,
        // so later map updates, including the zero written by forceRefresh, take effect on an
        // already cached Observable.
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Long mostRecentRequestTime = dailyEnergyRequestTimesMap.get(date);
                long lastRequestTime = mostRecentRequestTime == null ? 0 : mostRecentRequestTime;
                long now = System.currentTimeMillis();
                // Strictly greater: with the last request exactly 300000 ms ago no request is
                // made, at 300001 ms one is. A date never fetched counts as time 0, so it is
                // always requested.
                return (now - lastRequestTime) > DEFAULT_THROTTLE;
            }
        }).flatMap(new Func1<Boolean, Observable<MfpDailyEnergy>>() {
            @Override
            public Observable<MfpDailyEnergy> call(Boolean shouldRequest) {
                if (shouldRequest) {
                    return networkRequest;
                } else {
                    return Observable.empty();
                }
            }
        });
    }

    /**
     * Make sure various objects are properly initialized before creating Observables to fetch Mfp data.
     */
    private void createDependenciesIfNeeded() {
        // Created lazily because these need the injected context; getDailyEnergy and
        // removeConnection call this before touching the caches or database.
        if (databaseHelper == null) {
            databaseHelper = CommonCacheDatabaseHelper.getInstance(context);
        }
        if (dailyEnergyObservableCache == null) {
            dailyEnergyObservableCache = new LruCache<>(MAX_DAILY_OBSERVABLES);
        }
        if (dailyEnergyRequestTimesMap == null) {
            dailyEnergyRequestTimesMap = new ConcurrentHashMap<>();
        }
        if (dailyEnergyLruCache == null) {
            // Holds the data of a few more dates than there are cached Observables
            dailyEnergyLruCache = new LruCache<>(MAX_DAILY_OBSERVABLES + 3);
        }
    }

    /**
     * @return an Observable that emits when the usingMfpNutrition status changes
     */
    public Observable<Boolean> getUsingMfpObservable() {
        return usingMfpNutritionSubject.asObservable();
    }

    /**
     * @return true if we currently have a MFP connection enabled, false otherwise.
     */
    public boolean isUsingMfpNutrition() {
        // Both the flag and a stored token are required; removing the token makes this false while
        // the flag stays set.
        return getPrefs().getBoolean(PREF_KEY_USING_MFP_NUTRITION, false) && getAccessToken() != null;
    }

    /**
     * Set if we should use MFP for nutrition data or not.
     * @param usingMfpNutrition true if we should use MFP, false otherwise.
     */
    public void setUsingMfpNutrition(boolean usingMfpNutrition) {
        getPrefs().edit().putBoolean(PREF_KEY_USING_MFP_NUTRITION, usingMfpNutrition).apply();
        SamsungGearMessageService.sendUpdate(context);
        if (usingMfpNutritionSubject != null) {
            // The subject gets the combined state, not the argument: setting true while no token
            // is stored emits false.
            usingMfpNutritionSubject.onNext(isUsingMfpNutrition());
        }
    }

    /**
     * @return true if we currently have an MFP access token
     */
    public boolean hasAccess() {
        return !(getAccessToken() == null);
    }

    /**
     * Delete access, clear shared preferences and delete the stored daily energy data
     */
    public void removeConnection() {
        // Clearing every key also resets the first-load flag, so fetchInitialStatusIfNeeded
        // queries the server again on its next call.
        getPrefs().edit().clear().apply();

        createDependenciesIfNeeded();
        dailyEnergyObservableCache.evictAll();
        dailyEnergyLruCache.evictAll();
        dailyEnergyRequestTimesMap.clear();

        Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // No where clause and no arguments are passed, so no date filter applies.
                return CupboardFactory.cupboard().withDatabase(databaseHelper.getWritableDatabase()).delete(MfpDailyEnergy.class, null, new String[0]);
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).subscribe();

        if (usingMfpNutritionSubject != null) {
            // Emits false directly; the prefs were cleared above, so the token is gone as well.
            usingMfpNutritionSubject.onNext(false);
        }
    }

    public void setConnection(RemoteConnectionInternal remoteConnectionInternal) {
        saveAccessToken(remoteConnectionInternal.getAccessToken());
    }

    /**
     * Save the MFP access token to shared preferences.
     */
    private void saveAccessToken(String accessToken) {
        getPrefs().edit().putString(PREF_KEY_ACCESS_TOKEN, accessToken).apply();
        // Cached Observables hold the token read when they were built, so they are dropped to pick
        // up the new one. The per-date data cache is kept.
        if (dailyEnergyObservableCache != null) {
            dailyEnergyObservableCache.evictAll();
        }
        if (usingMfpNutritionSubject != null) {
            // Emits the combined state, which stays false until the usingMfpNutrition flag is also
            // set.
            usingMfpNutritionSubject.onNext(isUsingMfpNutrition());
        }
    }

    /**
     * @return the current MFP access token or null if we aren't authorized
     */
    public String getAccessToken() {
        return getPrefs().getString(PREF_KEY_ACCESS_TOKEN, null);
    }

    /**
     * Remove the access token from our prefs
     */
    private void removeAccessToken() {
        getPrefs().edit().remove(PREF_KEY_ACCESS_TOKEN).apply();
        if (dailyEnergyObservableCache != null) {
            dailyEnergyObservableCache.evictAll();
        }
        if (usingMfpNutritionSubject != null) {
            usingMfpNutritionSubject.onNext(false);
        }
    }

    /**
     * @return our shared preferences
     */
    private SharedPreferences getPrefs() {
        // Created lazily because the context exists only after injection.
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /**
     * Call this method with the current remote connection list so that we
     * can make sure our MFP connection is up to date.
     */
    public void updateConnection(@NonNull List<RemoteConnectionInternal> connections) {
        // The first jalrino entry wins. An empty list, or one with no match, removes the
        // local token.
        for (RemoteConnectionInternal remoteConnectionInternal : connections) {
            if ("jalrino".equals(remoteConnectionInternal.getType())) {
                saveAccessToken(remoteConnectionInternal.getAccessToken());
                return;
            }
        }
        removeAccessToken();
    }

    /**
     * Navigate to the diary for a given date.
     */
    public void deepLinkToDiary(Context context, @NonNull LocalDate date) {
        // Locale.US keeps the formatting independent of the device locale; the date goes in
        // through LocalDate.toString(), in yyyy-MM-dd form.
        String diaryUri = String.format(Locale.US, URI_DIARY, date);
        Intent intent;
        if (PackageUtils.canOpenUri(context, diaryUri)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(diaryUri));
        } else {
            // When the check fails, the store listing for the MFP app opens instead.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.jalrino.android"));
        }
        context.startActivity(intent);
    }

    /**
     * Navigate to user's goals
     */
    public void deepLinkToGoals(Context context) {
        Intent intent;
        if (PackageUtils.canOpenUri(context, URI_GOALS)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URI_GOALS));
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.jalrino.android"));
        }
        context.startActivity(intent);
    }

    /**
     * Navigate to MFP home
     */
    public void deepLinktoMfpHome(Context context) {
        Intent intent;
        if (PackageUtils.canOpenUri(context, URI_HOME)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URI_HOME));
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.jalrino.android"));
        }
        context.startActivity(intent);
    }

    /**
     * Check if we are using MFP and save it to shared preferences if needed.
     */
    public void fetchInitialStatusIfNeeded() {
        // The flag is set only after a successful fetch, so a failed check is retried on the next
        // call.
        if (!getPrefs().getBoolean(PREF_KEY_MADE_FIRST_LOAD_CHECK, false)) {
            final RemoteConnectionInternalListRef ref = RemoteConnectionInternalListRef.getBuilder().build();
            remoteConnectionInternalManager.fetchRemoteConnectionInternalList(ref, new InitialStatusCallback());
        }
    }

    /**
     * Listens for the JalriNo SDK response when auth flow is complete. If successful, we
     * create a connection. Additionally, inform our client about the outcome.
     */
    private class AuthListener implements com.jalrino.android.b.AuthorizationListener {

        private final RemoteConnectionType type;
        private final AuthorizeListener listener;

        /**
         * Constructor for an auth listener that knows the {@link #type}.
         * @param type of remote connection to create
         * @param listener will be used to inform clients that the MFP authorization flow is completed.
         */
        public AuthListener(@NonNull RemoteConnectionType type, @Nullable AuthorizeListener listener) {
            this.type = type;
            this.listener = listener;
        }

        @Override
        public void onComplete(Bundle values) {
            String accessToken = values.getString("access_token");
            String refreshToken = values.getString("refresh_token");
            String userId = values.getString(MFP_PARAM_USER_ID);

            // Make a new RemoteConnectionInternal with parameters we received from MFP
            RemoteConnectionInternalImpl connection = new RemoteConnectionInternalImpl();
            connection.setAccessToken(accessToken);
            connection.setRefreshToken(refreshToken);
            connection.setRemoteId(userId);
            // Stored lowercased; the lookups above compare the type with the string jalrino.
            connection.setType(type.getName().toLowerCase());
            connection.setUserRef(userManager.getCurrentUserRef());

            // Create the new connection
            remoteConnectionInternalManager.createRemoteConnectionInternal(connection, new ConnectionCreateCallback());
        }

        @Override
        public void onMfpError(MfpAuthorizationException mfpError) {
            if (listener != null) {
                listener.onCompleted(null, mfpError);
            }
            UaLog.error("Auth error when attempting to connect to MFP", mfpError);
            reportException(mfpError);
        }

        @Override
        public void onError(AuthorizationException error) {
            if (listener != null) {
                listener.onCompleted(null, error);
            }
            UaLog.error("Web error when attempting to connect to MFP", error);
            reportException(error);
        }

        @Override
        public void onCancel(Bundle values) {
            if (listener != null) {
                listener.onCanceled();
            }
        }

        /**
         * Saves the access token once the connection has been created on our own service.
         */
        private class ConnectionCreateCallback implements CreateCallback<RemoteConnectionInternal> {

            @Override
            public void onCreated(RemoteConnectionInternal remoteConnectionInternal, UaException uaException) {
                if (remoteConnectionInternal != null) {
                    saveAccessToken(remoteConnectionInternal.getAccessToken());
                }
                // The listener receives both the connection and any error, so callers must check
                // the error themselves.
                if (listener != null ) {
                    listener.onCompleted(remoteConnectionInternal, uaException);
                }
                if (uaException != null) {
                    UaLog.error("Failed to connect to MFP", uaException);
                }
            }
        }
    }

    /**
     * Check the status of the MFP connection on our servers and update the local connection state.
     */
    private class InitialStatusCallback implements FetchCallback<EntityList<RemoteConnectionInternal>> {

        @Override
        public void onFetched(EntityList<RemoteConnectionInternal> entityList, UaException exception) {
            if (exception == null) {
                // Marked done on any successful fetch, even when the list is null, so the check is
                // not repeated.
                getPrefs().edit().putBoolean(PREF_KEY_MADE_FIRST_LOAD_CHECK, true).apply();
                if (entityList != null && entityList.getAll() != null) {
                    updateConnection(entityList.getAll());
                }
            } else {
                UaLog.error("Failed to fetch remote connection internal list", exception);
            }
        }
    }

    private class MfpErrorAction implements rx.functions.Action1<Throwable> {

        @Override
        public void call(Throwable throwable) {
            if (throwable instanceof MfpException) {
                // Only an invalid-token error removes the connection; other MfpException codes are
                // logged and reported.
                if (((MfpException) throwable).getErrorCode() == MfpException.ERROR_CODE_INVALID_TOKEN) {
                    // No access to MFP anymore; remove the connection
                    UaLog.error("No longer authorized for MFP", throwable);
                    // The removal runs on its own subscription, separate from the failed fetch; if
                    // it fails, that is only logged.
                    removeRemoteConnectionInternal()
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .subscribe(new rx.functions.Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    // Nothing to do on success
                                }
                            }, new rx.functions.Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    UaLog.error("Failed to remove MFP connection", throwable);
                                }
                            });
                } else {
                    UaLog.error("Failed to fetch data from MFP", throwable);
                }
                reportException(throwable);
            } else if (throwable instanceof HttpException) {
                // Codes above 399, that is 4xx and 5xx, are reported and logged; lower codes are
                // ignored.
                if (((HttpException)throwable).code() > 399) {
                    reportException(throwable);
                    UaLog.error("Failed to fetch data from MFP", throwable);
                }
            } else {
                // Other throwables are logged but not reported.
                UaLog.error("Generic failure fetching MFP data", throwable);
            }
        }
    }

    private void reportException(Throwable throwable) {
        com.crashlytics.android.Crashlytics.logException(throwable);
    }

    /**
     * Callbacks for the authorization flow, either when successful or not.
     */
    public interface AuthorizeListener {

        /**
         * Called when the authorization flow finished, successfully or not.
         * @param remoteConnectionInternal the created connection, or null if the MFP SDK reported a failure
         * @param throwable the error, or null if there was none
         */
        public void onCompleted(@Nullable RemoteConnectionInternal remoteConnectionInternal, @Nullable Throwable throwable);

        /**
         * Called when the user cancelled the authorization flow.
         */
        public void onCanceled();
    }
}
