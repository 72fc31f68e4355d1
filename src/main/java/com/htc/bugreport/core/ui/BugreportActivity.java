/*
 * Runs the bug-report flow with a rating step. A worker thread collects the report through
 * BugreportManager.collect, and the user fills in email, category, occurrence rate and feedback
 * and touches the rating bar. A second worker thread uploads the report, which ends on a success
 * dialog, a retry dialog or an error dialog. The stage field decides which step onCreate resumes
 * after recreation, and onSaveInstanceState saves the stage, accessory type and form fields, plus
 * the serialized info in the edit and upload stages. One tracked dialog is dismissed by each stage
 * method before it shows its own and is reshown by onResume. Submit acts only in the edit stage,
 * after validateForm has copied the input into info, together with the rating when info supports
 * it.
 */
package com.htc.bugreport.core.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RatingBar;

import com.htc.bugreport.core.BugreportInfo;
import com.htc.bugreport.core.BugreportManager;
import com.htc.bugreport.core.BugreportResources;
import com.htc.bugreport.core.BugreportResources.id;
import com.htc.bugreport.core.BugreportResources.layout;
import com.htc.bugreport.core.BugreportResources.string;
import com.htc.bugreport.core.CollectResult;
import com.htc.bugreport.core.RatedBugreportInfo;

import java.io.File;

/**
 * Bug report workflow by Activity: collect, review, rate and upload a report.
 */
public class BugreportActivity extends Activity {
    private static final String LOG_TAG = "Bugreport-TestUI";

    /**
     * Int intent extra that gives the accessory type on a fresh start, 0 when absent; it is handed
     * to BugreportManager.collect and kept in the bundle across recreation.
     */
    public static final String EXTRA_ACCESSORY_TYPE = "com.htc.bugreport.EXTRA_ACCESSORY_TYPE";

    /**
     * The reporter_email entry in this private preferences file prefills the email field on a
     * fresh start and is overwritten by each accepted submit.
     */
    private static final String PREFS_NAME = "com.htc.bugreport";
    private static final String PREF_REPORTER_EMAIL = "reporter_email";

    /**
     * Bundle keys; each value must be written and read back under the same key and type.
     */
    private static final String STATE_APP_STAGE = "com.htc.bugreport.app_stage";
    private static final String STATE_ACCESSORY_TYPE = "com.htc.bugreport.accessory_type";
    private static final String STATE_REPORTER_EMAIL = "com.htc.bugreport.reporter_email";
    private static final String STATE_REPORT_TYPE = "com.htc.bugreport.report_type";
    private static final String STATE_OCCURRENCE_RATE = "com.htc.bugreport.occurrence_rate";
    private static final String STATE_FEEDBACK = "com.htc.bugreport.feedback";
    private static final String STATE_INFO = "com.htc.bugreport.info";

    /**
     * Stage codes in workflow order; the stored code selects the step that onCreate re-enters.
     */
    private static final int STAGE_COLLECT = 0;
    private static final int STAGE_EDIT = 1;
    private static final int STAGE_UPLOAD = 2;
    private static final int STAGE_DONE = 3;

    private int accessoryType;
    private int stage;
    /**
     * Set to true by the first change or touch of the rating bar and required by validateForm. It
     * is not saved in the bundle, so after recreation it starts false and the bar must be touched
     * again.
     */
    private boolean rated = false;
    /**
     * The tracked dialog, which is a progress, success or upload-error dialog. Validation messages
     * and the back confirmation are shown untracked.
     */
    private Dialog dialog = null;
    /**
     * The collected report: the collect thread writes it, validateForm fills it in on the UI
     * thread and the upload thread reads it. A successful upload is the only thing that clears it.
     */
    private BugreportInfo info = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(layout.activity_bugreport);

