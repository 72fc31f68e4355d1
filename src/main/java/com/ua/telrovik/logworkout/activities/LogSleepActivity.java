/*
 * Lets the user pick a bed time and a wake time on two horizontal dials with 15-minute ticks,
 * shows the sleep length between them, and saves it as a sleep metric through the injected loader
 * callbacks. The static launchers pass extras, and onActivityCreated reads them to place the
 * shared calendar. retryPendingLoaders then builds both dials around that calendar and sets the
 * starting times. A scroll listener is attached to each dial, the update methods refresh the shown
 * times and total, and updateTotalSleep blocks logging while wake precedes bed. logSleep builds
 * the metric from the two stored times and hands it to the callbacks, whose loader onStopCleanup
 * destroys.
 */
package com.ua.telrovik.logworkout.activities;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.logworkout.adapter.DialTickAdapter;
import com.ua.telrovik.logworkout.loaders.LogSleepLoaderCallbacks;
import com.ua.telrovik.logworkout.loaders.LogSleepLoaderCallbacksImpl;
import com.ua.telrovik.logworkout.views.LogSleepListView;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.UnitConverter;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.sleep.Sleep;
import com.ua.zenvenix.sleep.SleepMetric;
import com.ua.zenvenix.sleep.SleepMetricBuilder;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

import org.joda.time.LocalDate;

import javax.inject.Inject;

public class LogSleepActivity extends BaseActivity {

    /**
     * Pads to at least two digits: 7 becomes 07, while 100 stays 100.
     */
    private static final DecimalFormat twoDigitFormat = new DecimalFormat("00");

    @Inject SharedPreferencesUtils mSharedPreferences;
    @Inject Ua mUaSdk;
    @Inject LogSleepLoaderCallbacks mLogSleepLoaderCallback;

    @InjectView(R.id.total_sleep_date) TextView mTotalSleepDate;
    @InjectView(R.id.total_sleep_hour) TextView mTotalSleepHour;
    @InjectView(R.id.total_sleep_minute) TextView mTotalSleepMinute;
    @InjectView(R.id.log_sleep_error) TextView mErrorView;
    @InjectView(R.id.log_sleep_button) Button mButton;

    @InjectView(R.id.bed_time_dial) LogSleepListView mBedTimeDial;
    @InjectView(R.id.bed_time_hour) TextView mBedTimeHour;
    @InjectView(R.id.bed_time_minute) TextView mBedTimeMinute;
    @InjectView(R.id.bed_time_date) TextView mBedTimeDate;
    @InjectView(R.id.bed_time_am_pm) TextView mBedTimeAmPm;
    @InjectView(R.id.bed_time_slide_in_helper) ImageView mBedTimeSlideInHelper;
    private DialTickAdapter bedTimeAdapter;

    @InjectView(R.id.wake_time_dial) LogSleepListView mWakeTimeDial;
    @InjectView(R.id.wake_time_hour) TextView mWakeTimeHour;
    @InjectView(R.id.wake_time_minute) TextView mWakeTimeMinute;
    @InjectView(R.id.wake_time_date) TextView mWakeTimeDate;
    @InjectView(R.id.wake_time_am_pm) TextView mWakeTimeAmPm;
    @InjectView(R.id.wake_time_slide_in_helper) ImageView mWakeTimeSlideInHelper;
    private DialTickAdapter wakeTimeAdapter;

    /**
     * Holds the current time when the activity is constructed. onActivityCreated may move it, and
     * both dials and their adapters are handed it as their reference time.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * -1 means the time is not set yet, and the update methods skip the total until both are set.
     * Held as a double although it is filled from long values and cast back to long when logging.
     */
    double bedTimeMillis = -1;
    double wakeTimeMillis = -1;
    /**
     * While a flag is true, tapping that dial's time container no longer shows its slide-in
     * helper.
     */
    boolean bedTimeHelperDismissed, wakeTimeHelperDismissed;
    
