/*
 * Lets the user edit, save or clear a free-text note attached to a logged rating, for a HDYF entry
 * or a nutrition entry. Callers build the launch Intent with a static factory that sets the
 * rating, existing note, date and data type, and onCreate reads them back. The toolbar shows
 * Delete while an existing note is untouched and switches to Save once the text changes. Saving,
 * and deleting by saving an empty note, runs a request on the io scheduler and writes the result
 * to the cache. It then finishes with RESULT_OK carrying the note text.
 */
package com.ua.telrovik.dash.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.data.dataseriescache.DataSeriesCacheManager;
import com.ua.telrovik.dataseries.DataSeriesRequests;
import com.ua.telrovik.dataseries.DataSeriesType;
import com.ua.telrovik.ui.ActivityNavigator;
import com.ua.telrovik.ui.dialogs.DialogHelper;
import com.ua.telrovik.ui.dialogs.MessageDialog;
import com.ua.telrovik.ui.widget.EditText;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.datapoint.DataSeries;
import com.ua.zenvenix.dataseries.DataSeriesManager;

import java.util.Date;

import javax.inject.Inject;

import org.joda.time.DateTime;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Activity for adding a note to a log entry
 */
public class AddNotesActivity extends BaseAppCompatActivity {

    /**
     * Key of the result extra holding the saved note text; it is set for both data types.
     */
    public static final String NUTRITION_NOTES_EXTRA = "nutrition_notes";

    private static final String EXTRA_CURRENT_RATING = "extra_current_rating";
    private static final String EXTRA_CURRENT_NOTES = "extra_current_notes";
    private static final String EXTRA_LOGGED_DATE = "extra_logged_date";
    private static final String EXTRA_DATA_TYPE = "extra_data_type";

    /**
     * Values of EXTRA_DATA_TYPE; they pick the hint, the save request and the analytics event
     * names.
     */
    private static final int DATA_TYPE_HDYF = 0;
    private static final int DATA_TYPE_NUTRITION = 1;

    @InjectView(R.id.add_note_edittext) EditText addNoteEditText;

    @Inject DataSeriesManager dataSeriesManager;

    /**
     * Passed unchanged to the HDYF save; the nutrition save first maps it through
     * DataSeriesType.fromRating.
     */
    private int rating;
    /**
     * The note text at launch; if it is not empty, the menu opens in Delete mode.
     */
    private String currentNotes;
    private Date loggedDate;
    private int dataType;
    /**
     * saveNote and onPause unsubscribe the previous value, so at most one save delivers to
     * SaveObserver.
     */
    private Subscription subscription;
    /**
     * Both are null until onCreateOptionsMenu runs, so updateMenuState does nothing before then.
     */
    private MenuItem deleteMenuItem;
    private MenuItem saveMenuItem;

    public static Intent getIntentForHdyf(Context context, int currentRating, @Nullable String currentNotes, @NonNull Date loggedDate) {
        Intent intent = createIntent(context, currentRating, currentNotes, loggedDate);
        intent.putExtra(EXTRA_DATA_TYPE, DATA_TYPE_HDYF);
        return intent;
    }

    public static Intent getIntentForNutrition(Context context, int currentRating, @Nullable String currentNotes, @NonNull Date loggedDate) {
        Intent intent = createIntent(context, currentRating, currentNotes, loggedDate);
        intent.putExtra(EXTRA_DATA_TYPE, DATA_TYPE_NUTRITION);
        return intent;
    }

    /**
     * The Date is stored as a Serializable extra and read back with getSerializableExtra in
     * onCreate.
     */
    private static Intent createIntent(Context context, int currentRating, String currentNotes, Date loggedDate) {
        Intent intent = new Intent(context, AddNotesActivity.class);
        intent.putExtra(EXTRA_CURRENT_RATING, currentRating);
        intent.putExtra(EXTRA_CURRENT_NOTES, currentNotes);
        intent.putExtra(EXTRA_LOGGED_DATE, loggedDate);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_notes_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.add_notes_title);
        setToolbarElevation(R.dimen.elevation_mid_low);