        if (savedInstanceState == null) {
            accessoryType = getIntent().getIntExtra(EXTRA_ACCESSORY_TYPE, 0);
            stage = STAGE_COLLECT;

            final SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // An empty default leaves the email field blank the first time.
            final String reporter = prefs.getString(PREF_REPORTER_EMAIL, "");
            ((EditText)findViewById(id.editEmail)).setText(reporter);
        }
        else {
            Log.v(LOG_TAG, "Restore saved state");

            // Restores the saved values; a saved checked id of -1 clears its radio group.
            accessoryType = savedInstanceState.getInt(STATE_ACCESSORY_TYPE);
            stage = savedInstanceState.getInt(STATE_APP_STAGE);

            // info is written to the bundle only in the edit and upload stages, so it is read back
            // only then. In every other stage it stays null here.
            if (stage == STAGE_EDIT || stage == STAGE_UPLOAD) {
                info = (BugreportInfo)savedInstanceState.getSerializable(STATE_INFO);
            }

            ((EditText)findViewById(id.editEmail)).setText(
                savedInstanceState.getString(STATE_REPORTER_EMAIL));
            ((RadioGroup)findViewById(id.radioGroupCategory)).check(
                savedInstanceState.getInt(STATE_REPORT_TYPE));
            ((RadioGroup)findViewById(id.radioGroupOccurrence)).check(
                savedInstanceState.getInt(STATE_OCCURRENCE_RATE));
            ((EditText)findViewById(id.editFeedback)).setText(
                savedInstanceState.getString(STATE_FEEDBACK));
        }

