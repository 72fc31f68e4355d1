/*
 * Dashboard card that shows one night's sleep. When updateData receives an Actigraphy and a date,
 * it fills the header times, stats rows, recap lines and duration graph, and falls back to
 * emptyState when the chain of sleep data is incomplete. The goal rows start at default values in
 * onFinishInflate and are overwritten one field at a time by updateData(UserGoal) through
 * showGoalData. currentActigraphy and actigraphyDate are shared with the click handlers, so
 * heroStatClick and setGoals act on the last data passed in, and setGoals launches from whatever
 * Activity passActivity last stored.
 */
package com.ua.telrovik.dash.modules.dashboard;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dash.activities.SleepGoalsActivity;
import com.ua.telrovik.dash.modules.details.SleepDurationGraphModule;
import com.ua.telrovik.data.actigraphycache.model.Actigraphy;
import com.ua.telrovik.data.actigraphycache.model.SleepAggregateDetails;
import com.ua.telrovik.data.usergoalcache.model.UserGoal;
import com.ua.telrovik.logworkout.activities.LogSleepActivity;
import com.ua.telrovik.logworkout.activities.LogSleepListActivity;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.ui.widget.TimeTextView;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.uasdk.GoalUtils;
import com.ua.zenvenix.datapoint.BaseDataTypes;

