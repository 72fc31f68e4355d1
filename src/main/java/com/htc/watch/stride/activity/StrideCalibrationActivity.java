/*
 * Lets the user view, adjust or reset a stride calibration factor for a connected device, keeping
 * all working values in one CalibrationState that survives recreation through the saved-instance
 * bundle. onCreate rebuilds that state, pushes it into the run-calibration helper and adds the
 * calibration fragment; onResume checks the device connection, starts observing the helper and
 * loads any missing data, and onPause undoes the observing. CalibrationController asks the device
 * for its distance factor and then for run data, writing results into the shared state and
 * forwarding them to the adjust fragment when it is shown. StrideSaver sends either a rounded
 * stride or a reset to the device, records the workout time and finishes the activity.
 */
package com.htc.watch.stride.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;

import com.htc.comm.core.MessageChannel;
import com.htc.comm.message.ChannelMessage;
import com.htc.lib1.cc.calypso.CalypsoDialogBuilder;
import com.htc.lib1.cc.widget.CalypsoDialogs;
import com.htc.res.R;
import com.htc.watch.companion.PetraUtil;
import com.htc.watch.companion.apps.ActiveCompanion;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.WebViewActivity;
import com.htc.watch.companion.utils.ConnectionUtils;
import com.htc.watch.stride.CalibrationView;
import com.ua.dalnelia.DeviceLog;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.healthbox.device.integration.CalibrationCallback;
import com.ua.zenvenix.healthbox.device.integration.CalibrationData;
import com.ua.zenvenix.healthbox.device.integration.runcalibration.RunCalibrationHelper;
import com.ua.zenvenix.healthbox.device.integration.runcalibration.RunCalibrationValues;
import com.ua.widget.UaTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as the data source and callback target for both fragments: they read the current and
 * suggested calibration and run values from here, and call back to start adjusting, save, reset or
 * change the factor.
 */
