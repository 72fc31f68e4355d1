/*
 * Settings screen for the scale's body-fat (BEI) switch and, when SettingsManager reports it
 * available, an athlete mode toggle. Starting values come from the launching Intent; unit,
 * language and sound are kept only so they can be resent with every BEI write. Switch changes go
 * to the scale through WriteGeneralInfoTask, and athlete mode changes through
 * WriteAthleteModeTask. Each task stays in a pending list until its listener runs, and onStop
 * cancels whatever is still pending. When a write fails, the UI is rebuilt from the status byte;
 * leaving via back returns the BEI byte and the athlete state with RESULT_OK.
 */
package com.ua.dalvovex.scale.ui.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.htc.lib1.cc.calypso.CalypsoDialogBuilder;
import com.htc.lib1.cc.calypso.FontProvider;
import com.htc.lib1.cc.widget.CalypsoDialogs;
import com.htc.lib1.cc.widget.HtcCompoundButton;
import com.htc.lib1.cc.widget.HtcSwitch;
import com.htc.logging.Logger;
import com.ua.dalvovex.scale.ui.R;
import com.ua.dalvovex.scale.ui.base.SettingBaseActivity;
import com.ua.dalvovex.scale.ui.common.athletemode.AthleteModeView;
import com.ua.dalvovex.scale.ui.common.athletemode.LearnMoreActivity;
import com.ua.dalvovex.scale.ui.settings.task.WriteAthleteModeTask;
import com.ua.dalvovex.scale.ui.task.ScaleTask;
import com.ua.dalvovex.scale.ui.task.WriteGeneralInfoTask;
import com.ua.dalvovex.scale.ui.util.SettingsManager;
import com.ua.widget.UaTextView;

import java.util.ArrayList;

public class BodyFatSettingsActivity extends SettingBaseActivity {

    /**
     * Unit, language and sound stay 0 unless the Intent carries their keys, and are passed
     * unchanged into every general-info write.
     */
    private byte unit;
    private byte language;
    private byte sound;
    /**
     * 1 means body-fat measurement is on and 0 means off; it is updated before the write finishes,
     * so it holds the requested state, and it is returned to the caller as "key_bei".
     */
    private byte beiValue;
    /**
     * Athlete mode byte last requested or restored, 1 for on and 0 for off.
     */
    private byte athleteValue;
    private HtcSwitch bodyFatSwitch;
    /**
     * Stays null when athlete mode is unavailable; code that touches it either checks for null or
     * runs only from listeners registered on it.
     */
    private AthleteModeView athleteModeView;
    private AlertDialog beiDialog;
    
    /**
     * While true, switching BEI on opens the confirmation dialog instead of writing. It is set by
     * loading "key_bei", by every turnOffBei call and by a restore to off; only the dialog's
     * positive button clears it.
     */
    private boolean beiSwitchPending = false;
    private boolean athleteModeAvailable = true;

    /**
     * Tasks started but not yet reported; the listeners remove them when they finish, and onStop
     * cancels and clears the rest.
     */
    private ArrayList<WriteGeneralInfoTask> pendingWriteTasks = new ArrayList<WriteGeneralInfoTask>();
    private ArrayList<WriteAthleteModeTask> pendingAthleteTasks = new ArrayList<WriteAthleteModeTask>();

    private final byte defaultByte = 0x00;
    private final boolean defaultFlag = false;

    /** {@inheritDoc} */
    @Override
    public String getActionBarTitle() {
        return getString(R.string.cs_body_fat_settings_title);
    }

