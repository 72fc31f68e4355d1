/*
 * Lets the user rate one day's nutrition as light, medium or heavy, with optional notes, and save
 * it as a data point. onCreate tags the rating views, reads the target date from the launching
 * intent and starts a loader that prefills any existing entry for that day. Until the loader
 * answers, the form stays disabled behind a spinner. Saving passes the rating to
 * DataSeriesRequests.save and caches the result on an IO thread. On completion it refreshes
 * widgets and caches on the main thread and finishes with RESULT_OK. A top module lets the user
 * switch to, or connect, an external nutrition diary instead.
 */
package com.ua.telrovik.logworkout.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.dash.modules.details.ConfigureNutritionLoggingModule;
import com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager;
import com.ua.telrovik.data.dataseriescache.DataPointLoaderCallbacks;
import com.ua.telrovik.data.dataseriescache.DataSeriesCacheManager;
import com.ua.telrovik.data.dataseriescache.model.DataPoint;
import com.ua.telrovik.data.jalrino.MfpApiManager;
import com.ua.telrovik.dataseries.DataSeriesRequests;
import com.ua.telrovik.dataseries.DataSeriesType;
import com.ua.telrovik.remote.SamsungGearMessageService;
import com.ua.telrovik.settings.activities.ManageAppsDevicesActivity;
import com.ua.telrovik.ui.ActivityNavigator;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.EditText;
import com.ua.telrovik.ui.widget.RadioButton;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ConversionUtils;
import com.ua.telrovik.widget.RecordAppWidgetProvider;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.datapoint.DataSeries;
import com.ua.zenvenix.dataseries.DataSeriesManager;

import java.util.Date;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import rx.Observer;

public class LogNutritionActivity extends BaseAppCompatActivity {

    /**
     * Masking with 0xffff keeps the code within the low 16 bits that support-library activities
     * accept for startActivityForResult. For example, a hash of 0x12345678 yields 0x5678, or
     * 22136.
     */
    public static final int REQUEST_CODE = LogNutritionActivity.class.hashCode() & 0xffff;

    private static final String NUTRITION_LOG_DATE_EXTRA = "NutritionLogDateFlag";

    /**
     * Used as the loader id in onCreate, so initLoader reconnects to an existing loader with this
     * id instead of starting another.
     */
    private static final int DEFAULT_FLAGS = 0;

    @Inject ActigraphyCacheManager actigraphyCacheManager;

    @Inject DataSeriesManager dataSeriesManager;

    @Inject MfpApiManager mfpApiManager;
    
    @InjectView(R.id.activity_log_nutrition_light_layout)
    RelativeLayout lightLayout;
    
    @InjectView(R.id.activity_log_nutrition_average_layout)
    RelativeLayout averageLayout;
    
    @InjectView(R.id.activity_log_nutrition_heavy_layout)
    RelativeLayout heavyLayout;
    
    @InjectView(R.id.activity_log_nutrition_light_radio_button)
    RadioButton lightRadioButton;
    
    @InjectView(R.id.activity_log_nutrition_average_radio_button)
    RadioButton averageRadioButton;
    
    @InjectView(R.id.activity_log_nutrition_heavy_radio_button)
    RadioButton heavyRadioButton;
    
    @InjectView(R.id.activity_log_nutrition_notes)
    EditText notes;
    
    @InjectView(R.id.activity_log_nutrition_save_button)
    Button saveButton;

    @InjectView(R.id.activity_log_nutrition_date)
    TextView date;

    /**
     * Null until the user picks a rating or a loaded data point supplies one. saveSelected sends
     * whatever value is held here.
     */
    private DataSeriesType rating;

    /**
     * Starts as the intent's date. Before a save can happen, updateDateFromPoint replaces it with
     * the loaded entry's time or with a normalized time of day.
     */
    private DateTime logDate;

    @OnClick({
        R.id.activity_log_nutrition_light_layout,
        R.id.activity_log_nutrition_light_radio_button,
        R.id.activity_log_nutrition_average_layout,
        R.id.activity_log_nutrition_average_radio_button,
        R.id.activity_log_nutrition_heavy_layout,
        R.id.activity_log_nutrition_heavy_radio_button
    })
    public void ratingSelected(View view) {
        // The tag must be one of the DataSeriesType values set in onCreate, otherwise the cast
        // fails.
        setRating((DataSeriesType) view.getTag());
        saveButton.setEnabled(true);
    }