    public static void start(Context context) {
        // No extras are passed, so the calendar stays at construction time and both dials take
        // their defaults from it.
        Intent intent = new Intent(context, LogSleepActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with the wake time on the given day.
     */
    public static void launchNew(Context context, LocalDate date) {
        Intent intent = new Intent(context, LogSleepActivity.class);
        // Sent as a Serializable LocalDate and read back with getSerializableExtra in
        // onActivityCreated.
        intent.putExtra("log_date", date);
        context.startActivity(intent);
    }

    /**
     * Opens the screen on a logged sleep's times; logging it again replaces it, by its reference key.
     */
    public static void launchEdit(Context context, Sleep sleep) {
        Intent intent = new Intent(context, LogSleepActivity.class);
        // Times are sent as epoch milliseconds. Their presence overrides the dial defaults in
        // initBedTimeDial and initWakeTimeDial and triggers the calendar alignment in
        // onActivityCreated.
        intent.putExtra("bed_time", sleep.getStartDateTime().getTime());
        intent.putExtra("wake_time", sleep.getEndDateTime().getTime());
        intent.putExtra("reference_key", sleep.getReferenceKey());
        context.startActivity(intent);
    }

    /**
     * Only ever shows the helper; nothing here hides it again.
     */
    @OnClick(R.id.bed_time_time_container) void displayBedTimeSlideInHelper() {
        if (!bedTimeHelperDismissed) mBedTimeSlideInHelper.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.wake_time_time_container) void displayWakeTimeSlideInHelper() {
        if (!wakeTimeHelperDismissed) mWakeTimeSlideInHelper.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_log_sleep;
    }

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        // An edit opens on the logged times (launchEdit), a new log on its day (launchNew). An edit's
        // range ends with the wake's day, or now when that is sooner, whole ticks after the wake, so
        // that the ticks fall on the logged times.
        if (getIntent().hasExtra("wake_time")) {
            long wake = getIntent().getLongExtra("wake_time", 0L);
            long end = Math.min(calendar.getTimeInMillis(), new LocalDate(wake).plusDays(1).toDateTimeAtStartOfDay().getMillis());
            // Example: a wake at 07:10 with now at 12:00 the same day gives end 12:00. The 290
            // minutes in between hold 19 whole 15-minute ticks, so the calendar moves to 11:55. A
            // wake later than now gives a negative gap, which is clamped to 0 and leaves the
            // calendar at the wake.
            calendar.setTimeInMillis(wake + Math.max(0, end - wake) / AlarmManager.INTERVAL_FIFTEEN_MINUTES * AlarmManager.INTERVAL_FIFTEEN_MINUTES);
        } else if (getIntent().hasExtra("log_date")) {
            LocalDate date = (LocalDate) getIntent().getSerializableExtra("log_date");
            // Only the date changes, and the calendar keeps the current time of day. LocalDate
            // months are 1-based while Calendar months are 0-based, hence the minus one.
            calendar.set(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        }
        // Must run after the calendar is placed, since both dials and their default times derive
        // from it.
        retryPendingLoaders();
        mLogSleepLoaderCallback.setCallbacks(createLoaderCallbacks());
    }

    private LogSleepLoaderCallbacksImpl createLoaderCallbacks() {
        return new LogSleepLoader2(this);
    }

    @Override
    protected void onStopCleanup() {
        super.onStopCleanup();
        // Destroys the loader on every stop, through the same support loader manager that logSleep
        // uses.
        mLogSleepLoaderCallback.destroyLoader(getSupportLoaderManager());
    }

    /**
     * Resets both times to an edit's logged times, else to their defaults: bed time 8 hours before
     * the calendar time, wake time at it.
     */
    void retryPendingLoaders() {
        // On the first call the bed dial is set while wakeTimeMillis is still -1. The total is
        // therefore skipped there and first shown by initWakeTimeDial.
        initBedTimeDial();
        initWakeTimeDial();
    }

    private void initBedTimeDial() {
        bedTimeAdapter = new DialTickAdapter(mBedTimeDial, R.color.log_sleep_bed_time_tick);
        bedTimeAdapter.setCalendar(calendar);
        mBedTimeDial.setAdapter(bedTimeAdapter);
        mBedTimeDial.setCurrentTime(calendar);
        mBedTimeDial.setOnScrollListener(createBedTimeScrollListener());

        // The field is set before updateBedTimeDisplay runs because the total reads the fields,
        // not the argument.
        bedTimeMillis = getIntent().getLongExtra("bed_time", calendar.getTimeInMillis() - AlarmManager.INTERVAL_HOUR * 8);
        updateBedTimeDisplay(bedTimeMillis);

        mBedTimeDial.setCurrentValue(bedTimeMillis);
        // AlarmManager.INTERVAL_FIFTEEN_MINUTES is 900,000 ms, the same spacing used to align the
        // calendar in onActivityCreated.
        mBedTimeDial.setTickDistance(AlarmManager.INTERVAL_FIFTEEN_MINUTES);
        mBedTimeDial.scrollToCurrentValue();
        // The helper shows here when the preference is on. Otherwise only a tap on the time
        // container shows it.
        if (mSharedPreferences.isDisplaySlideInHelperForDuration()) {
            mBedTimeSlideInHelper.setVisibility(View.VISIBLE);
        }
    }

    private void initWakeTimeDial() {
        wakeTimeAdapter = new DialTickAdapter(mWakeTimeDial, R.color.log_sleep_wake_time_tick);
        wakeTimeAdapter.setCalendar(calendar);
        mWakeTimeDial.setAdapter(wakeTimeAdapter);
        mWakeTimeDial.setCurrentTime(calendar);
        mWakeTimeDial.setOnScrollListener(createWakeTimeScrollListener());

        // Defaults to the calendar time, so a new log's wake time sits at the calendar moment
        // chosen in onActivityCreated.
        wakeTimeMillis = getIntent().getLongExtra("wake_time", calendar.getTimeInMillis());
        updateWakeTimeDisplay(wakeTimeMillis);

        mWakeTimeDial.setCurrentValue(wakeTimeMillis);
        mWakeTimeDial.setTickDistance(AlarmManager.INTERVAL_FIFTEEN_MINUTES);
        mWakeTimeDial.scrollToCurrentValue();
        if (mSharedPreferences.isDisplaySlideInHelperForDuration()) {
            mWakeTimeSlideInHelper.setVisibility(View.VISIBLE);
        }
    }

    private it.sephiroth.android.library.widget.AbsHListView.OnScrollListener createBedTimeScrollListener() {
        return new BedTimeScrollListener(this);
    }

    private it.sephiroth.android.library.widget.AbsHListView.OnScrollListener createWakeTimeScrollListener() {
        return new WakeTimeScrollListener(this);
    }

    /**
     * The argument only drives the displayed time, while the total is recomputed from the two
     * fields. Callers must store the new bed time in bedTimeMillis first for the total to match.
     */
    void updateBedTimeDisplay(double millis) {
        UnitConverter.displayTime(millis, mBedTimeDate, mBedTimeHour, mBedTimeMinute, mBedTimeAmPm);
        /* Update the total sleep time */
        if (wakeTimeMillis != -1) updateTotalSleep(wakeTimeMillis - bedTimeMillis);
    }

    void updateWakeTimeDisplay(double millis) {
        UnitConverter.displayTime(millis, mWakeTimeDate, mWakeTimeHour, mWakeTimeMinute, mWakeTimeAmPm);
        /* Update the total sleep time */
        if (bedTimeMillis != -1) updateTotalSleep(wakeTimeMillis - bedTimeMillis);
    }

    void updateTotalSleep(double durationMillis) {
        String[] times = {"00", "00"};
        // A negative value means wake before bed: the total shows 00 00, the error shows, and the
        // button is disabled. Zero counts as valid.
        if (durationMillis < 0) {
            mErrorView.setVisibility(View.VISIBLE);
            mButton.setEnabled(false);
        } else {
            double durationSeconds = durationMillis / 1000;
            // Example: 27,000,000 ms is 27,000 s, which formats as 07 and 30.
            times = formatHoursMinutes(durationSeconds);
            // INVISIBLE rather than GONE keeps the error's space in the layout, so the views
            // around it do not shift.
            mErrorView.setVisibility(View.INVISIBLE);
            mButton.setEnabled(true);
        }

        mTotalSleepHour.setText(times[0]);
        mTotalSleepMinute.setText(times[1]);
        // The total is labelled with the bed time's date as currently displayed.
        mTotalSleepDate.setText(mBedTimeDate.getText());
    }

    private String[] formatHoursMinutes(double seconds) {
        // Seconds are truncated to whole minutes, so 59.9 s counts as 0. Hours are not capped at
        // 24.
        int minutes = (int) (seconds / 60);
        int hours = minutes / 60;
        minutes = minutes % 60;
        return new String[] { twoDigitFormat.format(hours), twoDigitFormat.format(minutes) };
    }

    @OnClick(R.id.log_sleep_button) void logSleep() {
        SleepMetricBuilder eventBuilder = mUaSdk.getSleepManager().getSleepMetricBuilder();
        Date bed = new Date((long) bedTimeMillis);
        Date wake = new Date((long) wakeTimeMillis);

        // Without a reference_key extra, the metric gets a fresh random UUID as its key.
        eventBuilder.setReferenceKey(getIntent().hasExtra("reference_key") ?
                getIntent().getStringExtra("reference_key") : UUID.randomUUID().toString());
        eventBuilder.setStartDateTime(bed);
        eventBuilder.setEndDateTime(wake);
        // Only the device's current zone is recorded, and only as the start zone.
        eventBuilder.setStartTimeZone(TimeZone.getDefault());
        // Whole duration in seconds; for example, 8 hours gives 28,800.
        eventBuilder.setTotalLightSleep((int) ((wake.getTime() - bed.getTime()) / 1000));

        SleepMetric event = eventBuilder.build();

        // Saving goes through the injected callbacks on the support loader manager, the same one
        // whose loader onStopCleanup destroys.
        mLogSleepLoaderCallback.loadSleep(getSupportLoaderManager(), event);
    }

}
