/*
 * Drives a screen that checks for a firmware update on a connected band, downloads it and sends it
 * to the band, moving its views through seven layout states chosen by initLayoutContent. On
 * creation it either shows the waiting-for-completion state or binds CheckFirmwareUpdateService,
 * whose listener callbacks switch to the no-update or update-available layout and then unbind it.
 * Pressing install checks the network and asks the band for its battery level with a 20-second
 * timeout. At 30 percent or more it binds FirmwareUpdateService, which reports progress and errors
 * through MyDownloadServiceListener. Services, connections and listeners are static fields, so
 * they outlive one activity instance; onCreate re-registers them and onDestroy or a disconnect
 * releases them.
 */
package com.htc.watch.companion.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.htc.comm.core.MessageChannel;
import com.htc.logging.Logger;
import com.htc.res.R;
import com.htc.lib1.cc.calypso.CalypsoDialogBuilder;
import com.htc.lib1.cc.util.TextStyleUtil;
import com.htc.lib1.cc.widget.CalypsoDialogs;
import com.htc.watch.companion.apps.SystemCompanion;
import com.htc.watch.companion.service.CheckFirmwareUpdateService;
import com.htc.watch.companion.service.FirmwareUpdateService;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.base.BaseActivity;
import com.htc.watch.companion.utils.CommonUtils;
import com.htc.watch.companion.utils.FirmwareUpdateUtils;
import com.ua.dalvovex.hrm.ui.widget.UpdateAvailableScrollView;

import java.io.File;
import java.text.NumberFormat;

/**
 * Implements Handler.Callback so that mUiHandler, built on the main looper in onCreate, delivers
 * the battery-check timeout to handleMessage.
 */
public class CBUpdateAvailableActivity extends BaseActivity implements Handler.Callback{
    
    private static final String TAG = "CBUpdateAvailable";
    
    /**
     * Layout states passed to initLayoutContent; each value selects one fixed set of visible views
     * and texts, so a new state needs its own case in that switch.
     */
    private static final int CHECK_FOTA_UPDATE       = 1;
    private static final int NO_FOTA_UPDATE          = 2;
    private static final int UPDATE_AVAILABLE        = 3;
    private static final int DOWNLOAD_STATUS         = 4;
    private static final int UPLOAD_STATUS           = 5;
    private static final int PREPARING_DOWNLOAD      = 6;
    private static final int WAITING_FOTA_COMPLETED  = 7;

    /**
     * Message code for the battery-response timeout posted on mUiHandler; removed when a battery
     * answer arrives or before a new check starts, so only one timeout is ever pending per check.
     */
    private static final int MSG_BATTERY_CHECK = 0x2000;
    
    /**
     * Set when the user starts an install and cleared when a battery answer or the timeout
     * arrives. Being static, it survives the activity being recreated, so onResume can restart an
     * interrupted battery check.
     */
    private static boolean mIsPrepared = false;
    
    /**
     * Shared with the static connection classes, which assign these when a bind completes; a
     * non-null mService in onCreate means a firmware transfer from an earlier instance is still
     * bound.
     */
    public static CheckFirmwareUpdateService mCheckFOTAService = null;
    public static FirmwareUpdateService mService = null;
    /**
     * Static so the static connection classes can register the current instance's listeners when a
     * bind completes; onCreate replaces them with listeners tied to the new activity and onDestroy
     * nulls them.
     */
    private static MyDownloadServiceListener mListener = null;
    private static MyCBCheckFOTAListener mCheckFOTAListener;
    private static MyFOTACompleteListener mCompletedListener = null;
    /**
     * Created once and reused across instances so that bindService and unbindService always get
     * the same ServiceConnection object, which unbinding requires.
     */
    public static MyCheckFOTAConnection mCheckFOTAConnection;
    public static MyServiceConnection mServConn;
    
    private Context mContext;
    private TextView mCheckingText;
    private TextView mBandVersion;
    private TextView mTransferInformation;
    private TextView mUploadWrongText;
    /**
     * Indeterminate spinner shown only while the update check runs, unlike mProgress, which tracks
     * the transfer.
     */
    private ProgressBar mProgressBar;
    private RelativeLayout mInstallGroup;
    /**
     * Transfer bar; its progress and max are read by mViewUpdateHandler to build the number and
     * percent texts, so every change goes through setHTCProgress or is followed by
     * onProgressChanged.
     */
    private ProgressBar mProgress;
    private TextView mTitleName;
    private TextView mUpdateVersion;
    private TextView mUpdateContent;
    private TextView mUpdateContentTitle;
    private TextView mUpdateNotice;
    private TextView mUpdateNoticeTitle;
    private TextView mProgressPercent;
    private TextView mProgressNumber;
    private Button mButton;
    private UpdateAvailableScrollView mScrollView;
    
    /**
     * Dialogs are built once in onCreate by the init methods and then only shown; each init method
     * skips building when its field is already set.
     */
    private AlertDialog mErrorDialog = null;
    private AlertDialog mUpdateUADialog;
    private AlertDialog mFOTACompletedDialog;
    private AlertDialog mNoNetworkDialog;
    private AlertDialog mLowBateryDialog = null;
    /**
     * Non-null only while a battery request is outstanding or was last registered; onDestroy uses
     * it to decide whether to unregister.
     */
    private BatteryStatusRespListener mBatteryStatusRespListener = null;
    
    /**
     * Taken from the launching intent's extras; mIsUpdated puts the screen straight into the
     * waiting-for-completion state.
     */
    private boolean mHasFOTA = false;
    private boolean mIsUpdated = false;