import javax.inject.Inject;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class DailySleepModule extends BaseDashboardModule {

    /**
     * Minutes past midnight: 23 * 60 = 1380, which onFinishInflate splits into 1380 / 60 = 23
     * hours and 1380 % 60 = 0 minutes, i.e. 23:00.
     */
    private static final int DEFAULT_BEDTIME = 23 * 60;
    /**
     * Seconds, unlike the two time-of-day constants: 7 * 3600 = 25200, shown through setHoursTime
     * as seven hours.
     */
    private static final double DEFAULT_DURATION = 7 * 3600;
    /**
     * Minutes past midnight: 360 gives 6 hours and 0 minutes, i.e. 06:00.
     */
    private static final int DEFAULT_WAKETIME = 6 * 60;

    @Inject
    SharedPreferencesUtils sharedPreferences;

    @InjectView(R.id.sleep_hero_stats)
    LinearLayout sleepHeroStats;

    @InjectView(R.id.in_bed_time_container)
    LinearLayout inBedTimeContainer;
    @InjectView(R.id.in_bed_time)
    TimeTextView inBedTime;

    @InjectView(R.id.sleep_time)
    TimeTextView sleepTime;

    @InjectView(R.id.awake_time_container)
    LinearLayout awakeTimeContainer;
    @InjectView(R.id.awake_time)
    TimeTextView awakeTime;

    /**
     * The last Actigraphy passed to updateData; heroStatClick reads it to choose between the sleep
     * list and the screen for a new entry.
     */
    private Actigraphy currentActigraphy;

    @InjectView(R.id.bedtime_goal)
    TimeTextView bedtimeGoal;

    @InjectView(R.id.duration_goal)
    TimeTextView durationGoal;

    @InjectView(R.id.waketime_goal)
    TimeTextView wakeTimeGoal;

    @InjectView(R.id.sleep_stats)
    LinearLayout sleepStatsContainer;

    @InjectView(R.id.stats_wake_events_count)
    TextView statsWakeEvents;

    @InjectView(R.id.stats_awake_time)
    TimeTextView statsAwakeTime;

    @InjectView(R.id.stats_light_sleep_time)
    TimeTextView statsLightSleepTime;

    @InjectView(R.id.stats_deep_sleep_time)
    TimeTextView statsDeepSleepTime;

    @InjectView(R.id.recap_container)
    LinearLayout recapContainer;

    @InjectView(R.id.sleep_recap1)
    TextView sleepRecap1;

    @InjectView(R.id.sleep_recap2)
    TextView sleepRecap2;

    @InjectView(R.id.sleep_recap3)
    TextView sleepRecap3;

    @InjectView(R.id.sleep_duration_graph)
    SleepDurationGraphModule sleepDurationGraph;

    /**
     * Set by updateData(LocalDate, Actigraphy) and passed on by heroStatClick and setGoals; null
     * until that first call.
     */
    private LocalDate actigraphyDate;

    /**
     * Holds only the most recent goal; each updateData(UserGoal) call replaces it, and
     * showGoalData redraws just the row whose dataField matches.
     */
    private UserGoal userGoals;

    @DrawableRes
    private int badgeResId;
    /**
     * Together with badgeResId, decides what getBadgeResourceId reports; both are set only in
     * showDeviceBadge.
     */
    private boolean shouldShowBadge;
    private Activity parentActivity;

    public DailySleepModule(Context context) {
        super(context);
    }

    public DailySleepModule(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DailySleepModule(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // Seeds all three goal rows with the defaults once the child views exist, so a row whose
        // goal never arrives still shows a value.
        super.onFinishInflate();
        LocalTime originalLocalTime = new LocalTime(DEFAULT_BEDTIME / 60, DEFAULT_BEDTIME % 60);
        bedtimeGoal.setAmPmTime(originalLocalTime.toDateTimeToday().toDate());

        durationGoal.setHoursTime(DEFAULT_DURATION, false);

        originalLocalTime = new LocalTime(DEFAULT_WAKETIME / 60, DEFAULT_WAKETIME % 60);
        wakeTimeGoal.setAmPmTime(originalLocalTime.toDateTimeToday().toDate());
    }

    @Override
    protected int getBadgeResourceId() {
        // Returns 0 rather than the stored id while the badge is switched off.
        return shouldShowBadge ? badgeResId : 0;
    }

    @Override
    protected int getSubViewResourceId() {
        return R.layout.module_daily_sleep_subview;
    }

    @Override
    protected String getTitle() {
        return BaseApplication.getStringResource(R.string.sleep_daily_module_title);
    }

    public void updateData(LocalDate date, Actigraphy actigraphy) {
        // Order matters here. The graph is updated before hasPlottedData is read, so that flag
        // reflects this actigraphy. showGoalData runs on every data update, so the goal rows are
        // redrawn from the held UserGoal.
        currentActigraphy = actigraphy;
        showGoalData();
        actigraphyDate = date;

        sleepDurationGraph.updateData(actigraphy, null, date, petraManager.isBandPaired());

        // Every link down to sleepAggregateDetails must be non-null; any gap hides the header and
        // both lower sections through emptyState.
        if (actigraphy != null
                && actigraphy.actigraphyMetrics != null
                && actigraphy.actigraphyMetrics.sleep != null
                && actigraphy.actigraphyAggregates != null
                && actigraphy.actigraphyAggregates.sleep != null
                && actigraphy.actigraphyAggregates.sleep.sleepAggregateDetails != null) {
            SleepAggregateDetails sleepAggregateDetails = actigraphy.actigraphyAggregates.sleep.sleepAggregateDetails;
            updateHeaderData(actigraphy, sleepAggregateDetails);

            // When aggregates are present but nothing was plotted, the header stays filled while
            // the stats and recap sections are hidden.
            if (sleepDurationGraph.hasPlottedData) {
                showStats(sleepAggregateDetails);
                // Stays 0 unless the latest resting heart rate was recorded on the displayed day;
                // 0 makes showRecap hide the third recap line.
                int restingHeartRate = 0;
                if (actigraphy.actigraphyAggregates.heartRateResting != null
                        && actigraphy.actigraphyAggregates.heartRateResting.latest != null) {
                    LocalDate actigraphyAggregatesDate = new LocalDate(actigraphy.actigraphyAggregates.heartRateResting.latestDateTimeUtc);
                    // Both sides are compared as start-of-day instants, so only the calendar day
                    // matters, and a reading from any other day is ignored.
                    if (actigraphyDate.toDateTimeAtStartOfDay().equals(actigraphyAggregatesDate.toDateTimeAtStartOfDay())) {
                        restingHeartRate = actigraphy.actigraphyAggregates.heartRateResting.latest.intValue();
                    }
                }
                showRecap(sleepAggregateDetails, restingHeartRate);
            } else {
                showStats(null);
                showRecap(null, 0);
            }
        } else {
            emptyState();
        }
    }

    public void emptyState() {
        // Hides the header, stats and recap; the duration graph and the goal rows are left as they
        // are.
        sleepHeroStats.setVisibility(View.GONE);
        showStats(null);
        showRecap(null, 0);
    }

    public void updateData(UserGoal goals) {
        userGoals = goals;
        showGoalData();
    }

    private void showGoalData() {
        if (userGoals != null) {
            int goalTime;
            // Each branch handles one kind of goal, and a dataField that matches none leaves every
            // row unchanged. A null value resets that row to its default.
            if (userGoals.dataField.equals(BaseDataTypes.FIELD_PRIMARY_SLEEP_INITIAL_SLEEP_ONSET_AVG.getId())) {
                if (userGoals.value == null) {
                    goalTime = DEFAULT_BEDTIME;
                } else {
                    // The helper's seconds are cut to whole minutes and then split into hours and
                    // minutes: a result of 81000 seconds gives 1350 minutes, i.e. 22:30. goalTime
                    // must stay below 1440 minutes, or the LocalTime constructor throws.
                    goalTime = GoalUtils.calculateSecondsFromGoalTime(userGoals.value.intValue()) / 60;
                }
                LocalTime time = new LocalTime(goalTime / 60, goalTime % 60);
                bedtimeGoal.setAmPmTime(time.toDateTimeToday().toDate());
            } else if (userGoals.dataField.equals(BaseDataTypes.FIELD_SLEEP_TIME_SUM.getId())) {
                // Duration goals are already in seconds and go to setHoursTime without conversion.
                double goalDuration = userGoals.value == null ? DEFAULT_DURATION : userGoals.value.doubleValue();
                durationGoal.setHoursTime(goalDuration, false);
            } else if (userGoals.dataField.equals(BaseDataTypes.FIELD_PRIMARY_SLEEP_FINAL_AWAKENING_AVG.getId())) {
                if (userGoals.value == null) {
                    goalTime = DEFAULT_WAKETIME;
                } else {
                    goalTime = GoalUtils.calculateSecondsFromGoalTime(userGoals.value.intValue()) / 60;
                }
                LocalTime time = new LocalTime(goalTime / 60, goalTime % 60);
                wakeTimeGoal.setAmPmTime(time.toDateTimeToday().toDate());
            }
        }
    }

    private void updateHeaderData(Actigraphy actigraphy, SleepAggregateDetails sleepAggregateDetails) {
        // Called only after updateData has confirmed that the sleep list and the aggregate details
        // are non-null.
        sleepHeroStats.setVisibility(View.VISIBLE);
        // With several sleep entries or none, one pair of times cannot describe them, so the pair
        // is hidden. INVISIBLE keeps its layout space. The else branch reads entry 0, so the list
        // must hold exactly one entry.
        if (actigraphy.actigraphyMetrics.sleep.size() != 1) {
            inBedTimeContainer.setVisibility(View.INVISIBLE);
            awakeTimeContainer.setVisibility(View.INVISIBLE);
        } else {
            inBedTimeContainer.setVisibility(View.VISIBLE);
            inBedTime.setAmPmTime(actigraphy.actigraphyMetrics.sleep.get(0).startDate);
            awakeTimeContainer.setVisibility(View.VISIBLE);
            awakeTime.setAmPmTime(actigraphy.actigraphyMetrics.sleep.get(0).endDate);
        }
        // Total sleep here excludes awake time. Null values count as 0, as in showRecap.
        double deepSleepTime = sleepAggregateDetails.deepSleep == null ? 0 : sleepAggregateDetails.deepSleep;
        double lightSleepTime = sleepAggregateDetails.lightSleep == null ? 0 : sleepAggregateDetails.lightSleep;
        // Example: 7200 seconds of deep sleep and 18000 of light sleep show 25200 seconds, seven
        // hours.
        sleepTime.setHoursTime(deepSleepTime + lightSleepTime, false);
    }

    private void showStats(SleepAggregateDetails sleepAggregateDetails) {
        // A null argument hides the section; otherwise each row shows its raw aggregate value,
        // with timesAwaken shown as its string form.
        if (sleepAggregateDetails == null) {
            sleepStatsContainer.setVisibility(View.GONE);
        } else {
            sleepStatsContainer.setVisibility(View.VISIBLE);
            statsWakeEvents.setText(sleepAggregateDetails.timesAwaken.toString());
            statsAwakeTime.setHoursTime(sleepAggregateDetails.awake, true);
            statsLightSleepTime.setHoursTime(sleepAggregateDetails.lightSleep, true);
            statsDeepSleepTime.setHoursTime(sleepAggregateDetails.deepSleep, true);
        }
    }

    private void showRecap(SleepAggregateDetails sleepAggregateDetails, int restingHeartRate) {
        if (sleepAggregateDetails == null) {
            recapContainer.setVisibility(View.GONE);
        } else {
            // Each null aggregate counts as 0, so the sums below never meet a null.
            long awakeTime = sleepAggregateDetails.awake == null ? 0 : sleepAggregateDetails.awake.longValue();
            long lightSleepTime = sleepAggregateDetails.lightSleep == null ? 0 : sleepAggregateDetails.lightSleep.longValue();
            long deepSleepTime = sleepAggregateDetails.deepSleep == null ? 0 : sleepAggregateDetails.deepSleep.longValue();
            long timeSleeping = sleepAggregateDetails.timeToSleep == null ? 0 : sleepAggregateDetails.timeToSleep.longValue();

            //100% sleeping is the summation of awake, light sleep and deep sleep
            long totalDurationSeconds = awakeTime + lightSleepTime + deepSleepTime;
            // Example: awake 600, light 18000 and deep 7200 give 25800 seconds; 25800 / 3600 = 7
            // hours and (25800 - 25200) / 60 = 10 minutes, with leftover seconds dropped by
            // integer division.
            long hoursAsleep = totalDurationSeconds/3600;
            long minsAsleep = (totalDurationSeconds - hoursAsleep*3600)/60;
            // timeToSleep divided by 60 with integer division, so 930 gives 15; this value fills
            // the first recap line.
            long secsFallAsleep = timeSleeping/60;

            recapContainer.setVisibility(View.VISIBLE);
            sleepRecap1.setText(getContext().getString(R.string.sleep_recap1, secsFallAsleep));
            sleepRecap2.setText(getContext().getString(R.string.sleep_recap2, hoursAsleep, minsAsleep));

            // Zero means there is no heart rate for this date, so the line is hidden rather than
            // showing 0.
            if (restingHeartRate > 0) {
                sleepRecap3.setVisibility(View.VISIBLE);
                sleepRecap3.setText(getContext().getString(R.string.sleep_recap3, restingHeartRate));
            } else {
                sleepRecap3.setVisibility(View.GONE);
            }
        }
    }

    public void showDeviceBadge(boolean shouldShowBadge, @DrawableRes int resId, @Nullable View.OnClickListener listener) {
        // The badge flag and id are stored before invalidateTitle is called; getBadgeResourceId
        // reads them.
        this.shouldShowBadge = shouldShowBadge;
        badgeResId = resId;
        setOnBadgeClickListener(listener);
        invalidateTitle();
    }

    @OnClick(R.id.sleep_hero_stats)
    public void heroStatClick() {
        // Any sleep entry in the current data opens the list for actigraphyDate; no data or an
        // empty list opens the screen for logging a new sleep.
        if (currentActigraphy != null
                && currentActigraphy.actigraphyMetrics != null
                && currentActigraphy.actigraphyMetrics.sleep != null
                && currentActigraphy.actigraphyMetrics.sleep.size() > 0) {
            LogSleepListActivity.launch(getContext(), actigraphyDate);
        } else {
            LogSleepActivity.start(getContext());
        }
    }

    @OnClick(R.id.sleep_goal_stats)
    public void setGoals() {
        // Uses the Activity from passActivity and the date from the last updateData call; each
        // stays null until its setter has run.
        SleepGoalsActivity.startForResult(parentActivity, actigraphyDate);
    }

    public void passActivity(Activity activity) {
        parentActivity = activity;
    }
}
