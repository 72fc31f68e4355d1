/*
 * Runs the connected apps and devices screen: one container frame whose fragment is swapped by the
 * show methods, while currentScreen records which screen is up so onBackPressed can step back.
 * Each resume starts a DataFetchTask that loads gear and remote connection data off the main
 * thread and copies it into the activity fields on the main thread. It then opens any pending
 * deep-link or named connection through RemoteConnectionHandler before updating the home list.
 * Taps on list items arrive as event-bus events handled by ConnectionEventHandler, registered
 * between onStart and onStop, which picks the next screen; fragment listeners route disconnects
 * and errors back through refreshData and the home or priorities screen.
 */
package com.ua.telrovik.settings.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.htc.lib1.cc.calypso.CalypsoConstants;
import com.htc.watch.companion.settings.AppSettings;
import com.squareup.otto.Subscribe;
import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceLog;
import com.ua.dalnelia.DeviceManager;
import com.ua.dalnelia.core.database.DatabaseNotInitializedException;
import com.ua.dalnelia.ui.connection.BluetoothConnectivityUtil;
import com.ua.dalnelia.ui.connection.LocationUtil;
import com.ua.ralteto.JblFilter;
import com.ua.ralteto.ble.JblBleModule;
import com.ua.ralteto.ui.oobe.FontProvider;
import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.model.DeepLinkParser;
import com.ua.telrovik.data.jalrino.MfpApiManager;
import com.ua.telrovik.petra.events.PetraBandStatusEvent;
import com.ua.telrovik.settings.ConnectivityChecker;
import com.ua.telrovik.settings.events.ConnectionClickEvent;
import com.ua.telrovik.settings.events.ConnectionDeletedEvent;
import com.ua.telrovik.settings.fragments.AndroidSensorFragment;
import com.ua.telrovik.settings.fragments.ConnectIntroFragment;
import com.ua.telrovik.settings.fragments.ConnectWebFragment;
import com.ua.telrovik.settings.fragments.ConnectionDetailsFragment;
import com.ua.telrovik.settings.fragments.ConnectionPrioritiesFragment;
import com.ua.telrovik.settings.fragments.DeviceDetailsFragment;
import com.ua.telrovik.settings.fragments.DeviceIntroFragment;
import com.ua.telrovik.settings.fragments.GoogleFitIntroFragment;
import com.ua.telrovik.settings.fragments.GoogleFitSensorDetailsFragment;
import com.ua.telrovik.settings.fragments.HeartRateSettingsFragment;
import com.ua.telrovik.settings.fragments.ManageAppsDevicesFragment;
import com.ua.telrovik.settings.fragments.SHealthDetailsFragment;
import com.ua.telrovik.settings.fragments.SHealthIntroFragment;
import com.ua.telrovik.settings.fragments.SensorDetailsFragment;
import com.ua.telrovik.settings.fragments.SensorIntroFragment;
import com.ua.telrovik.settings.models.Connection;
import com.ua.telrovik.ui.dialogs.DialogHelper;
import com.ua.telrovik.ui.dialogs.MessageDialog;
import com.ua.telrovik.util.DataSourceUtil;
import com.ua.telrovik.util.UserGearUtils;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;
import com.ua.zenvenix.gear.GearManager;
import com.ua.zenvenix.gear.user.UserGear;
import com.ua.zenvenix.gear.user.UserGearListRef;
import com.ua.zenvenix.healthbox.device.healthbox.HealthBoxManager;
import com.ua.zenvenix.healthbox.device.healthbox.UaDeviceType;
import com.ua.zenvenix.healthbox.device.integration.PetraBandStatus;
import com.ua.zenvenix.internal.remoteconnection.RemoteConnectionInternal;
import com.ua.zenvenix.internal.remoteconnection.RemoteConnectionInternalListRef;
import com.ua.zenvenix.internal.remoteconnection.RemoteConnectionInternalManager;
import com.ua.zenvenix.remoteconnection.RemoteConnection;
import com.ua.zenvenix.remoteconnection.RemoteConnectionManager;
import com.ua.zenvenix.remoteconnection.RemoteConnectionType;
import com.ua.zenvenix.remoteconnection.RemoteConnectionTypeManager;
import com.ua.zenvenix.user.User;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action0;

/**
 * Primary activity for Connected apps and devices.
 */
public class ManageAppsDevicesActivity extends BaseAppCompatActivity {

    /**
     * handleIntent compares the incoming action to this value, then opens the band device picker
     * and finishes the activity.
     */
    public static final String ACTION_OPEN_UA_BAND_DETAILS = "OPEN_UA_BAND_DETAILS";
    /**
     * A result carrying this request code only sets returnedFromConnectionRequest; the reaction
     * waits for the next completed fetch.
     */
    public static final int REQUEST_CODE_REMOTE_CONNECTION = 936;
    /**
     * Written by launchWithConnection and read by handleIntent into pendingConnectionName, but
     * only when the intent has no action.
     */
    public static final String EXTRA_OPEN_REMOTE_CONNECTION = "OPEN_REMOTE_CONNECTION_DETAILS";
    /**
     * Bundle keys for messages to RemoteConnectionHandler: the type is always put, the connection
     * only when one of the fetched connections has the same type.
     */
    private static final String EXTRA_REMOTE_CONNECTION_TYPE = "REMOTE_CONNECTION_TYPE_ARG";
    private static final String EXTRA_REMOTE_CONNECTION = "REMOTE_CONNECTION_ARG";

    /**
     * Bundle key under which currentConnection is saved in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String STATE_CURRENT_CONNECTION_KEY = "STATE_CURRENT_CONNECTION";

    /**
     * Package-private so the injection adapter can assign them directly.
     */
    @Inject DeviceManager deviceManager;
    @Inject DataSourceManager dataSourceManager;
    @Inject GearManager gearManager;

    @Inject RemoteConnectionManager remoteConnectionManager;
    @Inject RemoteConnectionTypeManager remoteConnectionTypeManager;
    @Inject RemoteConnectionInternalManager remoteConnectionInternalManager;

    @Inject MfpApiManager mfpApiManager;

    /**
     * Built in onCreate; ConnectionEventHandler uses it to test the Bluetooth state and show its
     * dialog, and ensureBluetoothAndLocation passes it to ConnectivityChecker.
     */
    public BluetoothConnectivityUtil bluetoothConnectivityUtil;
    public LocationUtil locationUtil;