        // Let the feedback EditText scroll inside its scrolling parent.
        ((EditText)findViewById(id.editFeedback)).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
              if ( view.getId() == id.editFeedback ) {
                // Disallow the touch request for parent scroll on touch of child view
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // Masking drops the pointer-index bits before ACTION_UP is compared; lifting the
                // finger lets the parent intercept and scroll again.
                switch (event.getAction() & MotionEvent.ACTION_MASK){
                case MotionEvent.ACTION_UP:
                  // Allow the touch request for parent scroll on touch of child view
                  view.getParent().requestDisallowInterceptTouchEvent(false);
                  break;
                }
              }
              // Returning false keeps the EditText's normal handling of the event.
              return false;
            }
        });

        ((Button)findViewById(id.buttonSubmit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Make sure that we really have the user input
                if (stage == STAGE_EDIT && validateForm()) {
                    // The input is valid at this time
                    final SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                    // Only an email that passed validation is stored; apply queues the write
                    // without blocking the UI thread.
                    prefs.edit()
                         .putString(PREF_REPORTER_EMAIL, ((EditText)findViewById(id.editEmail)).getText().toString())
                         .apply();

                    // Start uploading
                    startUpload();
                }
            }
        });

        // Set-up a rating bar listener to detect that the user touched the rating bar.
        final RatingBar rating_bar = (RatingBar)findViewById(id.ratingBar);
        // Any rating change marks the bar as rated; the flag is set and logged only the first
        // time.
        rating_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (!rated) {
                    rated = true;
                    Log.v(LOG_TAG, "Rating changed");
                }
            }
        });
        // A touch also counts, so touching the bar without changing its value satisfies the rating
        // check; returning false still lets the bar handle the touch.
        rating_bar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (!rated) {
                    rated = true;
                    Log.v(LOG_TAG, "RatingBar is touched");
                }
                return false;
            }
        });

        // Start the workflow, depends on current stage
        switch (stage) {
        // Collection starts over after recreation in this stage, because info is not saved then.
        case STAGE_COLLECT:
            startCollecting();
            break;

        case STAGE_EDIT:
            showReviewStage();
            break;

        // An upload that was running before recreation is not resumed; a new one starts with the
        // restored info.
        case STAGE_UPLOAD:
            startUpload(); // Start over to upload
            break;

        // The success dialog is shown again so the user can close the activity.
        case STAGE_DONE:
            showDoneStage();
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Shows the tracked dialog again when it exists and is hidden, as long as the activity is
        // not finishing.
        if (!isFinishing() && dialog != null && !dialog.isShowing()) {
            Log.v(LOG_TAG, "Resume dialog");
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Have alert to confirm user to give up if entered review stage
        if (stage == STAGE_EDIT) {
            // Only the edit stage asks for confirmation; super.onBackPressed is never called, so
            // back does nothing in the other stages.
            new AlertDialog.Builder(this)
                .setMessage(string.msg_abort_report).setCancelable(true)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.v(LOG_TAG, "Cancel report");

                        if (info != null) {
                            // Confirming deletes each collected file of the report, then finishes
                            // the activity.
                            for (File f: info.files) {
                                f.delete();
                            }
                        }
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining or cancelling only closes the confirmation and keeps the form.
                        dialog.dismiss();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                })
                .create().show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Save values in UI for configuration changes
        outState.putInt(STATE_ACCESSORY_TYPE, accessoryType);
        outState.putInt(STATE_APP_STAGE, stage);
        if (stage == STAGE_EDIT || stage == STAGE_UPLOAD) {
            outState.putSerializable(STATE_INFO, info);
        }

        // Form fields are saved in every stage; the rating bar value and the rated flag are not
        // written to this bundle.
        outState.putString(STATE_REPORTER_EMAIL,
            ((EditText)findViewById(id.editEmail)).getText().toString());
        outState.putInt(STATE_REPORT_TYPE,
            ((RadioGroup)findViewById(id.radioGroupCategory)).getCheckedRadioButtonId());
        outState.putInt(STATE_OCCURRENCE_RATE,
            ((RadioGroup)findViewById(id.radioGroupOccurrence)).getCheckedRadioButtonId());
        outState.putString(STATE_FEEDBACK,
            ((EditText)findViewById(id.editFeedback)).getText().toString());
    }

    @Override
    protected void onDestroy() {
        // Closing the tracked dialog first keeps it from outliving the activity window.
        dismissDialog();
        super.onDestroy();
    }

    private void dismissDialog() {
        // Dismiss the current dialog, if any, and release its reference.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The null reference stops onResume from reshowing a dialog that was closed.
            dialog = null;
        }
    }

    /**
     * Show collecting message and start to collect data.
     */
    private void startCollecting() {
        // The stage is set before the worker starts, so a save during collection records it.
        stage = STAGE_COLLECT;
        dismissDialog();

        ProgressDialog pdlg = new ProgressDialog(this);
        pdlg.setMessage(getString(string.msg_collecting_log));
        pdlg.setIndeterminate(true);
        // The collect progress dialog cannot be cancelled by the user.
        pdlg.setCancelable(false);

        dialog = pdlg;
        dialog.show();

        // BugreportManager.collect runs off the UI thread; its result is stored in info, and
        // showReviewStage is then posted back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final CollectResult result = BugreportManager.collect(
                    getApplicationContext(), accessoryType);
                info = result.info;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showReviewStage();
                    }
                });
            }
        }).start();
    }

    /**
     * Allow user to edit and review report.
     */
    private void showReviewStage() {
        // Posted runnables can arrive after the activity has finished or been destroyed; in that
        // case nothing changes.
        if (!isFinishing() && !isDestroyed()) {
            stage = STAGE_EDIT;
            dismissDialog(); // Still on the same activity, no dialog is needed
        }
    }

    /**
     * Show uploading message and start to upload report.
     */
    private void startUpload() {
        // Guarded like showReviewStage; when the activity is gone, no upload thread starts.
        if (!isFinishing() && !isDestroyed()) {
            stage = STAGE_UPLOAD;
            dismissDialog();

            ProgressDialog pdlg = new ProgressDialog(this);
            pdlg.setMessage(getString(string.msg_uploading));
            pdlg.setIndeterminate(true);
            pdlg.setCancelable(false);

            dialog = pdlg;
            dialog.show();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Blocks on this worker thread and sends info as it is now, which includes a
                    // report kept from an earlier failed attempt.
                    final int result = BugreportManager.upload(BugreportActivity.this, info);
                    // 0 means the upload succeeded. info is cleared only then, so a retry can
                    // send it again.
                    if (result == 0) {
                        info = null;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showDoneStage();
                            }
                        });
                    }
                    else {
                        // Every nonzero result goes to showUploadError with its code, and info
                        // stays set: -100 leads to the retry dialog, and any other code leads to
                        // the IO error dialog.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showUploadError(result);
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * Show done message.
     */
    private void showDoneStage() {
        // Show last page with statement and let user close manually
        if (!isFinishing() && !isDestroyed()) {
            // The done stage is recorded first, so a recreation from here shows the success dialog
            // again.
            stage = STAGE_DONE;
            dismissDialog();

            showSuccessDialog();
        }
    }

    /**
     * Validate user input and update report for uploading if everything is ok.
     * Call this method in main thread only.
     * @return true if validation succeeds.
     */
    private boolean validateForm() {
        // Each early return gives false after showing the message for the first check that failed.
        boolean ret = false;

        final String email = ((EditText)findViewById(id.editEmail)).getText().toString();
        if (TextUtils.isEmpty(email)) {
            showMessage(string.msg_need_email);
            return ret;
        }

        final int cat;
        int checkedId = ((RadioGroup)findViewById(id.radioGroupCategory)).getCheckedRadioButtonId();
        // Category codes: bug gives 0, suggestion gives 1; no selection (id -1) matches neither
        // and is rejected.
        if (checkedId == id.radioCategoryBug) {
            cat = 0;
        }
        else if (checkedId == id.radioCategorySuggestion) {
            cat = 1;
        }
        else {
            showMessage(string.msg_need_category);
            return ret;
        }

        final int rate;
        checkedId = ((RadioGroup)findViewById(id.radioGroupOccurrence)).getCheckedRadioButtonId();
        // Occurrence codes: always gives 2, frequent gives 1, one time gives 0; no selection is
        // rejected.
        if (checkedId == id.radioOccAlways) {
            rate = 2;
        }
        else if (checkedId == id.radioOccFrequent) {
            rate = 1;
         }
        else if (checkedId == id.radioOccOneTime){
            rate = 0;
         }
        else {
            showMessage(string.msg_need_occurrence_rate);
            return ret;
        }

        final String feedback = ((EditText)findViewById(id.editFeedback)).getText().toString();
        // Only zero-length feedback is rejected; feedback made only of spaces passes.
        if (TextUtils.isEmpty(feedback)) {
            showMessage(string.msg_need_feedback);
            return ret;
        }

        // The bar must have been touched or changed; a bar left untouched at its starting value
        // fails here.
        if (rated == false) {
            showMessage(string.msg_need_rating);
            return ret;
        }

        // Update input to report for uploading
        info.reporterEmail = email;
        // Fields are written only after all checks pass; info must already have been set by
        // collection.
        info.category = cat;
        info.occurrenceRate = rate;
        info.feedback = feedback;

        // The rating is copied only when the collected report is a RatedBugreportInfo; for a plain
        // BugreportInfo the rating is checked but not stored.
        if (info instanceof RatedBugreportInfo) {
            ((RatedBugreportInfo) info).rating
                = ((RatingBar)findViewById(id.ratingBar)).getRating();
        }

        ret = true;
        return ret;
    }

    /**
     * Validation messages are untracked, so onResume does not reshow them and dismissDialog does
     * not close them.
     */
    private void showMessage(int msgId) {
        new AlertDialog.Builder(this)
            .setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
            .setCancelable(true)
            .setMessage(msgId)
            .create().show();
    }

    private void showSuccessDialog() {
        // OK and cancel both finish the activity.
        dialog = new AlertDialog.Builder(this)
            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            })
            .setCancelable(true)
            .setTitle(string.bugreport_activity_title)
            .setMessage(string.msg_upload_all_succeeded)
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            })
            .create();
        dialog.show();
    }

    /**
     * Replaces the tracked dialog with a non-cancelable dialog chosen by the upload result; info
     * is still set here, so a retry sends the same report.
     */
    private void showUploadError(int errorCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(string.bugreport_activity_title);
        // Code -100 offers retry, which calls startUpload again, or pending, which finishes the
        // activity; any other code shows the IO error message, and OK finishes the activity.
        if (errorCode == -100) {
            // Show retry dialog to guide user to upload.
            builder.setMessage(string.msg_upload_all_failed)
                .setPositiveButton(string.dlg_btn_retry_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startUpload(); // Retry
                    }
                })
                .setNegativeButton(string.dlg_btn_pending_it, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        }
        else {
            // Show error message and let user to cancel
            builder.setMessage(BugreportResources.string.msg_upload_io_error)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        }
        // Storing the dialog lets onResume reshow it and onDestroy close it.
        dialog = builder.create();
        dialog.show();
    }
}
