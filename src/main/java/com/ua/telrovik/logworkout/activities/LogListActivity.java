/*
 * Abstract base for screens that list log entries for one date. onCreate picks the reveal color,
 * lets the subclass set the title, reads the date from the intent, shows it and creates the
 * adapter. Subclasses supply the title, the data loading and the row listener. loadData runs on
 * every start, and the row listener is set in onResume and removed in onPause. Loaded entries go
 * to setItems, which appends an add-new row and replaces the adapter contents.
 */
package com.ua.telrovik.logworkout.activities;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.logworkout.adapter.LogListAdapter;
import com.ua.telrovik.logworkout.model.LogDataItem;
import com.ua.telrovik.logworkout.views.LogListItemListener;
import com.ua.telrovik.time.DateFormatUtils;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.SharedPreferencesUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.inject.Inject;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public abstract class LogListActivity extends BaseAppCompatActivity {

    /**
     * The extra must hold a Serializable LocalDate, and setTitleDate calls equals on it, so this
     * date is required.
     */
    protected static final String weightLogDateFlagExtra = "WeightLogDateFlag";
    protected LocalDate logDate;
    protected LogListAdapter adapter;
    /**
     * The pattern is looked up through the application context each time an instance is created.
     */
    DateTimeFormatter dateFormatter = DateTimeFormat.forPattern(DateFormatUtils
            .getDatePattern(BaseApplication.getInstance().getBaseContext(), R.string.date_format_eee_mmm_d));

    public static final double defaultHeight = 40d;
    /**
     * Static formatters are built when the class loads, so the application instance must already
     * exist by then.
     */
    public static final SimpleDateFormat timeFormat = DateFormatUtils.getSimpleDateFormat(BaseApplication.getInstance()
            .getBaseContext(), R.string.date_format_h_mm_a);

    /**
     * Formats to one decimal place, for example 72.46 as "72.5" and 0.5 as ".5", because the
     * integer digit is optional.
     */
    public static final DecimalFormat numberFormat = new DecimalFormat("#.0");

    @InjectView(R.id.log_recyclerview) RecyclerView logRecyclerView;
    @InjectView(R.id.log_title_text) TextView logTitleText;

    protected ArrayList<LogDataItem> logItems = new ArrayList<>();

    @Inject
    SharedPreferencesUtils sharedPreferencesUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The sleep subclass gets its own toolbar color, and every other subclass uses the weight
        // color.
        if (this instanceof LogSleepListActivity) {
            setupRevealTransition(R.color.ua_sleep_blue_toolbar);
        } else {
            setupRevealTransition(R.color.ua_weight_blue);
        }

        setToolbarElevation(getResources().getDimension(R.dimen.elevation_mid_low));
        // Runs before logDate is read and before the adapter exists, so setScreenTitle cannot
        // rely on either.
        setScreenTitle();

        if (getIntent() != null) {
            // getSerializableExtra returns null when the extra is absent.
            logDate = (LocalDate)getIntent().getSerializableExtra(weightLogDateFlagExtra);
        }

        // The recycler view is set up after the title, so the adapter exists before onStart calls
        // loadData.
        setTitleDate(logTitleText, logDate);
        setupRecyclerView();
    }

    /**
     * Setup any content needed for the activity
     */
    @StringRes
    protected abstract void setScreenTitle();

    @Override
    protected void onStart() {
        super.onStart();

        // Loading on every start makes a screen the user returns to show fresh data.
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (adapter != null) {
            // The listener is recreated on every resume instead of being kept across pauses.
            adapter.setListener(createListener());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (adapter != null) {
            adapter.removeListener();
        }
    }

    /**
     * Gets an implementation of the listener who will populate list item UI elements
     * with the appropriate data and hook up controls
     */
    protected abstract LogListItemListener createListener();

    /**
     * Each activity should implement its own loading for log data, in case the log
     * is for weight or workouts or sleep.
     */
    protected abstract void loadData();

    @Override
    public int getLayoutId() {
        return R.layout.activity_log_list;
    }

    private void setupRecyclerView() {
        // The adapter is created once per activity, and setItems and the lifecycle methods reuse
        // it.
        adapter = new LogListAdapter(this);
        logRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        logRecyclerView.setAdapter(adapter);
    }

    public void setItems(ArrayList<LogDataItem> logItems) {
        // The add-new row is appended to the caller's own list, so an empty list still shows that
        // single row.
        logItems.add(new LogDataItem(getString(R.string.weight_log_add_new), "", true));

        if (adapter != null) {
            adapter.clearItems();
            adapter.addItems(logItems);
            adapter.notifyDataSetChanged();
        }
    }

    private void setTitleDate(TextView textView, LocalDate logDate) {

        // Today's date shows the localized "today" label. Any other date is printed with the date
        // pattern and upper-cased.
        if (logDate.equals(LocalDate.now())) {
            textView.setText(getString(R.string.actigraphy_today));
        } else {
            String formattedDate = dateFormatter.print(logDate).toUpperCase();
            textView.setText(formattedDate);
        }
    }
}