        if (getIntent() != null ) {
            // The launch is rejected only when none of the four extras is present; any one of them
            // lets it through, and missing ones fall back to the defaults below.
            if(!getIntent().hasExtra(EXTRA_CURRENT_RATING) && !getIntent().hasExtra(EXTRA_CURRENT_NOTES)
                    && !getIntent().hasExtra(EXTRA_LOGGED_DATE) && !getIntent().hasExtra(EXTRA_DATA_TYPE)) {
                throw new IllegalArgumentException("Use the getIntentFor* methods to start this activity");
            }

            rating = getIntent().getIntExtra(EXTRA_CURRENT_RATING, 0);
            currentNotes = getIntent().getStringExtra(EXTRA_CURRENT_NOTES);
            loggedDate = (Date)getIntent().getSerializableExtra(EXTRA_LOGGED_DATE);
            // Falls back to the nutrition type when the extra is absent, e.g. for an intent
            // carrying only a rating.
            dataType = getIntent().getIntExtra(EXTRA_DATA_TYPE, DATA_TYPE_NUTRITION);
            addNoteEditText.setText(currentNotes);
            // Moves the cursor to the end of the preloaded note; with null notes the text is empty
            // and the selection is 0.
            addNoteEditText.setSelection(addNoteEditText.getText().length());

            if (dataType == DATA_TYPE_HDYF) {
                addNoteEditText.setHint(R.string.add_notes_self_assessment_hint);
            } else if (dataType == DATA_TYPE_NUTRITION) {
                addNoteEditText.setHint(R.string.add_notes_nutrition_hint);
            }
        }

