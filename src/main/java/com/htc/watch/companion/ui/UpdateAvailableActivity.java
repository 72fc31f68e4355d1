/*
 * Shows the firmware update available for the watch and runs it through FirmwareUpdateService,
 * mirroring the service's progress in dialogs. The footer button first pages down through the
 * feature text. It then checks the watch link and asks the watch for its battery level, waiting up
 * to 20 seconds. At 30% or more it either restarts the update from a matching download or binds
 * the service to download afresh. The service reference, its connection and the callback listener
 * are static, so a later instance of this screen can attach to a download or upload started by an
 * earlier one. MyDownloadServiceListener turns service callbacks into dialog and button changes,
 * mostly on the UI thread, while onPause, onResume and unBindService hide, restore or discard the
 * dialogs according to the service state.
 */
package com.htc.watch.companion.ui;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.htc.comm.core.MessageChannel;
import com.htc.logging.Logger;
import com.htc.res.R;
import com.htc.lib1.cc.app.HtcProgressDialog;
import com.htc.lib1.cc.widget.HtcFooterTextButton;
import com.htc.lib1.cc.widget.HtcListItemSeparator;
import com.htc.lib1.cc.widget.HtcAlertDialog;
import com.htc.watch.companion.apps.SystemCompanion;
import com.htc.watch.companion.service.FirmwareUpdateService;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.base.BaseActivity;
import com.htc.watch.companion.utils.CommonUtils;
import com.htc.watch.companion.utils.FirmwareUpdateUtils;
import com.ua.dalvovex.hrm.ui.widget.UpdateAvailableScrollView;

import java.io.File;

public class UpdateAvailableActivity extends BaseActivity {

    private final static int START_FIRMWARE_UPDATE = 5508;
    private final static int CANCEL_REQUEST_FIRMWARE_UPDATE = 5509;

    private static final String TAG = "UpdateAvailableActivity";

    /**
     * The two progress dialogs are built lazily by their init methods and set back to null when a
     * run ends, so each new run gets a dialog with a freshly read maximum and new buttons.
     * mWaitDialog, by contrast, is created once in onCreate and reused.
     */
    private HtcProgressDialog mDownloadProgressDialog = null;
    private HtcProgressDialog mUploadProgressDialog = null;
    private HtcProgressDialog mWaitDialog = null;

    /**
     * Both error dialogs are built once in onCreate and afterwards only shown, never rebuilt.
     * Their OK handlers contain no code of their own.
     */
    private HtcAlertDialog mDownloadErrorDialog = null;
    private HtcAlertDialog mUploadErrorDialog = null;


    private HtcFooterTextButton mInstall;

    private UpdateAvailableScrollView mScrollView = null;
    /**
     * True while the text extends below the visible area, which makes the footer button page down
     * instead of starting the install. It is set by the first layout pass and cleared when the
     * scroll view reports reaching the bottom.
     */
    private boolean mbMore = false;
    private BatteryStatusRespListener mBatteryStatusRespListener;
    private boolean mIsWaitingBattery = false;