    /**
     * Created in onStart and unregistered and set to null in onStop, so list taps are only handled
     * while the activity is started.
     */
    private ConnectionEventHandler connectionEventHandler;

    /**
     * introFragment is the last intro built by showConnectionIntro, and showIntro returns to it or
     * falls back to home when it is null. webFragment is set by showWebView and cleared when back
     * leaves the web view.
     */
    private ConnectIntroFragment introFragment;
    private ConnectWebFragment webFragment;
    /**
     * Recreated in every onCreate and kept as a retained instance; showHome and the fetch results
     * always target this field.
     */
    private ManageAppsDevicesFragment homeFragment;
    private ConnectionPrioritiesFragment prioritiesFragment;

    /**
     * Stays null when a deep link defers the first screen; onBackPressed then finishes instead of
     * switching.
     */
    private Screen currentScreen;
    /**
     * Survives recreation through the saved state; HR_ZONES back navigation and the return from a
     * connection request both reuse it.
     */
    private Connection currentConnection;

    /**
     * Set by handleDeepLink and handleIntent, then matched against the fetched connection types
     * and cleared by the next onDataFetched.
     */
    private String pendingDeepLinkType;
    private String pendingConnectionName;

    /**
     * Assigned only in onPostExecute, so they are null until a fetch completes; a failed fetch
     * step leaves an empty list instead of null.
     */
    private List<RemoteConnection> remoteConnectionList;
    private List<RemoteConnectionInternal> remoteConnectionInternalList;
    private List<RemoteConnectionType> remoteConnectionTypeList;
    private List<UserGear> userGearList;
    /**
     * Only the newest task matters: refreshData and onPause cancel the previous one before
     * anything else.
     */
    private DataFetchTask fetchTask;

    /**
     * Set when a REQUEST_CODE_REMOTE_CONNECTION result arrives; onActivityResult runs before
     * onResume, so the flag is already set when onResume starts the fetch that consumes it.
     */
    private boolean returnedFromConnectionRequest;
    /**
     * Set during pending-link matching when the named connection matches; while true, fetched data
     * does not refresh the home list and back finishes. showHome clears it.
     */
    private boolean detailsOpened = false;

    /**
     * HOME has no case in onBackPressed, so back on the home screen falls through to the default
     * and finishes.
     */
    private enum Screen {
        HOME, INTRO, DETAILS, WEBVIEW, MANAGE, HR_ZONES
    }

    /**
     * CLEAR_TOP removes any activities stacked above an existing instance of this activity in the
     * task.
     */
    public static void launch(final Context context) {
        Intent intent = new Intent(context, ManageAppsDevicesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK with CLEAR_TASK clears the target task before starting, so this activity becomes
     * its root; with a non-null uri, onCreate treats the data as a possible deep link.
     */
    public static void launchWithUri(final Context context, @Nullable Uri uri) {
        Intent intent = new Intent(context, ManageAppsDevicesActivity.class);
        if (uri != null) {
            intent.setData(uri);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Sets no action, so handleIntent takes the extra branch and stores the name for the next
     * fetch.
     */
    public static void launchWithConnection(final Context context, final String connectionName) {
        Intent intent = new Intent(context, ManageAppsDevicesActivity.class);
        intent.putExtra(EXTRA_OPEN_REMOTE_CONNECTION, connectionName);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_connections;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the connection that HR_ZONES back navigation and Atlas reopening rely on
            // after recreation.
            currentConnection = savedInstanceState.getParcelable(STATE_CURRENT_CONNECTION_KEY);
        }
        // The profile check runs before any fragment setup; a non-OK result from
        // CompleteAccountActivity later finishes this activity in onActivityResult.
        if (isUserProfileIncomplete()) {
                CompleteAccountActivity.start(this, true, 0);
        }

        homeFragment = new ManageAppsDevicesFragment();
        // A new ManageAppsDevicesFragment is created on every onCreate, even when one is retained
        // from before.
        homeFragment.setRetainInstance(true);

        prioritiesFragment = new ConnectionPrioritiesFragment();
        // A handled link skips the home transaction and leaves currentScreen null; the target
        // screen opens after the first fetch through onDataFetched. commitAllowingStateLoss keeps
        // the commit from throwing if state has already been saved.
        if (!handleDeepLink(getIntent().getData())) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.connections_frame, homeFragment)
                    .commitAllowingStateLoss();
            currentScreen = Screen.HOME;
        }

        // Runs after the home fragment is in place; the band-details action opens the picker and
        // finishes, while the connection-name extra only stores a pending name.
        handleIntent(getIntent());

        disableDrawerMenu();

        final FontProvider fontProvider = FontProvider.getInstance();
        // Both dialog helpers share the same fonts and button colors, positive in red and negative
        // in dark text.
        bluetoothConnectivityUtil = new BluetoothConnectivityUtil.Builder(this)
                .setTitleTypeface(fontProvider.getTitleTypeface())
                .setMessageTypeface(fontProvider.getMessageTypeface())
                .setButtonColor(AlertDialog.BUTTON_POSITIVE, R.color.common_ua_text_color_red)
                .setButtonTypeface(AlertDialog.BUTTON_POSITIVE, fontProvider.getTitleTypeface())
                .setButtonColor(AlertDialog.BUTTON_NEGATIVE, R.color.common_ua_text_color_dark)
                .setButtonTypeface(AlertDialog.BUTTON_NEGATIVE, fontProvider.getTitleTypeface())
                .build();

        locationUtil = new LocationUtil.Builder(this)
                .setTitleTypeface(fontProvider.getTitleTypeface())
                .setMessageTypeface(fontProvider.getMessageTypeface())
                .setButtonColor(AlertDialog.BUTTON_POSITIVE, R.color.common_ua_text_color_red)
                .setButtonTypeface(AlertDialog.BUTTON_POSITIVE, fontProvider.getTitleTypeface())
                .setButtonColor(AlertDialog.BUTTON_NEGATIVE, R.color.common_ua_text_color_dark)
                .setButtonTypeface(AlertDialog.BUTTON_NEGATIVE, fontProvider.getTitleTypeface())
                .build();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A fresh handler each start, holding the activity only weakly, so the event bus never
        // keeps a stopped activity alive.
        connectionEventHandler = new ConnectionEventHandler(this);
        eventBus.register(connectionEventHandler);

        setTitle(R.string.device_connect_activity_title);
        setToolbarElevation(getResources().getDimension(R.dimen.elevation_mid_low));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the picker opens, so the band setup starts only once per
        // setting.
        if (AppSettings.GetInstance().shouldStartBandOobe()) {
            AppSettings.GetInstance().setStartBandOobe(false);
            openUaDevice(UaDeviceType.UA_BAND);
        }
        // Every resume refetches, including the one that follows an activity result, which keeps
        // the lists current after returning from other screens.
        refreshData();
    }

    @Override
    protected void onPause() {
        if (fetchTask != null) {
            // Cancelling with interrupt makes AsyncTask call onCancelled instead of onPostExecute,
            // so a paused activity never receives fetched data.
            fetchTask.cancel(true);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Guarded because onStop can run without a matching registration, and a second unregister
        // of the same object would not be valid.
        if (connectionEventHandler != null) {
            eventBus.unregister(connectionEventHandler);
            connectionEventHandler = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 44055) {
            // Results with this request code go to the fragment currently in the frame rather than
            // to the activity's own handlers.
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.connections_frame);
            currentFragment.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_CODE_REMOTE_CONNECTION) {
            returnedFromConnectionRequest = true;
        } else if (requestCode == CompleteAccountActivity.REQUEST_CODE &&
                resultCode != Activity.RESULT_OK) {
            // CompleteAccountActivity results with RESULT_OK fall to the final else and reach
            // mfpApiManager.
            finish(); // When user exits CompleteAccountActivity, close activity as well.
        } else {
            // Any other request code, including an OK result from CompleteAccountActivity, is
            // passed to mfpApiManager.
            mfpApiManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Written before calling super so the value is in the bundle when the framework saves it.
        savedInstanceState.putParcelable(STATE_CURRENT_CONNECTION_KEY, currentConnection);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // An intent with an action never reaches the extra check; the connection-name extra is
        // read only from action-less intents.
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals(ACTION_OPEN_UA_BAND_DETAILS)) {
                openUaDevice(UaDeviceType.UA_BAND);
                // Finishes right after starting the picker, so this activity is never shown for
                // that action.
                finish();
            }
        } else if (intent != null && intent.getStringExtra(EXTRA_OPEN_REMOTE_CONNECTION) != null) {
            this.pendingConnectionName = intent.getStringExtra(EXTRA_OPEN_REMOTE_CONNECTION);
        }
    }

