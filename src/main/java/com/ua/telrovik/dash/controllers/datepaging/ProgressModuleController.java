/*
 * Loads six aggregate data sets and the user's goals through a LoaderManager, one loader per set,
 * and keeps each result in a field. The steps, sleep, sessions, energy, nutrition and goal loads
 * each schedule a debounced rebuild 500 ms later on the main thread; the rebuild turns the stored
 * aggregates into percent-of-goal series on the "primary" graph. The self-assessment load instead
 * rebuilds the "secondary" mood series at once. Every primary builder reads the shared
 * userGoalsByType map to find the goal that applied on each day, or across each month when the
 * period is YEAR.
 */
package com.ua.telrovik.dash.controllers.datepaging;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dash.colors.ActivityColors;
import com.ua.telrovik.dash.model.GraphData;
import com.ua.telrovik.dash.model.GraphLegend;
import com.ua.telrovik.dash.model.GraphPoint;
import com.ua.telrovik.dash.model.GraphSeries;
import com.ua.telrovik.dash.modules.dashboard.DatePagingModule;
import com.ua.telrovik.dash.modules.dashboard.ProgressDashboardModule;
import com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager;
import com.ua.telrovik.data.actigraphycache.AggregateLoaderCallbacks;
import com.ua.telrovik.data.actigraphycache.model.Aggregate;
import com.ua.telrovik.data.usergoalcache.UserGoalCacheManager;
import com.ua.telrovik.data.usergoalcache.UserGoalLoaderCallbacks;
import com.ua.telrovik.data.usergoalcache.model.UserGoal;
import com.ua.telrovik.dataseries.DataSeriesType;
import com.ua.telrovik.usergoal.UserGoalHelper;
import com.ua.zenvenix.Operator;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataType;
import com.ua.zenvenix.internal.Period;
import com.ua.zenvenix.internal.usergoal.UserGoalState;
import com.ua.zenvenix.util.Convert;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.joda.time.LocalDate;

public class ProgressModuleController extends BaseDatePagingController {

    private static final int PRIMARY_SEGMENT_COUNT = 5;
    private static final int SECONDARY_SEGMENT_COUNT = 3;
    private static final int FULL_PERCENT = 100;
    private static final long REFRESH_DELAY_MS = 500L;
    private static final int DEFAULT_CAPACITY = 7;
    /**
     * Each loader ID is the hash of the class's simple name plus a per-set suffix, so each data
     * set gets its own ID within the shared LoaderManager and restarts only its own loader.
     */
    private static final int STEPS_LOADER_ID = ProgressModuleController.class.getSimpleName().concat("_steps").hashCode();
    private static final int SLEEP_LOADER_ID = ProgressModuleController.class.getSimpleName().concat("_sleep").hashCode();
    private static final int SESSIONS_LOADER_ID = ProgressModuleController.class.getSimpleName().concat("_sessions").hashCode();
    private static final int NUTRITION_LOADER_ID = ProgressModuleController.class.getSimpleName().concat("_nutritionRating").hashCode();
    private static final int USER_GOALS_LOADER_ID = ProgressModuleController.class.getSimpleName().concat("_userGoals").hashCode();
    private static final int SELF_ASSESSMENT_LOADER_ID = ProgressModuleController.class.getSimpleName().concat("_selfAssessment").hashCode();
    private static final int CALORIES_BURNED_LOADER_ID = ProgressModuleController.class.getSimpleName().concat("_caloriesBurned").hashCode();
    private final AggregateLoaderCallbacks stepsCallbacks;
    private final AggregateLoaderCallbacks sleepCallbacks;
    private final AggregateLoaderCallbacks sessionsCallbacks;
    private final AggregateLoaderCallbacks nutritionCallbacks;
    /**
     * Kept under its own type because its arguments carry a boolean flag in addition to the time
     * range and period.
     */
    private final UserGoalLoaderCallbacks2 userGoalCallbacks;
    private final AggregateLoaderCallbacks selfAssessmentCallbacks;
    private final AggregateLoaderCallbacks energyCallbacks;
    private UserGoalCacheManager userGoalCacheManager;
    private UserGoalHelper userGoalHelper;
    /**
     * Replaced as a whole each time the goal loader finishes. It starts empty, so the builders can
     * run before goals arrive and fall back to the default goal values.
     */
    private HashMap<DataType, List<UserGoal>> userGoalsByType;

