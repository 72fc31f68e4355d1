/*
 * Logs the current user out and clears per-user state held on the device. The object is injected
 * from the application graph, then either a static entry point or an activity calls
 * logoutFromActivity. That method runs clearAllUserData on the calling thread. clearAllUserData
 * cancels notifications and tears down band, sensor, S Health, fitness-diary, session, social and
 * analytics links. It then logs out of the SDK and clears caches and preferences. Only the
 * content-provider cleanup is handed off to an IO thread, so the logout can return before those
 * rows are gone.
 */
package com.ua.telrovik.account;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;

import nl.qbusict.cupboard.CupboardFactory;

import com.facebook.login.LoginManager;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager;
import com.ua.telrovik.data.commoncache.CommonCacheContentProvider;
import com.ua.telrovik.data.jalrino.MfpApiManager;
import com.ua.telrovik.data.voice.model.StatsFeedbackSettings;
import com.ua.telrovik.data.voice.model.VoiceSettings;
import com.ua.telrovik.gcm.DisconnectNotificationsService;
import com.ua.telrovik.onboarding.activities.LandingPageActivity;
import com.ua.telrovik.petra.PetraManager;
import com.ua.telrovik.remote.SessionRegistrar;
import com.ua.telrovik.sensor.managers.SHealthConnectManager;
import com.ua.telrovik.social.ITwitterSDKManager;
import com.ua.telrovik.util.BitmapUtils;
import com.ua.telrovik.util.FileUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.widget.RecordAppWidgetProvider;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.UserManager;

import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Centralized class for enforcing a logout where ever needed in the app.
 */
public class LogoutEnforcer {

    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    UserManager userManager;

    @Inject
    SharedPreferencesUtils sharedPrefs;

    @ForApplication
    @Inject
    Context context;

    @Inject
    PetraManager petraManager;

    @Inject
    SHealthConnectManager sHealthConnectManager;

    /**
     * Empties the common-cache tables through the ContentResolver. It then writes one freshly
     * constructed VoiceSettings row and one StatsFeedbackSettings row, so those tables hold
     * default values instead of staying empty.
     */
    private class ClearDataCallable implements Callable<Void> {

        @Override
        public Void call() throws Exception {
            // Each delete passes no selection or arguments, so what gets removed depends on how
            // CommonCacheContentProvider treats an unfiltered delete.
            context.getContentResolver().delete(CommonCacheContentProvider.ACTIGRAPHY_URI, null, null);
            context.getContentResolver().delete(CommonCacheContentProvider.AGGREGATE_URI, null, null);
            context.getContentResolver().delete(CommonCacheContentProvider.USER_GOAL_URI, null, null);
            context.getContentResolver().delete(CommonCacheContentProvider.DATA_POINT_URI, null, null);
            context.getContentResolver().delete(CommonCacheContentProvider.REST_DAY_URI, null, null);
            context.getContentResolver().delete(CommonCacheContentProvider.VOICE_SETTINGS_URI, null, null);
            context.getContentResolver().delete(CommonCacheContentProvider.STATS_FEEDBACK_SETTINGS_URI, null, null);

            // Restore defaults.
            ContentValues contentValues = CupboardFactory.cupboard().withEntity(VoiceSettings.class).toContentValues(new VoiceSettings());
            // The default rows are inserted only after both settings tables have been deleted.
            // Running the inserts first would let the deletes remove the defaults again.
            context.getContentResolver().insert(CommonCacheContentProvider.VOICE_SETTINGS_URI, contentValues);

            ContentValues statsContentValues = CupboardFactory.cupboard().withEntity(StatsFeedbackSettings.class).toContentValues(new StatsFeedbackSettings());
            context.getContentResolver().insert(CommonCacheContentProvider.STATS_FEEDBACK_SETTINGS_URI, statsContentValues);

            return null;
        }
    }

    @Inject
    ITwitterSDKManager twitterSDKManager;

    @Inject
    MfpApiManager mfpApiManager;

    @Inject
    ActigraphyCacheManager actigraphyCacheManager;

    @Inject
    Ua ua;

