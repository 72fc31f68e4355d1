/*
 * Shows a user's workouts in a RecyclerView, grouped under weekly date headers, with a progress
 * row type while more data is loading. The constructor injects helpers, builds seven-day ranges
 * from today back two years, and reads the preferred measurement system. addWorkouts appends
 * workouts and refreshes the list. onBindViewHolder fills each row's name, icon, date and up to
 * four stats through bindStat and setStatText. The HeaderAdapter methods map each position to a
 * week range through getHeaderId, and tapping a row opens the workout summary for the reference
 * stored in its holder.
 */
package com.ua.telrovik.dash.modules.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dash.activities.details.WorkoutSummaryActivity;
import com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils;
import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;
import com.ua.telrovik.logworkout.utils.HeartRateZoneUtils;
import com.ua.telrovik.time.DateFormatUtils;
import com.ua.telrovik.ui.headers.HeaderAdapter;
import com.ua.telrovik.ui.widget.FontUtils;
import com.ua.telrovik.util.CustomTypefaceSpan;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.StringUtils;
import com.ua.telrovik.util.WorkoutUtil;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitytype.ActivityType;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutRef;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDate;

public class WorkoutsHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HeaderAdapter {

    /**
     * Read by getItemViewType to turn the last position into a progress row; it never changes
     * getItemCount.
     */
    private boolean loadingMore;
    /**
     * Seven-day windows, newest first, each stored as Pair(later date, earlier date); a window's
     * index in this list is its header id.
     */
    private List<Pair> dateRanges;

    /**
     * Only VIEW_TYPE_PROGRESS is tested in onCreateViewHolder, so every other type gets a workout
     * row.
     */
    private static final int VIEW_TYPE_PROGRESS = 100;
    private static final int VIEW_TYPE_WORKOUT = 200;

    private Context context;
    private List<Workout> workouts;
    /**
     * Read once in the constructor, so a later preference change does not reach this adapter
     * instance.
     */
    private MeasurementSystem measurementSystem;

    @Inject ILogWorkoutParser workoutParser;
    @Inject WorkoutUtils workoutUtils;
    @Inject SharedPreferencesUtils sharedPreferences;

    public WorkoutsHistoryAdapter(Context ctx) {
        // Must run first, because sharedPreferences is read at the end of this constructor.
        BaseApplication.inject(this);

        this.context = ctx;
        this.workouts = new ArrayList<Workout>();

        // With today T, the pairs are (T, T-7), (T-7, T-14) and so on, newest first.
        initDateRanges(LocalDate.now(), LocalDate.now().minusYears(2));
        this.measurementSystem = sharedPreferences.getUserPreferredMeasurementSystem();
    }

    private void initDateRanges(LocalDate start, LocalDate end) {
        dateRanges = new ArrayList<Pair>();

        LocalDate iterator = start;
        // The loop continues while iterator is after end. For a 730-day span, k runs from 0 to
        // 104, which gives 105 pairs, and the last pair reaches up to six days past end.
        while(iterator.isAfter(end)) {
            dateRanges.add(new Pair(iterator, iterator.minusDays(7)));

            iterator = iterator.minusDays(7);
        }
    }

    /**
     * Clears the list without notifying the RecyclerView.
     */
    public void clearWorkouts() {
        workouts.clear();
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    /**
     * Null or empty input returns early with no refresh. Workouts flagged by
     * WorkoutUtil.isWorkoutAZombie are dropped, and the rest are appended in order with no
     * duplicate check before the whole list is redrawn.
     */
    public void addWorkouts(List<Workout> workoutList) {
        if(workoutList == null || workoutList.isEmpty())
            return;

        for(Workout w : workoutList) {
            if (!WorkoutUtil.isWorkoutAZombie(w)) {
                workouts.add(w);
            }
        }

        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_TYPE_PROGRESS) {
            View v = LayoutInflater.from(context).inflate(R.layout.workouts_history_item_progress, viewGroup, false);

            vh = new ProgressViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.workouts_history_item, viewGroup, false);

            vh = new WorkoutViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Only workout holders are bound; progress rows and null entries return and leave the row
        // as it was.
        if(viewHolder instanceof WorkoutViewHolder && null != workouts.get(i)) {
            Workout workout = workouts.get(i);
            if(null == workout) {
                return;
            }

            // The activity type id is a string that is parsed to an int for the name and icon
            // lookups, so a non-numeric id throws NumberFormatException.
            EntityRef<ActivityType> activityTypeRef = workout.getActivityTypeRef();

            ((WorkoutViewHolder) viewHolder).workoutRef = (WorkoutRef) workout.getRef();

            ((WorkoutViewHolder) viewHolder).item.setText(workoutUtils.getActivityTypeName(Integer.parseInt(activityTypeRef.getId())));
            ((WorkoutViewHolder) viewHolder).workoutImage.setImageResource(workoutUtils.getActivityTypeIcon(Integer.parseInt(activityTypeRef.getId())));
            ((WorkoutViewHolder) viewHolder).workoutDate.setText(DateFormatUtils.getDateFormat(context, R.string.date_format_cccc_mmm_d)
                    .format(workout.getStartTime()).toUpperCase());
            // Each bindStat call picks its own view, so the order of the calls does not matter.
            // The last stat is speed for ids in WorkoutUtils.speedActivityTypeIds and pace for all
            // others, and both go in the same view.
            bindStat(workout, "duration", (WorkoutViewHolder) viewHolder);
            bindStat(workout, "distance", (WorkoutViewHolder) viewHolder);
            bindStat(workout, "energy_burned", (WorkoutViewHolder) viewHolder);
            if (WorkoutUtils.speedActivityTypeIds.contains(activityTypeRef.getId())) {
                bindStat(workout, "avg_speed", (WorkoutViewHolder) viewHolder);
            } else {
                bindStat(workout, "avg_pace", (WorkoutViewHolder) viewHolder);
            }

        }
    }