    @Override
    public void onBackPressed() {
        // detailsOpened means the screen was opened straight from a named connection, so back
        // leaves the activity instead of returning to the list.
        if (currentScreen == null || detailsOpened) {
            finish();
        } else {
            switch(currentScreen) {
                case INTRO:
                case MANAGE:
                case DETAILS:
                    showHome();
                    break;
                case WEBVIEW:
                    // Goes back inside the web page history first; only when there is none left
                    // does it drop the web fragment and return to the intro, or home if no intro
                    // exists.
                    if (webFragment.canGoBack()) {
                        webFragment.goBack();
                    } else {
                        webFragment = null;
                        showIntro();
                    }
                    break;
                case HR_ZONES:
                    // Heart-rate zones are only reached from sensor details, so back rebuilds that
                    // screen from currentConnection.
                    showSensorDetails(currentConnection);
                    break;
                default:
                    finish();
                    break;
            }
        }
    }

    protected void refreshData() {
        // Cancels before replacing the reference, so a slow earlier task cannot overwrite fresher
        // data in onPostExecute.
        if (fetchTask != null) {
            fetchTask.cancel(true);
        }
        fetchTask = new DataFetchTask();
        // Runs on the thread pool executor, so this fetch does not queue behind other AsyncTasks
        // on the default serial executor.
        fetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private boolean handleDeepLink(Uri data) {
        // Only CONNECT links with a non-empty connection name are handled; for example a name
        // "Acme" is stored as "acme" and matched later against lowercased type names.
        DeepLinkParser linkParser = new DeepLinkParser(data);
        boolean linkHandled;
        switch(linkParser.getType()) {
            case CONNECT:
                if (!TextUtils.isEmpty(linkParser.getConnectionName())) {
                    pendingDeepLinkType = linkParser.getConnectionName().toLowerCase();
                    linkHandled = true;
                } else {
                    linkHandled = false;
                }
                break;
            default:
                linkHandled = false;
                break;
        }
        return linkHandled;
    }

    /**
     * Loads gear, remote connections, connection types and internal connections off the main
     * thread into task fields, then copies them to the activity fields and updates screens on the
     * main thread.
     */
    private class DataFetchTask extends AsyncTask<Void,Void,Boolean> {

        /**
         * Results are collected here rather than in the activity fields, so background code never
         * writes state the main thread reads.
         */
        private List<RemoteConnection> remoteConnectionList;
        private List<RemoteConnectionInternal> remoteConnectionInternalList;
        private List<RemoteConnectionType> remoteConnectionTypeList;
        private List<UserGear> userGearList;

        @Override
        protected void onPreExecute() {
            // Clears the home list only when it is showing; the full data arrives later through
            // updateConnections.
            if (homeFragment.isVisible()) {
                homeFragment.resetAdapter();
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean success = true;
            // Each of the four fetches checks cancellation first; a step skipped that way leaves
            // its list null, but a cancelled task never reaches onPostExecute.
            if (!isCancelled()) {
                try {
                    userGearList = gearManager.fetchUserGear(UserGearListRef.getBuilder().setUser(userManager.getCurrentUserRef()).build()).getAll();
                } catch (UaException ex) {
                    UaLog.error("Error getting data sources", ex);
                    userGearList = Collections.emptyList();
                    success = false;
                }
            }
            if (!isCancelled()) {
                try {
                    // Fetched independently of the gear step, so a gear failure still allows
                    // remote connections to load.
                    remoteConnectionList = remoteConnectionManager.fetchRemoteConnectionList().getAll();
                } catch (UaException ex) {
                    UaLog.error("Error getting remote connections", ex);
                    remoteConnectionList = Collections.emptyList();
                    success = false;
                }
            }
            if (!isCancelled()) {
                try {
                    remoteConnectionTypeList = remoteConnectionTypeManager
                            .fetchRemoteConnectionTypeList().getAll();
                } catch (UaException ex) {
                    UaLog.error("Error getting remote connection types", ex);
                    remoteConnectionTypeList = Collections.emptyList();
                    success = false;
                }
            }
            if (!isCancelled()) {
                try {
                    // Uses a list reference with no options set.
                    final RemoteConnectionInternalListRef listRef =
                            RemoteConnectionInternalListRef.getBuilder().build();
                    final List<RemoteConnectionInternal> remoteConnectionInternals =
                            remoteConnectionInternalManager.fetchRemoteConnectionInternalList(listRef).getAll();
                    remoteConnectionInternalList = remoteConnectionInternals;
                } catch (UaException ex) {
                    UaLog.error("Error getting internal remote connections", ex);
                    remoteConnectionInternalList = Collections.emptyList();
                    success = false;
                }
            }
            // true only if no step threw; a skipped step does not turn it false.
            return success;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Runs on the main thread, so the activity fields are replaced together just before
            // the UI reacts to them.
            ManageAppsDevicesActivity.this.remoteConnectionList = remoteConnectionList;
            ManageAppsDevicesActivity.this.remoteConnectionInternalList = remoteConnectionInternalList;
            ManageAppsDevicesActivity.this.remoteConnectionTypeList = remoteConnectionTypeList;
            ManageAppsDevicesActivity.this.userGearList = userGearList;
            onDataFetched(success);
        }

        /**
         * Order matters: pending links are resolved first, since they can set detailsOpened, which
         * decides whether the home list is updated below.
         */
        protected void onDataFetched(Boolean success) {
            // Check for pending deep links
            if (pendingDeepLinkType != null || pendingConnectionName != null) {
                for (RemoteConnectionType connectionType : remoteConnectionTypeList) {
                    // A type matches when its lowercased name equals pendingDeepLinkType, or else
                    // pendingConnectionName. detailsOpened takes the second comparison's result
                    // only when the first test fails and a name is pending; with a type named
                    // "Acme" and a pending name "acme", it becomes true.
                    if ((pendingDeepLinkType != null && connectionType.getName()
                            .toLowerCase()
                            .equals(pendingDeepLinkType)) ||
                            (pendingConnectionName != null &&
                            (detailsOpened = connectionType.getName()
                            .toLowerCase()
                            .equals(pendingConnectionName)))) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(EXTRA_REMOTE_CONNECTION_TYPE, connectionType);
                        // Only the first fetched connection with the same type is attached; with
                        // none, the handler shows the intro instead of details.
                        for (RemoteConnection connection : remoteConnectionList) {
                            if (connection.getType().equals(connectionType.getType())) {
                                bundle.putParcelable(EXTRA_REMOTE_CONNECTION, connection);
                                break;
                            }
                        }
                        Message message = new Message();
                        message.setData(bundle);
                        // Hands the screen switch to a Handler on the main looper, so it runs
                        // after this callback returns instead of inside it.
                        new RemoteConnectionHandler(ManageAppsDevicesActivity.this)
                                .sendMessage(message);
                        // Stops at the first matching type, so at most one screen is opened per
                        // fetch.
                        break;
                    }
                }
                // Both are cleared even when nothing matched, so a stale link is not retried on
                // later fetches.
                pendingDeepLinkType = null;
                pendingConnectionName = null;
            }
            // Update ui once deep links have been processed
            if (!detailsOpened && homeFragment != null) {
                // The success flag is passed on so the home fragment knows the lists may be empty
                // because of errors.
                homeFragment.updateConnections(userGearList, remoteConnectionList,
                        remoteConnectionTypeList, success);
            }

            if (!success) {
                // Any failed step shows the retry dialog.
                showFetchError();
            } else if (success && remoteConnectionInternalList != null) {
                // Only the internal connection list reaches mfpApiManager, and only after a fully
                // successful fetch.
                mfpApiManager.updateConnection(remoteConnectionInternalList);
            }

            if(returnedFromConnectionRequest) {
                // Consumed once: for the Atlas connection, gear containing Atlas opens its
                // details, otherwise its intro, skipping when that screen is already current.
                returnedFromConnectionRequest = false;
                if(UserGearUtils.listHasAtlas(userGearList)) {
                    if(Connection.ATLAS_CONNECTION.equals(currentConnection) &&
                            (Screen.DETAILS != currentScreen)) {
                        showDeviceDetails(currentConnection);
                    }
                } else {
                    if(Connection.ATLAS_CONNECTION.equals(currentConnection) &&
                            (Screen.INTRO  != currentScreen)) {
                        showDeviceIntro(currentConnection);
                    }
                }
            }

            // Piggybacks the band status refresh on each completed fetch when petraManager reports
            // it is needed.
            if (petraManager.isRefreshNeeded()) {
                petraManager.refreshStatus();
            }
        }

        @Override
        protected void onCancelled() {
            // Clears any spinner another action left up, since a cancelled fetch never reaches
            // onPostExecute.
            hideSpinner();
        }
    }

    /***********************************************************************************************
     * Helper methods for showing screens.
     **********************************************************************************************/

    private void showManageDevices() {
        // The priorities fragment gets the current type list each time; it is null if no fetch has
        // finished yet.
        BaseApplication.getAnalytics().trackState("Device_Conflict");
        unscrollToolbar();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in_from_bottom, 0);
        prioritiesFragment.setAllConnectionTypes(remoteConnectionTypeList);
        transaction.replace(R.id.connections_frame, prioritiesFragment).commitAllowingStateLoss();
        currentScreen = Screen.MANAGE;
        setTitle(R.string.device_connect_manage_devices);
    }