    /**
     * mUiHandler carries the battery timeout; mViewUpdateHandler redraws the progress texts on the
     * thread that ran onCreate.
     */
    private Handler mUiHandler;
    private Handler mViewUpdateHandler;
    /**
     * Percent formatter with no fraction digits and a String.format pattern taking progress and
     * max, in that order.
     */
    private NumberFormat mProgressPercentFormat;
    private String       mProgressNumberFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset so that losing the band connection closes this screen, until the update reaches
        // the waiting-for-completion stage.
        mSkipAnyConnectInfo = false;
        setContentView(R.layout.main_wardrobe_cb_fota);
        mContext = this;
        // Formats must exist before initProgress, which sets the number pattern and triggers a
        // redraw.
        initFormats();
        adjustWindow();
        // New listeners are bound to this instance; the old static ones from a previous instance
        // are simply replaced.
        mCheckFOTAListener = new MyCBCheckFOTAListener();
        mListener = new MyDownloadServiceListener();
        mCompletedListener = new MyFOTACompleteListener();
        // Connections are kept from earlier instances so a later unbind matches the object used to
        // bind.
        if(mCheckFOTAConnection == null){
            mCheckFOTAConnection = new MyCheckFOTAConnection();
        }
        if(mServConn == null){
            mServConn = new MyServiceConnection();
        }
        // A check service still bound from an earlier instance gets this instance's listener so
        // its result reaches the current views.
        if(mCheckFOTAService != null){
            mCheckFOTAService.registerCheckFOTAListener(mCheckFOTAListener);
        }
        // Picks up a firmware service that is already running so its progress callbacks drive this
        // screen.
        mService = FirmwareUpdateService.getInstance();
        if(mService != null){
            mService.registerFOTAStatusListener(mListener);
        }
        mUiHandler = new Handler(getMainLooper(), this);
        mUploadWrongText = (TextView) findViewById(R.id.upload_wrong_text);
        TextStyleUtil.applyTextStyle(this, mUploadWrongText, 1);
        mCheckingText = (TextView) findViewById(R.id.cb_fota_checking_title);
        TextStyleUtil.applyTextStyle(this, mCheckingText, 1);
        mBandVersion = (TextView) findViewById(R.id.cb_fota_version_title);
        TextStyleUtil.applyTextStyle(this, mBandVersion, 1);
        mProgressBar = (ProgressBar) findViewById(R.id.fota_progress_icon);
        mInstallGroup = (RelativeLayout) findViewById(R.id.install_group);
        mTitleName = (TextView) findViewById(R.id.update_name);
        TextStyleUtil.applyTextStyle(this, mTitleName, 4);
        mUpdateVersion = (TextView) findViewById(R.id.update_version);
        TextStyleUtil.applyTextStyle(this, mUpdateVersion, 1);
        mUpdateContent = (TextView) findViewById(R.id.update_content);
        TextStyleUtil.applyTextStyle(this, mUpdateContent, 6);
        mUpdateContentTitle = (TextView) findViewById(R.id.update_content_title);
        TextStyleUtil.applyTextStyle(this, mUpdateContentTitle, 5);
        mUpdateNotice = (TextView) findViewById(R.id.update_notice_in_install);
        TextStyleUtil.applyTextStyle(this, mUpdateNotice, 6);
        mUpdateNoticeTitle = (TextView) findViewById(R.id.update_notice_in_install_titile);
        TextStyleUtil.applyTextStyle(this, mUpdateNoticeTitle, 5);
        mButton = (Button) findViewById(R.id.install_button);
        mScrollView = (UpdateAvailableScrollView)findViewById(R.id.update_scrollview);
        mTransferInformation = (TextView) findViewById(R.id.transfer_information);
        TextStyleUtil.applyTextStyle(this, mTransferInformation, 1);
        mProgress = (ProgressBar) findViewById(R.id.transfer_progress);
        mProgressPercent = (TextView) findViewById(R.id.progress_percent);
        TextStyleUtil.applyTextStyle(this, mProgressPercent, 1);
        mProgressNumber = (TextView) findViewById(R.id.progress_number);
        TextStyleUtil.applyTextStyle(this, mProgressNumber, 1);
        // The transfer views must be looked up before this, since initProgress sets mProgress
        // directly without a null check.
        initProgress();
        initErrorDialog();
        initFOTACompleted();
        initNoNetworkDialog();
        initLowBatteryDialog();
        Intent intent = getIntent();
        if (intent != null) {
            mHasFOTA = intent.getBooleanExtra("cb_fota_available", false);
            mIsUpdated = intent.getBooleanExtra("cb_fota_completed", false);
        } else {
            mHasFOTA = false;
            mIsUpdated = false;
            Logger.debug(TAG, "intent is null");
        }
        // After a completed transfer, only the band's completion callback is awaited; no check is
        // started.
        if(mIsUpdated){
            mSkipAnyConnectInfo = true;
            SystemCompanion.registerFOTACompletedListener(mCompletedListener);
            initLayoutContent(WAITING_FOTA_COMPLETED);
        }else{
            // No transfer is running: either bind the check service and start a check when it
            // connects, or reuse the bound one and start a check now.
            if(mService == null){
                if(mCheckFOTAService == null){
                    initLayoutContent(CHECK_FOTA_UPDATE);
                    checkFOTAUpdate();
                }else{
                    initLayoutContent(CHECK_FOTA_UPDATE);
                    FirmwareUpdateUtils.getInstance().setFOTAStatus(4);
                    mCheckFOTAService.checkFOTAUpdte();
                }
            }else{
                Logger.debug(TAG, "mService is not null");
            }
        }
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Without a network the install flow stops at a dialog whose OK button shows the
                // no-update layout.
                if(!CommonUtils.isNetworkAvailable(mContext)){
                    try{
                        mNoNetworkDialog.show();
                    }catch(Exception e){
                        Logger.error(TAG, "", e);
                    }
                }else{
                    //check battery status
                    mIsPrepared = true;
                    initLayoutContent(PREPARING_DOWNLOAD);
                    mBatteryStatusRespListener = new BatteryStatusRespListener();
                    // Registers the listener before sending the request so the answer cannot
                    // arrive unheard; the 20000 ms timeout returns to the update-available layout
                    // if no answer comes.
                    if (setOnBatteryStatusRespListener(true)) {
                        //requset watch battery info
                        CommonUtils.requestBatteryInfo(_conn);
                        mUiHandler.sendEmptyMessageDelayed(MSG_BATTERY_CHECK, 20000L);
                    } else {
                        AppSettings.GetInstance().removeFirmwareUpdateAndOOBENotification();
                        if(isRestartDownload()){
                            if(mService != null){
                                mService.startFirmwareUpdate();
                            }else{
                                startBindFirmwareUpdateService();
                            }
                        }else{
                            FirmwareUpdateUtils.getInstance().setDownloadFirmwareVersion("");
                            startBindFirmwareUpdateService();
                        }
                    }
                }
            }
        });
        // Created with the no-argument constructor, so it runs on the looper of the thread
        // executing onCreate, the main thread. All progress-text updates funnel through message 0
        // here.
        mViewUpdateHandler =  new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A null pattern, set via setProgressNumberFormat, blanks both texts instead of
                // formatting.
                if (mProgressNumberFormat == null) {
                    mProgressNumber.setText("");
                    mProgressPercent.setText("");
                } else {
                    int progress = mProgress != null ? mProgress.getProgress() : 0;
                    int max = mProgress != null ? mProgress.getMax() : 100;
                    String format = mProgressNumberFormat;
                    // The pattern's %1d and %2d are field widths, not argument positions; for
                    // progress 512 and max 2560 the "%1d/%2d KB" pattern gives "512/2560 KB".
                    mProgressNumber.setText(String.format(format, progress, max));

                    // Ratio is computed in doubles, so a max of 0 gives a non-finite value rather
                    // than an exception; for 512 of 2560 the ratio 0.2 formats as 20% under the
                    // default locale.
                    String percent = mProgressPercentFormat.format(((double) progress) / (double) max);
                    SpannableString tmp = new SpannableString(percent);
                    tmp.setSpan(new StyleSpan(Typeface.NORMAL), 0, tmp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mProgressPercent.setText(tmp);
                }
            }
        };
    }
    

    /**
     * Download or upload failure dialog; not cancelable, so the user must pick a button.
     */
    private void initErrorDialog() {
        if(mErrorDialog == null){
            CalypsoDialogBuilder builder = new CalypsoDialogBuilder();
            builder.setTitle(this.getString(R.string.wardrobe_download_fail_dialog_title));
            builder.setMessage(this.getString(R.string.wardrobe_download_fail_dialog_content));
            builder.setPositiveButton(this.getString(R.string.wardrobe_cb_oobe_description_of_try_again));
            builder.setNegativeButton(this.getString(R.string.va_cancel));
            builder.setCancelable(false);
            
            OutDialogClickListener listener = new OutDialogClickListener();
            mErrorDialog = CalypsoDialogs.createDialog(mContext, builder, listener);
        }
    }



    /**
     * Cancel closes the screen; the try-again button takes no action here because the error
     * callbacks have already put the screen back in the update-available state with the install
     * button visible.
     */
    class OutDialogClickListener implements DialogInterface.OnClickListener{
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    CBUpdateAvailableActivity.this.finish();
                    break;
                default:
                    break;
            }
        }
     }
    
    /**
     * The number pattern set here is replaced by initProgress's pattern with a KB suffix during
     * onCreate.
     */
    private void initFormats() {
        mProgressNumberFormat = "%1d/%2d";
        mProgressPercentFormat = NumberFormat.getPercentInstance();
        mProgressPercentFormat.setMaximumFractionDigits(0);
    }
    
    /**
     * Changing the pattern redraws the texts at once through onProgressChanged.
     */
    public void setProgressNumberFormat(String format) {
        mProgressNumberFormat = format;
        onProgressChanged();
    }

    /**
     * Coalesces redraws: if a message 0 is already queued it will read the latest progress when it
     * runs, so a second one is not posted.
     */
    private void onProgressChanged() {
        if(mViewUpdateHandler != null && !mViewUpdateHandler.hasMessages(0)) {
            mViewUpdateHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Sets the bar and then queues a text redraw, keeping number and percent in step with the bar.
     */
    private void setHTCProgress(int progress) {
        if(mProgress!=null) {
            mProgress.setProgress(progress);
        }
        onProgressChanged();
    }
    
    /**
     * Resets the bar to 0 and sets its max from the stored firmware size; called before each bind
     * and after every completion or error.
     */
    private void initProgress(){
        float size = 0;
        try{
            // Firmware size is converted to KB for the progress bar
            size = FirmwareUpdateUtils.getInstance().getFirmwareSize();
            // Example: a stored size of 2.5 gives a max of 2560; if getFirmwareSize throws before
            // the assignment, size stays 0 and the max becomes 0.
            size = size * 1024;
        }catch(Exception e){
            Logger.error(TAG, "", e);
        }finally{
            mProgress.setProgress(0);
            mProgress.setMax((int)size);
            setProgressNumberFormat("%1d/%2d KB");
        }
    }

    /**
     * Detaches this instance's listeners from the shared services but leaves the services bound,
     * so a running transfer continues after the screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mCheckFOTAService != null){
            mCheckFOTAService.unregisterCheckFOTAListener(mCheckFOTAListener);
        }
        if(mCheckFOTAListener != null){
            mCheckFOTAListener = null;
        }
        if(mCompletedListener != null){
            SystemCompanion.unregisterFOTACompletedListener(mCompletedListener);
            mCompletedListener = null;
        }
        if(mService != null){
            mService.unregisterFOTAStatusListener(mListener);
        }
        if(mListener != null){
            mListener = null;
        }
        // Unregisters the battery listener only if one was created, so a pending answer is not
        // delivered to a destroyed activity.
        if(mBatteryStatusRespListener != null){
            setOnBatteryStatusRespListener(false);
            mBatteryStatusRespListener = null;
        }
    }

    /**
     * Restores the right layout when returning to the screen: first an interrupted battery check,
     * otherwise a running download, otherwise a running upload.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean isDownloading = false;
        boolean isUploading = false;
        boolean isShowWaitDialog = false;
        if(mService != null){
            isDownloading = mService.isDownloading();
            isShowWaitDialog = mService.isReqFirmwareUpdate();
            isUploading = mService.isUploading();
        }
        boolean haveSavedVersion = FirmwareUpdateUtils.getInstance().haveFirmwareUpdate();
        String url = FirmwareUpdateUtils.getInstance().getDownloadUrl();

        Logger.warn(TAG, "isDownloading : " + isDownloading + ", isShowWaitDialog : " + 
                isShowWaitDialog + ", isUploading : " + isUploading + ", is Prepare : " + mIsPrepared + 
                ", have update : " + haveSavedVersion + ", url is empty ? " + TextUtils.isEmpty(url));
        // A battery check is restarted only if an install was pending and both a stored update and
        // a download URL are present.
        if(mIsPrepared && haveSavedVersion && !TextUtils.isEmpty(url)){
            SystemCompanion.registerFOTACompletedListener(mCompletedListener);
            initLayoutContent(PREPARING_DOWNLOAD);
            //check battery status
            if (mBatteryStatusRespListener != null) {
                setOnBatteryStatusRespListener(false);
            }
            mUiHandler.removeMessages(MSG_BATTERY_CHECK);
            mBatteryStatusRespListener = new BatteryStatusRespListener();
            if (setOnBatteryStatusRespListener(true)) {
                //requset watch battery info
                CommonUtils.requestBatteryInfo(_conn);
                mUiHandler.sendEmptyMessageDelayed(MSG_BATTERY_CHECK, 20000L);
            }
        }else if(isDownloading){
            try{
                initLayoutContent(DOWNLOAD_STATUS);
            }catch(Exception e){
                Logger.error(TAG, "", e);
                Logger.debug(TAG, "Can't display progress dialog");
            }
        }else if(isUploading){
            try{
                initLayoutContent(UPLOAD_STATUS);
            }catch(Exception e){
                Logger.error(TAG, "", e);
                Logger.debug(TAG, "Can't display progress dialog");
            }
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public String getActionBarTitle(){
        return this.getString(R.string.wardrobe_settings_check_update);
    }
    
    /**
     * Binds through the application context, so the binding is not tied to this activity's
     * lifetime; the check starts in MyCheckFOTAConnection.onServiceConnected.
     */
    private void checkFOTAUpdate(){
        Intent intent = new Intent(mContext, CheckFirmwareUpdateService.class);
        boolean isSuccess = getApplicationContext().bindService(intent, mCheckFOTAConnection, Context.BIND_AUTO_CREATE);
        Logger.debug(TAG, "Bind service success : " + isSuccess);
    }
    
    /**
     * Static so it holds no reference to an activity; it works only through the static fields and
     * so serves whichever instance registered last.
     */
    public static class MyCheckFOTAConnection implements ServiceConnection{
        private MyCheckFOTAConnection(){
        }
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.debug(TAG, "Check FOTA Service onServiceConnected");
            // The cast assumes the service returns CheckFOTABinder from onBind; any other binder
            // type would throw ClassCastException here.
            CheckFirmwareUpdateService.CheckFOTABinder binder = (CheckFirmwareUpdateService.CheckFOTABinder) service;
            mCheckFOTAService = binder.getService();
            if(mCheckFOTAService != null){
                // Registers the current listener before starting the check so the result cannot
                // arrive before a listener exists.
                mCheckFOTAService.registerCheckFOTAListener(mCheckFOTAListener);
                FirmwareUpdateUtils.getInstance().setFOTAStatus(4);
                mCheckFOTAService.checkFOTAUpdte();
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
    
    
    /**
     * Receives the check result from CheckFirmwareUpdateService; each result method posts its
     * layout change to the UI thread and then unbinds the check service, since one check per bind
     * is used.
     */
    private class MyCBCheckFOTAListener implements FirmwareUpdateUtils.CheckFOTAListener{
        public boolean isChecked = false;
        @Override
        public void onFinish() {
            runOnUiThread(new Runnable() {
                public void run() {
                    try{
                        if(!CommonUtils.isNetworkAvailable(mContext)){
                            try{
                                mNoNetworkDialog.show();
                            }catch (Exception e) {
                                Logger.error(TAG, "", e);
                            }
                        }
                        initLayoutContent(NO_FOTA_UPDATE);
                    }catch(Exception e){
                        Logger.error(TAG, "", e);
                    }
                }
            });
            unBindCheckFOTAService();
        }

        @Override
        public void onUpdateAvailable() {
            runOnUiThread(new Runnable() {
                public void run() {
                    try{
                        initLayoutContent(UPDATE_AVAILABLE);
                    }catch(Exception e){
                        Logger.error(TAG, "", e);
                    }
                }
            });
            unBindCheckFOTAService();
        }

        @Override
        public void showVersionTooLowDialog() {
            runOnUiThread(new Runnable() {
                public void run() {
                    initUAUpdateDialog(R.string.wardrobe_ua_version_too_low_message);
                    try{
                        initLayoutContent(NO_FOTA_UPDATE);
                        mUpdateUADialog.show();
                    }catch(Exception e){
                        Logger.error(TAG, "", e);
                    }
                }
            });
            unBindCheckFOTAService();
        }

        @Override
        public void setCheckingStatus(boolean isChecking) {
        }
        
    }
    
    /**
     * The message resource is used only on the first call; later calls reuse the dialog built
     * then, whatever resId they pass.
     */
    private void initUAUpdateDialog(final int resId){
        if(mUpdateUADialog == null){
            CalypsoDialogBuilder builder = new CalypsoDialogBuilder();
            builder.setTitle(this.getString(R.string.wardrobe_ua_version_too_low_title));
            builder.setMessage(this.getString(resId));
            builder.setPositiveButton(this.getString(R.string.va_ok));
            builder.setNegativeButton(this.getString(R.string.va_cancel));
            builder.setCancelable(false);
            
            UseOnLineDisclaimerClickListener listener = new UseOnLineDisclaimerClickListener();
            mUpdateUADialog = CalypsoDialogs.createDialog(mContext, builder, listener);
        }
    }

    /**
     * OK opens the store page for this app's own package; NEW_TASK is set so the store starts in
     * its own task.
     */
    class UseOnLineDisclaimerClickListener implements DialogInterface.OnClickListener{
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    marketIntent.setData(Uri.parse("market://details?id=" + getPackageName())); 
                    startActivity(marketIntent);
                    break;
                default:
                    break;
            }
        }
     }
    
    /**
     * Shown when a check or install is attempted offline; OK falls back to the no-update layout.
     */
    private void initNoNetworkDialog(){
        if(mNoNetworkDialog == null){
            CalypsoDialogBuilder builder = new CalypsoDialogBuilder();
            builder.setTitle(this.getString(R.string.wardrobe_cb_fota_no_network_title));
            builder.setMessage(this.getString(R.string.wardrobe_cb_fota_no_network_description));
            builder.setPositiveButton(this.getString(R.string.va_ok));
            builder.setCancelable(false);
            
            NoNetWorkDialogListener noNetWorkDialogListener = new NoNetWorkDialogListener();
            mNoNetworkDialog = CalypsoDialogs.createDialog(mContext, builder, noNetWorkDialogListener);
        }
    }
    class NoNetWorkDialogListener implements DialogInterface.OnClickListener{
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    CBUpdateAvailableActivity.this.initLayoutContent(NO_FOTA_UPDATE);
                    break;
                default:
                    break;
            }
        }
    }
    
    
    /**
     * Shown once the band reports the update finished; its only button closes it.
     */
    private void initFOTACompleted(){
        if(mFOTACompletedDialog == null){
            CalypsoDialogBuilder builder = new CalypsoDialogBuilder();
            builder.setTitle(this.getString(R.string.wardrobe_sw_update_is_completed_dialog_title));
            builder.setMessage(this.getString(R.string.wardrobe_sw_update_is_completed_dialog_msg));
            builder.setPositiveButton(this.getString(R.string.va_ok));
            builder.setCancelable(false);
            
            FOTACompletedListener fotaCompletedListener = new FOTACompletedListener();
            mFOTACompletedDialog = CalypsoDialogs.createDialog(mContext, builder, fotaCompletedListener);
        }
    }


    /**
     * OK needs no extra work because MyFOTACompleteListener has already set the layout before
     * showing this dialog.
     */
    class FOTACompletedListener implements DialogInterface.OnClickListener{
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Posts through runOnUiThread, so it may be called from service callbacks on any thread; on
     * the UI thread it runs at once. Each case sets every view's visibility so no view from an
     * earlier state is left showing.
     */
    private void initLayoutContent(final int content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (content) {
                    case CHECK_FOTA_UPDATE:
                        if (mCheckingText != null) {
                            mCheckingText.setVisibility(View.VISIBLE);
                            String checkingTitle = CBUpdateAvailableActivity.this
                                    .getString(R.string.wardrobe_cb_fota_checking_update);
                            mCheckingText.setText(checkingTitle);
                        }
                        if (mBandVersion != null) {
                            mBandVersion.setVisibility(View.GONE);
                        }
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.VISIBLE);
                        }
                        if (mInstallGroup != null) {
                            mInstallGroup.setVisibility(View.GONE);
                            // The scroll view is changed inside the install-group null check, so
                            // it is left untouched if the group is missing.
                            mScrollView.setVisibility(View.GONE);
                        }
                        if (mTransferInformation != null) {
                            mTransferInformation.setVisibility(View.GONE);
                        }
                        if (mProgress != null) {
                            mProgress.setVisibility(View.GONE);
                        }
                        if (mProgressPercent != null) {
                            mProgressPercent.setVisibility(View.GONE);
                        }
                        if (mProgressNumber != null) {
                            mProgressNumber.setVisibility(View.GONE);
                        }
                        if (mUploadWrongText != null) {
                            mUploadWrongText.setVisibility(View.GONE);
                        }
                        if (mButton != null) {
                            mButton.setVisibility(View.GONE);
                        }
                        break;
                    case NO_FOTA_UPDATE:
                        if (mCheckingText != null) {
                            mCheckingText.setVisibility(View.VISIBLE);
                            String noVersion = CBUpdateAvailableActivity.this
                                    .getString(R.string.wardrobe_cb_no_fota_update);
                            mCheckingText.setText(noVersion);
                        } else {
                            Logger.debug(TAG, "NO_FOTA_UPDATE mCheckingText is null");
                        }
                        if (mBandVersion != null) {
                            mBandVersion.setVisibility(View.VISIBLE);
                            // Shows the version currently on the band, whereas the
                            // update-available states show the server's firmware version.
                            String firmwareVer = FirmwareUpdateUtils.getInstance().getLocalVersion();
                            String ver = CBUpdateAvailableActivity.this.getString(
                                    R.string.wardrobe_cb_no_update_version, firmwareVer);
                            mBandVersion.setText(ver);
                        }
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        } else {
                            Logger.debug(TAG, "NO_FOTA_UPDATE mProgressBar is null");
                        }
                        if (mInstallGroup != null) {
                            mInstallGroup.setVisibility(View.GONE);
                            mScrollView.setVisibility(View.GONE);
                        }
                        if (mTransferInformation != null) {
                            mTransferInformation.setVisibility(View.GONE);
                        }
                        if (mProgress != null) {
                            mProgress.setVisibility(View.GONE);
                        }
                        if (mProgressPercent != null) {
                            mProgressPercent.setVisibility(View.GONE);
                        }
                        if (mProgressNumber != null) {
                            mProgressNumber.setVisibility(View.GONE);
                        }
                        if (mUploadWrongText != null) {
                            mUploadWrongText.setVisibility(View.GONE);
                        }
                        if (mButton != null) {
                            mButton.setVisibility(View.GONE);
                        }
                        break;
                    case UPDATE_AVAILABLE:
                        if (mCheckingText != null) {
                            mCheckingText.setVisibility(View.GONE);
                        }
                        if (mBandVersion != null) {
                            mBandVersion.setVisibility(View.GONE);
                        }
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        if (mInstallGroup != null) {
                            mInstallGroup.setVisibility(View.VISIBLE);
                            mScrollView.setVisibility(View.VISIBLE);
                            mTitleName.setText(CBUpdateAvailableActivity.this
                                    .getString(R.string.wardrobe_update_available_title));
                            // The header reads as the server firmware version followed by the size
                            // string, e.g. version, then ", ", then size, passed as one argument
                            // to the resource.
                            String size = FirmwareUpdateUtils.getInstance().getFOTASize();
                            String versionInfo = FirmwareUpdateUtils.getInstance()
                                    .getFirmwareVersion() + ", " + size;
                            String version = CBUpdateAvailableActivity.this.getString(
                                    R.string.wardrobe_fota_available_version_name, versionInfo);
                            mUpdateVersion.setText(version);
                            String content = FirmwareUpdateUtils.getInstance()
                                    .getFirmwareFeature();
                            mUpdateContent.setText(content);
                            mUpdateNotice
                                    .setText(R.string.wardrobe_update_available_activity_content);
                        }
                        if (mTransferInformation != null) {
                            mTransferInformation.setVisibility(View.GONE);
                        }
                        if (mProgress != null) {
                            mProgress.setVisibility(View.GONE);
                        }
                        if (mProgressPercent != null) {
                            mProgressPercent.setVisibility(View.GONE);
                        }
                        if (mProgressNumber != null) {
                            mProgressNumber.setVisibility(View.GONE);
                        }
                        if (mUploadWrongText != null) {
                            mUploadWrongText.setVisibility(View.GONE);
                        }
                        if (mButton != null) {
                            mButton.setVisibility(View.VISIBLE);
                        }
                        break;
                    case DOWNLOAD_STATUS:
                        // Each transfer-related state registers for the band's completion event,
                        // so the completion dialog can appear even if the screen was reached
                        // mid-transfer.
                        SystemCompanion.registerFOTACompletedListener(mCompletedListener);
                        if (mCheckingText != null) {
                            mCheckingText.setVisibility(View.GONE);
                        }
                        if (mBandVersion != null) {
                            mBandVersion.setVisibility(View.GONE);
                        }
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        if (mInstallGroup != null) {
                            mInstallGroup.setVisibility(View.VISIBLE);
                            // During a transfer the install group stays for the header, but the
                            // scroll view with release notes is hidden.
                            mScrollView.setVisibility(View.GONE);
                            mTitleName.setText(CBUpdateAvailableActivity.this
                                    .getString(R.string.wardrobe_update_available_title));
                            String size = FirmwareUpdateUtils.getInstance().getFOTASize();
                            String versionInfo = FirmwareUpdateUtils.getInstance()
                                    .getFirmwareVersion() + ", " + size;
                            String version = CBUpdateAvailableActivity.this.getString(
                                    R.string.wardrobe_fota_available_version_name, versionInfo);
                            mUpdateVersion.setText(version);
                            String content = FirmwareUpdateUtils.getInstance()
                                    .getFirmwareFeature();
                            mUpdateContent.setText(content);
                            mUpdateNotice
                                    .setText(R.string.wardrobe_update_available_activity_content);
                        }
                        if (mTransferInformation != null) {
                            mTransferInformation.setVisibility(View.VISIBLE);
                            String version = FirmwareUpdateUtils.getInstance()
                                    .getFirmwareVersion();
                            String title = CBUpdateAvailableActivity.this.getString(
                                    R.string.wardrobe_cb_download_fota_title, version);
                            mTransferInformation.setText(title);
                        }
                        if (mProgress != null) {
                            mProgress.setVisibility(View.VISIBLE);
                        }
                        if (mProgressPercent != null) {
                            mProgressPercent.setVisibility(View.VISIBLE);
                        }
                        if (mProgressNumber != null) {
                            mProgressNumber.setVisibility(View.VISIBLE);
                        }
                        if (mUploadWrongText != null) {
                            mUploadWrongText.setVisibility(View.GONE);
                        }
                        if (mButton != null) {
                            mButton.setVisibility(View.GONE);
                        }
                        break;
                    case UPLOAD_STATUS:
                        SystemCompanion.registerFOTACompletedListener(mCompletedListener);
                        if (mCheckingText != null) {
                            mCheckingText.setVisibility(View.GONE);
                        }
                        if (mBandVersion != null) {
                            mBandVersion.setVisibility(View.GONE);
                        }
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        if (mInstallGroup != null) {
                            mInstallGroup.setVisibility(View.VISIBLE);
                            mScrollView.setVisibility(View.GONE);
                            mTitleName.setText(CBUpdateAvailableActivity.this
                                    .getString(R.string.wardrobe_update_available_title));
                            String size = FirmwareUpdateUtils.getInstance().getFOTASize();
                            String versionInfo = FirmwareUpdateUtils.getInstance()
                                    .getFirmwareVersion() + ", " + size;
                            String version = CBUpdateAvailableActivity.this.getString(
                                    R.string.wardrobe_fota_available_version_name, versionInfo);
                            mUpdateVersion.setText(version);
                            String content = FirmwareUpdateUtils.getInstance()
                                    .getFirmwareFeature();
                            mUpdateContent.setText(content);
                            mUpdateNotice
                                    .setText(R.string.wardrobe_update_available_activity_content);
                        }
                        if (mTransferInformation != null) {
                            mTransferInformation.setVisibility(View.VISIBLE);
                            String version = FirmwareUpdateUtils.getInstance()
                                    .getFirmwareVersion();
                            String title = CBUpdateAvailableActivity.this.getString(
                                    R.string.wardrobe_cb_upload_fota_title, version);
                            mTransferInformation.setText(title);
                        }
                        if (mProgress != null) {
                            mProgress.setVisibility(View.VISIBLE);
                        }
                        if (mProgressPercent != null) {
                            mProgressPercent.setVisibility(View.VISIBLE);
                        }
                        if (mProgressNumber != null) {
                            // During upload only the percent is shown; the byte count is hidden.
                            mProgressNumber.setVisibility(View.GONE);
                        }
                        if (mUploadWrongText != null) {
                            mUploadWrongText.setVisibility(View.VISIBLE);
                        }
                        if (mButton != null) {
                            mButton.setVisibility(View.GONE);
                        }
                        break;
                    case PREPARING_DOWNLOAD:
                        // Shown while waiting for the battery answer: the bar is visible but no
                        // number or percent, since the transfer has not started.
                        SystemCompanion.registerFOTACompletedListener(mCompletedListener);
                        if (mCheckingText != null) {
                            mCheckingText.setVisibility(View.GONE);
                        }
                        if (mBandVersion != null) {
                            mBandVersion.setVisibility(View.GONE);
                        }
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        if (mInstallGroup != null) {
                            mInstallGroup.setVisibility(View.VISIBLE);
                            mScrollView.setVisibility(View.GONE);
                            mTitleName.setText(CBUpdateAvailableActivity.this
                                    .getString(R.string.wardrobe_update_available_title));
                            String size = FirmwareUpdateUtils.getInstance().getFOTASize();
                            String versionInfo = FirmwareUpdateUtils.getInstance()
                                    .getFirmwareVersion() + ", " + size;
                            String version = CBUpdateAvailableActivity.this.getString(
                                    R.string.wardrobe_fota_available_version_name, versionInfo);
                            mUpdateVersion.setText(version);
                            String content = FirmwareUpdateUtils.getInstance()
                                    .getFirmwareFeature();
                            mUpdateContent.setText(content);
                            mUpdateNotice
                                    .setText(R.string.wardrobe_update_available_activity_content);
                        }
                        if (mTransferInformation != null) {
                            mTransferInformation.setVisibility(View.VISIBLE);
                            String title = CBUpdateAvailableActivity.this
                                    .getString(R.string.wardrobe_cb_preparing_download_title);
                            mTransferInformation.setText(title);
                        }
                        if (mProgress != null) {
                            mProgress.setVisibility(View.VISIBLE);
                        }
                        if (mProgressPercent != null) {
                            mProgressPercent.setVisibility(View.GONE);
                        }
                        if (mProgressNumber != null) {
                            mProgressNumber.setVisibility(View.GONE);
                        }
                        if (mUploadWrongText != null) {
                            mUploadWrongText.setVisibility(View.GONE);
                        }
                        if (mButton != null) {
                            mButton.setVisibility(View.GONE);
                        }
                        break;
                    // Reached after the upload finishes or when launched with the completed flag;
                    // only the completion title and description stay visible.
                    case WAITING_FOTA_COMPLETED:
                        if (mCheckingText != null) {
                            mCheckingText.setVisibility(View.VISIBLE);
                            String checkingTitle = CBUpdateAvailableActivity.this
                                    .getString(R.string.wardrobe_cb_fota_update_completed_title);
                            mCheckingText.setText(checkingTitle);
                        } else {
                            Logger.debug(TAG, "NO_FOTA_UPDATE mCheckingText is null");
                        }
                        if (mBandVersion != null) {
                            mBandVersion.setVisibility(View.VISIBLE);
                            String firmwareVer = CBUpdateAvailableActivity.this
                                    .getString(R.string.wardrobe_cb_fota_update_completed_description);
                            mBandVersion.setText(firmwareVer);
                        }
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        } else {
                            Logger.debug(TAG, "NO_FOTA_UPDATE mProgressBar is null");
                        }
                        if (mInstallGroup != null) {
                            mInstallGroup.setVisibility(View.GONE);
                            mScrollView.setVisibility(View.GONE);
                        }
                        if (mTransferInformation != null) {
                            mTransferInformation.setVisibility(View.GONE);
                        }
                        if (mProgress != null) {
                            mProgress.setVisibility(View.GONE);
                        }
                        if (mProgressPercent != null) {
                            mProgressPercent.setVisibility(View.GONE);
                        }
                        if (mProgressNumber != null) {
                            mProgressNumber.setVisibility(View.GONE);
                        }
                        if (mUploadWrongText != null) {
                            mUploadWrongText.setVisibility(View.GONE);
                        }
                        if (mButton != null) {
                            mButton.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        });
    }
    
    
    /**
     * Releases the check service after a result or on disconnect: detaches the listener, unbinds
     * only if the service reports it is bound, and clears the static reference so onCreate starts
     * a fresh bind next time. Any exception is logged, not thrown.
     */
    private void unBindCheckFOTAService() {
        Logger.debug(TAG, "unBindCheckFOTAService");
        try{
            if (mCheckFOTAService != null) {
                mCheckFOTAService.unregisterCheckFOTAListener(mCheckFOTAListener);
                Logger.debug(TAG, "mCheckFOTAService.isBinded() : " + mCheckFOTAService.isBinded());
                if (mCheckFOTAService.isBinded()) {
                    if (mCheckFOTAConnection != null) {
                        getApplicationContext().unbindService(mCheckFOTAConnection);
                    } else {
                        Logger.debug(TAG, "mCheckFOTAConnection is null");
                    }
                }
                // Cleared even when no unbind happened, so a later onCreate treats the check
                // service as absent.
                mCheckFOTAService = null;
            } else {
                Logger.debug(TAG, "mCheckFOTAService is null");
            }
        }catch(Exception e){
            Logger.error(TAG, "", e);
        }
    }

    /**
     * Called when the band reports the installed firmware; switches to the no-update layout and
     * shows the completion dialog.
     */
    private class MyFOTACompleteListener implements FirmwareUpdateUtils.CBFOTACompleteListener{

        @Override
        public void onFOTACompleted() {
            // Both this call and the runnable below go through runOnUiThread in order, so the
            // band-version text set below replaces the local version set by the no-update layout.
            CBUpdateAvailableActivity.this.initLayoutContent(NO_FOTA_UPDATE);
            runOnUiThread(new Runnable() {
                public void run() {
                    if(mBandVersion != null){
                        mBandVersion.setVisibility(View.VISIBLE);
                        String firmwareVer = FirmwareUpdateUtils.getInstance().getFirmwareVersion();
                        String ver = CBUpdateAvailableActivity.this.getString(R.string.wardrobe_cb_no_update_version,firmwareVer);
                        mBandVersion.setText(ver);
                    }
                    try{
                        mFOTACompletedDialog.show();
                    }catch(Exception e){
                        Logger.error(TAG, "", e);
                    }
                }
            });
        }
        
    }
    
    
    
    /**
     * Adds or removes mBatteryStatusRespListener on SystemCompanion; it returns true on both
     * paths, so callers always take their success branch.
     */
    private boolean setOnBatteryStatusRespListener(boolean isSetOn) {
        if (isSetOn) {
            SystemCompanion.registerBatteryStatusListener(mBatteryStatusRespListener);
        } else {
            SystemCompanion.unregisterBatteryStatusListener(mBatteryStatusRespListener);
        }
        return true;
    }

    /**
     * Handles the band's battery answer once: it cancels the timeout, clears the pending flag and
     * unregisters itself before deciding, so later answers are ignored.
     */
    private class BatteryStatusRespListener implements CommonUtils.BatteryStatusListener {
        @Override
        public void onPowerChange(final int power) {
            mUiHandler.removeMessages(MSG_BATTERY_CHECK);
            mIsPrepared = false;
            setOnBatteryStatusRespListener(false);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The threshold is inclusive: 30 or 45 starts the update, 29 shows the
                    // low-battery dialog.
                    if (power >= 30) {
                        Logger.debug(TAG, "Get battery status is " + power
                                + " >= 30%, DO FW update.");
                        AppSettings.GetInstance().removeFirmwareUpdateAndOOBENotification();
                        // A matching downloaded file skips the download; a running service
                        // restarts the transfer directly, otherwise binding triggers it in
                        // MyServiceConnection.
                        if (isRestartDownload()) {
                            if (mService != null) {
                                mService.startFirmwareUpdate();
                            } else {
                                startBindFirmwareUpdateService();
                            }
                        } else {
                            // Clearing the stored download version makes the connection handler
                            // choose a fresh download.
                            FirmwareUpdateUtils.getInstance().setDownloadFirmwareVersion("");
                            startBindFirmwareUpdateService();
                        }
                    } else {
                        Logger.debug(TAG, "Get battery status is " + power + " < 30%, don't do FW update.");
                        try {
                            mLowBateryDialog.show();
                        } catch (Exception e) {
                            Logger.error(TAG, "", e);
                        }
                    }
                }
            });
        }
    }
    
    /**
     * Shown when the battery is below the threshold; OK returns to the update-available layout so
     * the user can retry.
     */
    private void initLowBatteryDialog(){
        if(mLowBateryDialog == null){
            CalypsoDialogBuilder builder = new CalypsoDialogBuilder();
            builder.setTitle(this.getString(R.string.wardrobe_battery_level_is_less_than_50_dialog_title));
            builder.setMessage(this.getString(R.string.wardrobe_battery_level_is_less_than_50_dialog_msg));
            builder.setPositiveButton(this.getString(R.string.wardrobe_va_ok));
            builder.setCancelable(false);
            
            LowBatteryDialogListener listener = new LowBatteryDialogListener();
            mLowBateryDialog = CalypsoDialogs.createDialog(mContext, builder, listener);
        }
    }
    /**
     * OK restores the install button so the user can try again after charging.
     */
    class LowBatteryDialogListener implements DialogInterface.OnClickListener{
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    CBUpdateAvailableActivity.this.initLayoutContent(UPDATE_AVAILABLE);
                    break;
                default:
                    break;
            }
        }
    }
    
    /**
     * Receives FirmwareUpdateService events; progress and errors update the views, and terminal
     * events unbind the service.
     */
    public class MyDownloadServiceListener implements FirmwareUpdateUtils.FirmwareUpdateServiceListener {
        public MyDownloadServiceListener() {
        }

        @Override
        public void updateDownloadProgress(final int progress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        setHTCProgress(progress);
                    }catch(Exception e){
                        Logger.debug(TAG, "Update download progress fail !");
                        Logger.error(TAG, "", e);
                    }
                }
            });
        }

        @Override
        public void updateUploadProgress(final int uploadSize) {
            // Unlike updateDownloadProgress, this sets the bar on the calling thread; the text
            // redraw still happens on the handler's thread. Example: 3072 bytes gives a progress
            // of 3.
            try{
                // Upload progress arrives in bytes and is shown in KB
                setHTCProgress(uploadSize/1024);
            }catch(Exception e){
                Logger.debug(TAG, "update upload progress error !");
                Logger.error(TAG, "", e);
            }
        }

        @Override
        public void cancelDownload() {
        }

        @Override
        public void cancelUpload() {
        }

        /**
         * Transfer to the band failed: back to the update-available layout with the error dialog,
         * then unbind, which also resets the bar.
         */
        @Override
        public void upgradeError() {
            Logger.warn(TAG, "on upgrade error !");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        initLayoutContent(UPDATE_AVAILABLE);
                        try{
                            mErrorDialog.show();
                        }catch(Exception e){
                            Logger.error(TAG, "", e);
                        }
                    }catch(Exception e){
                        Logger.error(TAG, "", e);
                    }
                    
                }
            });
            // Runs on the callback's thread, possibly before the posted runnable, so the service
            // reference may already be null when the dialog appears.
            unBindService();
        }

        @Override
        public void downloadError() {
            Logger.warn(TAG, "on download error !");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initLayoutContent(UPDATE_AVAILABLE);
                    try {
                        initProgress();
                    } catch (Exception e) {
                        Logger.error(TAG, "", e);
                        Logger.debug(TAG, "[download error] Can't display progress dialog");
                    }
                    try {
                        mErrorDialog.show();
                    } catch (Exception e) {
                        Logger.error(TAG, "", e);
                    }
                }
            });
            unBindService();
        }

        /**
         * Download finished and upload begins next: the bar is reset and the upload layout shown
         * until showUploadDialog sets the real max.
         */
        @Override
        public void downloadComplete() {
            Logger.debug(TAG, "on download complete !");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        initProgress();
                        initLayoutContent(UPLOAD_STATUS);
                    }catch(Exception e){
                        Logger.debug(TAG, "dismiss progress dialog error");
                        Logger.error(TAG, "", e);
                    }
                }
            });
        }
        @Override
        public void uploadComplete() {
            // After the upload, the service is released and the screen waits for the band's
            // completion event.
            Logger.debug(TAG, "on upload complete !");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        initProgress();
                    } catch (Exception e) {
                        Logger.debug(TAG, "uploadComplete error");
                        Logger.error(TAG, "", e);
                    }
                }
            });
            unBindService();
            // Set so that the band dropping its connection while installing does not close the
            // screen before completion is reported.
            mSkipAnyConnectInfo = true;
            initLayoutContent(WAITING_FOTA_COMPLETED);
        }

        /**
         * Sets the bar's max in KB to match updateUploadProgress; a total of 2621440 bytes gives a
         * max of 2560.
         */
        @Override
        public void showUploadDialog() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initLayoutContent(UPLOAD_STATUS);
                    try{
                        if (mService != null) {
                            mProgress.setMax(mService.getTotalFotaUpdateSize()/1024);
                            CBUpdateAvailableActivity.this.onProgressChanged();
                        }
                    }catch(Exception e){
                        Logger.error(TAG, "", e);
                        Logger.debug(TAG, "showUploadDialog error !");
                    }
                }
            });
        }

        @Override
        public void disableUploadDialog() {
        }

        /**
         * Download max is taken as given, in the same units as updateDownloadProgress.
         */
        @Override
        public void showDownloadDialog(final int totalSize) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        initLayoutContent(DOWNLOAD_STATUS);
                        if(mProgress != null) {
                            mProgress.setMax(totalSize);
                        }
                        onProgressChanged();
                    }catch (Exception e) {
                        Logger.error(TAG, "", e);
                        Logger.debug(TAG, "Can't display progress");
                    }
                }
            });
        }

        @Override
        public void showWaitDialog() {
        }
        @Override
        public void cancelWaitDialog() {
        }
    }
    
    /**
     * Static so it holds no activity reference; on connect it registers the current static
     * listener and starts the transfer.
     */
    public static class MyServiceConnection implements ServiceConnection{
        private MyServiceConnection(){
        }
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.debug(TAG, "FirmwareUpdateServiec onServiceConnected");
            FirmwareUpdateService.DownloadBinder binder = (FirmwareUpdateService.DownloadBinder)service;
            mService = binder.getService();
            if (mService != null) {
                mService.registerFOTAStatusListener(mListener);
                // Resumes with the already downloaded file when it matches the server version;
                // otherwise it clears the stored version and downloads from scratch.
                if (isRestartDownload()) {
                    mService.startFirmwareUpdate();
                } else {
                    FirmwareUpdateUtils.getInstance().setDownloadFirmwareVersion("");
                    mService.startDownload();
                }
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
    
    /**
     * True only when the download file exists and its recorded version equals the server's; any
     * other combination means a new download. Example: stored and server versions equal but the
     * file deleted gives false.
     */
    private static boolean isRestartDownload(){
        boolean isRestart = false;
        String downloadVersion = FirmwareUpdateUtils.getInstance().getDownloadFirmwareVersion();
        String serverVersion = FirmwareUpdateUtils.getInstance().getFirmwareVersion();
        boolean isExist = (new File(FirmwareUpdateUtils.getInstance().getDownloadPath())).exists();
        Logger.debug(TAG, "downloadVersion : " + downloadVersion);
        Logger.debug(TAG, "serverVersion : " + serverVersion);
        Logger.debug(TAG, "isExist : " + isExist);
        isRestart = (isExist && downloadVersion.equals(serverVersion)) ? true : false;
        return isRestart;
    }
    
    /**
     * Resets the bar first so the new transfer starts at zero; the transfer itself starts in
     * MyServiceConnection once the bind completes.
     */
    private void startBindFirmwareUpdateService(){
        initProgress();
        Intent intent = new Intent(getApplicationContext(), FirmwareUpdateService.class);
        // Uses the application context so the binding survives this activity; the static
        // connection is reused for the later unbind.
        boolean isSuccess = getApplicationContext().bindService(intent, mServConn, Context.BIND_AUTO_CREATE);
        if (!isSuccess) {
            Logger.warn(TAG, "Bind service fail !");
        }
    }

    /**
     * Only the battery timeout is handled: the pending install is dropped and the install button
     * returns. Returning false lets the Handler's own handleMessage run, which does nothing for
     * this Handler.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what){
        case MSG_BATTERY_CHECK:
            Logger.debug(TAG, "check battery timeout");
            mIsPrepared = false;
            setOnBatteryStatusRespListener(false);
            initLayoutContent(UPDATE_AVAILABLE);
            break;
        }
        return false;
    }
    
    /**
     * When the band disconnects, both services are released; the screen closes unless the update
     * is already in its waiting-for-completion stage.
     */
    @Override
    public void OnChannelDisconnected(MessageChannel channel, Exception e)
    {
        Logger.debug(TAG, "OnChannelDisconnected : "+mSkipAnyConnectInfo);
        unBindCheckFOTAService();
        unBindService();
        if(!mSkipAnyConnectInfo){
            finish();
        }
    }
    
    /**
     * Detaches the listener, unbinds if the service reports it is bound, clears the static
     * reference, then resets the progress bar; each part logs its own exception so the reset runs
     * even if unbinding fails.
     */
    private void unBindService(){
        try{
            if (mService != null) {
                mService.unregisterFOTAStatusListener(mListener);
                if (mService.isBind()) {
                    if (mServConn != null) {
                        getApplicationContext().unbindService(mServConn);
                    } else {
                        Logger.debug(TAG, "mServConn is null");
                    }
                }
                // Cleared so onCreate and onResume no longer see a running transfer.
                mService = null;
            } else {
                Logger.debug(TAG, "mService is null");
            }
        }catch(Exception e){
            Logger.error(TAG, "", e);
        }
        
        try{
            initProgress();
        }catch(Exception e){
            Logger.debug(TAG, "init progress fail");
            Logger.error(TAG, "", e);
        }
    }
    
    /**
     * On API 19 and later, makes the view with id android.R.id.primary fit system windows if it
     * doesn't already, so content is laid out clear of system bars.
     */
    private void adjustWindow(){
        if(Build.VERSION.SDK_INT >= 19){
            View firstWindow = this.findViewById(android.R.id.primary);
            if(firstWindow != null 
                    && !firstWindow.getFitsSystemWindows()){
                firstWindow.setFitsSystemWindows(true);
            }
        }
    }
    
}
