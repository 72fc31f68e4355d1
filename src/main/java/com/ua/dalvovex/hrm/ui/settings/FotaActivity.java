/*
 * Drives a firmware update screen from the callbacks of a FotaConnection: service state changes
 * choose which of several panels is visible, progress callbacks fill the download and transfer
 * bars, and a low-battery result raises a dialog. The connection is created in onCreate, connected
 * in onStart, disconnected in onStop (which also dismisses the dialogs) and released in onDestroy.
 * What to show is decided from DeviceInfo's singleton and the UpdateSettings Oobe mode flag. In
 * Oobe mode, back navigation opens a cancel dialog, and several dialog buttons end the activity
 * with a result code. Installing goes through the install dialog and then startDownload's checks
 * before the connection is asked to download firmware.
 */
package com.ua.dalvovex.hrm.ui.settings;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.htc.logging.Logger;
import com.htc.lib1.cc.calypso.BluetoothHelper;
import com.htc.lib1.cc.calypso.CalypsoDialogBuilder;
import com.htc.lib1.cc.calypso.FontProvider;
import com.htc.lib1.cc.widget.CalypsoDialogs;
import com.ua.dalvovex.hrm.ui.R;
import com.ua.dalvovex.hrm.ui.base.BaseActivity;
import com.ua.dalvovex.hrm.ui.service.FotaService;
import com.ua.dalvovex.hrm.ui.settings.update.UpdateSettings;
import com.ua.dalvovex.hrm.ui.settings.connection.FotaConnection;
import com.ua.dalvovex.hrm.ui.util.DeviceInfo;
import com.ua.dalvovex.hrm.ui.util.LayoutUtils;
import com.ua.dalvovex.hrm.ui.widget.UpdateAvailableScrollView;

/**
 * Implements FotaConnection.Listener so it can be handed to the connection in createConnection and
 * onStart. The three listener callbacks, onServiceStateChanged, onServiceResult and
 * onServiceProgress, are the only way the screen learns about update progress.
 */
public class FotaActivity extends BaseActivity implements FotaConnection.Listener {

    // +=================================================
    // |               Constants
    // +=================================================

    private final String TAG = "FotaActivity";
    /**
     * Result codes are set only by dialog buttons. RESULT_SKIPPED comes from declining the updater
     * mode dialog outside Oobe mode. RESULT_UPDATE_FAILED comes from declining that dialog in Oobe
     * mode or confirming the Oobe unable dialog. RESULT_CANCELLED comes from confirming the Oobe
     * cancel dialog.
     */
    public static final int RESULT_DEFAULT = 0;
    public static final int RESULT_SKIPPED = 1;
    public static final int RESULT_UPDATE_FAILED = 2;
    public static final int RESULT_CANCELLED = 3;

    // +=================================================
    // |               Members
    // +=================================================

    private boolean scrollNeeded = false;

    /**
     * Assigned in onCreate and used by onStart, onStop, onDestroy and several dialog buttons, so
     * every one of those depends on onCreate having run first.
     */
    private FotaConnection connection;

    /**
     * Each value maps to one set of visible panels in setViewState. PreparingUpdate reuses the
     * downloading panel and adds the preparing texts. Every value except CheckingFirmware and
     * UpToDate also shows installGroup.
     */
    public enum ViewState {
        UpToDate,
        UpdateAvailable,
        CheckingFirmware,
        DownloadingFirmware,
        PreparingUpdate,
        TransferringFirmware,
        FinishingUpdate
    }

    // +=================================================
    // |               View Members
    // +=================================================

    // up to date
    private View upToDatePanel;
    /**
     * Set to the current version each time onServiceStateChanged switches the screen to UpToDate.
     */
    private TextView upToDateVersionText;

    // update available
    private View installGroup;
    /**
     * Refreshed with the available version name and number on every firmware-stage state change,
     * so it stays current while installGroup is visible.
     */
    private TextView availableVersionText;
    private View updateAvailablePanel;
    /**
     * Comparing its scroll range with its height decides scrollNeeded, which in turn decides
     * whether installButton pages down or opens the install dialog.
     */
    private UpdateAvailableScrollView updateAvailableScrollView;
    private TextView updateContentText;
    private TextView updateNoticeTitleText;
    private TextView updateNoticeText;
    /**
     * Its label switches between the "more" and "install" strings as scrollNeeded changes.
     * setInstallEnabled disables it when a download starts and enables it again when an update is
     * offered.
     */
    private Button installButton;

    // checking firmware
    private View checkingPanel;

    // download firmware
    private View downloadingPanel;
    /**
     * Shows a preparing string until a download progress call arrives with done above zero; after
     * that it shows the version name.
     */
    private TextView downloadingVersionText;
    private ProgressBar downloadingProgressBar;
    private TextView downloadingPercentageText;
    private TextView downloadingProgressText;
    /**
     * preparingText and preparingKeepNearText are visible only in PreparingUpdate, because
     * setViewState hides them for every other state.
     */
    private TextView preparingText;
    private TextView preparingKeepNearText;

    // transferring firmware
    private View transferringPanel;
    private TextView transferringVersionText;
    private ProgressBar transferringProgressBar;
    private TextView transferringPercentageText;
    private TextView transferringProgressText;