    /** {@inheritDoc} */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        logTag = "BodyFatSettingsActivity";
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_cs_activity_body_fat);

        // Read before applyTheme, which uses it to decide whether to keep the athlete view or
        // remove it.
        athleteModeAvailable = SettingsManager.getInstance().isAthleteModeAvailable();

        getUpperTitle();
        // applyTheme finds the switch and the athlete view that installTextViewFactory then fills
        // from the Intent, so this order must be kept or the switch is still null.
        applyTheme();

        installTextViewFactory();
    }

    private void getUpperTitle() {
        Typeface mTypeface = FontProvider.getTitleTypeface(this);
        titleText.setTypeface(mTypeface);
    }

    private void applyTheme() {
        bodyFatSwitch = (HtcSwitch) findViewById(R.id.cs_measure_body_fat_switch);
        bodyFatSwitch.setOnCheckedChangeListener(new BeiCheckedListener());
        bodyFatSwitch.setFocusable(false);

        final AthleteModeView athleteView = (AthleteModeView) findViewById(R.id.athlete_mode_layout);

        // hide athlete mode if necessary.
        if (athleteModeAvailable) {
            athleteModeView = athleteView;
        } else {
            ((ViewGroup) athleteView.getParent()).removeView(athleteView);
            // athleteModeView is left null here, which makes every later athlete step skip itself.
            athleteView.setVisibility(View.GONE);
        }

        final Typeface typeface = FontProvider.getLabelTypeface(this.getApplicationContext());
        setTextTypeface(R.id.cs_body_fat_settings_switch_title, typeface);
        setTextTypeface(R.id.cs_body_fat_settings_switch_subtitle, typeface);
    }

    private void setTextTypeface(final int viewId, final Typeface typeface) {
        // The cast requires these layout ids to be UaTextView views.
        final UaTextView textView = (UaTextView) findViewById(viewId);
        textView.setTypeface(typeface);
    }

    private void installTextViewFactory() {
        final Intent intent = getIntent();

        if (intent != null) {
            // Each key is read only when present; a missing key keeps the field's current value,
            // which starts at 0.
            if (intent.hasExtra("key_unit")) {
                unit = intent.getByteExtra("key_unit", defaultByte);
            }
            if (intent.hasExtra("key_language")) {
                language = intent.getByteExtra("key_language", defaultByte);
            }
            if (intent.hasExtra("key_sound")) {
                sound = intent.getByteExtra("key_sound", defaultByte);
            }

            if (intent.hasExtra("key_bei")) {
                final byte bei = intent.getByteExtra("key_bei", defaultByte);
                // Any non-zero byte counts as on: for example, 2 checks the switch, and beiValue
                // keeps 2 as given.
                final boolean confirmed = bei != 0;
                bodyFatSwitch.setChecked(confirmed);
                beiValue = bei;
                // Set after loading, so the first time the user switches BEI on in this screen,
                // the dialog asks for confirmation.
                beiSwitchPending = true;
            }

            // The athlete listener is attached only when both the extra and the view exist;
            // without the extra, toggling the view sends nothing.
            if (intent.hasExtra("key_athlete") && athleteModeView != null) {
                final boolean athlete = intent.getBooleanExtra("key_athlete", defaultFlag);
                athleteModeView.setChecked(athlete);
                athleteModeView.setOnAthleteModeClickListener(new AthleteModeClickListener());
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onStart() {
        Logger.debug(logTag, "onStart");
        super.onStart();
        boolean connect = reloadDeviceIfConnected();
        if (!connect) {
            onDeviceDisconnected();
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onStop() {
        Logger.debug(logTag, "onStop");
        super.onStop();
        // Closes the BEI dialog, then cancels every write still running and empties both pending
        // lists.
        dismissDialog(beiDialog);
        cancelPendingTasks();
    }

    /** {@inheritDoc} */
    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity; otherwise the
        // caller would not get it.
        returnResult(RESULT_OK);
        super.onBackPressed();
    }

    /** {@inheritDoc} */
    @Override
    protected void onBackButtonClicked() {
        returnResult(RESULT_OK);
        finish();
    }

    private void returnResult(final int result) {
        final Intent intent = new Intent();
        intent.putExtra("key_bei", beiValue);

        if (athleteModeView != null) {
            // The extra is added only when the athlete view exists, so callers can use its absence
            // to mean the feature is unavailable.
            intent.putExtra("key_athlete", athleteModeView.isChecked());
        }

        setResult(result, intent);
    }

    private void cancelPendingTasks() {
        for (final WriteGeneralInfoTask task : pendingWriteTasks) {
            task.cancel(true);
        }
        pendingWriteTasks.clear();
        for (final WriteAthleteModeTask task : pendingAthleteTasks) {
            task.cancel(true);
        }
        pendingAthleteTasks.clear();
    }

    private void turnOnBei() {
        // When confirmation is needed, the switch stays checked while the dialog is open; the
        // choice made there settles the final state.
        if (beiSwitchPending) {
            showBeiDialog();
        } else {
            // Writes only when the value actually changes, so repeated on events do not resend the
            // same setting.
            if (beiValue != 1) {
                Logger.debug(logTag, "[turnOnBEI]");
                bodyFatSwitch.setChecked(true);
                beiValue = 1;

                writeGeneralInfo();

                // The athlete view is shown only while BEI is on and hidden again in turnOffBei.
                if (athleteModeView != null) {
                    athleteModeView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void turnOffBei() {
        // Set even when BEI is already off, so the next time it is switched on, the dialog asks
        // again.
        beiSwitchPending = true;
        if (beiValue != 0) {
            Logger.debug(logTag, "[turnOffBEI]");
            bodyFatSwitch.setChecked(false);
            beiValue = 0;

            writeGeneralInfo();

            if (athleteModeView != null) {
                athleteModeView.setVisibility(View.GONE);
            }
        }
    }

    private void showBeiDialog() {
        if (beiDialog == null) {
            final CalypsoDialogBuilder builder = new CalypsoDialogBuilder();
            builder.setTitle(getString(R.string.cs_setting_bioeletrical_dialog_title));
            builder.setMessage(getString(R.string.cs_setting_bioeletrical_dialog_message));
            builder.setPositiveText(getString(R.string.va_ok));
            builder.setNegativeText(getString(R.string.va_cancel));
            beiDialog = CalypsoDialogs.createDialog(this, builder, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // Cleared before calling turnOnBei, so that call takes the write
                            // branch instead of opening the dialog again.
                            beiSwitchPending = false;
                            turnOnBei();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            // Unchecking fires BeiCheckedListener, which goes to turnOffBei; if
                            // beiValue is already 0, nothing is written.
                            bodyFatSwitch.setChecked(false);
                            break;
                        default:
                            break;
                    }
                }
            }, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(final DialogInterface dialog) {
                    // Dismissing the dialog without a button, for example with back, is handled
                    // the same as the negative button.
                    bodyFatSwitch.setChecked(false);
                }
            });
        }
        showDialog(beiDialog);
    }

    private void writeGeneralInfo() {
        // Without scaleSettings nothing is written, but the switch and beiValue keep the new
        // state.
        if (scaleSettings == null) {
            Logger.error(logTag, "[writeGeneralInfo] mScaleService == null");
        } else {
            final WriteGeneralInfoTask task = new WriteGeneralInfoTask(scaleSettings);
            task.setListener(new WriteGeneralInfoListener());
            // All general-info fields are sent together, and BEI is marked as the setting being
            // changed.
            task.setValues(unit, language, sound, beiValue, WriteGeneralInfoTask.Setting.BEI);
            // Added before execute so that the listener's remove call finds it when the task
            // reports.
            pendingWriteTasks.add(task);
            task.execute();
        }
    }

    // ================================================
    // ============= Begin of Class Listeners ==============
    // ================================================
    private class WriteGeneralInfoListener implements ScaleTask.TaskListener {
        @Override
        public void onTaskFinished(final ScaleTask task) {
            // Ignores null results and task types it does not handle.
            if (task == null || !(task instanceof WriteGeneralInfoTask)) {
                return;
            }

            pendingWriteTasks.remove(task);

            final WriteGeneralInfoTask generalInfoTask = (WriteGeneralInfoTask) task;
            final WriteGeneralInfoTask.Result result = generalInfoTask.getResult();

            if (result == null || !result.success) {
                // A null result counts as status 1, so it goes down the path that switches BEI
                // off.
                final byte status = (result != null) ? result.status : 1;
                restoreBeiState(status);
            }
        }

        private void restoreBeiState(final byte status) {
            // Detached so that the setChecked calls below do not re-enter turnOnBei or turnOffBei
            // and start another write; it is re-attached at the end.
            bodyFatSwitch.setOnCheckedChangeListener(null);

            // Status 0 leaves BEI on with the athlete view visible. Any other status, such as 1
            // from a null result, forces it off and sets beiSwitchPending again, so turning it
            // back on asks for confirmation.
            if (status == 0) {
                beiValue = 1;
                bodyFatSwitch.setChecked(true);
            } else {
                beiValue = 0;
                bodyFatSwitch.setChecked(false);
                beiSwitchPending = true;
            }
            if (athleteModeView != null) {
                athleteModeView.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
            }

            bodyFatSwitch.setOnCheckedChangeListener(new BeiCheckedListener());
        }
    }

    private class AthleteModeSyncListener implements ScaleTask.TaskListener {
        @Override
        public void onTaskFinished(final ScaleTask task) {
            if (task == null || !(task instanceof WriteAthleteModeTask)) {
                return;
            }

            pendingAthleteTasks.remove(task);

            final WriteAthleteModeTask athleteTask = (WriteAthleteModeTask) task;
            final WriteAthleteModeTask.Result result = athleteTask.getResult();

            if (result == null || !result.success) {
                // A missing result is treated as status 1, which sets athlete mode off.
                final byte status = result != null ? result.status : (byte) 1;
                restoreAthleteState(status);
            }
        }

        private void restoreAthleteState(final byte status) {
            Logger.debug(logTag, "Syncing athlete mode failed to update, recovering UI state.");
            // Unlike the BEI restore, this does not detach the listener before calling setChecked.
            if (status == 0) {
                athleteValue = 1;
                athleteModeView.setChecked(true);
            } else {
                athleteValue = 0;
                athleteModeView.setChecked(false);
            }
        }
    }

    private class AthleteModeClickListener implements AthleteModeView.AthleteModeListener {

        @Override
        public void onCheckedChanged2(final boolean isChecked) {
            if (isChecked) {
                turnOnAthleteMode();
            } else {
                turnOffAthleteMode();
            }
        }

        @Override
        public void onDescriptionClicked() {
            launchAthleteWebsite();
        }

        private void turnOnAthleteMode() {
            Logger.debug(logTag, "[turnOnAthleteMode]");
            updateAthleteMode((byte) 1);
        }

        private void turnOffAthleteMode() {
            Logger.debug(logTag, "[turnOffAthleteMode]");
            updateAthleteMode((byte) 0);
        }

        /**
         * The value is 1 for on and 0 for off; athleteValue changes only when a task is actually
         * started.
         */
        private void updateAthleteMode(final byte value) {
            if (scaleSettings == null) {
                Logger.error(logTag, "[updateAthleteMode] mScaleService == null");
            } else {
                athleteValue = value;
                final WriteAthleteModeTask task = new WriteAthleteModeTask(scaleSettings);
                task.setListener(new AthleteModeSyncListener());
                task.setAthleteMode(athleteValue);
                pendingAthleteTasks.add(task);
                task.execute();
            }
        }

        private void launchAthleteWebsite() {
            final Intent intent = new Intent(BodyFatSettingsActivity.this, LearnMoreActivity.class);
            // If the activity cannot be started, the failure is only logged.
            if (!tryStartActivity(intent)) {
                Logger.error(logTag, "[launchAthleteWebsite] Failed!!");
            }
        }

    }

    private class BeiCheckedListener implements HtcSwitch.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(final HtcCompoundButton buttonView, final boolean isChecked) {
            // Every change of checked state while this listener is attached ends here, whether the
            // user or the code caused it.
            if (isChecked) {
                turnOnBei();
            } else {
                turnOffBei();
            }
        }
    }
}