    private void showHome() {
        // Does nothing without a home fragment. Clearing detailsOpened here lets back return to
        // the list again and lets later fetches update it.
        if (homeFragment != null) {
            detailsOpened = false;
            unscrollToolbar();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(0, R.anim.fade_out_to_bottom);
            transaction.replace(R.id.connections_frame, homeFragment).commitAllowingStateLoss();
            currentScreen = Screen.HOME;
            setTitle(R.string.device_connect_activity_title);
        }
    }

    private void showIntro() {
        // Returns to the saved intro only when one was built; any other path lands on home.
        if (introFragment != null) {
            unscrollToolbar();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in_from_bottom, 0);
            transaction.replace(R.id.connections_frame, introFragment).commitAllowingStateLoss();
            currentScreen = Screen.INTRO;
        } else {
            showHome();
        }
    }

    private void showWebView(RemoteConnectionType remoteType) {
        unscrollToolbar();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in_from_bottom, 0);
        // A new web fragment every time, loading the type's OAuth link; webListener sends
        // completion and device conflicts back here.
        webFragment = new ConnectWebFragment();
        webFragment.setListener(webListener);
        webFragment.setPath(remoteType.getOAuthLink());
        transaction.replace(R.id.connections_frame, webFragment).commitAllowingStateLoss();
        currentScreen = Screen.WEBVIEW;
    }

    private void showConnectionIntro(RemoteConnectionType type) {
        trackSensorSelect(type.getType());
        unscrollToolbar();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in_from_bottom, 0);
        ConnectIntroFragment fragment = new ConnectIntroFragment();
        fragment.setConnectionType(type);
        fragment.setListener(introListener);
        transaction.replace(R.id.connections_frame, fragment).commitAllowingStateLoss();
        currentScreen = Screen.INTRO;
        // Kept so back from the web view can return to this intro.
        introFragment = fragment;

        setTitle(type.getName());
    }

    private void showConnectionDetails(RemoteConnectionType type, RemoteConnection remoteConnection) {
        trackSensorSelect(type.getType());
        unscrollToolbar();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in_from_bottom, 0);
        // The connection may be null when the type has none yet; the fragment receives both as
        // given.
        final ConnectionDetailsFragment fragment = new ConnectionDetailsFragment(remoteConnection, type);
        fragment.setCallback(connectionDetailsListener);
        transaction.replace(R.id.connections_frame, fragment).commitAllowingStateLoss();
        currentScreen = Screen.DETAILS;
        setTitle(type.getName());
    }

    private void showGoogleFitIntro(Connection connection) {
        unscrollToolbar();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in_from_bottom, 0);
        GoogleFitIntroFragment fragment = new GoogleFitIntroFragment();
        fragment.setArguments(GoogleFitIntroFragment.buildArguments(connection));
        fragment.setCallback(googleFitIntroListener);
        transaction.replace(R.id.connections_frame, fragment).commitAllowingStateLoss();
        currentScreen = Screen.INTRO;
        // Intro screens leave currentConnection unchanged, while the details screens below
        // overwrite it.
        setTitle(getString(connection.getTitleResId()));
    }

    private void showGoogleFitSensorDetails(Connection connection, boolean sharePermissionGranted) {
        unscrollToolbar();
        // Storing the connection lets a status change or back navigation rebuild screens for it
        // later.
        currentConnection = connection;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in_from_bottom, 0);
        GoogleFitSensorDetailsFragment fragment = new GoogleFitSensorDetailsFragment();
        // The flag is true when reached through the intro's connect button and false when an
        // already connected item is tapped.
        fragment.setArguments(GoogleFitSensorDetailsFragment.buildArguments(connection, sharePermissionGranted));
        fragment.setListener(googleFitSensorDetailsListener);
        transaction.replace(R.id.connections_frame, fragment).commitAllowingStateLoss();
        currentScreen = Screen.DETAILS;
        setTitle(getString(connection.getTitleResId()));
    }

    private void showSHealthIntro(Connection connection) {
        unscrollToolbar();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in_from_bottom, 0);
        SHealthIntroFragment fragment = new SHealthIntroFragment();
        fragment.setArguments(SHealthIntroFragment.buildArguments(connection));
        fragment.setListener(sHealthIntroListener);
        transaction.replace(R.id.connections_frame, fragment).commitAllowingStateLoss();
        currentScreen = Screen.INTRO;
        setTitle(getString(connection.getTitleResId()));
    }

    private void showSHealthDetails(Connection connection) {
        unscrollToolbar();
        currentConnection = connection;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in_from_bottom, 0);
        SHealthDetailsFragment fragment = new SHealthDetailsFragment();
        fragment.setConnectionErrorListener(sHealthDetailsListener);
        // The details fragment gets no arguments; only the title comes from the connection.
        transaction.replace(R.id.connections_frame, fragment).commitAllowingStateLoss();
        currentScreen = Screen.DETAILS;
        setTitle(getString(connection.getTitleResId()));
    }

    private void showSensorIntro(Connection connection) {
        unscrollToolbar();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in_from_bottom, 0);
        SensorIntroFragment fragment = new SensorIntroFragment();
        fragment.setArguments(SensorIntroFragment.buildArguments(connection));
        fragment.setCallback(sensorIntroListener);
        transaction.replace(R.id.connections_frame, fragment).commitAllowingStateLoss();
        currentScreen = Screen.INTRO;
        setTitle(getString(connection.getTitleResId()));
    }

    private void showAndroidSensor() {
        unscrollToolbar();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in_from_bottom, 0);
        AndroidSensorFragment fragment = new AndroidSensorFragment();
        transaction.replace(R.id.connections_frame, fragment).commitAllowingStateLoss();
        // Recorded as INTRO, so back from this screen returns home.
        currentScreen = Screen.INTRO;
        setTitle(R.string.all_day_tracking);
    }

    private void showSensorDetails(Connection connection) {
        unscrollToolbar();
        // HR_ZONES back navigation rebuilds this screen from currentConnection.
        currentConnection = connection;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in_from_bottom, 0);
        SensorDetailsFragment fragment = new SensorDetailsFragment();
        fragment.setArguments(SensorDetailsFragment.buildArguments(connection));
        fragment.setSensorListener(sensorDetailsListener);
        transaction.replace(R.id.connections_frame, fragment).commitAllowingStateLoss();
        currentScreen = Screen.DETAILS;
        setTitle(getString(connection.getTitleResId()));
    }

    private void showDeviceIntro(Connection connection) {
        unscrollToolbar();
        currentConnection = connection;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in_from_bottom, 0);
        DeviceIntroFragment fragment = new DeviceIntroFragment();
        fragment.setArguments(DeviceIntroFragment.buildArguments(connection));
        transaction.replace(R.id.connections_frame, fragment).commitAllowingStateLoss();
        currentScreen = Screen.INTRO;
        // Atlas shows a custom toolbar logo instead of a title string; the title is not reset in
        // that branch.
        if (connection.equals(Connection.ATLAS_CONNECTION)) {
            setCustomToolbarLogo(R.drawable.speedform_gem_2_re_logo);
        } else {
            setTitle(getString(connection.getTitleResId()));
        }
    }

    private void showDeviceDetails(Connection connection) {
        unscrollToolbar();
        currentConnection = connection;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in_from_bottom, 0);
        DeviceDetailsFragment fragment = new DeviceDetailsFragment();
        // Gear from the latest completed fetch, which is null if no fetch has finished yet.
        fragment.setArguments(DeviceDetailsFragment.buildArguments(connection, userGearList));
        transaction.replace(R.id.connections_frame, fragment).commitAllowingStateLoss();
        currentScreen = Screen.DETAILS;
        if (connection.equals(Connection.ATLAS_CONNECTION)) {
            setCustomToolbarLogo(R.drawable.speedform_gem_2_re_logo);
        } else {
            setTitle(getString(connection.getTitleResId()));
        }
    }

    private void showHeartRateZones() {
        unscrollToolbar();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in_from_bottom, 0);
        HeartRateSettingsFragment fragment = HeartRateSettingsFragment.newInstance();
        transaction.replace(R.id.connections_frame, fragment).commitAllowingStateLoss();
        currentScreen = Screen.HR_ZONES;
        setTitle(getString(R.string.heart_rate_zone));
    }

    private void openUaDevice(UaDeviceType deviceType){
        // A null type, as ConnectionEventHandler passes for unmapped wearables, opens nothing.
        if (deviceType != null) {
            petraManager.startDevicePicker(this, deviceType, CalypsoConstants.Entrance.SETTINGS);
        }
    }

    private static void trackSensorSelect(String sensorType) {
        BaseApplication.getAnalytics().trackAction("tap_sensor_select", AnalyticsManager.buildAttributes("label", sensorType));
    }

    /**
     * Result handler for mfpApiManager.authorize, keeping the type so the details screen can be
     * built once it succeeds.
     */
    private class MfpAuthorizeCallback implements MfpApiManager.AuthorizeListener {
        private final RemoteConnectionType connectionType;

        public MfpAuthorizeCallback(RemoteConnectionType connectionType) {
            this.connectionType = connectionType;
        }

        @Override
        public void onCompleted(final RemoteConnectionInternal connection, final Throwable error) {
            // On success the returned internal connection is shown as the details connection and
            // nutrition use is switched on; on error only a toast appears.
            if (error == null) {
                mfpApiManager.setUsingMfpNutrition(true);
                showConnectionDetails(connectionType, connection);
            } else {
                mfpApiManager.showErrorToast();
            }
            // Hidden on every outcome, matching the showSpinner call made when authorization
            // starts.
            hideSpinner();
        }

        @Override
        public void onCanceled() {
            hideSpinner();
        }
    }

    /***********************************************************************************************
     * Helper methods for refreshing the home menu.
     **********************************************************************************************/

    private void refreshAndShowHome(){
        // Starts the refetch before switching, so the home fragment is cleared and refilled as the
        // task runs.
        refreshData();
        showHome();
    }

    private void onConnectionsChanged(){
        hideSpinner();
        // Pending changes in the home fragment send the user to the priorities screen after a
        // refetch; otherwise the refetch ends on home.
        if (homeFragment.hasChanges()) {
            refreshData();
            showManageDevices();
        } else {
            refreshAndShowHome();
        }
    }

    /**
     * Posts screen switches from onDataFetched; the weak reference keeps a queued message from
     * holding the activity.
     */
    private static class RemoteConnectionHandler extends Handler {

        WeakReference<ManageAppsDevicesActivity> activityRef;

        protected RemoteConnectionHandler(ManageAppsDevicesActivity
                                                        activity){
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            // A connection present means the user is already connected, so details open; otherwise
            // the type's intro opens.
            if (data.getParcelable(EXTRA_REMOTE_CONNECTION) != null) {
                activityRef.get().showConnectionDetails(
                        (RemoteConnectionType) data.getParcelable(EXTRA_REMOTE_CONNECTION_TYPE),
                        (RemoteConnection) data.getParcelable(EXTRA_REMOTE_CONNECTION));
            } else {
                activityRef.get().showConnectionIntro((RemoteConnectionType)
                        data.getParcelable(EXTRA_REMOTE_CONNECTION_TYPE));
            }

        }
    }

    /***********************************************************************************************
     * Helper methods for Hrm Manual Connect and Heart Rate Monitor screens.
     **********************************************************************************************/

    private void openHrmManualConnect() {
        // The device manager is handed over through a static setter, so it must be set before the
        // activity is started.
        JblHrmManualConnectActivity.setDeviceManager(deviceManager);
        startActivity(new Intent(this, JblHrmManualConnectActivity.class));
    }

    private void openHrmSettings() {
        // Copies cached HRM devices into remembered devices first, when none are stored.
        if (hasNoRememberedDevices()) {
            rememberConnectedHrmDevices();
        }
        // All three values are handed over through static setters and must be in place before
        // startActivity.
        JblHrmSettingsActivity.setUserName(userManager.getCurrentUser().getFirstName());
        JblHrmSettingsActivity.setDeviceManager(deviceManager);
        JblHrmSettingsActivity.setDataSourceManager(dataSourceManager);
        startActivity(new Intent(this, JblHrmSettingsActivity.class));
    }

    public boolean hasNoRememberedDevices() {
        // Uses the device manager's remembered-device lookup with a JblFilter; null and empty both
        // count as none.
        final List<Device> hrmDevices = deviceManager.getRememberedDevices(new JblFilter());
        return hrmDevices == null || hrmDevices.isEmpty();
    }

    public void rememberConnectedHrmDevices() {
        // Only the cached-devices callback acts; the retrieved and local device lists are ignored.
        HealthBoxManager.getInstance().getConnectedDevices(new HealthBoxManager.DeviceCallback() {

            @Override
            public void onDevicesRetrieved(final List<com.ua.zenvenix.healthbox.device.healthbox.Device> devices) {
            }

            @Override
            public void onCachedDevicesRetrieved(final List<com.ua.zenvenix.healthbox.device.healthbox.Device> devices) {

                for (final com.ua.zenvenix.healthbox.device.healthbox.Device device : devices) {
                    // Only cached devices whose model matches UA_JBL_HRM are remembered; others
                    // are skipped.
                    if (device.getModel().equals(UaDeviceType.UA_JBL_HRM.model)) {
                        final JblBleModule module = new JblBleModule(BluetoothAdapter.getDefaultAdapter());
                        // The new device is built from the cached device's address and name, and
                        // its serial number is copied over.
                        final Device dev = module.createDevice(device.getBda(), device.getName(), 2);
                        dev.setSerialNumber(device.getSerialNumber());
                        try {
                            deviceManager.rememberDevice(dev);
                        } catch (DatabaseNotInitializedException e) {
                            // A database failure is logged and the loop carries on with the next
                            // device.
                            DeviceLog.error("Cannot remember Device", e);
                        }
                    }
                }
            }

            @Override
            public void onLocalDevicesRetrieved(final List<com.ua.zenvenix.healthbox.device.healthbox.Device> devices) {
            }
        });
    }

    public boolean ensureBluetoothAndLocation() {
        // The result comes from ConnectivityChecker with both dialog helpers; a false result stops
        // the manual-connect path.
        return ConnectivityChecker.check(this, bluetoothConnectivityUtil, locationUtil);
    }

    /***********************************************************************************************
     * Helper methods for Petra Band.
     **********************************************************************************************/

    @Subscribe
    public void onPetraStatusChanged(PetraBandStatusEvent bandStatusEvent) {
        boolean deviceDetails = currentScreen == Screen.DETAILS;
        boolean wearable = currentConnection != null && currentConnection.isWearable();
        // Leaves a wearable's details for its intro when the band reports no pairing, and only
        // while the details screen is showing.
        if (deviceDetails && wearable && bandStatusEvent.status == PetraBandStatus.NonePaired) {
            showSensorIntro(currentConnection);
        }
    }

    /***********************************************************************************************
     * Helper methods and listeners.
     **********************************************************************************************/

    public void removeConnectedApp(String key) {
        // Only removes the key from shared preferences; callers refresh the data afterwards.
        sharedPreferences.removeFromConnectedAppsAndDevices(key);
    }

    private void showFetchError() {
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // Only the positive button retries the fetch; the negative button just closes the
                // dialog.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        refreshData();
                        break;
                }
            }
        };

        MessageDialog messageDialog = new MessageDialog();
        messageDialog.setMessage(getString(R.string.manage_apps_retry_fetch));
        messageDialog.setPositiveButton(getString(R.string.try_again));
        messageDialog.setNegativeButton(getString(R.string.ok));

        DialogHelper.show(this, messageDialog, onClickListener);
    }

    private boolean isUserProfileIncomplete() {
        User currentUser = userManager.getCurrentUser();
        // Any empty name, missing birthdate or gender, or a height or weight that is null or
        // exactly 0.0 counts as incomplete; a user with weight 0.0 is sent to complete the
        // account.
        if (TextUtils.isEmpty(currentUser.getFirstName()) ||
                TextUtils.isEmpty(currentUser.getLastName()) ||
                currentUser.getBirthdate() == null ||
                currentUser.getGender() == null ||
                currentUser.getHeight() == null || currentUser.getHeight().doubleValue() == 0.0 ||
                currentUser.getWeight() == null || currentUser.getWeight().doubleValue() == 0.0) {
            return true;
        }
        return false;
    }

    /**
     * Separate bus subscriber holding the activity weakly, so events arriving while the activity
     * is gone are dropped instead of reaching a dead activity.
     */
    private static class ConnectionEventHandler {

        private final WeakReference<ManageAppsDevicesActivity> activityRef;

        ConnectionEventHandler(ManageAppsDevicesActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Subscribe
        public void onConnectionClick(ConnectionClickEvent event) {
            // Ignore events once the activity is gone or finishing.
            if(activityRef.get() == null || activityRef.get().isFinishing()) {
                return;
            }
            // Branch order matters: the named constants are tested before isWearable, and Atlas
            // and the JBL HRM are tested after it, so they are only reached when not wearable.
            if (event.connection.equals(Connection.GOOGLE_FIT_CONNECTION)) {
                if (event.connected) {
                    activityRef.get().showGoogleFitSensorDetails(event.connection, false);
                } else {
                    activityRef.get().showGoogleFitIntro(event.connection);
                }
            } else if (event.connection.equals(Connection.S_HEALTH_CONNECTION)) {
                if (event.connected) {
                    activityRef.get().showSHealthDetails(event.connection);
                } else {
                    activityRef.get().showSHealthIntro(event.connection);
                }
            } else if (event.connection.equals(Connection.MANAGE_PRIORITY_CONNECTION)) {
                activityRef.get().showManageDevices();
            } else if (event.connection.equals(Connection.ANDROID_SENSOR_CONNECTION)) {
                activityRef.get().showAndroidSensor();
            } else if (event.connection.isWearable()) {
                // Wearables other than the four mapped below keep a null type, and openUaDevice
                // then does nothing.
                UaDeviceType type = null;
                if (event.connection.equals(Connection.HEALTH_BOX_CONNECTION)) {
                    BaseApplication.getAnalytics().trackState("Onboarding_HB_OOBE_Connect");
                    type = UaDeviceType.UA_HEALTHBOX;
                } else if (event.connection.equals(Connection.UA_BAND_CONNECTION)) {
                    BaseApplication.getAnalytics().trackState("Onboarding_CB_OOBE_Connect");
                    type = UaDeviceType.UA_BAND;
                } else if (event.connection.equals(Connection.UA_SCALE_CONNECTION)) {
                    BaseApplication.getAnalytics().trackState("Onboarding_CS_OOBE_Connect");
                    type = UaDeviceType.UA_SCALE;
                } else if (event.connection.equals(Connection.UA_HEART_RATE_CONNECTION)) {
                    BaseApplication.getAnalytics().trackState("Onboarding_CH_OOBE_Connect");
                    type = UaDeviceType.UA_HRM;
                }
                activityRef.get().openUaDevice(type);
            } else if (event.connection.equals(Connection.ATLAS_CONNECTION)) {
                ManageAppsDevicesActivity.trackSensorSelect(event.connection.getKey());
                if (event.connected) {
                    activityRef.get().showDeviceDetails(event.connection);
                } else {
                    activityRef.get().showDeviceIntro(event.connection);
                }
            } else if (event.connection.equals(Connection.UA_JBL_HRM_CONNECTION)) {
                // Connected with remembered devices opens settings when Bluetooth is up, or the
                // Bluetooth dialog when it is not; otherwise manual connect opens only if the
                // Bluetooth and location checks pass.
                if (event.connected && !activityRef.get().hasNoRememberedDevices()) {
                    if (activityRef.get().bluetoothConnectivityUtil.isConnected(activityRef.get())) {
                        activityRef.get().openHrmSettings();
                    } else {
                        activityRef.get().bluetoothConnectivityUtil.showIfNotAlreadyShown(activityRef.get());
                    }
                } else if (activityRef.get().ensureBluetoothAndLocation()) {
                    activityRef.get().openHrmManualConnect();
                }
            } else if (event.remoteConnectionType == null) {
                // No remote type means a local sensor: details when connected, intro otherwise.
                if (event.connected) {
                    activityRef.get().showSensorDetails(event.connection);
                } else {
                    activityRef.get().showSensorIntro(event.connection);
                }
            } else if (event.connected) {
                // Remaining items are remote services: connected ones open details with their
                // connection, the rest open the intro with the OAuth connect button.
                ManageAppsDevicesActivity.trackSensorSelect(event.connection.getKey());
                activityRef.get().showConnectionDetails(event.remoteConnectionType, event.remoteConnection);
            } else {
                ManageAppsDevicesActivity.trackSensorSelect(event.connection.getKey());
                activityRef.get().showConnectionIntro(event.remoteConnectionType);
            }
        }

        @Subscribe
        public void onConnectionDeleted(ConnectionDeletedEvent event) {
            // The key is removed before the refetch so it is gone from preferences by the time the
            // new data is applied.
            activityRef.get().removeConnectedApp(event.getKey());
            activityRef.get().refreshData();
        }
    }

    /**
     * Both outcomes refetch; a device conflict ends on the priorities screen, completion on home.
     */
    private ConnectWebFragment.ConnectWebListener webListener = new ConnectWebFragment.ConnectWebListener() {
        @Override
        public void onDeviceConflict() {
            refreshData();
            showManageDevices();
        }

        @Override
        public void onComplete() {
            refreshData();
            showHome();
        }
    };

    private ConnectIntroFragment.ConnectIntroListener introListener = new ConnectIntroFragment.ConnectIntroListener() {
        @Override
        public void onConnectClicked(RemoteConnectionType remoteType) {
            // Authorization for JALRINO_CONNECTION goes through MfpApiManager with a spinner.
            // Every other type loads its OAuth link in a web view.
            if (Connection.fromRemoteType(remoteType) == Connection.JALRINO_CONNECTION) {
                mfpApiManager.authorize(ManageAppsDevicesActivity.this,
                                                 remoteType,
                                                 new MfpAuthorizeCallback(remoteType));
                showSpinner();
            } else {
                showWebView(remoteType);
            }
        }
    };

    private SensorIntroFragment.SensorIntroListener sensorIntroListener = new
    SensorIntroFragment.SensorIntroListener() {

        // The connect tap moves straight to the sensor details screen.
        @Override
        public void onConnectClicked(Connection connection) {
            showSensorDetails(connection);
        }
    };

    private SHealthIntroFragment.SHealthIntroListener sHealthIntroListener = new SHealthIntroFragment.SHealthIntroListener() {

        @Override
        public void onConnectClicked(Connection connection) {
            showSHealthDetails(connection);
        }
    };

    private GoogleFitIntroFragment.GoogleFitIntroListener googleFitIntroListener = new GoogleFitIntroFragment.GoogleFitIntroListener() {

        // Passes true as the permission flag, unlike a tap on an already connected item.
        @Override
        public void onConnectClicked(Connection connection) {
            showGoogleFitSensorDetails(connection, true);
        }
    };

    private SensorDetailsFragment.SensorDetailsListener sensorDetailsListener = new SensorDetailsFragment.SensorDetailsListener() {

        // The key is removed first; A39 and heart-rate-monitor disconnects go straight home, while
        // others may show the priorities screen when the home list has changes.
        @Override
        public void onDisconnected(Connection connection) {
            removeConnectedApp(connection.getKey());
            if (connection.equals(Connection.A39_CONNECTION) || connection.equals(Connection.HEART_RATE_MONITOR_CONNECTION)) {
                refreshAndShowHome();
            } else {
                onConnectionsChanged();
            }
        }

        @Override
        public void onHeartRateZonesClicked() {
            showHeartRateZones();
        }
    };

    private ConnectionDetailsFragment.ConnectionDetailsListener connectionDetailsListener = new ConnectionDetailsFragment.ConnectionDetailsListener() {

        @Override
        public void onDisconnect(final RemoteConnection remoteConnection) {
            // The screen change waits until the data source has been marked inactive; the jalrino
            // type also drops its connection from mfpApiManager before going home.
            DataSourceUtil.setRemoteDataSourceAsInactive(remoteConnection
                    .getType(), new Action0() {
                @Override
                public void call() {
                    if ("jalrino".equals(remoteConnection.getType())) {
                        mfpApiManager.removeConnection();
                        refreshAndShowHome();
                    } else {
                        onConnectionsChanged();
                    }
                }
            });
        }
    };

    private GoogleFitSensorDetailsFragment.GoogleFitSensorDetailsListener googleFitSensorDetailsListener = new GoogleFitSensorDetailsFragment.GoogleFitSensorDetailsListener() {

        // Disconnect and error both end in onConnectionsChanged, so either one refetches and shows
        // home or the priorities screen.
        @Override
        public void onDisconnected() {
            onConnectionsChanged();
        }

        @Override
        public void onError() {
            onConnectionsChanged();
        }
    };

    private SHealthDetailsFragment.ConnectionErrorListener sHealthDetailsListener = new SHealthDetailsFragment.ConnectionErrorListener() {

        // A failure leaves the details screen the same way a disconnect does, through
        // onConnectionsChanged.
        @Override
        public void onFailure() {
            onConnectionsChanged();
        }
    };
}