    /**
     * Each aggregate list stays null until its loader first delivers, and updateFetchRange skips
     * the series of any list that is still null.
     */
    private List<Aggregate> stepsAggregates;
    private List<Aggregate> sleepAggregates;
    private List<Aggregate> sessionsAggregates;
    private List<Aggregate> nutritionAggregates;
    private List<Aggregate> energyAggregates;

    /**
     * Bound to the main looper, so the delayed rebuild always runs on the UI thread, whatever
     * thread posts it.
     */
    private Handler refreshHandler = new Handler(Looper.getMainLooper());
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            updateFetchRange();
        }
    };

    /**
     * Resolved once per instance at construction, not on each getTitle call.
     */
    private final String title = BaseApplication.getStringResource(R.string.module_progress_title);

    public ProgressModuleController(Context context, LoaderManager loaderManager,
                                    ActigraphyCacheManager cacheManager, UserGoalCacheManager userGoalCacheManager,
                                    UserGoalHelper userGoalHelper) {
        super(context, loaderManager, cacheManager);
        this.userGoalCacheManager = userGoalCacheManager;
        this.userGoalHelper = userGoalHelper;
        stepsCallbacks = new StepsLoaderCallbacks(context);
        sleepCallbacks = new SleepLoaderCallbacks(context);
        sessionsCallbacks = new SessionsLoaderCallbacks(context);
        nutritionCallbacks = new NutritionLoaderCallbacks(context);
        userGoalCallbacks = new UserGoalLoaderCallbacks2(context);
        selfAssessmentCallbacks = new SelfAssessmentLoaderCallbacks(context);
        energyCallbacks = new EnergyLoaderCallbacks(context);
        userGoalsByType = new HashMap<>();
    }

    @Override
    protected void clearData() {
        // The primary chart plots every series as a percent of its goal. The relative axis, the
        // 100 goal line and the goal value of 100.0 all match the FULL_PERCENT scale the point
        // builders produce.
        GraphData.ChartConfigBuilder builder = new GraphData.ChartConfigBuilder()
                .setSegmentCount(PRIMARY_SEGMENT_COUNT)
                .setAxisType(GraphData.AxisType.RELATIVE)
                .setLabelFormat(GraphData.LabelFormat.PERCENT)
                .setGoalPercent(FULL_PERCENT)
                .setGoalValue(100.0)
                .enableGrid()
                .setStrokeWidth(1)
                .setColor(R.color.ua_activity_red);
        // Rest-day points come only from buildActivityPoints, which YEAR never uses, so the
        // rest-day legend is left out for that period.
        if (period != DatePagingModule.ActivePeriod.YEAR) {
            builder.addLegend(new GraphLegend(context.getString(R.string.graph_legend_rest_day), context.getResources().getColor(R.color.progress_fitness_orange), 0));
        }
        registerGraphBuilder("primary", builder);
        // The secondary chart holds the mood points from buildSecondarySeries, on a fixed absolute
        // 0 to 10 axis with no labels.
        registerGraphBuilder("secondary", new GraphData.ChartConfigBuilder()
                .setSegmentCount(SECONDARY_SEGMENT_COUNT)
                .setShowLabels(false)
                .setAxisType(GraphData.AxisType.ABSOLUTE)
                .setLabelFormat(GraphData.LabelFormat.DECIMAL)
                .setStrokeWidth(1)
                .setMinValue(0.0)
                .setMaxValue(10.0)
                .setColor(R.color.ua_activity_red));
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    protected void updateViews() {
        // Every loader below gets the same start, end and period. Only the goal loader asks for a
        // daily period, so that goals can be looked up per day.
        long start = getFetchStartMillis();
        long end = getFetchEndMillis();
        String period = this.period.getPeriod().toString();
        userGoalCacheManager.requestActiveAndHistoricUserGoals(userRef, fetchEnd, fetchStart);
        Bundle stepsBundle = stepsCallbacks.createArguments(start, end, period, "steps_summary");
        startLoader(STEPS_LOADER_ID, stepsCallbacks, stepsBundle);

        Bundle sleepBundle = sleepCallbacks.createArguments(start, end, period, "sleep_summary");
        startLoader(SLEEP_LOADER_ID, sleepCallbacks, sleepBundle);

        // Sessions and energy both also ask for rest_day_summary rows, because buildActivityPoints
        // merges the two kinds of row into one series.
        Bundle sessionsBundle = sessionsCallbacks.createArguments(start, end, period, "sessions_summary", "rest_day_summary");
        startLoader(SESSIONS_LOADER_ID, sessionsCallbacks, sessionsBundle);

        Bundle energyBundle = energyCallbacks.createArguments(start, end, period, "energy_expended_summary", "rest_day_summary");
        startLoader(CALORIES_BURNED_LOADER_ID, energyCallbacks, energyBundle);

        Bundle nutritionBundle = nutritionCallbacks.createArguments(start, end, period, "nutrition_rating_summary");
        startLoader(NUTRITION_LOADER_ID, nutritionCallbacks, nutritionBundle);

        Bundle selfAssessBundle = selfAssessmentCallbacks.createArguments(start, end, period, "self_assessment_summary");
        startLoader(SELF_ASSESSMENT_LOADER_ID, selfAssessmentCallbacks, selfAssessBundle);

        Bundle goalsBundle = userGoalCallbacks.createArguments(start, end, Period.ONE_DAY.toString(), false);
        startLoader(USER_GOALS_LOADER_ID, userGoalCallbacks, goalsBundle);
    }

    @Override
    public String getAnalyticsCategory() {
        return "change_aggregate_view_progress";
    }

    /**
     * Only cancels a pending rebuild, so a rebuild scheduled by a load that just finished is
     * dropped until another load reschedules it.
     */
    public void updateDateLabel() {
        refreshHandler.removeCallbacks(refreshRunnable);
    }

    /**
     * Debounce: each call drops any pending rebuild and posts a new one. A burst of loads
     * finishing within 500 ms of each other leads to one rebuild, 500 ms after the last.
     */
    private void resetRangeToToday() {
        refreshHandler.removeCallbacks(refreshRunnable);
        refreshHandler.postDelayed(refreshRunnable, REFRESH_DELAY_MS);
    }

    private void updateFetchRange() {
        // Rebuilds the primary graph from scratch, so a series whose data is null, or whose goal
        // check fails, disappears instead of keeping stale points.
        getGraphBuilder("primary").clearSeries();
        if (stepsAggregates != null) {
            List<GraphPoint> stepsPoints = buildFieldPoints(stepsAggregates, userGoalsByType, BaseDataTypes.FIELD_STEPS_SUM.getId(), BaseDataTypes.TYPE_STEPS_SUMMARY);
            setSeriesSummary(new GraphSeries(stepsPoints, context.getResources().getColor(R.color.ua_activity_red), BaseDataTypes.TYPE_STEPS_SUMMARY), "primary");
        }
        if (sleepAggregates != null) {
            List<GraphPoint> sleepPoints = buildFieldPoints(sleepAggregates, userGoalsByType, BaseDataTypes.FIELD_SLEEP_TIME_SUM.getId(), BaseDataTypes.TYPE_SLEEP_SUMMARY);
            setSeriesSummary(new GraphSeries(sleepPoints, context.getResources().getColor(R.color.ua_sleep_blue), BaseDataTypes.TYPE_SLEEP_SUMMARY), "primary");
        }
        // Sessions and energy are drawn only when the type's first goal is in the CREATED state.
        // Both set the Workouts tab's data type, so when both qualify, energy runs later and wins.
        if (sessionsAggregates != null && hasCreatedGoal(BaseDataTypes.TYPE_SESSIONS_SUMMARY)) {
            ProgressDashboardModule.ProgressTab.Workouts.setDataType(BaseDataTypes.TYPE_SESSIONS_SUMMARY);

            // In YEAR each aggregate covers a month and is compared with a month of goals. Other
            // periods also mix in rest-day rows.
            List<GraphPoint> sessionsPoints = period == DatePagingModule.ActivePeriod.YEAR ? buildFieldPoints(sessionsAggregates, userGoalsByType, BaseDataTypes.FIELD_SESSIONS_ACTIVE_TIME_SUM.getId(), BaseDataTypes.TYPE_SESSIONS_SUMMARY)
                    : buildActivityPoints(sessionsAggregates, userGoalsByType);

            setSeriesSummary(new GraphSeries(sessionsPoints, context.getResources().getColor(R.color.progress_fitness_orange), BaseDataTypes.TYPE_SESSIONS_SUMMARY), "primary");
        }

        if (energyAggregates != null && hasCreatedGoal(BaseDataTypes.TYPE_ENERGY_EXPENDED_SUMMARY)) {
            ProgressDashboardModule.ProgressTab.Workouts.setDataType(BaseDataTypes.TYPE_ENERGY_EXPENDED_SUMMARY);

            List<GraphPoint> caloriesPoints = period == DatePagingModule.ActivePeriod.YEAR ? buildFieldPoints(energyAggregates, userGoalsByType, BaseDataTypes.FIELD_ENERGY_EXPENDED_SUM.getId(), BaseDataTypes.TYPE_ENERGY_EXPENDED_SUMMARY)
                    : buildActivityPoints(energyAggregates, userGoalsByType);

            setSeriesSummary(new GraphSeries(caloriesPoints, context.getResources().getColor(R.color.progress_fitness_orange), BaseDataTypes.TYPE_ENERGY_EXPENDED_SUMMARY), "primary");
        }
        if (nutritionAggregates != null) {
            List<GraphPoint> nutritionPoints = buildNutritionPoints(nutritionAggregates, userGoalsByType);
            setSeriesSummary(new GraphSeries(nutritionPoints, context.getResources().getColor(R.color.ua_nutrition_green), BaseDataTypes.TYPE_NUTRITION_RATING_SUMMARY), "primary");
        }
        buildGraphData();
    }

    private boolean hasCreatedGoal(DataType type) {
        // Only the first goal in the type's list is checked. A missing list counts as no created
        // goal.
        return userGoalsByType.get(type) != null && userGoalsByType.get(type).get(0) != null && userGoalsByType.get(type).get(0).state.equals(UserGoalState.CREATED.toString());
    }

    /**
     * The input holds both rest-day rows and activity rows, and previousDay is the x of the last
     * activity point added. If a rest-day row for that same day comes right after it, the activity
     * point is removed and the rest-day point takes its place. The replacement therefore depends
     * on the activity row coming before the rest-day row.
     */
    private List<GraphPoint> buildActivityPoints(List<Aggregate> aggregates, HashMap<DataType, List<UserGoal>> goalMap) {
        List<GraphPoint> points = new ArrayList<>(DEFAULT_CAPACITY);
        int previousDay = -1;
        for (Aggregate aggregate : aggregates) {
            if ("rest_day_summary".equals(aggregate.dataType)) {
                int currentDay = daysOrMonthsFrom(aggregate.getLocalDate());
                Long val = aggregate.getLongValue(BaseDataTypes.FIELD_REST_DAY_SUM.getId());
                // Only a positive rest-day sum marks a rest day. It is drawn as a hollow (STROKE)
                // point at 100 percent, whatever activity was logged.
                if (val != null && val.intValue() > 0) {
                    // a rest day replaces an activity point already added for the same day
                    if (previousDay == currentDay) {
                        points.remove(points.size() - 1);
                    }
                    points.add(new GraphPoint(currentDay, FULL_PERCENT, 0, Paint.Style.STROKE));
                }
            } else if ("sessions_summary".equals(aggregate.dataType)) {
                GraphPoint point = buildFieldPoint(aggregate, goalMap, BaseDataTypes.FIELD_SESSIONS_ACTIVE_TIME_SUM.getId(), BaseDataTypes.TYPE_SESSIONS_SUMMARY);
                if (point != null) {
                    points.add(point);
                    previousDay = (int) point.getX();
                }
            } else if ("energy_expended_summary".equals(aggregate.dataType)) {
                GraphPoint point = buildFieldPoint(aggregate, goalMap, BaseDataTypes.FIELD_ENERGY_EXPENDED_SUM.getId(), BaseDataTypes.TYPE_ENERGY_EXPENDED_SUMMARY);
                if(point != null) {
                    points.add(point);
                    previousDay = (int) point.getX();
                }
            }
        }
        return points;
    }

    private List<GraphPoint> buildNutritionPoints(List<Aggregate> nutritionAggregates, HashMap<DataType, List<UserGoal>> goalMap) {
        // Nutrition is scored by how close the day's rating is to the intensity implied by the
        // body-mass goal, not as a percent of a numeric target.
        final String dataField = BaseDataTypes.FIELD_ENERGY_CONSUMED_RATING_END.getId();
        List<GraphPoint> nutritionPoints = new ArrayList<>(DEFAULT_CAPACITY);
        // The list returned may be null when there are no body-mass goals. In that case no goal is
        // found and the non-YEAR branch falls back to LIGHT intensity.
        List<UserGoal> massGoals = getBodyMassGoals(goalMap);
        for (Aggregate nutritionAggregate : nutritionAggregates) {
            LocalDate localDate = nutritionAggregate.getLocalDate();
            int day = daysOrMonthsFrom(localDate);
            Double nutritionRating = nutritionAggregate.getDoubleValue(dataField);
            if (period == DatePagingModule.ActivePeriod.YEAR) {
                // For a monthly point, the target is the intensity averaged over the days that had
                // a goal. If no day had one, the level is 0 and the point is skipped.
                double level = averageGoalLevel(localDate, massGoals);
                if (nutritionRating != null && nutritionRating > 0 && level > 0) {
                    double rating = computeAccuracyPercent(nutritionRating, level);
                    nutritionPoints.add(new GraphPoint(day, rating));
                }
            } else {
                // last millisecond of the day
                LocalDate end = localDate;
                // The goal is looked up at the day's last millisecond, so a goal that starts at
                // any time during that day already applies. Example: 2024-03-05 gives
                // 2024-03-05T23:59:59.999 local time.
                Date to = end.toDateTimeAtStartOfDay().plusDays(1).minusMillis(1).toDate();
                UserGoal goal = UserGoalHelper.findGoalForDate(to, massGoals);
                int level = getGoalIntensity(goal);
                // A day with no positive rating produces no point, so such days appear as gaps
                // rather than zeros.
                if (nutritionRating != null && nutritionRating > 0 && level != 0) {
                    double rating = computeAccuracyPercent(nutritionRating, level);
                    nutritionPoints.add(new GraphPoint(day, rating));
                }
            }
        }
        return nutritionPoints;
    }

    private List<GraphPoint> buildFieldPoints(List<Aggregate> aggregates, HashMap<DataType, List<UserGoal>> goalMap, String dataField, DataType dataType) {
        List<GraphPoint> points = new ArrayList<>(DEFAULT_CAPACITY);
        for (Aggregate aggregate : aggregates) {
            GraphPoint point = buildFieldPoint(aggregate, goalMap, dataField, dataType);
            if (point != null) {
                points.add(point);
            }
        }
        return points;
    }

    private
    @Nullable
    GraphPoint buildFieldPoint(Aggregate aggregate, HashMap<DataType, List<UserGoal>> goalMap, String dataField, DataType dataType) {
        // Returns null when the value is missing or not positive, or when the goal total resolves
        // to 0. Callers treat null as "no point for this day".
        GraphPoint point=null;
        LocalDate localDate = aggregate.getLocalDate();
        int day = daysOrMonthsFrom(localDate);
        Double val = aggregate.getDoubleValue(dataField);
        // Written as !(val <= 0), which also rejects NaN, since every comparison with NaN is
        // false.
        if (val != null && !(val <= 0)) {
            if (period == DatePagingModule.ActivePeriod.YEAR) {
                // Sums the goal for each of daysInMonth consecutive days starting at localDate.
                // Example: a 30-day month at 10000 steps a day gives 300000, and a monthly total
                // of 150000 plots as 50 percent.
                int daysInAMonth = localDate.dayOfMonth().getMaximumValue();
                Double totalMonthlyGoals = 0.0;
                for (int i = 0; i < daysInAMonth; i++) {
                    UserGoal goal = UserGoalHelper.findGoalForDate(localDate.toDateTimeAtStartOfDay().plusDays(i + 1).minusMillis(1).toDate(), goalMap.get(dataType));
                    double goalValue = goal != null && goal.value != null ? goal.value : 0;
                    if (goalValue == 0) {
                        // With no goal, or a zero goal, the helper's default for the type is used.
                        // Energy defaults are converted from calories to joules to match the unit
                        // of the energy sum field.
                        goalValue = userGoalHelper.getGoalValue(dataType);
                        if (dataField.equals(BaseDataTypes.FIELD_ENERGY_EXPENDED_SUM.getId())) {
                            goalValue = Convert.caloriesToJoules(goalValue);
                        }
                    }
                    totalMonthlyGoals += goalValue;
                }
                if (totalMonthlyGoals != 0) {
                    point = new GraphPoint(day, val / totalMonthlyGoals * FULL_PERCENT);
                }
            } else {
                // Example: 8000 steps against a 10000 goal found at the day's last millisecond
                // plots as 80 percent.
                UserGoal goal = UserGoalHelper.findGoalForDate(localDate.toDateTimeAtStartOfDay().plusDays(1).minusMillis(1).toDate(), goalMap.get(dataType));
                Double goalValue = goal != null ? goal.value : null;
                if (goalValue == null || goalValue == 0.0) {
                    goalValue = userGoalHelper.getGoalValue(dataType);
                    if (dataField.equals(BaseDataTypes.FIELD_ENERGY_EXPENDED_SUM.getId())) {
                        goalValue = Convert.caloriesToJoules(goalValue);
                    }
                }
                if(goalValue != 0) {
                    point = new GraphPoint(day, val / goalValue * FULL_PERCENT);
                }
            }
        }
        return point;
    }

    private void buildSecondarySeries(List<Aggregate> aggregates) {
        if (aggregates != null) {
            List<GraphPoint> moodPoints = new ArrayList<>();
            GraphPoint point;
            for (Aggregate aggregate : aggregates) {
                int day = daysOrMonthsFrom(aggregate.getLocalDate());
                Double val = null;
                // Monthly pages plot the average feeling of each aggregate, while other periods
                // plot the last recorded feeling, a long widened to double.
                if (period.getPeriod() == Period.ONE_MONTH) {
                    val = aggregate.getDoubleValue(BaseDataTypes.FIELD_FEELING_AVG.getId());
                } else {
                    Long longVal = aggregate.getLongValue(BaseDataTypes.FIELD_FEELING_END.getId());
                    if (longVal != null) {
                        val = longVal.doubleValue();
                    }
                }

                // Zero or missing feelings are skipped. The point colour comes from the feeling
                // truncated to an int, so 3.7 is coloured as 3.
                if (val != null && val > 0) {
                    int color = context.getResources().getColor(ActivityColors.forFeelingValue(val.intValue()));
                    point = new GraphPoint(day, val, color);
                    moodPoints.add(point);
                }
            }
            // The series is cleared only after the new points are built, and a null input leaves
            // the secondary graph untouched.
            getGraphBuilder("secondary").clearSeries();
            appendSeriesData(moodPoints, "secondary");
            buildGraphData();
        }
    }

    /**
     * Maps the goal's operator to an intensity: greater-than or greater-or-equal gives HEAVY, and
     * equal gives MEDIUM. Any other operator, a null operator or a null goal gives LIGHT.
     */
    private int getGoalIntensity(@Nullable UserGoal goal) {
        if (goal != null && goal.operator != null) {
            if (goal.operator.equals(Operator.GREATER_THAN.toString()) || goal.operator.equals(Operator.GREATER_THAN_EQUAL.toString())) {
                return DataSeriesType.HEAVY.getValue();
            } else if (goal.operator.equals(Operator.EQUAL.toString())) {
                return DataSeriesType.MEDIUM.getValue();
            }
        }
        return DataSeriesType.LIGHT.getValue();
    }

    /**
     * Days without a goal, or with a goal that has no operator, are left out of the weights rather
     * than counted as LIGHT. Example: 30 days with 20 HEAVY days and 10 without a goal gives the
     * HEAVY value.
     */
    private double averageGoalLevel(LocalDate localDate, List<UserGoal> goals) {
        double weightedAverage = 0;
        int daysInMonth = localDate.dayOfMonth().getMaximumValue();
        int heavyDays = 0;
        int mediumDays = 0;
        int lightDays = 0;
        for (int i = 0; i < daysInMonth; i++) {
            UserGoal goal = UserGoalHelper.findGoalForDate(localDate.toDateTimeAtStartOfDay().plusDays(i+1).minusMillis(1).toDate(), goals);
            if (goal != null && goal.operator != null) {
                if (goal.operator.equals(Operator.GREATER_THAN.toString()) || goal.operator.equals(Operator.GREATER_THAN_EQUAL.toString())) {
                    heavyDays++;
                } else if (goal.operator.equals(Operator.EQUAL.toString())) {
                    mediumDays++;
                } else {
                    lightDays++;
                }
            }
        }
        double totalDays = lightDays + mediumDays + heavyDays;
        if (totalDays > 0) {
            double lightPercent = lightDays / totalDays;
            double mediumPercent = mediumDays / totalDays;
            double heavyPercent = heavyDays / totalDays;
            weightedAverage = (lightPercent * DataSeriesType.LIGHT.getValue()) + (mediumPercent * DataSeriesType.MEDIUM.getValue()) + (heavyPercent * DataSeriesType.HEAVY.getValue());
        }
        return weightedAverage;
    }

    private
    @Nullable
    List<UserGoal> getBodyMassGoals(HashMap<DataType, List<UserGoal>> goalMap) {
        // Filters the list held in the map in place. After this call, the body-mass entry of
        // goalMap keeps only goals on the mass field.
        List<UserGoal> massGoals = goalMap.get(BaseDataTypes.TYPE_BODY_MASS);
        if (massGoals != null) {
            // An explicit iterator is used because removing through it is the allowed way to drop
            // elements while iterating.
            Iterator<UserGoal> iterator = massGoals.iterator();
            while (iterator.hasNext()) {
                UserGoal goal = iterator.next();
                if (!BaseDataTypes.FIELD_MASS.getId().equals(goal.dataField)) {
                    iterator.remove();
                }
            }
        }
        return massGoals;
    }

    // 100 when position equals target, dropping by a third of 100 per unit of deviation
    private double computeAccuracyPercent(double position, double target) {
        if (position > 0) {
            double deviation = Math.abs(target - position);
            return (-(deviation + 1) / 3 + 1.3333333333333333) * 100.0;
        }
        return 0;
    }

    private class StepsLoaderCallbacks extends AggregateLoaderCallbacks {

        public StepsLoaderCallbacks(Context context) {
            super(context);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            storeStepsAggregates(loader, cursor);
        }

        public void storeStepsAggregates(Loader<Cursor> loader, Cursor cursor) {
            // Cupboard converts the cursor's rows into Aggregate objects, and the result replaces
            // the stored list instead of being appended to it.
            cursor.moveToFirst();
            stepsAggregates = nl.qbusict.cupboard.CupboardFactory.cupboard().withCursor(cursor).list(Aggregate.class);
            // Schedules the rebuild rather than calling it directly, so that loads finishing close
            // together share one redraw.
            resetRangeToToday();
        }
    }

    private class SleepLoaderCallbacks extends AggregateLoaderCallbacks {

        public SleepLoaderCallbacks(Context context) {
            super(context);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            storeSleepAggregates(loader, cursor);
        }

        public void storeSleepAggregates(Loader<Cursor> loader, Cursor cursor) {
            cursor.moveToFirst();
            sleepAggregates = nl.qbusict.cupboard.CupboardFactory.cupboard().withCursor(cursor).list(Aggregate.class);
            resetRangeToToday();
        }
    }

    private class SessionsLoaderCallbacks extends AggregateLoaderCallbacks {

        public SessionsLoaderCallbacks(Context context) {
            super(context);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            storeSessionsAggregates(loader, cursor);
        }

        public void storeSessionsAggregates(Loader<Cursor> loader, Cursor cursor) {
            cursor.moveToFirst();
            sessionsAggregates = nl.qbusict.cupboard.CupboardFactory.cupboard().withCursor(cursor).list(Aggregate.class);
            resetRangeToToday();
        }
    }

    private class EnergyLoaderCallbacks extends AggregateLoaderCallbacks {

        public EnergyLoaderCallbacks(Context context) {
            super(context);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            storeEnergyAggregates(loader, cursor);
        }

        public void storeEnergyAggregates(Loader<Cursor> loader, Cursor cursor) {
            cursor.moveToFirst();
            energyAggregates = nl.qbusict.cupboard.CupboardFactory.cupboard().withCursor(cursor).list(Aggregate.class);
            resetRangeToToday();
        }
    }

    private class NutritionLoaderCallbacks extends AggregateLoaderCallbacks {

        public NutritionLoaderCallbacks(Context context) {
            super(context);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            storeNutritionAggregates(loader, cursor);
        }

        public void storeNutritionAggregates(Loader<Cursor> loader, Cursor cursor) {
            cursor.moveToFirst();
            nutritionAggregates = nl.qbusict.cupboard.CupboardFactory.cupboard().withCursor(cursor).list(Aggregate.class);
            resetRangeToToday();
        }
    }

    private class UserGoalLoaderCallbacks2 extends UserGoalLoaderCallbacks {
        public UserGoalLoaderCallbacks2(Context context) {
            super(context);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            storeUserGoals(loader, cursor);
        }

        public void storeUserGoals(Loader<Cursor> loader, Cursor cursor) {
            cursor.moveToFirst();
            List<UserGoal> userGoals = nl.qbusict.cupboard.CupboardFactory.cupboard().withCursor(cursor).list(UserGoal.class);
            // Goals are grouped by data type into a new map that replaces the old one. The rebuild
            // that follows reruns every primary series against the new goals.
            userGoalsByType = UserGoalHelper.groupGoalsByType(userGoals);
            resetRangeToToday();
        }
    }

    private class SelfAssessmentLoaderCallbacks extends AggregateLoaderCallbacks {

        public SelfAssessmentLoaderCallbacks(Context context) {
            super(context);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            storeSelfAssessments(loader, cursor);
        }

        public void storeSelfAssessments(Loader<Cursor> loader, Cursor cursor) {
            cursor.moveToFirst();
            // Unlike the other callbacks, this one does no debounce. The secondary graph is
            // rebuilt at once, and the aggregates are not stored in a field.
            buildSecondarySeries(nl.qbusict.cupboard.CupboardFactory.cupboard().withCursor(cursor).list(Aggregate.class));
        }
    }
}