    private NotificationManager mNotificationManager;
    /**
     * Handler bound to the thread that constructs the activity. It is used only to queue and
     * cancel the battery-reply timeout below.
     */
    private Handler mhandlerTimer = new Handler();
    /**
     * Runs when the watch has not answered the battery request in time. It closes the wait dialog,
     * re-enables the install button and unregisters the battery listener the click registered, so
     * the user can press install again. onPowerChange and onDestroy remove it when a reply arrives
     * or the screen goes away.
     */
    private Runnable checkWaitingStatus = new Runnable() {
        public void run() {
            Logger.debug(TAG, "Waiting watch response time's up !!");
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
               try {
                   mWaitDialog.dismiss();
               } catch (Exception e) {
                   Logger.error(TAG, "", e);
               }
            }
            enableInstallButton(true);
            setOnBatteryStatusRespListener(false);
        }
    };

    /**
     * Static, so the bound service is visible to every instance of this screen. A later instance
     * checks it in onCreate and onResume and can reattach to a download or upload already in
     * progress. It is set in onServiceConnected and cleared in unBindService.
     */
    public static FirmwareUpdateService mService = null;
    /**
     * Static callback target that the connection registers when the service binds, holding
     * whichever instance's listener was created last. mOwnListener lets onDestroy tell whether
     * this slot still points at this instance.
     */
    private static MyDownloadServiceListener mListener = null;
    private MyDownloadServiceListener mOwnListener = null;
    /**
     * Binding is always done on the application context with this static connection, so the
     * binding is not owned by any one activity instance.
     */
    public static ServiceConnection mServConn = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder binder) {
            mService = ((FirmwareUpdateService.DownloadBinder)binder).getService();

            // The current listener is registered before anything starts, so no progress callback
            // is missed. Then the update either resumes from an existing matching download via
            // startFirmwareUpdate, or the recorded download version is reset and a new download
            // starts.
            if (mService != null) {
                mService.registerFOTAStatusListener(mListener);

                if (isRestartDownload()) {
                    mService.startFirmwareUpdate();
                } else {
                    // Resets the recorded download version before downloading again, as the
                    // install paths do when isRestartDownload is false.
                    FirmwareUpdateUtils.getInstance().setDownloadFirmwareVersion("");
                    mService.startDownload();
                }
            }
        }

        public void onServiceDisconnected(ComponentName name) {
        }
    };


   /**
    * When the watch link drops, this removes the update notification, unbinds the service, drops
    * its progress dialogs and closes the screen.
    */
   @Override
    public void OnChannelDisconnected(MessageChannel connection, Exception reason) {
        AppSettings.GetInstance().removeFirmwareUpdateAndOOBENotification();
        unBindService();
        finish();
    }

    @Override
    public String getActionBarTitle() {
        return this.getString(R.string.wardrobe_settings_update_available);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.main_wardrobe_update_available);

        // Assigned to both fields. The static one is what onServiceConnected registers and
        // unBindService unregisters, and the instance one lets onDestroy release the static slot
        // only while it still holds this listener. If a service is already bound from an earlier
        // instance, this screen's listener is added to it at once so callbacks reach the new
        // dialogs.
        mListener = mOwnListener = new MyDownloadServiceListener();
        if (mService != null) {
            mService.registerFOTAStatusListener(mListener);
        }
        // The wait dialog must exist before the install click, onResume or a service callback
        // tries to show it.
        initRequestFirmwareUpdateDialog();

        mNotificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

        HtcListItemSeparator separator = (HtcListItemSeparator)findViewById(R.id.update_separator);
        separator.setText(0, R.string.wardrobe_update_available_separator_msg);

        String macAddress = AppSettings.GetInstance().getLastDeviceAddress();
        AppSettings.GetInstance().getDeviceName(macAddress);

        TextView name = (TextView)findViewById(R.id.update_name);
        name.setText(this.getString(R.string.wardrobe_update_available_title));

        TextView version = (TextView)findViewById(R.id.update_version);
        // The version shown is the server's firmware version, the same value isRestartDownload
        // compares with the recorded download version.
        String versionName = getString(R.string.wardrobe_fota_available_version_name, FirmwareUpdateUtils.getInstance().getFirmwareVersion());
        version.setText(versionName);

        TextView content = (TextView)findViewById(R.id.update_content);
        content.setText(FirmwareUpdateUtils.getInstance().getFirmwareFeature());

        TextView updateNotice = (TextView) findViewById(R.id.update_notice_in_install);
        updateNotice.setText(R.string.wardrobe_update_available_activity_content);

        mInstall = (HtcFooterTextButton)findViewById(R.id.install_button);
        mInstall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                 // One button, two roles chosen by mbMore. While more text lies below, each press
                 // scrolls one page down; once the bottom has been reached, a press starts the
                 // install checks.
                 if (mbMore) {
                     if(mScrollView != null) {
                        mScrollView.pageScroll(View.FOCUS_DOWN);
                     }
                 } else {

                     // With no watch link, only a notice dialog is shown and the click ends here;
                     // nothing is bound or requested.
                     if(!_conn.isConnected()) {
                         Logger.debug(TAG, "Watch is disconnected, ask user connect watch first.");

                         HtcAlertDialog.Builder builder = new HtcAlertDialog.Builder(UpdateAvailableActivity.this);
                         builder.setCancelable(false);
                         builder.setTitle(R.string.wardrobe_petra_is_not_connected_dialog_title);
                         builder.setMessage(R.string.wardrobe_petra_is_not_connected_dialog_msg);
                         builder.setPositiveButton(R.string.wardrobe_va_ok, new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                                 try {
                                     dialog.dismiss();
                                 } catch (Exception e) {
                                     Logger.error(TAG, "", e);
                                 }
                            }
                         });
                         try {
                            builder.show();
                         } catch (Exception e) {
                             Logger.error(TAG, "", e);
                         }
                         return;
                     } else {
                         // A fresh battery listener is made per click.
                         // setOnBatteryStatusRespListener registers it and returns true in every
                         // case, so the click goes on to request the battery level and waits for
                         // onPowerChange or the timeout.
                         mBatteryStatusRespListener = new BatteryStatusRespListener();
                         mIsWaitingBattery = setOnBatteryStatusRespListener(true);
                         if (mIsWaitingBattery) { //Get battery status from Watch
                             CommonUtils.requestBatteryInfo(_conn);
                             if (mWaitDialog != null) {
                                 if (!mWaitDialog.isShowing()) {
                                     // Removing any pending timeout before posting keeps at most
                                     // one timeout queued. The timer and dialog start only when
                                     // the wait dialog is not already up.
                                     mhandlerTimer.removeCallbacks(checkWaitingStatus);
                                     // 20 * 1000 = 20000 ms before checkWaitingStatus gives up on
                                     // the battery reply.
                                     long delayMillis = 20*1000;
                                     mhandlerTimer.postDelayed(checkWaitingStatus, delayMillis);
                                     try {
                                         mWaitDialog.show();
                                     } catch (Exception e) {
                                         Logger.error(TAG, "", e);
                                     }
                                 }
                             }
                             return;
                         }
                     }


                     // Same start sequence as in onPowerChange. It marks the update check complete
                     // and clears the notification, then either restarts from the existing
                     // download or binds the service for a fresh download.
                     FirmwareUpdateUtils.getInstance().setCheckFWUpdateComplete(true);
                     AppSettings.GetInstance().removeFirmwareUpdateAndOOBENotification();
                     if (isRestartDownload()) {
                         if (mService != null) {
                             enableInstallButton(false);
                             mService.startFirmwareUpdate();
                         } else {
                             startBindFirmwareUpdateService();
                         }
                     } else {
                         FirmwareUpdateUtils.getInstance().setDownloadFirmwareVersion("");
                         enableInstallButton(false);
                         startBindFirmwareUpdateService();
                     }
                 }
            }
        });

        //Detect ScrollView
        mScrollView = (UpdateAvailableScrollView)findViewById(R.id.update_scrollview);
        // The scroll range can only be compared with the height once the content has been laid
        // out; before layout the view's height is 0.
        ViewTreeObserver vto = mScrollView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this check run on the first layout pass only.
                mScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int scrollRange = mScrollView.computeVerticalScrollRange();
                int getHeight = mScrollView.getHeight();

                Logger.debug(TAG, "scrollRange = " + scrollRange + ", getHeight = " + getHeight + ", getMeasuredHeight = " + mScrollView.getMeasuredHeight());

                // Example: a scroll range of 1800 px with a height of 1200 px means text is
                // hidden, so the button is labelled with the more string. A range of 900 px fits,
                // and it gets the install label.
                if (scrollRange > getHeight) {
                    Logger.debug(TAG, "user need to scroll, show more button.");
                    mbMore = true;
                    if (mInstall != null) {
                        mInstall.setText(R.string.wardrobe_advance_settings_more_button);
                    }
                } else {
                    Logger.debug(TAG, "user doesn't need to scroll, show install button.");
                    mbMore = false;
                    if (mInstall != null) {
                        mInstall.setText(R.string.wardrobe_advance_settings_insatll_button);
                    }
                }
            }
        });

        // Since the layout check has already removed itself, after this the button stays in its
        // install role for this instance.
        mScrollView.setOnScrollListener(new UpdateAvailableScrollView.OnScrollToBottomListener() {
          @Override
          public void onScrolledToBottom(UpdateAvailableScrollView view) {

              Logger.debug(TAG, "ScrollView is in the end. show install button.");

              int scrollRange = mScrollView.computeVerticalScrollRange();
              int getHeight = mScrollView.getHeight();

              Logger.debug(TAG, "scrollRange = " + scrollRange + ", getHeight = " + getHeight + ", getMeasuredHeight = " + mScrollView.getMeasuredHeight());

              mbMore = false;
              if (mInstall != null) {
                  mInstall.setText(R.string.wardrobe_advance_settings_insatll_button);
              }
          }
        });

        // Built here so that onResume, which follows onCreate, can re-show a download or upload
        // already running in the service.
        initDownloadProgressDialog();
        initUploadProgressDialog();
        initDownloadErrorDialog();
        initUploadErrorDialog();
    }

    /**
     * Built only once. The null check lets this be called again without replacing the dialog.
     */
    private void initDownloadErrorDialog() {
        if (mDownloadErrorDialog == null) {
            HtcAlertDialog.Builder downloadErrorDialogBuilder = new HtcAlertDialog.Builder(this);
            downloadErrorDialogBuilder.setTitle(this.getString(R.string.wardrobe_download_fail_dialog_title));
            downloadErrorDialogBuilder.setMessage(this.getString(R.string.wardrobe_download_fail_dialog_content));
            downloadErrorDialogBuilder.setNegativeButton(R.string.va_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });

            mDownloadErrorDialog = downloadErrorDialogBuilder.create();
        }
    }

    private void initUploadErrorDialog() {
        if (mUploadErrorDialog == null) {
            HtcAlertDialog.Builder uploadErrorDialogBuilder = new HtcAlertDialog.Builder(this);
            uploadErrorDialogBuilder.setTitle(this.getString(R.string.wardrobe_update_error_dialog_title));
            uploadErrorDialogBuilder.setMessage(this.getString(R.string.wardrobe_update_error_dialog_content));
            uploadErrorDialogBuilder.setNegativeButton(R.string.va_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });

            mUploadErrorDialog = uploadErrorDialogBuilder.create();
        }
    }

    /**
     * Registers or unregisters the current mBatteryStatusRespListener with SystemCompanion and
     * returns true in either case. The click stores the result in mIsWaitingBattery.
     */
    private boolean setOnBatteryStatusRespListener(boolean enable) {
        if (enable) {
            SystemCompanion.registerBatteryStatusListener(mBatteryStatusRespListener);
        } else {
            SystemCompanion.unregisterBatteryStatusListener(mBatteryStatusRespListener);
        }
        return true;
    }

    /**
     * Static because the static service connection also calls it. Returns true only when the
     * download path exists and the recorded download version equals the server version, e.g. both
     * '2.1' with the path present; then callers skip downloading and call startFirmwareUpdate. A
     * mismatch such as '2.0' against '2.1', or a missing path, gives false, and callers reset the
     * recorded version and download again.
     */
    private static boolean isRestartDownload() {
        String downloadVersion = FirmwareUpdateUtils.getInstance().getDownloadFirmwareVersion();
        String serverVersion = FirmwareUpdateUtils.getInstance().getFirmwareVersion();
        File downloadDir = new File(FirmwareUpdateUtils.getInstance().getDownloadPath());
        boolean isExist = downloadDir.exists();

        Logger.debug(TAG, "downloadVersion : " + downloadVersion);
        Logger.debug(TAG, "serverVersion : " + serverVersion);
        Logger.debug(TAG, "isExist : " + isExist);

        return (isExist && (downloadVersion.equals(serverVersion)));
    }

    /**
     * Indeterminate dialog the user cannot cancel. It stays up until the battery reply, the
     * timeout, onResume's state check or a service callback closes it.
     */
    private void initRequestFirmwareUpdateDialog() {
        if (mWaitDialog == null) {
            mWaitDialog = new HtcProgressDialog(this);
            mWaitDialog.setProgressStyle(0);
            mWaitDialog.setMessage((CharSequence) this.getResources().getString(R.string.wardrobe_progress_wait));
            mWaitDialog.setIndeterminate(true);
            mWaitDialog.setCancelable(false);
        }
    }

    /**
     * Rebuilds the progress dialogs first, because unBindService and the completion callbacks set
     * them to null. It then binds with BIND_AUTO_CREATE on the application context. The install
     * button is disabled while the bind is pending and re-enabled only if bindService reports
     * failure; the actual start happens later in onServiceConnected.
     */
    private void startBindFirmwareUpdateService() {
        initDownloadProgressDialog();
        initUploadProgressDialog();
        Intent intent = new Intent(getApplicationContext(), FirmwareUpdateService.class);
        if (!getApplicationContext().bindService(intent, mServConn, Context.BIND_AUTO_CREATE)) {
            enableInstallButton(true);
            Logger.warn(TAG, "Bind service fail !");
        } else {
            enableInstallButton(false);
        }
    }

    /**
     * Callbacks from FirmwareUpdateService. Most UI work is posted with runOnUiThread so it runs
     * on the main thread whichever thread the service calls from. As an inner class, it reaches
     * this activity's dialogs and button directly.
     */
    public class MyDownloadServiceListener implements FirmwareUpdateUtils.FirmwareUpdateServiceListener  {

        /**
         * Resets, closes and drops the download dialog and re-enables install. Unlike the error
         * callbacks, it leaves the service bound and the listener registered.
         */
        public void downloadComplete() {
            Logger.debug(TAG, "on download complete !");
            UpdateAvailableActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    enableInstallButton(true);
                    try {
                        if (mDownloadProgressDialog != null) {
                            mDownloadProgressDialog.setProgress(0);
                        }
                        if (mDownloadProgressDialog != null && mDownloadProgressDialog.isShowing()) {
                            mDownloadProgressDialog.dismiss();
                        }
                        // With the field null, startBindFirmwareUpdateService builds a new dialog
                        // for the next run, reading the firmware size again.
                        mDownloadProgressDialog = null;
                    } catch (Exception e) {
                        Logger.debug(TAG, "dismiss progress dialog error");
                        Logger.error(TAG, "", e);
                    }
                }
            });
        }

        /**
         * The call is wrapped so that an exception from the dialog, including one already dropped
         * by downloadComplete or unBindService, is logged rather than thrown.
         */
        public void updateDownloadProgress(final int progress) {
            UpdateAvailableActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mDownloadProgressDialog.setProgress(progress);
                    } catch (Exception e) {
                        Logger.debug(TAG, "Update download dialog progress fail !");
                        Logger.error(TAG, "", e);
                    }
                }
            });
        }

        /**
         * Re-enables install and removes the notification posted under this tag and id. Unlike the
         * error path, it neither unbinds nor closes dialogs.
         */
        public void cancelDownload() {
            Logger.warn(TAG, "on cancel download !");
            enableInstallButton(true);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel("HTC_COMPANION_REQUEST_PERMISSION", 1408);
        }

        /**
         * Closes the download dialog and shows the download error dialog on the UI thread.
         */
        public void downloadError() {
            Logger.warn(TAG, "on download error !");
            enableInstallButton(true);
            UpdateAvailableActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mDownloadProgressDialog != null) {
                            mDownloadProgressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, "", e);
                        Logger.debug(TAG, "Can't display progress dialog");
                    }
                    try {
                        if (mDownloadErrorDialog != null) {
                            mDownloadErrorDialog.show();
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, "", e);
                    }
                }
            });

            // unBindService then detaches the listener, unbinds and drops both progress dialogs,
            // so the next install press starts from a fresh bind.
            unBindService();
        }

        /**
         * Shows the dialog only if one exists and is not already up, setting the maximum the
         * service passes in. Its onShow listener then closes it again if the service is not
         * downloading.
         */
        public void showDownloadDialog(final int max) {
            UpdateAvailableActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        if (mDownloadProgressDialog != null && !mDownloadProgressDialog.isShowing()) {
                            mDownloadProgressDialog.setMax(max);
                            mDownloadProgressDialog.show();
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, "", e);
                        Logger.debug(TAG, "Can't display progress dialog");
                    }
                }
            });
         }

        /**
         * Mirrors downloadError for the update step. It closes the wait dialog, shows the update
         * error dialog, then unbinds so the next install press binds again.
         */
        public void upgradeError() {
            Logger.warn(TAG, "on upgrade error !");
            enableInstallButton(true);
            UpdateAvailableActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mWaitDialog != null && mWaitDialog.isShowing()) {
                            mWaitDialog.dismiss();
                        } else {
                            Logger.debug(TAG, "wait dialog is null !");
                        }

                        try {
                            if (mUploadErrorDialog != null) {
                                mUploadErrorDialog.show();
                            }
                        } catch (Exception e) {
                            Logger.error(TAG, "", e);
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, "", e);
                    }
                }
            });

            unBindService();
        }

        /**
         * Driven by the service. The install button stays locked until cancelWaitDialog, an error
         * or an upload callback re-enables it.
         */
        public void showWaitDialog() {
            Logger.debug(TAG, "show wait dialog");
            enableInstallButton(false);
            UpdateAvailableActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mWaitDialog != null) {
                            mWaitDialog.show();
                        } else {
                            Logger.debug(TAG, "wait dialog is null !");
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, "", e);
                    }
                }
            });
        }

        public void cancelWaitDialog() {
            Logger.debug(TAG, "cancel wait dialog");
            enableInstallButton(true);
            UpdateAvailableActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mWaitDialog != null) {
                            mWaitDialog.dismiss();
                        } else {
                            Logger.debug(TAG, "wait dialog is null !");
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, "", e);
                    }
                }
            });
        }

        /**
         * The dialog is shown only while a service is bound, because its maximum comes from the
         * service's total size. With no service it stays hidden.
         */
        public void showUploadDialog() {
            enableInstallButton(false);
            UpdateAvailableActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mUploadProgressDialog != null && !mUploadProgressDialog.isShowing()) {
                            if (null != mService) {
                                // In kilobytes: 5,242,880 bytes gives 5120.
                                mUploadProgressDialog.setMax(mService.getTotalFotaUpdateSize()/1024);
                                mUploadProgressDialog.show();
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, "", e);
                        Logger.debug(TAG, "Can't display upload progress dialog");
                    }
                }
            });
        }

        /**
         * Success path of the upload. It resets and drops the upload dialog, unbinds, and closes
         * the screen.
         */
        public void uploadComplete() {
            Logger.debug(TAG, "on upload complete !");
            enableInstallButton(true);
            UpdateAvailableActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        if (mUploadProgressDialog != null) {
                            mUploadProgressDialog.setProgress(0);
                        }
                        if (mUploadProgressDialog != null && mUploadProgressDialog.isShowing()) {
                            mUploadProgressDialog.dismiss();
                        }
                        mUploadProgressDialog = null;
                    } catch (Exception e) {
                        Logger.debug(TAG, "dismiss upload progress dialog error");
                        Logger.error(TAG, "", e);
                    }
                }
            });
            unBindService();

            finish();
        }

        /**
         * Divided by 1024 to match the kilobyte maximum: 3,145,728 gives 3072. Unlike the other
         * callbacks, it sets the dialog on the calling thread instead of posting; an exception,
         * such as from a dropped dialog, is caught and logged.
         */
        public void updateUploadProgress(int progress) {
            try {
                mUploadProgressDialog.setProgress(progress/1024);
            } catch (Exception e) {
                Logger.debug(TAG, "update upload progress error !");
                Logger.error(TAG, "", e);
            }
        }

        /**
         * Same as cancelDownload but for the upload notification's id, and it also unbinds the
         * service.
         */
        @Override
        public void cancelUpload() {
            Logger.warn(TAG, "on cancel upload !");
            enableInstallButton(true);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel("HTC_COMPANION_REQUEST_PERMISSION", 1411);
            unBindService();
        }

        /**
         * Closes and drops the upload dialog without unbinding or touching the install button. The
         * next upload dialog comes from initUploadProgressDialog.
         */
        public void disableUploadDialog() {
            Logger.debug(TAG, "on disable dialog !");
            UpdateAvailableActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        mUploadProgressDialog.setProgress(0);
                        if (mUploadProgressDialog != null && mUploadProgressDialog.isShowing()) {
                            mUploadProgressDialog.dismiss();
                        }
                        mUploadProgressDialog = null;
                    } catch (Exception e) {
                        Logger.debug(TAG, "dismiss upload progress dialog error");
                        Logger.error(TAG, "", e);
                    }
                }
            });
        }
    }

    /**
     * The dialog's maximum is the firmware size times 1024, e.g. 5 gives 5120, matching the KB
     * label. If reading the size throws, the maximum starts at 0 until showDownloadDialog sets
     * one.
     */
    private void initDownloadProgressDialog() {
        float progressMax;
        if (mDownloadProgressDialog == null) {
            mDownloadProgressDialog = new HtcProgressDialog(this);
            try {
                progressMax = FirmwareUpdateUtils.getInstance().getFirmwareSize()*1024;
            } catch (Exception e) {
                progressMax = 0;
                Logger.error(TAG, "", e);
            }
            mDownloadProgressDialog.setTitle(String.format(this.getString(R.string.wardrobe_downloading_progress_dialog_title)));
            mDownloadProgressDialog.setMessage((CharSequence)this.getString(R.string.wardrobe_downloading_progress_dialog_message));
            mDownloadProgressDialog.setProgressStyle(1);
            mDownloadProgressDialog.setProgress(0);
            mDownloadProgressDialog.setMax((int) progressMax);
            mDownloadProgressDialog.setProgressNumberFormat("%1d/%2d KB");
            mDownloadProgressDialog.setCancelable(false);

            // Cancel clears the update-check-complete flag, asks the service to stop the download
            // and unbinds the static connection.
            mDownloadProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                    this.getText(R.string.wardrobe_downloading_progress_dialog_button_negative),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            try {
                                FirmwareUpdateUtils.getInstance().setCheckFWUpdateComplete(false);
                                 if (mServConn!= null) {
                                     if (mService != null) {
                                         mService.cancelDownload();
                                     } else {
                                         Logger.debug(TAG, "mService is null !");
                                     }
                                    getApplicationContext().unbindService(mServConn);
                                 } else {
                                     Logger.debug(TAG, "mServConn is null");
                                 }
                                 if(mDownloadProgressDialog!=null) {
                                    mDownloadProgressDialog.setProgress(0);
                                 }
                            } catch (Exception e) {
                                Logger.error(TAG, "", e);
                            }
                        }
                    });

            // Keeps a stale dialog off screen. onResume or showDownloadDialog may show it while no
            // download runs, so it closes itself at once unless the bound service reports it is
            // downloading.
            mDownloadProgressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                public void onShow(DialogInterface dialog) {

                    Logger.debug(TAG, "onShow: start runnable");
                    try {
                        if (mService != null) {
                            if (!mService.isDownloading()){
                                dialog.dismiss();
                            }
                        } else {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, "", e);
                    }
                }
            });
        }
    }

    /**
     * Sizes are read from the service only if one is bound. Otherwise the maximum and progress
     * start at 0, and showUploadDialog or onShow fill them in later.
     */
    private void initUploadProgressDialog() {
        long uploadMax = 0;
        long currentSize = 0;
        if (mUploadProgressDialog == null) {
            mUploadProgressDialog = new HtcProgressDialog(this);
            if (null != mService) {
                uploadMax =  mService.getTotalFotaUpdateSize();
                currentSize = mService.getCurrentSize();
            }

            String version = FirmwareUpdateUtils.getInstance().getFirmwareVersion();
            mUploadProgressDialog.setTitle(String.format(this.getString(R.string.wardrobe_show_upload_progress_dialog_title), version));
            mUploadProgressDialog.setMessage((CharSequence)this.getString(R.string.wardrobe_show_upload_progress_dialog_content));
            mUploadProgressDialog.setProgressStyle(1);
            // The cast applies to uploadMax before the division: 1,048,576 becomes 1024.
            mUploadProgressDialog.setMax((int)uploadMax/1024);
            mUploadProgressDialog.setProgressNumberFormat("%1d/%2d KB");
            mUploadProgressDialog.setProgress((int)currentSize/1024);
            mUploadProgressDialog.setCancelable(false);

            // OK only finishes the activity and leaves the service bound, since the binding
            // belongs to the application context.
            mUploadProgressDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                this.getString(R.string.va_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.debug(TAG, "In transferring, user press OK button.");
                        UpdateAvailableActivity.this.finish();
                    }
              });
            // Cancel mirrors the download dialog's cancel: it clears the check flag, cancels the
            // upload in the service and unbinds.
            mUploadProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                this.getText(R.string.wardrobe_downloading_progress_dialog_button_negative),
                new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Logger.debug(TAG, "In transferring, user press Cancel button.");
                        FirmwareUpdateUtils.getInstance().setCheckFWUpdateComplete(false);
                        if (mServConn!= null) {
                            if (mService != null) {
                                mService.cancelUpload();
                            } else {
                                Logger.debug(TAG, "mUploadService is null !");
                            }
                            getApplicationContext().unbindService(mServConn);
                        } else {
                            Logger.debug(TAG, "mUploadServiceConn is null");
                        }
                        if(mUploadProgressDialog!=null) {
                            mUploadProgressDialog.setProgress(0);
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, "", e);
                    }
                }
            });

            // Like the download dialog's check, but while an upload runs it also syncs the bar to
            // the service's current size, e.g. 2,097,152 shows as 2048.
            mUploadProgressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                public void onShow(DialogInterface dialog) {

                    Logger.debug(TAG, "onShow: upload start runnable");
                    try {
                        if (mService != null) {
                            if (!mService.isUploading()){
                                dialog.dismiss();
                            } else {
                                mUploadProgressDialog.setProgress(mService.getCurrentSize()/1024);
                            }

                        } else {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, "", e);
                    }
                }
            });

        }
    }

    /**
     * Clears the static mListener, when it still belongs to this instance, so it no longer reaches
     * this destroyed activity (the listener is an inner class and holds it). Also removes any
     * pending battery timeout.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mListener == mOwnListener) {
            if (mService != null) {
                mService.unregisterFOTAStatusListener(mListener);
            }
            mListener = null;
        }

        // Unregisters a battery listener that may still be waiting, so a late reply does not reach
        // this destroyed activity's dialogs.
        if (mBatteryStatusRespListener != null) {
            setOnBatteryStatusRespListener(false);
            mBatteryStatusRespListener = null;
        }

        mhandlerTimer.removeCallbacks(checkWaitingStatus);
    }

    /**
     * Only the download dialog is closed on pause, and onResume shows it again if the service is
     * still downloading. The wait and upload dialogs are left as they are.
     */
    @Override
    protected void onPause() {
        super.onPause();

        try {
            if (mDownloadProgressDialog != null && mDownloadProgressDialog.isShowing()) {
                mDownloadProgressDialog.dismiss();
            }
        } catch (Exception e){
            Logger.error(TAG, "", e);
            Logger.debug(TAG, "Can't dismiss progress dialog");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        boolean isUploading = false;
        boolean isDownloading = false;
        boolean isReqFirmwareUpdate = false;
        if (mService != null) {
            isDownloading = mService.isDownloading();
            isReqFirmwareUpdate = mService.isReqFirmwareUpdate();
            isUploading = mService.isUploading();
        }

        // The service state decides which dialog to restore, in this order: a running download,
        // then a pending firmware update request shown with the wait dialog, then a running
        // upload. With no bound service all three flags stay false and nothing is shown.
        if (isDownloading) {

            try {
                enableInstallButton(false);
                if (mDownloadProgressDialog != null && !mDownloadProgressDialog.isShowing()) {
                    mDownloadProgressDialog.show();
                }
            } catch (Exception e){
                Logger.error(TAG, "", e);
                Logger.debug(TAG, "Can't display progress dialog");
            }
        } else if (isReqFirmwareUpdate) {
            try {
                enableInstallButton(false);
                if (mWaitDialog != null && !mWaitDialog.isShowing()) {
                    mWaitDialog.show();
                }
            } catch (Exception e) {
                Logger.error(TAG, "", e);
                Logger.debug(TAG, "Can't display wait dialog");
            }
        }else {

            try {
                if (isUploading) {
                    if (mUploadProgressDialog != null && !mUploadProgressDialog.isShowing()) {
                        mUploadProgressDialog.show();
                        enableInstallButton(false);
                    }
                }
            } catch (Exception e){
                Logger.error(TAG, "", e);
                Logger.debug(TAG, "Can't display progress dialog");
            }
        }
    }

    /**
     * Ends one run. It removes the listener from the service, unbinds only if the service reports
     * itself bound, and clears the static reference. It then resets and drops both progress
     * dialogs. Each part has its own try, so a failure while unbinding still lets the dialogs be
     * cleaned up.
     */
    private void unBindService() {
        try {
            if (mService != null) {
                mService.unregisterFOTAStatusListener(mListener);
                if (mService.isBind()) {
                    if (mServConn != null) {
                        getApplicationContext().unbindService(mServConn);
                    } else {
                        Logger.debug(TAG, "mServConn is null");
                    }
                }
                mService = null;
            } else {
                Logger.debug(TAG, "mService is null");
            }
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }

        try {
            if (mDownloadProgressDialog != null) {
                mDownloadProgressDialog.setProgress(0);
            }
            if (mDownloadProgressDialog != null && mDownloadProgressDialog.isShowing()) {
                mDownloadProgressDialog.dismiss();
            }
            mDownloadProgressDialog = null;
        } catch (Exception e) {
            Logger.debug(TAG, "dismiss progress dialog error");
            Logger.error(TAG, "", e);
        }

        try {
            if (mUploadProgressDialog != null) {
                mUploadProgressDialog.setProgress(0);
            }
            if (mUploadProgressDialog != null && mUploadProgressDialog.isShowing()) {
                mUploadProgressDialog.dismiss();
            }
            mUploadProgressDialog = null;
        } catch (Exception e) {
            Logger.debug(TAG, "dismiss upload progress dialog error");
            Logger.error(TAG, "", e);
        }

    }

    /**
     * Posts to the UI thread so service callbacks can call it from any thread. It does nothing
     * before mInstall has been found in onCreate.
     */
    private void enableInstallButton(final boolean isEnable) {
        if (mInstall != null) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mInstall.setEnabled(isEnable);
                }
            });
        }
    }

    private class BatteryStatusRespListener implements CommonUtils.BatteryStatusListener {

        /**
         * Handles the watch's battery reply. It first cancels the timeout and unregisters itself,
         * so the timeout cannot also run its cleanup after a reply has been handled; the rest runs
         * on the UI thread.
         */
        @Override
        public void onPowerChange(final int power) {
            mhandlerTimer.removeCallbacks(checkWaitingStatus);
            setOnBatteryStatusRespListener(false);
            UpdateAvailableActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (mWaitDialog != null && mWaitDialog.isShowing()) {
                        try {
                            mWaitDialog.dismiss();
                        } catch (Exception e) {
                            Logger.error(TAG, "", e);
                        }
                    }

                // The threshold is inclusive: a level of 30 starts the update, while 29 only shows
                // the low-battery notice.
                if (power >= 30) {
                    Logger.debug(TAG, "Get battery status is " + power + " >= 30%, DO FW update.");
                    FirmwareUpdateUtils.getInstance().setCheckFWUpdateComplete(true);
                    AppSettings.GetInstance().removeFirmwareUpdateAndOOBENotification();

                    // If a service is still bound from an earlier run, the update starts directly.
                    // Otherwise it binds, and onServiceConnected repeats the same restart check
                    // before choosing startFirmwareUpdate or startDownload.
                    if (isRestartDownload()) {
                        if (mService != null) {
                             enableInstallButton(false);
                             mService.startFirmwareUpdate();
                        } else {
                             startBindFirmwareUpdateService();
                        }
                    } else {
                        FirmwareUpdateUtils.getInstance().setDownloadFirmwareVersion("");
                        enableInstallButton(false);
                        startBindFirmwareUpdateService();
                    }
                } else {
                    Logger.debug(TAG, "Get battery status is " + power + " < 30%, don't do FW update.");
                    HtcAlertDialog.Builder lowBatteryDialogBuilder = new HtcAlertDialog.Builder(UpdateAvailableActivity.this);
                    lowBatteryDialogBuilder.setCancelable(false);
                    lowBatteryDialogBuilder.setTitle(R.string.wardrobe_battery_level_is_less_than_50_dialog_title);
                    lowBatteryDialogBuilder.setMessage(R.string.wardrobe_battery_level_is_less_than_50_dialog_msg);
                    lowBatteryDialogBuilder.setPositiveButton(R.string.wardrobe_va_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                     try {
                         lowBatteryDialogBuilder.show();
                     } catch (Exception e) {
                         Logger.error(TAG, "", e);
                     }
                    }
                }
            });
        }
    }
}