public class StrideCalibrationActivity extends AppCompatActivity implements CalibrationView,
        AdjustStrideFragment.AdjustStrideListener, AdjustStrideFragment.ActivityCallbacks,
        AdjustStrideCallback, CalibrationFragment.CalibrationFragmentListener {

    /**
     * Created with the activity instance, so its constructor fetches the run-calibration helper
     * before onCreate runs.
     */
    private CalibrationController calibrationController = new CalibrationController();
    /**
     * Looks up AppSettings and the active companion when the activity instance is constructed.
     */
    private StrideSaver strideSaver = new StrideSaver();
    /**
     * Built in restoreState during onCreate; every getter, dialog and onSaveInstanceState reads
     * it, so nothing may touch it before that call.
     */
    private CalibrationState calibrationState;
    private UaTextView titleView;
    /**
     * Each dialog field is non-null only while its dialog is showing; the show methods check it to
     * avoid stacking a second copy, and the dialog handlers set it back to null.
     */
    private Dialog adjustDialog;
    private Dialog resetDialog;
    private Dialog errorDialog;

    /**
     * Finishes the activity when the channel disconnects; registered in onResume and removed in
     * onPause.
     */
    private MessageChannelListener channelListener = new MessageChannelListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_stride);
        initToolbar();
        // State must be restored before the helper is fed from it on the next line.
        restoreState(savedInstanceState);
        pushCalibrationToHelper();
        // Adds the fragment only if none is present, so recreation after rotation does not add a
        // duplicate.
        showCalibrationFragment();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-null floats and a non-null value list are written; the CalibrationState
        // constructor reads the same keys back.
        calibrationState.saveToBundle(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        final ConnectionUtils connectionUtils = ConnectionUtils.getInstance();
        // All three checks must pass: a ConnectionUtils instance, a non-empty last device address,
        // and a Connected channel; otherwise the activity closes at once.
        if (connectionUtils != null && !TextUtils.isEmpty(AppSettings.GetInstance().getLastDeviceAddress())
                && connectionUtils.getConnectionState() == MessageChannel.State.Connected) {
            // Observing starts before loading so the helper's data callbacks for the request reach
            // the controller.
            calibrationController.startObserving();
            loadCalibrationData();
            connectionUtils.addMessageChannelListener(channelListener);
        } else {
            DeviceLog.error("device not connected.  finishing stride activity");
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // stopObserving also clears the loading flag, so the next onResume requests data again if
        // the values are still missing.
        calibrationController.stopObserving();
        ConnectionUtils connectionUtils = ConnectionUtils.getInstance();
        if (connectionUtils != null) {
            connectionUtils.removeMessageChannelListener(channelListener);
        }
    }

    @Override
    public void onBackPressed() {
        // Back has three levels: the adjust fragment's own pending action first, then a confirm
        // dialog if the factor was edited (for example initial 1.0, current 1.05), else the normal
        // back behaviour.
        AdjustStrideFragment fragment = findAdjustFragment();
        if (fragment != null && fragment.hasPendingBackAction()) {
            fragment.performBackAction();
        } else if (calibrationState.isCalibrationChanged()) {
            showAdjustConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
        case android.R.id.home:
            // The toolbar Up button goes through the same back logic, so unsaved edits also
            // trigger the confirm dialog here.
            onBackPressed();
            handled = true;
            break;
        default:
            handled = super.onOptionsItemSelected(item);
            break;
        }
        return handled;
    }

    @Override
    public Float getCurrentCalibration() {
        // These getters return the shared state as is, so they can return null before the device
        // data has arrived.
        return calibrationState.currentCalibration;
    }

    @Override
    public Float getSuggestedCalibration() {
        return calibrationState.suggestedCalibration;
    }

    @Override
    public List<RunCalibrationValues> getCalibrationValues() {
        return calibrationState.calibrationValues;
    }

    @Override
    public boolean hasSavedCalibration() {
        return AppSettings.GetInstance().hasSavedBandCalibration();
    }

    @Override
    public void startAdjustment() {
        showAdjustFragment();
    }

    @Override
    public void saveCalibration(AdjustStrideFragment.StrideResetCallback callback) {
        // Saves the edited factor; StrideSaver finishes the activity afterwards.
        strideSaver.saveStride(calibrationState.currentCalibration, callback);
    }

    @Override
    public void confirmReset(AdjustStrideFragment.StrideResetCallback strideResetCallback) {
        // The dialog decides whether the device is actually reset or only the fragment's callback
        // runs.
        showResetConfirmDialog(strideResetCallback);
    }

    @Override
    public void onCalibrationChanged(float calibration) {
        // Updating current but not initial is what makes isCalibrationChanged true and brings up
        // the confirm dialog on back.
        calibrationState.currentCalibration = calibration;
        calibrationController.applyCalibration(calibration);
    }

    @Override
    public void openLearnMore() {
        String link = getString(R.string.wardrobe_calibrate_learn_more_web_link);

        // The web view receives the link and the toolbar title through these two extras.
        Intent i = new Intent(this, WebViewActivity.class);
        i.putExtra("extra_web_link", link);
        i.putExtra("extra_actionbar_title", getString(R.string.calibration_start_fragment_title));
        startActivity(i);
    }

    @Override
    public void setTitleText(String title) {
        titleView.setText(title);
    }

    private void initToolbar() {
        final Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        // The toolbar's own title is blanked because titles are shown in the custom title view set
        // by setTitleText.
        toolbar.setTitle("");

        titleView = (UaTextView) findViewById(R.id.ua_title);

        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    private void restoreState(Bundle savedInstanceState) {
        // A null bundle on first launch leaves every field null and the exception flag false.
        calibrationState = new CalibrationState(savedInstanceState);

        // Reopens the error dialog if the previous instance had been showing a data error when it
        // was destroyed.
        if (calibrationState.calibrationException) {
            showErrorDialog();
        }
    }

    private void pushCalibrationToHelper() {
        calibrationController.applyStateToHelper();
    }

    private void showCalibrationFragment() {
        if (findCalibrationFragment() == null) {
            // The fragment gets no date unless a saved band calibration exists, in which case the
            // stored last adjust workout time is used.
            Date workoutDate = null;
            if (AppSettings.GetInstance().hasSavedBandCalibration()) {
                long workoutValue = AppSettings.GetInstance().getLastAdjustWorkoutTime();
                workoutDate = new Date(workoutValue);
            }
            CalibrationFragment calibrationFragment = CalibrationFragment.newInstance(workoutDate);
            getSupportFragmentManager().beginTransaction().add(getCalibrationContainerId(),
                                              calibrationFragment,
                                              CalibrationFragment.CALIBRATION_FRAGMENT_TAG)
                                         .commitAllowingStateLoss();
        }
    }

    private void loadCalibrationData() {
        calibrationController.loadDataIfNeeded();
    }

    private void showAdjustFragment() {
        // Uses replace plus the back stack, so back from the adjust screen pops to the calibration
        // fragment.
        if (findAdjustFragment() == null) {
            AdjustStrideFragment fragment = new AdjustStrideFragment();
            getSupportFragmentManager().beginTransaction().replace(getCalibrationContainerId(),
                                              fragment,
                                              AdjustStrideFragment.ADJUST_FRAGMENT_TAG)
                                         .addToBackStack((String) null)
                                         .commitAllowingStateLoss();
        }
    }

    private int getCalibrationContainerId() {
        return R.id.calibration_fragment_layout;
    }

    private CalibrationFragment findCalibrationFragment() {
        return (CalibrationFragment)getSupportFragmentManager()
                .findFragmentByTag(CalibrationFragment.CALIBRATION_FRAGMENT_TAG);
    }

    private AdjustStrideFragment findAdjustFragment() {
        return (AdjustStrideFragment)getSupportFragmentManager()
                .findFragmentByTag(AdjustStrideFragment.ADJUST_FRAGMENT_TAG);
    }

    private void showAdjustConfirmDialog() {
        if (adjustDialog == null) {
            CalypsoDialogBuilder dialogModel = new CalypsoDialogBuilder();
            dialogModel.setTitle(getString(R.string.wardrobe_adjust_stride_dialog_title));
            dialogModel.setMessage(getString(R.string.wardrobe_adjust_stride_dialog_content));
            dialogModel.setPositiveText(getString(R.string.va_ok));
            dialogModel.setNegativeText(getString(R.string.va_cancel));
            dialogModel.setCancelable(true);

            // On OK the current factor reverts to the initial one and back is run again;
            // isCalibrationChanged is then false, so the second pass takes the normal back path
            // instead of reopening this dialog.
            adjustDialog = CalypsoDialogs.createDialog(this, dialogModel,  new Dialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == Dialog.BUTTON_POSITIVE) {
                        calibrationState.revertToInitial();
                        onBackPressed();
                    }
                    dialog.dismiss();
                    adjustDialog = null;
                }
            });

            // Cancelling by back or outside touch only clears the field and keeps the edit.
            adjustDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    adjustDialog = null;
                }
            });

            adjustDialog.show();
        }
    }

    private void showResetConfirmDialog(final AdjustStrideFragment.StrideResetCallback strideResetCallback) {
        if (resetDialog == null) {
            CalypsoDialogBuilder dialogModel = new CalypsoDialogBuilder();
            dialogModel.setTitle(getString(R.string.wardrobe_reset_adjust_stride_dialog_title));
            dialogModel.setMessage(getString(R.string.wardrobe_reset_adjust_stride_dialog_content));
            dialogModel.setPositiveText(getString(R.string.wardrobe_calibrate_menu_button_reset));
            dialogModel.setNegativeText(getString(R.string.va_cancel));
            dialogModel.setCancelable(true);

            // Reset sends a null stride, which resets the device and finishes the activity; Cancel
            // only tells the fragment through onReset without sending anything. Cancelling the
            // dialog itself calls no callback.
            resetDialog = CalypsoDialogs.createDialog(this, dialogModel,  new Dialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch(which) {
                        case Dialog.BUTTON_POSITIVE:
                            strideSaver.saveStride(null, strideResetCallback);
                            break;

                        case Dialog.BUTTON_NEGATIVE:
                            strideResetCallback.onReset();
                            break;

                        case Dialog.BUTTON_NEUTRAL:
                            break;
                    }

                    dialog.dismiss();
                    resetDialog = null;
                }
            });

            resetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    resetDialog = null;
                }
            });

            resetDialog.show();
        }
    }

    /**
     * Not cancelable, so the user must pick retry or leave.
     */
    private void showErrorDialog() {
        if (errorDialog == null) {
            CalypsoDialogBuilder dialogModel = new CalypsoDialogBuilder();
            dialogModel.setTitle(getString(R.string.run_calibration_generic_error_title));
            dialogModel.setMessage(getString(R.string.run_calibration_generic_error_message));
            dialogModel.setPositiveText(getString(R.string.wardrobe_cb_oobe_description_of_try_again));
            dialogModel.setNegativeText(getString(R.string.wardrobe_default_replies7));
            dialogModel.setCancelable(false);

            errorDialog = CalypsoDialogs.createDialog(this, dialogModel,  new Dialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch(which) {
                        case Dialog.BUTTON_POSITIVE:
                            // Retry restores the initial factor, which onDataError had cleared
                            // from current, then requests run data directly, bypassing the loading
                            // check in loadDataIfNeeded.
                            StrideCalibrationActivity.this.calibrationState.revertToInitial();
                            calibrationController.requestRunData();
                            break;

                        case Dialog.BUTTON_NEGATIVE:
                            StrideCalibrationActivity.this.finish();
                            break;

                        case Dialog.BUTTON_NEUTRAL:
                            break;
                    }

                    dialog.dismiss();
                    errorDialog = null;
                }
            });

            errorDialog.show();
        }
    }

    /**
     * Only a disconnect has an effect; every other channel event is ignored.
     */
    private class MessageChannelListener implements com.htc.comm.core.MessageChannelListener {

        @Override
        public void OnChannelReceivedMessage(MessageChannel com, ChannelMessage message) { }

        @Override
        public void OnChannelConnected(MessageChannel com) { }

        @Override
        public void OnChannelDisconnected(MessageChannel com, Exception disconnectReason) {
            StrideCalibrationActivity.this.finish();
        }

        @Override
        public void onChannelStateChanged(MessageChannel com, MessageChannel.State previousState,
                                          MessageChannel.State newState) { }

        @Override
        public void onChannelErrorUpdate(MessageChannel com, ChannelMessage inPortMessage, Exception ex) { }
    }

    /**
     * initialCalibration holds the factor last read from the device and currentCalibration the
     * user's edit; the value list and error flag record the last load result.
     */
    private static class CalibrationState {

        public Float initialCalibration;
        public Float suggestedCalibration;
        public Float currentCalibration;

        public ArrayList<RunCalibrationValues> calibrationValues;
        public boolean calibrationException;

        CalibrationState(Bundle saved) {
            if (saved != null) {
                initialCalibration = getFloatOrNull(saved, CalibrationStateKeys.KEY_INITIAL_CALIBRATION);
                currentCalibration = getFloatOrNull(saved, CalibrationStateKeys.KEY_CURRENT_CALIBRATION);
                suggestedCalibration = getFloatOrNull(saved, CalibrationStateKeys.KEY_SUGGESTED_CALIBRATION);
                // Stays null when no list was saved, which makes loadDataIfNeeded fetch from the
                // device again.
                calibrationValues = saved.getParcelableArrayList(CalibrationStateKeys.KEY_VALUES);

                calibrationException = saved.getBoolean(CalibrationStateKeys.KEY_EXCEPTION);
            }
        }

        public void saveToBundle(Bundle outState) {
            putFloatIfPresent(outState, CalibrationStateKeys.KEY_INITIAL_CALIBRATION, initialCalibration);
            putFloatIfPresent(outState, CalibrationStateKeys.KEY_CURRENT_CALIBRATION, currentCalibration);
            putFloatIfPresent(outState, CalibrationStateKeys.KEY_SUGGESTED_CALIBRATION, suggestedCalibration);

            if (calibrationValues != null) {
                outState.putParcelableArrayList(CalibrationStateKeys.KEY_VALUES, calibrationValues);
            }
            outState.putBoolean(CalibrationStateKeys.KEY_EXCEPTION, calibrationException);
        }

        /**
         * If no initial factor was ever loaded, current becomes null too.
         */
        public void revertToInitial() {
            currentCalibration = initialCalibration;
        }

        public boolean isCalibrationChanged() {
            // Returns false while either value is null, so an unloaded state never triggers the
            // confirm dialog.
            return initialCalibration != null
                    && currentCalibration != null
                    && !initialCalibration.equals(currentCalibration);
        }

        private interface CalibrationStateKeys {
            String KEY_INITIAL_CALIBRATION = "initial_calibration";
            String KEY_CURRENT_CALIBRATION = "current_calibration";
            String KEY_SUGGESTED_CALIBRATION = "suggested_calibration";
            String KEY_VALUES = "values";
            String KEY_EXCEPTION = "exception";
        }

        // A stored value of zero or less is treated as absent
        private static Float getFloatOrNull(Bundle bundle, String key) {
            // Bundle.getFloat returns 0 for a missing key, so an absent key also comes back as
            // null; a saved 1.02 returns 1.02, a missing one null.
            float f = bundle.getFloat(key);
            return f > 0 ? f : null;
        }

        /**
         * Skipping nulls pairs with getFloatOrNull: the missing key reads as 0 and returns to
         * null, so nulls survive a save and restore.
         */
        private static void putFloatIfPresent(Bundle bundle, String key, Float value) {
            if (value != null) {
                bundle.putFloat(key, value);
            }
        }
    }

    private class StrideSaver {
        private AppSettings settings = AppSettings.GetInstance();
        private ActiveCompanion activeCompanion = (ActiveCompanion)
                CommonDispatcher.getInstance().getCompanion("active");

        public StrideSaver() { }

        // A null stride resets the calibration on the device
        public void saveStride(@Nullable Float stride, @NonNull AdjustStrideFragment.StrideResetCallback strideResetCallback) {
            // Stays 0 on a reset, so the stored last adjust workout time is 0 after resetting and
            // the current time after saving a stride.
            long lastWorkoutTime = 0;
            if (stride != null) {
                // The stride is rounded to two decimals before it is sent.
                activeCompanion.sendAdjustStride(roundStride(stride));
                lastWorkoutTime = new Date().getTime();
            } else {
                // A null stride skips the adjust message and sends a calibrate-stride message with
                // argument 1 instead.
                activeCompanion.sendCalibrateStride(1);
            }

            settings.setLastAdjustWorkoutTime(lastWorkoutTime);
            // The fragment is notified before the activity finishes, on both the save and the
            // reset path.
            strideResetCallback.onReset();

            finish();
        }

        private double roundStride(float stride) {
            // new BigDecimal(float) uses the exact binary value, then ROUND_HALF_UP to two places:
            // 1.125f is exact and becomes 1.13, while a float stored just below 1.035 becomes
            // 1.03.
            BigDecimal bigDecimal = new BigDecimal(stride).setScale(2, BigDecimal.ROUND_HALF_UP);
            return bigDecimal.doubleValue();
        }
    }

    /**
     * Two-stage load: the device's distance factor arrives in onCalibrationUpdate, which then asks
     * the helper for run data; results come back through onDataUpdated, onDataError and
     * onSuggestedCalibrationUpdated.
     */
    private class CalibrationController implements CalibrationCallback, RunCalibrationHelper.RunCalibrationObserver {
        private RunCalibrationHelper calibrationHelper;
        private boolean loading;

        CalibrationController() {
            // The helper is fetched once and reused for the controller's lifetime.
            calibrationHelper = PetraUtil.getRunCalibrationHelper();
        }

        public void applyStateToHelper() {
            // Pushes restored values, which may be null on first launch, into the helper so it
            // matches the state after recreation.
            calibrationHelper.setCalibration(calibrationState.currentCalibration);
            calibrationHelper.setSuggestedCalibration(calibrationState.suggestedCalibration);
            calibrationHelper.setValues(calibrationState.calibrationValues);
        }

        public void loadDataIfNeeded() {
            // Loads only when no request is in flight and no values are held; without a current
            // factor it first asks the device for one, otherwise it goes straight to run data.
            // After rotation with values saved, nothing is requested.
            boolean needToLoadFromDevice = !loading && calibrationState.calibrationValues == null;
            if (needToLoadFromDevice) {
                loading = true;

                if (calibrationState.currentCalibration == null) {
                    requestDistanceFactor2();
                } else {
                    requestRunData();
                }
            }
        }

        public void applyCalibration(float calibration) {
            calibrationHelper.setCalibration(calibration);
        }

        public void startObserving() {
            calibrationHelper.registerObserver(this);
        }

        public void stopObserving() {
            calibrationHelper.unregisterObserver();
            // Also drops the device calibration callback, so a factor arriving after pause is not
            // delivered here.
            PetraUtil.getPetra().unregisterCalibrationCallback(this);
            loading = false;
        }

        @Override
        public void onCalibrationUpdate(CalibrationData calibration) {
            // The device factor becomes both initial and current, so the state counts as unchanged
            // until the user edits it.
            float factor = (float)calibration.distFactor;
            calibrationState.initialCalibration = factor;
            calibrationState.currentCalibration = factor;

            requestRunData();
        }

        @Override
        public void onDataUpdated(List<RunCalibrationValues> values) {
            // Stored as an ArrayList so saveToBundle can put it as a parcelable list; clearing the
            // error flag keeps a later recreation from reopening the error dialog.
            calibrationState.calibrationValues = (ArrayList) values;
            calibrationState.calibrationException = false;

            AdjustStrideFragment fragment = findAdjustFragment();
            // The adjust fragment is only updated when it is showing and a current factor exists;
            // otherwise it reads the state through the getters.
            if (fragment != null && calibrationState.currentCalibration != null) {
                fragment.setCalibration(calibrationState.currentCalibration);
                fragment.setValues(values);
            }

            // Clearing the flag here ends the in-flight load started by loadDataIfNeeded.
            loading = false;
        }

        @Override
        public void onDataError(UaException ex) {
            // Clears everything except the initial factor, so a later load starts over; the
            // loading flag stays set until onPause resets it.
            calibrationState.currentCalibration = null;
            calibrationState.suggestedCalibration = null;
            calibrationState.calibrationValues = null;
            calibrationState.calibrationException = true;

            showErrorDialog();
        }

        @Override
        public void onSuggestedCalibrationUpdated(Float suggestedCalibration) {
            // Stored even when null, but the fragment only receives non-null suggestions.
            calibrationState.suggestedCalibration = suggestedCalibration;

            AdjustStrideFragment fragment = findAdjustFragment();
            if (fragment != null && suggestedCalibration != null) {
                fragment.setSuggestedCalibration(suggestedCalibration);
            }
        }

        private void requestDistanceFactor2() {
            // Registers this controller as the callback, so the answer arrives in
            // onCalibrationUpdate; stopObserving unregisters it.
            PetraUtil.getPetra().requestDistanceFactor(this);
        }

        private void requestRunData() {
            // The helper is given the current factor before the request, so the requested data is
            // tied to the value now in the state.
            calibrationHelper.setCalibration(calibrationState.currentCalibration);
            calibrationHelper.requestData();
        }
    }
}