    /**
     * String.matches with these plain names acts as an exact match, and an unknown name leaves
     * textView null and changes nothing. A stat whose total is missing or not positive hides its
     * view. Any other stat is formatted for the measurement system and sent to setStatText with
     * its unit label, except duration, which has no label.
     */
    private void bindStat(Workout workout, String statName, WorkoutViewHolder viewHolder) {
        String data = null;
        TextView textView = null;
        String unitName = null;

        if (statName.matches("duration")) {
            textView = viewHolder.workoutDuration;
            if(workout.getAggregates().getActiveTimeTotal() > 0) {
                double workoutDuration = workout.getAggregates().getActiveTimeTotal();
                data = HeartRateZoneUtils.formatValue(this.measurementSystem, "duration", workoutDuration);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        } else if (statName.matches("energy_burned")) {
            textView = viewHolder.workoutCaloriesBurned;
            if (workout.getAggregates().getMetabolicEnergyTotal() != null && workout.getAggregates().getMetabolicEnergyTotal() > 0) {
                double calories = workout.getAggregates().getMetabolicEnergyTotal();
                data = HeartRateZoneUtils.formatValue(this.measurementSystem, "energy_burned", calories);
                unitName = context.getString(HeartRateZoneUtils.getUnitResId(this.measurementSystem, "energy_burned"));
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        } else if (statName.matches("distance")) {
            textView = viewHolder.workoutDistance;
            if (workout.getAggregates().getDistanceTotal() != null && workout.getAggregates().getDistanceTotal() > 0) {
                double distance = workout.getAggregates().getDistanceTotal();
                data = HeartRateZoneUtils.formatValue(this.measurementSystem, "distance", distance);
                unitName = context.getString(HeartRateZoneUtils.getUnitResId(this.measurementSystem, "distance"));
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        } else if (statName.matches("avg_pace")) {
            textView = viewHolder.workoutAvgPaceSpeed;
            if (workout.getAggregates().getDistanceTotal() != null && workout.getAggregates().getDistanceTotal() > 0
                    && workout.getAggregates().getActiveTimeTotal() > 0) {
                // Pace is active time divided by distance, so 1800 over 5000 gives 0.36 before
                // formatting; the checks above keep the divisor positive.
                double pace = workout.getAggregates().getActiveTimeTotal() / workout.getAggregates().getDistanceTotal();
                data = HeartRateZoneUtils.formatValue(this.measurementSystem, "avg_pace", pace);
                unitName = context.getString(HeartRateZoneUtils.getUnitResId(this.measurementSystem, "avg_pace"));
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        } else if (statName.matches("avg_speed")) {
            textView = viewHolder.workoutAvgPaceSpeed;
            if (workout.getAggregates().getDistanceTotal() != null && workout.getAggregates().getDistanceTotal() > 0
                    && workout.getAggregates().getActiveTimeTotal() > 0) {
                // The value comes from the stored average, and the distance and time checks decide
                // only whether it is shown.
                double speed = workout.getAggregates().getSpeedAvg();
                data = HeartRateZoneUtils.formatValue(this.measurementSystem, "avg_speed", speed);
                unitName = context.getString(HeartRateZoneUtils.getUnitResId(this.measurementSystem, "avg_speed"));
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }

        // No text is set for a hidden view or a missing value.
        if (textView != null && textView.getVisibility() != View.GONE && data != null) {
            setStatText(data, unitName, textView);
        }
    }

    /**
     * Builds a spannable of the value, followed by a space and the unit when a unit is given. The
     * value gets the font's typeface, and the unit gets the same typeface in light gray. For "5.2"
     * and "km", the text is "5.2 km", with the value span from 0 to 3 and the unit span from 4 to
     * 6.
     */
    private void setStatText(String data, String unitName, TextView text) {
        SpannableStringBuilder statText;
        Typeface typeface = FontUtils.getTypeface(context, "");
        if(StringUtils.isEmpty(unitName)) {
            statText = new SpannableStringBuilder(data);
            statText.setSpan(new CustomTypefaceSpan("", typeface), 0, data.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            String textValue = data + " " + unitName;
            statText = new SpannableStringBuilder(textValue);
            statText.setSpan(new CustomTypefaceSpan("", typeface), 0, data.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            statText.setSpan(new CustomTypefaceSpan("", typeface, context.getResources().getColor(R.color.light_gray_text)), textValue.indexOf(unitName), textValue.indexOf(unitName) + unitName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        text.setText(statText, TextView.BufferType.SPANNABLE);
    }

    @Override
    public int getItemCount() {
        // Counts only workouts, so the progress row takes a workout's position instead of adding
        // one.
        return workouts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // While loading more, the last position becomes the progress row; for 10 workouts,
        // position 9 is reported as progress.
        if(isLoadingMore() && position >= getItemCount() - 1) {
            return VIEW_TYPE_PROGRESS;
        } else {
            return VIEW_TYPE_WORKOUT;
        }
    }

    /**
     * The holder must come from onCreateHeaderViewHolder, because it is cast to
     * WorkoutHeaderViewHolder.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((WorkoutHeaderViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    @Override
    public long getHeaderId(int position) {
        // Returns -1 for positions past the list, for null entries and for start times outside
        // every range. Otherwise it returns the index of the first window that contains the date.
        long headerId = -1;
        if(position < workouts.size()) {
            if(null == workouts.get(position)) {
                return headerId;
            }

            Workout workout = workouts.get(position);
            if(workout != null) {
                for(int i = 0; i < dateRanges.size(); i++) {
                    Pair<LocalDate, LocalDate> dateRange = dateRanges.get(i);
                    LocalDate start = dateRange.first;
                    LocalDate end = dateRange.second;
                    LocalDate currentDate = new LocalDate(workout.getStartTime());

                    // A window includes its later date and excludes its earlier one, so each
                    // covered day falls in exactly one window; with today T, a workout on T-7 gets
                    // index 1, not 0.
                    if((currentDate.isBefore(start) || currentDate.isEqual(start)) && currentDate.isAfter(end)) {
                        headerId = i;
                        break;
                    }
                }
            }
        }
        return headerId;
    }

    class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Stores the reference set during binding, and a tap passes that reference to
     * WorkoutSummaryActivity.
     */
    class WorkoutViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {
        WorkoutRef workoutRef;

        @InjectView(R.id.workouts_history_item_title)
        TextView item;

        @InjectView(R.id.workouts_history_item_date)
        TextView workoutDate;

        @InjectView(R.id.workouts_history_item_icon)
        ImageView workoutImage;

        @InjectView(R.id.workouts_history_item_description_duration)
        TextView workoutDuration;

        @InjectView(R.id.workouts_history_item_description_calories_burned)
        TextView workoutCaloriesBurned;

        @InjectView(R.id.workouts_history_item_description_distance)
        TextView workoutDistance;

        @InjectView(R.id.workouts_history_item_description_avg_pace_speed)
        TextView workoutAvgPaceSpeed;

        public WorkoutViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);

            // The whole row view is the click target.
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            WorkoutSummaryActivity.start(context, workoutRef);
        }
    }

    /**
     * Looks up the title id used by workout rows, but in the header layout.
     */
    class WorkoutHeaderViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.workouts_history_item_title)
        TextView header;

        public WorkoutHeaderViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
        }
    }

    public WorkoutHeaderViewHolder createHeaderViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.workouts_history_header_item, parent, false);
        return new WorkoutHeaderViewHolder(v);
    }

    public void bindHeader(WorkoutHeaderViewHolder viewHolder, int position) {
        // Index 0, the week ending today, shows a fixed string. A higher index shows its earlier
        // date first, so pair (T-7, T-14) reads as T-14's date, a dash, then T-7's date. An id of
        // -1 sets no text, so the header keeps its old text.
        int headerId = (int) getHeaderId(position);
        if(headerId > 0) {
            Pair<LocalDate, LocalDate> dateRange = dateRanges.get(headerId);
            LocalDate start = dateRange.first;
            LocalDate end = dateRange.second;

            SimpleDateFormat sdf = DateFormatUtils.getDateFormat(context, R.string.date_format_mmm_d);
            viewHolder.header.setText(sdf.format(end.toDate()) + " - " + sdf.format(start.toDate()));
        } else if(headerId == 0) {
            viewHolder.header.setText(context.getString(R.string.view_workout_history_first_header));
        }
    }
}