        // Registered after the setText above, so preloading the existing note does not switch the
        // menu into Save mode.
        addNoteEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, even clearing the field, switches to Save mode; Save is enabled only
                // while the text is not empty.
                updateMenuState(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unsubscribing stops SaveObserver callbacks, so a save still pending at pause time will
        // not set the result or finish.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void saveNote() {
        try {
            // Drops any earlier request so only the latest save reaches SaveObserver.
            if (subscription != null) {
                subscription.unsubscribe();
            }
            // Both branches share one pipeline: map writes the saved data point to the cache,
            // subscribeOn(io) runs the work off the main thread, and observeOn delivers to
            // SaveObserver on the main thread, where views are touched.
            if (dataType == DATA_TYPE_HDYF) {
                subscription =
                        DataSeriesRequests.saveSelfAssessmentNotes(rating, addNoteEditText.getText().toString(), loggedDate, dataSeriesManager, userManager.getCurrentUser())
                                                .map(new DataSeriesCacheManager.SaveDataPointToCacheFunc(this))
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new SaveObserver());
            } else if (dataType == DATA_TYPE_NUTRITION) {
                // Nutrition converts the rating to a DataSeriesType and wraps the date in a Joda
                // DateTime; HDYF passes the int and Date as they are.
                subscription =
                        DataSeriesRequests.saveNutritionNotes(DataSeriesType.fromRating(rating), addNoteEditText.getText().toString(), new DateTime(loggedDate), dataSeriesManager, userManager.getCurrentUser())
                                .map(new DataSeriesCacheManager.SaveDataPointToCacheFunc(this))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SaveObserver());
            }
        } catch (Exception e){
            // Catches exceptions thrown while building the request; errors emitted later go to
            // SaveObserver.onError.
            UaLog.error("Failed Updating Nutrition Rating notes.", e);
            hideSpinner();
            ActivityNavigator.showGenericError(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // deleteMenuItem also serves as the flag that the menu has been inflated and its items
        // looked up.
        if (deleteMenuItem == null) {
            getMenuInflater().inflate(R.menu.menu_add_notes, menu);
            deleteMenuItem = menu.findItem(R.id.menuAddNotesDelete);
            saveMenuItem = menu.findItem(R.id.menuAddNotesSave);
            // updateMenuState casts this item's action view to TextView, so the styled item must
            // carry one.
            saveMenuItem = styledMenuItem(saveMenuItem, R.string.menu_add_notes_save);
            // Existing note: only Delete is shown. No note: Save is shown but disabled and grey.
            if(!TextUtils.isEmpty(currentNotes)) {
                deleteMenuItem.setVisible(true);
                saveMenuItem.setVisible(false);
            } else {
                updateMenuState(false);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Delete only opens a confirmation; the work happens in the dialog listener.
            case R.id.menuAddNotesDelete:
                if (dataType == DATA_TYPE_HDYF) {
                    trackEvent("tap_hdyf_notes_delete");
                } else if (dataType == DATA_TYPE_NUTRITION) {
                    trackEvent("tap_simple_nutrition_notes_delete");
                }
                confirmDelete();
                break;
            case R.id.menuAddNotesSave:
                if (dataType == DATA_TYPE_HDYF) {
                    trackEvent("tap_hdyf_notes_save");
                } else if (dataType == DATA_TYPE_NUTRITION) {
                    trackEvent("tap_simple_nutrition_notes_save");
                }
                // The spinner is hidden again on completion, on error, or in saveNote's catch.
                showSpinner();
                saveNote();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void confirmDelete() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Only the positive button acts; the negative button closes the dialog with the
                // note unchanged.
                switch (i) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // Deleting saves an empty note through the normal save path; clearing the
                        // text also fires the watcher, which disables Save.
                        addNoteEditText.setText("");
                        saveNote();
                        break;
                }
            }
        };

        MessageDialog dialog = new MessageDialog();
        dialog.setTitleText(getString(R.string.add_notes_delete_note_dialog_title));
        dialog.setMessageText(getString(R.string.add_notes_delete_note_dialog_desc));
        dialog.setPositiveButtonText(getString(R.string.add_notes_delete_note_dialog_positive_button));
        dialog.setNegativeButtonText(getString(R.string.add_notes_delete_note_dialog_negative_button));

        DialogHelper.showDialog(this, dialog, listener);
    }

    /**
     * onNext expects each emitted item to be a DataSeries, which onDataSeriesSaved does nothing
     * with.
     */
    private class SaveObserver implements Observer {

        @Override
        public void onCompleted() {
            // The result carries the field's text at completion, which is empty after a delete.
            Intent result = new Intent();
            result.putExtra(NUTRITION_NOTES_EXTRA, addNoteEditText.getText().toString());
            setResult(RESULT_OK, result);
            hideSpinner();
            finish();
        }

        @Override
        public void onError(Throwable error) {
            hideSpinner();
            ActivityNavigator.showGenericError(AddNotesActivity.this);
            UaLog.error("Error posting Nutrition Log.", error);
        }

        @Override
        public void onNext(Object o) {
            onDataSeriesSaved((DataSeries) o);
        }

        public void onDataSeriesSaved(DataSeries updatedDataSeries) {
        }
    }

    /**
     * Enters Save mode: Delete hidden and Save shown, enabled and black when value is true,
     * disabled and dark grey when false.
     */
    private void updateMenuState(boolean value) {
        if (deleteMenuItem != null && saveMenuItem != null) {
            deleteMenuItem.setVisible(false);
            saveMenuItem.setVisible(true);
            saveMenuItem.setEnabled(value);
            final TextView actionBar = (TextView) saveMenuItem.getActionView();
            actionBar.setTextColor(getResources().getColor(value ? R.color.ua_black : R.color.ua_dark_gray));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (dataType == DATA_TYPE_HDYF) {
            trackEvent("tap_hdyf_notes_back");
        } else if (dataType == DATA_TYPE_NUTRITION) {
            trackEvent("tap_simple_nutrition_notes_back");
        }
    }

    @Override
    public String getTrackViewAnalyticKey() {
        // Any type other than HDYF reports the nutrition screen key.
        return dataType == DATA_TYPE_HDYF ? "HDYF_Add_Notes" : "Simple_Nutrition_Add_Notes";
    }
}