    /**
     * Visible only in FinishingUpdate.
     */
    private View finishingPanel;

    // +=================================================
    // |               Dialog Members
    // +=================================================

    private AlertDialog bluetoothDialog = null;
    /**
     * The dialogs below are built once in initDialogs. The three Oobe ones are built there only in
     * Oobe mode and otherwise on first use by their show methods, so they can still be null when
     * dismissDialogs runs.
     */
    private AlertDialog installDialog = null;
    private AlertDialog retryDialog = null;
    private AlertDialog updaterModeDialog = null;
    private AlertDialog updateCompletedDialog = null;
    private AlertDialog lowBatteryDialog = null;
    private AlertDialog unableToCheckDialog = null;
    private AlertDialog oobeCompletedDialog = null;
    private AlertDialog oobeUnableDialog = null;
    private AlertDialog oobeCancelDialog = null;

    // +=================================================
    // |               Private Methods
    // +=================================================

    private void initViews()
    {
        // Must run before the findViewById calls below, which search the layout inflated here.
        setContentView(R.layout.main_ch_activity_fota);

        // checking firmware
        checkingPanel = findViewById(R.id.checkingUpdatePanel);
        // Views held only in locals are needed just long enough to set their typefaces at the end
        // of this method.
        TextView checkingUpdateText = (TextView)findViewById(R.id.checkingUpdateText);

        // up to date
        upToDatePanel = findViewById(R.id.upToDatePanel);
        TextView upToDateText = (TextView)findViewById(R.id.upToDateText);
        upToDateVersionText = (TextView)findViewById(R.id.upToDateVersionText);

        // update available
        installGroup = findViewById(R.id.installGroup);
        TextView availableTitleText = (TextView)findViewById(R.id.availableTitleText);
        availableVersionText = (TextView)findViewById(R.id.availableVersionText);
        updateAvailablePanel = findViewById(R.id.updateAvailablePanel);
        updateAvailableScrollView = (UpdateAvailableScrollView)findViewById(R.id.updateAvailableScrollView);
        updateContentText = (TextView)findViewById(R.id.update_content);
        updateNoticeTitleText = (TextView)findViewById(R.id.update_notice_in_install_title);
        updateNoticeText = (TextView)findViewById(R.id.update_notice_in_install);
        installButton = (Button)findViewById(R.id.installButton);

        // downloading firmware
        downloadingPanel = findViewById(R.id.downloadingPanel);
        downloadingVersionText = (TextView)findViewById(R.id.downloadingVersionText);
        downloadingProgressBar = (ProgressBar)findViewById(R.id.downloadingProgressBar);
        downloadingPercentageText = (TextView)findViewById(R.id.downloadingPercentageText);
        downloadingProgressText = (TextView)findViewById(R.id.downloadingProgressText);
        TextView downloadingKeepNearText = (TextView)findViewById(R.id.downloading_keepNearText);
        preparingText = (TextView)findViewById(R.id.preparingText);
        preparingKeepNearText = (TextView)findViewById(R.id.preparing_keepNearText);

        // transferring firmware
        transferringPanel = findViewById(R.id.transferringPanel);
        transferringVersionText = (TextView)findViewById(R.id.transferringVersionText);
        transferringProgressBar = (ProgressBar)findViewById(R.id.transferringProgressBar);
        transferringPercentageText = (TextView)findViewById(R.id.transferringPercentageText);
        transferringProgressText = (TextView)findViewById(R.id.transferringProgressText);
        TextView transferringKeepNearText = (TextView)findViewById(R.id.transferring_keepNearText);

        finishingPanel = findViewById(R.id.finishingPanel);
        TextView finishingText = (TextView)findViewById(R.id.finishingText);
        TextView finishingDescriptionText = (TextView)findViewById(R.id.finishingDescriptionText);

        // Placed after all lookups because the listeners dereference installButton and
        // updateAvailableScrollView directly.
        setupListeners();

        // Three typeface weights are fetched once and shared by every text view below.
        Typeface latoBold = FontProvider.getBoldTypeface(this);
        Typeface latoRegular = FontProvider.getRegularTypeface(this);
        Typeface latoLight = FontProvider.getLightTypeface(this);

        checkingUpdateText.setTypeface(latoLight);

        upToDateText.setTypeface(latoLight);
        upToDateVersionText.setTypeface(latoLight);

        availableTitleText.setTypeface(latoBold);
        availableVersionText.setTypeface(latoLight);
        updateContentText.setTypeface(latoLight);
        updateNoticeTitleText.setTypeface(latoBold);
        updateNoticeText.setTypeface(latoLight);
        installButton.setTypeface(latoRegular);

        downloadingVersionText.setTypeface(latoLight);
        downloadingPercentageText.setTypeface(latoLight);
        downloadingProgressText.setTypeface(latoLight);
        downloadingKeepNearText.setTypeface(latoLight);
        preparingText.setTypeface(latoLight);
        preparingKeepNearText.setTypeface(latoLight);

        transferringVersionText.setTypeface(latoLight);
        transferringPercentageText.setTypeface(latoLight);
        transferringProgressText.setTypeface(latoLight);
        transferringKeepNearText.setTypeface(latoLight);

        finishingText.setTypeface(latoRegular);
        finishingDescriptionText.setTypeface(latoLight);

        // titleText is a BaseActivity field, not one declared in this class.
        titleText.setTypeface(latoRegular);
    }