    /**
     * Static interface for enforcing the logout flow.
     */
    public static void logout() {
        // The instance is built with new and injected from the application object graph, because
        // static callers have no injected LogoutEnforcer of their own.
        LogoutEnforcer logoutEnforcer = new LogoutEnforcer();
        BaseApplication.getInstance().getObjectGraph().inject(logoutEnforcer);
        // Passing null skips all UI work: no spinner, no landing-page launch and no finish.
        logoutEnforcer.logoutFromActivity(null);
    }


    /**
     * Logout.  This should clear out all data for the logged in user.  This should return to the landing page. Use sparingly, if
     * ever really.
     *
     * @param activity   Activity calling logout
     */
    public void logoutFromActivity(@Nullable BaseAppCompatActivity activity) {

        // The spinner is shown and hidden on the caller's thread around a synchronous
        // clearAllUserData call. Only the ClearDataCallable work continues after hideSpinner.
        if (activity != null) {
            activity.showSpinner();
        }

        // Runs before the landing page is launched, so the landing screen starts after the
        // synchronous cleanup steps have finished.
        clearAllUserData();

        if (activity != null) {
            activity.hideSpinner();
            LandingPageActivity.launch(activity);
            activity.finish();
        }
    }

    private void clearAllUserData() {
        // Get rid of any leftover notifications
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification this app has posted, not just the ones tied to the user.
        notificationManager.cancelAll();
        DisconnectNotificationsService.start(context);

        // Clear out local known devices if they exist
        if (petraManager != null) {
            // The sync service is started only when a band is paired, and before its preferences
            // and devices are cleared. The ordering means the sync service is started while the
            // band data still exists.
            if (petraManager.isBandPaired()) {
                PetraManager.startSyncService(context);
            }

            petraManager.clearPreferencesAndDevices();
            petraManager.clearListeners();
        }

        // Tell the sensor services that the user logged out
        Intent logoutIntent = new Intent().setAction("com.ua.telrovik.sensor.LOGOUT");
        // This is an implicit broadcast with only an action string, so any receiver registered for
        // that action gets it.
        context.sendBroadcast(logoutIntent);

        // Disconnect S Health
        if (sharedPrefs.isSHealthEnabled()) {
            // S Health is deactivated and its flag cleared only when the stored preference says it
            // is enabled.
            sHealthConnectManager.deactivate();
            sharedPrefs.setSHealthEnabled(false);
        }

        // Remove MFP connection
        mfpApiManager.removeConnection();

        // Unregister the session
        SessionRegistrar.setRegistered(context, false);

        // Logout from twitter and facebook
        if (twitterSDKManager.isLoggedIntoTwitter()) {
            twitterSDKManager.twitterLogout(context);
        }
        // The Facebook SDK logout runs unconditionally, unlike the Twitter logout, which first
        // checks the login state.
        LoginManager.getInstance().logOut();

        // Clear out the user for the analytics manager
        analyticsManager.clearUser();

        // If the SDK logout throws UaException, the error is reported and the remaining cleanup
        // still runs. Other exception types are not caught here.
        try {
            ua.logout();
        } catch (UaException exception) {
            UaLog.report("LogoutEnforcer - Error logging out user! Still clearing out all known data", exception);
        }

        // Drop the cached profile picture
        BitmapUtils.clearCachedProfilePicture();

        FileUtils.clearCache(context);

        // Clears session tracking data directly on the calling thread, unlike the ContentResolver
        // cleanup that follows.
        actigraphyCacheManager.clearSessionTrackingData();

        // Asynchronously clear out local data
        Observable<Void> clearDataObservable = Observable.fromCallable(new ClearDataCallable());
        // The subscription is not kept and has no observer callbacks, so the caller is never told
        // when the deletes finish or whether they failed. The widget refresh and the preference
        // clear below run without waiting for it.
        clearDataObservable.subscribeOn(Schedulers.io()).subscribe();

        // Refresh the home screen widgets
        RecordAppWidgetProvider.updateWidgets(context);

        // Clear out the preference values
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
    }

}