    @OnClick(R.id.activity_log_nutrition_save_button)
    public void saveSelected(View view) {
        // The spinner, the disabled rating views and the unclickable save button block a second
        // submission. NutritionSaveSubscriber restores them on error or finishes the activity.
        showSpinner();
        setFormEnabled(false);
        saveButton.setClickable(false);
        // The save and the cache mapping run on an IO thread. Results are observed on the main
        // thread because the subscriber touches views. The subscriber gets logDate as it stands at
        // the moment of the tap.
        DataSeriesRequests.save(rating, notes.getText().toString(),
                logDate, dataSeriesManager, userManager.getCurrentUser())
            .map(new DataSeriesCacheManager.SaveDataPointToCacheFunc(this))
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new NutritionSaveSubscriber(logDate.toDate()));
    }

    @OnClick(R.id.activity_log_nutrition_info_icon)
    public void infoIconSelected(View view) {
        startActivity(new Intent(this, NutritionInfoActivity.class));
    }

    public static void start(Activity activity) {
        start(activity, DateTime.now());
    }

    /**
     * The DateTime travels as a Serializable extra under NUTRITION_LOG_DATE_EXTRA, and any result
     * comes back under REQUEST_CODE.
     */
    public static void start(Activity activity, DateTime time) {
        Intent intent = new Intent(activity, LogNutritionActivity.class);
        intent.putExtra(NUTRITION_LOG_DATE_EXTRA, time);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startForDate(Activity activity, LocalDate date) {
        // Uses the start of that day in the default time zone. updateDateFromPoint later moves a
        // past day to noon, or today to the current time.
        start(activity, date.toDateTimeAtStartOfDay());
    }

    /**
     * Sends the same extra as start but launches through startRevealActivity instead of
     * startActivityForResult.
     */
    public static void startWithReveal(BaseAppCompatActivity activity, View startFromView,
                                       LocalDate date) {
        DateTime time = date.toDateTimeAtStartOfDay();
        Intent intent = new Intent(activity, LogNutritionActivity.class);
        intent.putExtra(NUTRITION_LOG_DATE_EXTRA, time);
        activity.startRevealActivity(startFromView, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_log_nutrition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupRevealTransition(R.color.ua_nutrition_green_toolbar);

        setTitle(R.string.log_nutrition_action_bar_title);
        setToolbarElevation(R.dimen.elevation_mid_low);

        ConfigureNutritionLoggingModule view = new ConfigureNutritionLoggingModule(this);
        view.setAddBottomModuleSpacer(false);
        view.setConfigureListener(new ModuleConfigureListener());
        if (Build.VERSION.SDK_INT >= 21) {
            view.setElevation(0);
        }
        if (Build.VERSION.SDK_INT < 21) {
            view.setPreventCornerOverlap(false);
        }
        addViewBelowToolbar(view);

        // Each layout and its radio button share a tag, so ratingSelected can map either view to
        // one DataSeriesType.
        lightLayout.setTag(DataSeriesType.LIGHT);
        lightRadioButton.setTag(DataSeriesType.LIGHT);
        averageLayout.setTag(DataSeriesType.MEDIUM);
        averageRadioButton.setTag(DataSeriesType.MEDIUM);
        heavyLayout.setTag(DataSeriesType.HEAVY);
        heavyRadioButton.setTag(DataSeriesType.HEAVY);

        // If the extra is missing, logDate is null and falls back to the current time.
        logDate = (DateTime) getIntent().getSerializableExtra(NUTRITION_LOG_DATE_EXTRA);
        if (logDate == null) {
            logDate = new DateTime();
        }
        date.setText(ConversionUtils.dateTimeToString(logDate));

        // Returning false lets the EditText still handle the touch itself. The event is logged
        // only when the finger lifts.
        notes.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    trackEvent("select_simple_nutrition_notes_field");
                }
                return false;
            }
        });

        showSpinner();
        setFormEnabled(false);

        NutritionLoaderCallbacks callbacks = new NutritionLoaderCallbacks(this);
        // Only the calendar day of logDate goes into the loader arguments.
        Bundle args = NutritionLoaderCallbacks.createArguments(new LocalDate(logDate), true, false);
        getSupportLoaderManager().initLoader(DEFAULT_FLAGS, args, callbacks);
    }

    private void setRating(DataSeriesType rating) {
        this.rating = rating;

        // A null rating throws NullPointerException in this switch. Each case checks exactly one
        // radio button and clears the other two.
        switch (this.rating) {
            case LIGHT:
                lightRadioButton.setChecked(true);
                averageRadioButton.setChecked(false);
                heavyRadioButton.setChecked(false);
                break;
            case MEDIUM:
                lightRadioButton.setChecked(false);
                averageRadioButton.setChecked(true);
                heavyRadioButton.setChecked(false);
                break;
            case HEAVY:
                lightRadioButton.setChecked(false);
                averageRadioButton.setChecked(false);
                heavyRadioButton.setChecked(true);
                break;
        }
    }

    /**
     * A null data point means there is nothing to prefill, so the rating and notes stay as they
     * are. The date is still normalized and the form re-enabled.
     */
    private void showDataPoint(DataPoint dataPoint) {
        if (dataPoint != null) {
            saveButton.setEnabled(true);

            if (dataPoint.nutritionRating != null) {
                setRating(DataSeriesType.fromRating(dataPoint.nutritionRating));
            }
            if (!TextUtils.isEmpty(dataPoint.nutritionRatingNotes)) {
                notes.setText(dataPoint.nutritionRatingNotes);
                // Places the cursor after the restored text so typing continues at the end.
                notes.setSelection(notes.getText().length());
            }
        }

        updateDateFromPoint(dataPoint);

        hideSpinner();
        setFormEnabled(true);
    }

    /**
     * An existing entry's own time replaces logDate, so a save targets that moment. Without an
     * entry, today uses the current time and any other day uses noon. For example, a past day
     * opened at 00:00 becomes 12:00:00.000 that day.
     */
    private void updateDateFromPoint(DataPoint dataPoint) {
        if (dataPoint != null) {
            logDate = new DateTime(dataPoint.dateTime);
        } else {
            if (logDate.toLocalDate().equals(LocalDate.now())) {
                logDate = new DateTime();
            } else {
                logDate = logDate.withTime(12, 0, 0, 0);
            }
        }
    }

    /**
     * Save button clickability is handled separately, by saveSelected and the save subscriber.
     */
    private void setFormEnabled(boolean enabled) {
        lightLayout.setClickable(enabled);
        lightRadioButton.setClickable(enabled);
        averageLayout.setClickable(enabled);
        averageRadioButton.setClickable(enabled);
        heavyLayout.setClickable(enabled);
        heavyRadioButton.setClickable(enabled);
        notes.setClickable(enabled);
    }

    @Override
    public String getTrackViewAnalyticKey() {
        return "Log_Nutrition";
    }

    private class NutritionLoaderCallbacks extends DataPointLoaderCallbacks {
        public NutritionLoaderCallbacks(Context context) {
            super(context);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            // Reads the first row as a DataPoint through Cupboard's cursor mapping and hands it to
            // showDataPoint.
            cursor.moveToFirst();
            DataPoint dataPoint = nl.qbusict.cupboard.CupboardFactory.cupboard().withCursor(cursor).get(DataPoint.class);
            showDataPoint(dataPoint);
        }
    }

    private class NutritionSaveSubscriber implements Observer<DataSeries> {

        /**
         * Holds the date captured when save was tapped, and shadows the activity's logDate inside
         * this class.
         */
        private final Date logDate;

        public NutritionSaveSubscriber(Date logDate) {
            this.logDate = logDate;
        }

        @Override
        public void onError(Throwable e) {
            // Restores the form so the user can retry after the error dialog.
            hideSpinner();
            setFormEnabled(true);
            saveButton.setClickable(true);
            ActivityNavigator.showErrorDialog(LogNutritionActivity.this);
            UaLog.error("Error posting Nutrition Log.", e);
        }

        @Override
        public void onNext(DataSeries dataSeries) {
            // Only the spinner is cleared here. The form stays disabled because onCompleted
            // finishes the activity.
            hideSpinner();
        }

        @Override
        public void onCompleted() {
            SamsungGearMessageService.notifySyncFinished(LogNutritionActivity.this);

            // Aggregates are invalidated only when the saved day is not today.
            if (!DateUtils.isToday(logDate.getTime())) {
                actigraphyCacheManager.invalidateAggregates(logDate);
            }

            RecordAppWidgetProvider.updateWidgets(getApplicationContext());
            // RESULT_OK tells a caller that used REQUEST_CODE that an entry was saved.
            setResult(Activity.RESULT_OK);
            finish();
        }

    }

    // region Configure nutrition logging module

    private class ModuleConfigureListener implements ConfigureNutritionLoggingModule.ConfigureListener {

        @Override
        public void switchToSimple() {
            // The preference is changed before the dialog appears, so it holds even if the dialog
            // is dismissed without a click.
            mfpApiManager.setUsingMfpNutrition(false);
            ActivityNavigator.showConfirmDialog(
                    LogNutritionActivity.this,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
        }

        @Override
        public void switchToMfp() {
            trackEvent("tap_nutrition_switch_mfp_from_simple_modal");
            // The diary deep link uses only the local date of logDate. It runs when the dialog's
            // button is clicked, and finish follows it.
            mfpApiManager.setUsingMfpNutrition(true);
            ActivityNavigator.showDiaryDialog(
                    LogNutritionActivity.this,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mfpApiManager.deepLinkToDiary(
                                    LogNutritionActivity.this, logDate.toLocalDate());
                            finish();
                        }
                    });
        }

        @Override
        public void connectToMfp() {
            // Opens the apps and devices screen for the "jalrino" connection and closes this form.
            ManageAppsDevicesActivity.launchWithConnection(LogNutritionActivity.this, "jalrino");
            finish();
        }

    }

    // endregion

}