    /**
     * Wires installButton and the update scroll view together through the shared scrollNeeded
     * flag. The layout listener sets the flag when the content is taller than the view, and the
     * scroll listener clears it once the end is reached.
     */
    private void setupListeners() {

        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While scrollNeeded is true the button acts as a "more" button and pages the
                // content down instead of installing.
                if (scrollNeeded) {
                    if (updateAvailableScrollView != null) {
                        updateAvailableScrollView.pageScroll(View.FOCUS_DOWN);
                    }
                } else {
                    try {
                        // installDialog is created by initDialogs, which onCreate runs after
                        // initViews, so it exists before any click. A failing show is logged so
                        // the click does not crash the screen.
                        installDialog.show();
                    } catch (Exception e) {
                        Logger.error(TAG, "mInstallButton" + ", exception = ", e);
                    }
                }
            }
        });

        // A global layout listener is used because computeVerticalScrollRange and getHeight only
        // report real sizes after layout.
        updateAvailableScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The listener removes itself first, so the measurement runs on the first layout
                // pass only and not on later layouts.
                updateAvailableScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int scrollRange = updateAvailableScrollView.computeVerticalScrollRange();
                int scrollViewHeight = updateAvailableScrollView.getHeight();

                Logger.debug(TAG, "scrollRange = " + scrollRange + ", getHeight = " + scrollViewHeight +  ", getMeasuredHeight = " +  updateAvailableScrollView.getMeasuredHeight());

                // For example, a range of 1800 against a height of 1200 needs scrolling, so the
                // button reads "more". A range of 1200 against a height of 1200 does not, so it
                // reads "install".
                if (scrollRange > scrollViewHeight) {
                    Logger.debug(TAG, "user need to scroll, show more button.");
                    scrollNeeded = true;
                    if (installButton != null) {
                        installButton.setText(R.string.ch_fota_update_available_more_button);
                    }
                } else {
                    Logger.debug(TAG, "user doesn't need to scroll, show install button.");
                    scrollNeeded = false;
                    if (installButton != null) {
                        installButton.setText(R.string.ch_fota_update_available_install_button);
                    }
                }
            }
        });

        // Clearing scrollNeeded here and restoring the install label means the next press of
        // installButton opens the install dialog.
        updateAvailableScrollView.setOnScrollListener(new UpdateAvailableScrollView.OnScrollToBottomListener() {
            @Override
            public void onScrolledToBottom(UpdateAvailableScrollView view) {
                Logger.debug(TAG, "ScrollView is in the end. show install button.");
                Logger.debug(TAG, "scrollRange = " + updateAvailableScrollView.computeVerticalScrollRange() + ", getHeight = " + updateAvailableScrollView.getHeight() +  ", getMeasuredHeight = " + updateAvailableScrollView.getMeasuredHeight());
                scrollNeeded = false;
                if (installButton != null) {
                    installButton.setText(R.string.ch_fota_update_available_install_button);
                }
            }
        });
    }

    /**
     * Must run before onStart, which calls connect on this field.
     */
    private void createConnection()
    {
        this.connection = new FotaConnection(this);
    }

    /**
     * Runs from onDestroy after super.onDestroy, and relies on createConnection having set the
     * field.
     */
    private void releaseConnection()
    {
        this.connection.release();
    }

    /**
     * Maps each service state to a screen state. Only NOT_RUNNING branches further: it splits on
     * whether a firmware update was in progress, whether update info exists, or neither.
     */
    @Override
    public void onServiceStateChanged(FotaService.ServiceState state) {
        Logger.info(TAG,  "onServiceStateChanged , " + state.name());

        switch(state) {
            case NOT_RUNNING:
                if(DeviceInfo.getInstance().isFirmwareUpdating()) {
                    // update type 1 offers a retry, update type 2 the updater mode dialog
                    if(DeviceInfo.getInstance().getUpdateType() != 1 &&
                            DeviceInfo.getInstance().getUpdateType() != 2) {
                        if(UpdateSettings.isOobeMode()) {
                            showOobeCompletedDialog();
                        } else {
                            show(updateCompletedDialog);
                        }
                        String versionName = DeviceInfo.getInstance().getCurrentVersion();
                        upToDateVersionText.setText(getString(R.string.ch_fota_up_to_date_version, versionName));
                        setViewState(ViewState.UpToDate);
                    } else if(UpdateSettings.isOobeMode()) {
                        show(updaterModeDialog);
                        String versionName = DeviceInfo.getInstance().getCurrentVersion();
                        upToDateVersionText.setText(getString(R.string.ch_fota_up_to_date_version, versionName));
                        setViewState(ViewState.UpToDate);
                    } else {
                        // Outside Oobe mode the screen returns to UpdateAvailable with install
                        // enabled, so the dialog's positive button or installButton can start the
                        // download again.
                        if(DeviceInfo.getInstance().getUpdateType() == 1) {
                            show(retryDialog);
                        } else if(DeviceInfo.getInstance().getUpdateType() == 2) {
                            show(updaterModeDialog);
                        }
                        availableVersionText.setText(getString(R.string.ch_fota_available_version,
                                DeviceInfo.getInstance().getAvailableVersionName(),
                                DeviceInfo.getInstance().getAvailableVersionNumber()));
                        // Looks up the same view id as updateContentText and gives it the update
                        // notice.
                        TextView update_content = (TextView) findViewById(R.id.update_content);
                        update_content.setText(DeviceInfo.getInstance().getUpdateNotice());
                        setInstallEnabled(true);
                        setViewState(ViewState.UpdateAvailable);
                    }

                    // Outside Oobe mode the update is acknowledged right away. In Oobe mode the
                    // update state is instead cleared by the Oobe dialog buttons.
                    if(!UpdateSettings.isOobeMode()) {
                        DeviceInfo.getInstance().acknowledgeUpdate();
                    }
                } else if(DeviceInfo.getInstance().hasUpdateInfo()) {
                    // An update is offered only when the version is valid and the target version
                    // is non-empty. Both failing cases fall back to UpToDate and, in Oobe mode, to
                    // the Oobe unable dialog.
                    if(DeviceInfo.getInstance().isVersionValid()) {
                        if(!TextUtils.isEmpty(DeviceInfo.getInstance().getTargetVersion())) {
                            availableVersionText.setText(getString(R.string.ch_fota_available_version,
                                    DeviceInfo.getInstance().getAvailableVersionName(),
                                    DeviceInfo.getInstance().getAvailableVersionNumber()));
                            TextView update_content = (TextView) findViewById(R.id.update_content);
                            update_content.setText(DeviceInfo.getInstance().getUpdateNotice());
                            setInstallEnabled(true);
                            setViewState(ViewState.UpdateAvailable);
                        } else {
                            if(UpdateSettings.isOobeMode()) {
                                showOobeUnableDialog();
                            }
                            String versionName = DeviceInfo.getInstance().getCurrentVersion();
                            upToDateVersionText.setText(getString(R.string.ch_fota_up_to_date_version, versionName));
                            setViewState(ViewState.UpToDate);
                        }
                    } else {
                        if(UpdateSettings.isOobeMode()) {
                            showOobeUnableDialog();
                        }
                        String versionName = DeviceInfo.getInstance().getCurrentVersion();
                        upToDateVersionText.setText(getString(R.string.ch_fota_up_to_date_version, versionName));
                        setViewState(ViewState.UpToDate);
                    }

                    // Outside Oobe mode the stored update info is cleared once it has been turned
                    // into a screen state.
                    if(!UpdateSettings.isOobeMode()) {
                        DeviceInfo.getInstance().clearUpdateInfo();
                    }
                } else {
                    // neither update nor info exists, so just show version info
                    String versionName = DeviceInfo.getInstance().getCurrentVersion();
                    upToDateVersionText.setText(getString(R.string.ch_fota_up_to_date_version, versionName));
                    setViewState(ViewState.UpToDate);

                    // With no pending update and no stored info, a scan starts only if no cancel
                    // was requested. The checks run in order: Bluetooth off shows the Bluetooth
                    // dialog, no connectivity shows an unable dialog, and only when both pass does
                    // startScan run.
                    if(!FotaService.isCancelRequested()) {
                        // check for ble
                        if (!BluetoothHelper.isEnabled()) {
                            Logger.info(TAG, "onClick , bt is off");
                            show(bluetoothDialog);
                        } else if (!LayoutUtils.isConnectivityAvailable(context)) {
                            // Oobe mode uses its own non-cancelable unable dialog, whose button
                            // finishes the activity. Outside Oobe mode the plain unable-to-check
                            // dialog only closes.
                            if(UpdateSettings.isOobeMode()) {
                                showOobeUnableDialog();
                            } else {
                                show(unableToCheckDialog);
                            }
                        } else {
                            // ble ok, start scan
                            connection.startScan();
                        }
                    }
                    // user cancel requested, don't start fota
                }
                break;
            case CHECKING_FIRMWARE:
                setViewState(ViewState.CheckingFirmware);
                break;
            // The preparing text set here stays until updateDownloadProgress receives done above
            // zero and replaces it with the version.
            case DOWNLOADING_FIRMWARE:
                availableVersionText.setText(getString(R.string.ch_fota_available_version,
                        DeviceInfo.getInstance().getAvailableVersionName(),
                        DeviceInfo.getInstance().getAvailableVersionNumber()));
                downloadingVersionText.setText(getString(R.string.ch_fota_downloading_preparing));
                setViewState(ViewState.DownloadingFirmware);
                break;
            // The transferring version text is set once here, because updateTransferProgress
            // changes only the bar and the counts.
            case TRANSFERRING_FIRMWARE:
                availableVersionText.setText(getString(R.string.ch_fota_available_version,
                        DeviceInfo.getInstance().getAvailableVersionName(),
                        DeviceInfo.getInstance().getAvailableVersionNumber()));
                transferringVersionText.setText(getString(R.string.ch_fota_transferring_firmware_version, DeviceInfo.getInstance().getAvailableVersionName()));
                setViewState(ViewState.TransferringFirmware);
                break;
            // setViewState for PreparingUpdate also fills the download bar to its maximum.
            case PREPARING_UPDATE:
                availableVersionText.setText(getString(R.string.ch_fota_available_version,
                        DeviceInfo.getInstance().getAvailableVersionName(),
                        DeviceInfo.getInstance().getAvailableVersionNumber()));
                setViewState(ViewState.PreparingUpdate);
                break;
            // The screen stays on FinishingUpdate until a later NOT_RUNNING state replaces it.
            case FINISHING_UPDATE:
                availableVersionText.setText(getString(R.string.ch_fota_available_version,
                        DeviceInfo.getInstance().getAvailableVersionName(),
                        DeviceInfo.getInstance().getAvailableVersionNumber()));
                setViewState(ViewState.FinishingUpdate);
                break;
        }
    }

    /**
     * Only LOW_BATTERY_ERROR changes the screen; every other result is only logged.
     */
    @Override
    public void onServiceResult(FotaService.ResultType result) {
        Logger.info(TAG,  "onServiceResult , " + result.name());

        switch(result) {
            case LOW_BATTERY_ERROR:
                show(lowBatteryDialog);
                break;
        }

    }

    /**
     * setViewState hides the percentage and count texts on each call, and the update method right
     * after makes them visible again. The net effect keeps them shown while progress arrives.
     */
    @Override
    public void onServiceProgress(FotaService.ProgressType progressType, int done, int total) {
        Logger.info(TAG, "onServiceProgress , " + progressType.name() + " done = " + done);

        switch(progressType) {
            case DOWNLOADING_FIRMWARE_PROGRESS:
                setViewState(ViewState.DownloadingFirmware);
                updateDownloadProgress(done, total);
                break;
            case TRANSFERRING_FIRMWARE_PROGRESS:
                setViewState(ViewState.TransferringFirmware);
                updateTransferProgress(done, total);
                break;
        }
    }

    // +=================================================
    // |               Overridden Methods
    // +=================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setBackEnabled(false);
        setTitleVisible(false);

        super.onCreate(savedInstanceState);

        // initViews must come before initDialogs and createConnection because the dialog and state
        // code reads the view fields. The connection is used by dialog buttons only when they are
        // clicked.
        initViews();
        initDialogs();

        createConnection();
    }

    @Override
    protected void onDestroy()
    {
        // The connection is released only after the base class finishes its own destroy handling.
        super.onDestroy();

        releaseConnection();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Connecting in onStart pairs with disconnect in onStop, so the connection is attached
        // only while the activity is started.
        this.connection.connect(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        this.connection.disconnect();

        // Dismissing in onStop closes any open dialog whenever the activity stops. Dialogs show
        // again only when a later callback or click calls show.
        dismissDialogs();
    }

    @Override
    public String getActionBarTitle() {
        return getString(R.string.ch_fota_actionbar_title);
    }

    /**
     * In Oobe mode, both the navigation back action and the system back key go to the cancel
     * dialog instead of leaving. The screen can only be left through a dialog that calls finish.
     */
    @Override
    protected void handleBackNavigation()
    {
        if(UpdateSettings.isOobeMode()) {
            showOobeCancelDialog();
        } else {
            super.handleBackNavigation();
        }
    }

    @Override
    public void onBackPressed() {
        if(UpdateSettings.isOobeMode()) {
            showOobeCancelDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Hides every panel and sub-text, then shows only the set for the requested state, so exactly
     * one combination is visible after each call. The percentage texts use INVISIBLE rather than
     * GONE, which keeps their layout space while hidden.
     */
    public void setViewState(ViewState state) {
        checkingPanel.setVisibility(View.GONE);
        upToDatePanel.setVisibility(View.GONE);
        installGroup.setVisibility(View.GONE);
        updateAvailablePanel.setVisibility(View.GONE);
        downloadingPanel.setVisibility(View.GONE);
        downloadingPercentageText.setVisibility(View.INVISIBLE);
        downloadingProgressText.setVisibility(View.GONE);
        preparingText.setVisibility(View.GONE);
        preparingKeepNearText.setVisibility(View.GONE);
        transferringPanel.setVisibility(View.GONE);
        transferringPercentageText.setVisibility(View.INVISIBLE);
        transferringProgressText.setVisibility(View.GONE);
        finishingPanel.setVisibility(View.GONE);

        switch(state) {
            case CheckingFirmware:
                checkingPanel.setVisibility(View.VISIBLE);
                break;
            case UpToDate:
                upToDatePanel.setVisibility(View.VISIBLE);
                break;
            case UpdateAvailable:
                installGroup.setVisibility(View.VISIBLE);
                updateAvailablePanel.setVisibility(View.VISIBLE);
                break;
            case DownloadingFirmware:
                installGroup.setVisibility(View.VISIBLE);
                downloadingPanel.setVisibility(View.VISIBLE);
                break;
            case PreparingUpdate:
                // Preparing follows a finished download, so the bar is set to its maximum
                // regardless of the last progress value received.
                downloadingProgressBar.setProgress(downloadingProgressBar.getMax());
                installGroup.setVisibility(View.VISIBLE);
                downloadingPanel.setVisibility(View.VISIBLE);
                preparingText.setVisibility(View.VISIBLE);
                preparingKeepNearText.setVisibility(View.VISIBLE);
                break;
            case TransferringFirmware:
                installGroup.setVisibility(View.VISIBLE);
                transferringPanel.setVisibility(View.VISIBLE);
                break;
            case FinishingUpdate:
                installGroup.setVisibility(View.VISIBLE);
                finishingPanel.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Fills the download bar, the "done of total" text and a percentage computed in double. For
     * example, done 512 and total 2048 gives 512 / 2048 * 100 = 25.0 for the percentage format
     * string.
     */
    private void updateDownloadProgress(int done, int total)
    {
        // A done value of zero still shows the preparing text; the version appears from the first
        // positive value onward.
        if (done > 0) {
            downloadingVersionText.setText(getString(R.string.ch_fota_downloading_firmware_version, DeviceInfo.getInstance().getAvailableVersionName()));
        } else {
            downloadingVersionText.setText(getString(R.string.ch_fota_downloading_preparing));
        }

        downloadingPercentageText.setVisibility(View.VISIBLE);
        downloadingProgressText.setVisibility(View.VISIBLE);

        // setMax comes before setProgress because ProgressBar clamps progress to the current max,
        // and a stale smaller max would cut the value short.
        downloadingProgressBar.setMax(total);
        downloadingProgressBar.setProgress(done);

        downloadingProgressText.setText(getString(R.string.ch_fota_downloading_firmware_progress, String.valueOf(done), String.valueOf(total)));
        downloadingPercentageText.setText(getString(R.string.ch_fota_downloading_firmware_percentage, ((double) done) / ((double) total) * 100));
    }

    /**
     * Same calculation as updateDownloadProgress for the transfer bar, without changing the
     * version text. For example, done 30 of total 120 gives 25.0.
     */
    private void updateTransferProgress(int done, int total)
    {
        transferringPercentageText.setVisibility(View.VISIBLE);
        transferringProgressText.setVisibility(View.VISIBLE);

        transferringProgressBar.setMax(total);
        transferringProgressBar.setProgress(done);

        transferringProgressText.setText(getString(R.string.ch_fota_transferring_firmware_progress, String.valueOf(done), String.valueOf(total)));
        transferringPercentageText.setText(getString(R.string.ch_fota_transferring_firmware_percentage, ((double) done) / ((double) total) * 100));
    }

    /**
     * The Oobe dialogs are built here only in Oobe mode. Outside it, their show methods build them
     * on first use.
     */
    private void initDialogs()
    {
        createBluetoothDialog();
        createInstallDialog();
        createRetryDialog();
        createUpdaterModeDialog();
        createUpdateCompletedDialog();
        createLowBatteryDialog();
        createUnableToCheckDialog();

        if(UpdateSettings.isOobeMode()) {
            createOobeCompletedDialog();
            createOobeUnableDialog();
            createOobeCancelDialog();
        }
    }

    /**
     * Covers all ten dialog fields, including Oobe dialogs that may never have been built and are
     * still null.
     */
    private void dismissDialogs()
    {
        dismiss(bluetoothDialog);
        dismiss(installDialog);
        dismiss(retryDialog);
        dismiss(updaterModeDialog);
        dismiss(updateCompletedDialog);
        dismiss(lowBatteryDialog);
        dismiss(unableToCheckDialog);
        dismiss(oobeCompletedDialog);
        dismiss(oobeUnableDialog);
        dismiss(oobeCancelDialog);
    }

    /**
     * The dialog is not cancelable, so the user must pick a button. Only the positive button acts,
     * by asking for Bluetooth to be enabled, and the negative button just closes the dialog.
     */
    private void createBluetoothDialog()
    {
        CalypsoDialogBuilder bluetoothDialogBuilder = new CalypsoDialogBuilder();
        bluetoothDialogBuilder.setTitle(getString(R.string.common_open_bluetooth_title));
        bluetoothDialogBuilder.setMessage(getString(R.string.common_open_bluetooth_message));
        bluetoothDialogBuilder.setCancelable(false);
        bluetoothDialogBuilder.setPositiveButton(getString(R.string.common_open_bluetooth_button).toUpperCase());
        bluetoothDialogBuilder.setNegativeButton(getString(R.string.common_text_ok_acknowledge));

        bluetoothDialog = CalypsoDialogs.createDialog(this, bluetoothDialogBuilder, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        BluetoothHelper.requestEnable(FotaActivity.this);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        });
    }

    /**
     * Continue leads to startDownload. Neutral and negative do nothing beyond closing the dialog.
     */
    private void createInstallDialog()
    {
        CalypsoDialogBuilder installDialogBuilder = new CalypsoDialogBuilder();
        installDialogBuilder.setTitle(getString(R.string.ch_fota_install_update_dialog_title));
        installDialogBuilder.setMessage(getString(R.string.ch_fota_install_update_dialog_content));
        installDialogBuilder.setPositiveButton(getString(R.string.common_text_continue));
        installDialogBuilder.setNegativeButton(getString(R.string.va_cancel));

        installDialog = CalypsoDialogs.createDialog(this, installDialogBuilder, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        startDownload();
                        break;
                    case DialogInterface.BUTTON_NEUTRAL:
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        });
    }

    /**
     * The local builder reuses the name installDialogBuilder but configures the update-failed
     * dialog. Try again restarts the download, while the negative button resets the connection and
     * returns to UpdateAvailable.
     */
    private void createRetryDialog()
    {
        CalypsoDialogBuilder installDialogBuilder = new CalypsoDialogBuilder();
        installDialogBuilder.setTitle(getString(R.string.ch_fota_update_failed_dialog_title));
        installDialogBuilder.setMessage(getString(R.string.ch_fota_update_failed_dialog_content));
        installDialogBuilder.setPositiveButton(getString(R.string.common_text_try_again));
        installDialogBuilder.setNegativeButton(getString(R.string.va_ok));

        retryDialog = CalypsoDialogs.createDialog(this, installDialogBuilder, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        startDownload();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        connection.reset();
                        setViewState(ViewState.UpdateAvailable);
                        break;
                }
            }
        });
    }

    /**
     * The dialog is not cancelable, so the user must pick a button. Declining always resets the
     * connection and finishes. In Oobe mode it also clears the update state and reports
     * RESULT_UPDATE_FAILED; otherwise it reports RESULT_SKIPPED.
     */
    private void createUpdaterModeDialog()
    {
        CalypsoDialogBuilder updaterModeDialogBuilder = new CalypsoDialogBuilder();
        updaterModeDialogBuilder.setTitle(getString(R.string.ch_home_updater_mode_dialog_title));
        updaterModeDialogBuilder.setMessage(getString(R.string.ch_home_updater_mode_dialog_content));
        updaterModeDialogBuilder.setCancelable(false);
        updaterModeDialogBuilder.setPositiveButton(getString(R.string.ch_home_updater_mode_dialog_positive_button));
        updaterModeDialogBuilder.setNegativeButton(getString(R.string.va_cancel));

        updaterModeDialog = CalypsoDialogs.createDialog(this, updaterModeDialogBuilder, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        startDownload();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        // user declined update
                        if(UpdateSettings.isOobeMode()) {
                            connection.reset();
                            DeviceInfo.getInstance().clearUpdateState();
                            setResult(RESULT_UPDATE_FAILED);
                            finish();
                        } else {
                            connection.reset();
                            setResult(RESULT_SKIPPED);
                            finish();
                        }
                        break;
                }
            }
        });
    }

    /**
     * OK finishes the activity only in Oobe mode. Otherwise the dialog closes and the UpToDate
     * screen stays.
     */
    private void createUpdateCompletedDialog()
    {
        CalypsoDialogBuilder updateCompletedDialogBuilder = new CalypsoDialogBuilder();
        updateCompletedDialogBuilder.setTitle(getString(R.string.ch_fota_update_completed_dialog_title));
        updateCompletedDialogBuilder.setMessage(getString(R.string.ch_fota_update_completed_dialog_content));
        updateCompletedDialogBuilder.setPositiveButton(getString(R.string.va_ok));

        updateCompletedDialog = CalypsoDialogs.createDialog(this, updateCompletedDialogBuilder, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if(UpdateSettings.isOobeMode()) {
                            finish();
                        }
                        break;
                    case DialogInterface.BUTTON_NEUTRAL:
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        });
    }

    /**
     * Neither button does more than close the dialog, so the screen stays in whatever state it was
     * in.
     */
    private void createLowBatteryDialog()
    {
        CalypsoDialogBuilder lowBatteryDialogBuilder = new CalypsoDialogBuilder();
        lowBatteryDialogBuilder.setTitle(getString(R.string.ch_fota_low_battery_dialog_title));
        lowBatteryDialogBuilder.setMessage(getString(R.string.ch_fota_low_battery_dialog_content));
        lowBatteryDialogBuilder.setPositiveButton(getString(R.string.va_ok));

        lowBatteryDialog = CalypsoDialogs.createDialog(this, lowBatteryDialogBuilder, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        });
    }

    /**
     * Only informs the user; closing it leaves the UpToDate screen as it is.
     */
    private void createUnableToCheckDialog()
    {
        CalypsoDialogBuilder unableToCheckDialogBuilder = new CalypsoDialogBuilder();
        unableToCheckDialogBuilder.setTitle(getString(R.string.ch_fota_unable_to_check_dialog_title));
        unableToCheckDialogBuilder.setMessage(getString(R.string.ch_fota_unable_to_check_dialog_content));
        unableToCheckDialogBuilder.setPositiveButton(getString(R.string.va_ok));

        unableToCheckDialog = CalypsoDialogs.createDialog(this, unableToCheckDialogBuilder, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        });
    }

    /**
     * Confirming completes Oobe, tells the connection to finish it, clears the update state and
     * finishes. No setResult is called here, so the caller receives whatever result was set
     * earlier, or Activity's default of RESULT_CANCELED (0) if none was set.
     */
    private void createOobeCompletedDialog()
    {
        CalypsoDialogBuilder oobeCompletedDialogBuilder = new CalypsoDialogBuilder();
        oobeCompletedDialogBuilder.setTitle(getString(R.string.ch_fota_oobe_updater_update_completed_dialog_title));
        oobeCompletedDialogBuilder.setMessage(getString(R.string.ch_fota_oobe_updater_update_completed_dialog_content));
        oobeCompletedDialogBuilder.setCancelable(false);
        oobeCompletedDialogBuilder.setPositiveButton(getString(R.string.va_ok));

        oobeCompletedDialog = CalypsoDialogs.createDialog(this, oobeCompletedDialogBuilder, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        {
                            UpdateSettings.completeOobe();
                            connection.finishOobe();
                            DeviceInfo.getInstance().clearUpdateState();
                            finish();
                        }
                        break;
                    case DialogInterface.BUTTON_NEUTRAL:
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        });
    }

    /**
     * Runs the same completion steps as the Oobe completed dialog, but also reports
     * RESULT_UPDATE_FAILED before finishing.
     */
    private void createOobeUnableDialog()
    {
        CalypsoDialogBuilder oobeUnableDialogBuilder = new CalypsoDialogBuilder();
        oobeUnableDialogBuilder.setTitle(getString(R.string.ch_fota_oobe_unable_to_update_dialog_title));
        oobeUnableDialogBuilder.setMessage(getString(R.string.ch_fota_oobe_unable_to_update_dialog_content));
        oobeUnableDialogBuilder.setCancelable(false);
        oobeUnableDialogBuilder.setPositiveButton(getString(R.string.va_ok));

        oobeUnableDialog = CalypsoDialogs.createDialog(this, oobeUnableDialogBuilder, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        {
                            UpdateSettings.completeOobe();
                            connection.finishOobe();
                            DeviceInfo.getInstance().clearUpdateState();
                            setResult(RESULT_UPDATE_FAILED);
                            finish();
                        }
                        break;
                    case DialogInterface.BUTTON_NEUTRAL:
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        });
    }

    /**
     * Confirming cancels any running update before finishing Oobe and reports RESULT_CANCELLED.
     * Cancel only closes the dialog, which leaves the user on this screen.
     */
    private void createOobeCancelDialog()
    {
        CalypsoDialogBuilder oobeCancelDialogBuilder = new CalypsoDialogBuilder();
        oobeCancelDialogBuilder.setTitle(getString(R.string.ch_fota_oobe_updater_update_cancel_dialog_title));
        oobeCancelDialogBuilder.setMessage(getString(R.string.ch_fota_oobe_updater_update_cancel_dialog_content));
        oobeCancelDialogBuilder.setCancelable(false);
        oobeCancelDialogBuilder.setPositiveButton(getString(R.string.va_ok));
        oobeCancelDialogBuilder.setNegativeButton(getString(R.string.va_cancel));

        oobeCancelDialog = CalypsoDialogs.createDialog(this, oobeCancelDialogBuilder, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        {
                            UpdateSettings.completeOobe();
                            connection.cancelUpdate();
                            connection.finishOobe();
                            DeviceInfo.getInstance().clearUpdateState();
                            setResult(RESULT_CANCELLED);
                            finish();
                        }
                        break;
                    case DialogInterface.BUTTON_NEUTRAL:
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        });
    }

    /**
     * The dialog is created on first use because initDialogs builds the Oobe dialogs only when
     * Oobe mode was on at creation time.
     */
    private void showOobeCompletedDialog()
    {
        if(oobeCompletedDialog == null) {
            createOobeCompletedDialog();
        }
        show(oobeCompletedDialog);
    }

    private void showOobeUnableDialog()
    {
        if(oobeUnableDialog == null) {
            createOobeUnableDialog();
        }
        show(oobeUnableDialog);
    }

    private void showOobeCancelDialog()
    {
        if(oobeCancelDialog == null) {
            createOobeCancelDialog();
        }
        show(oobeCancelDialog);
    }

    /**
     * Gates the firmware download behind the connection, Bluetooth and connectivity checks. Any
     * exception from these calls is logged and drops the screen back to UpToDate.
     */
    private void startDownload() {
        Logger.info(TAG,  "tryStartDownload");

        try {
            // The first matching check wins. A download starts only when the connection is not
            // both Connected and checking for an update, Bluetooth is on and connectivity is
            // available.
            if (connection.getConnectionState() == UpdateSettings.ConnectionState.Connected && connection.isScanning()) {
                show(lowBatteryDialog);
            } else if (! BluetoothHelper.isEnabled()) {
                Logger.info(TAG, "onClick , bt is off");
                show(bluetoothDialog);
            } else if (!LayoutUtils.isConnectivityAvailable(context)) {
                if(UpdateSettings.isOobeMode()) {
                    showOobeUnableDialog();
                } else {
                    show(unableToCheckDialog);
                }
            } else {
                // Install is disabled once the download is requested, so further presses cannot
                // request it again. It is enabled again only when a later state offers an update.
                connection.startFirmwareDownload();
                setInstallEnabled(false);
            }
        } catch(Exception e) {
            Logger.error(TAG, "tryStartDownload, exeception = ", e);
            setViewState(ViewState.UpToDate);
        }
    }

    /**
     * Routes the change through runOnUiThread, which runs it at once on the UI thread or posts it
     * there from another thread. The parameter is final so the Runnable can capture it.
     */
    private void setInstallEnabled(final boolean enabled)
    {
        if(null != installButton)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    installButton.setEnabled(enabled);
                }
            });
        }
    }
}
