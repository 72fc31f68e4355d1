/*
 * Turns activity summaries into display values for the dashboard tracker pages. Each load* method
 * walks an inclusive index range of an AggregateSummary list, appends one (value, start time)
 * sample per non-null reading and writes totals or averages as strings into summaries, keyed by
 * ActigraphyTrackerItem. bindActigraphy() fills the DAILY_* entries and daily fields from one
 * Actigraphy. The injected SharedPreferencesUtils decides between metric and imperial units.
 * Parceling carries only the actigraphy and the summaries map, so samples, totals and the day
 * label return to their field defaults after a round trip.
 */
package com.ua.telrovik.dashboard.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.Pair;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.ActigraphyTrackerItem;
import com.ua.telrovik.graph.Actigraphy.model.ActigraphyTrackerData;
import com.ua.telrovik.graph.Actigraphy.util.ActigraphyDataUtil;
import com.ua.telrovik.logworkout.utils.BodyMassUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.UnitConverter;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.actigraphy.Actigraphy;
import com.ua.zenvenix.actigraphy.ActigraphyImpl;
import com.ua.zenvenix.actigraphy.AggregateValueImpl;
import com.ua.zenvenix.aggregate.AggregateSummary;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.util.Convert;
import com.ua.zenvenix.workout.WorkoutSummary;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ActigraphyTrackerAggregatePage implements Parcelable {
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMM d");

    /**
     * Filled by the inject(this) call in both constructors. loadWeight, loadDistance and
     * bindActigraphy read it, so it must be set before any of them runs.
     */
    @Inject SharedPreferencesUtils mSharedPreferences;

	private Actigraphy actigraphy;
	private Date startDate, endDate;
	/**
	 * Keeps "TODAY" until bindActigraphy replaces it. That method uses either "TODAY" or a date
	 * built from dayFormat.
	 */
	private String dayLabel = "TODAY";
	/**
	 * The pattern gives the short day name, short month and day of month in the default locale.
	 */
	DateFormat dayFormat = new SimpleDateFormat("E MMM d");

	/**
	 * The load* methods only append to these lists and never clear them, so calling one twice on
	 * the same page duplicates its samples.
	 */
	private ArrayList<Pair<Double, Date>> stepsSamples = new ArrayList<>();
	private ArrayList<Pair<Double, Date>> sleepSamples = new ArrayList<>();
    private ArrayList<Pair<Double, Date>> weightSamples = new ArrayList<>();
	private ArrayList<Pair<Double, Date>> distanceSamples = new ArrayList<>();
	private ArrayList<Pair<Double, Date>> caloriesSamples = new ArrayList<>();
	private ArrayList<Pair<Double, Date>> workoutSamples = new ArrayList<>();

	/**
	 * Holds the display strings the UI reads. It is the only collection that writeToParcel saves.
	 */
	private HashMap<ActigraphyTrackerItem, String> summaries;

	/**
	 * bindActigraphy sets the daily* values from a single day. The load* methods set the totals
	 * and averages. averageSleep is set by loadSleep and is in hours.
	 */
	private int dailySteps, dailySleep, dailyCalories;
	private double averageSleep, dailyDistance, totalSteps, averageSteps, totalCalories, averageCalories, totalDistance, averageDistance, totalWorkouts;
	private int workoutCount;

    private ActigraphyTrackerData actigraphyWrapper;

	/**
	 * summaries must exist before initDefaults fills it with placeholders, so the map is created
	 * first.
	 */
	public ActigraphyTrackerAggregatePage() {
        BaseApplication.getInstance().getObjectGraph().inject(this);
		summaries = new HashMap<>();
		initDefaults();
	}

	/**
	 * Reads the fields in the order writeToParcel writes them: actigraphy, entry count, then
	 * key/value string pairs. Unlike the no-arg constructor, it does not call initDefaults, so the
	 * map holds only the entries that were written.
	 */
	public ActigraphyTrackerAggregatePage(Parcel parcelIn) {
        BaseApplication.getInstance().getObjectGraph().inject(this);
		Actigraphy actigraphy = (Actigraphy) parcelIn.readParcelable(ActigraphyImpl.class.getClassLoader());
		// The wrapper is built only for a non-null actigraphy, so getActigraphyWrapper() returns
		// null for a page parceled without one.
		if (actigraphy != null) {
			actigraphyWrapper = new ActigraphyTrackerData(actigraphy);
		}
		this.actigraphy = actigraphy;
		int size = parcelIn.readInt();
		summaries = new HashMap<>();
        for (int i = 0; i < size; i++) {
            // Keys travel as enum names, so renaming a ActigraphyTrackerItem constant makes valueOf
            // throw on a parcel written under the old name.
            summaries.put(ActigraphyTrackerItem.valueOf(parcelIn.readString()), parcelIn.readString());
		}
	}

	/**
	 * Should be called with data in order most recent to least recent
     */
	public void loadSteps(List<AggregateSummary> data, int oldest, int latest) {
		// total is an int, so each compound += truncates the sum back to an int. For example,
		// adding 100.7 to 0 stores 100.
		int total = 0;
		int caughtData = 0;
		int average = 0;
		double value;

		// Both ends of the range are inclusive, so oldest and latest must be valid indices.
		// Readings that are null are skipped and are not counted toward the average.
		for (int i = oldest; i <= latest; i++) {
			AggregateSummary summary = data.get(i);
			DataField field = BaseDataTypes.TYPE_STEPS_SUMMARY.getFields().get(0);
			Double steps = summary.getValueDouble(field);

			if (steps != null) {
				value = steps.doubleValue();
				stepsSamples.add(new Pair<Double, Date>(value, summary.getStartDatetime()));
				total += value;
				caughtData++;
			}
		}
		// This is integer division. For example, 7000, 8000 and 8500 steps give 23500 / 3 = 7833.
		// An empty range gives 0 and does not divide.
		average = (caughtData > 0) ? total / caughtData : 0;
		summaries.put(ActigraphyTrackerItem.TOTAL_STEPS, String.valueOf(total));
		summaries.put(ActigraphyTrackerItem.AVG_STEPS, String.valueOf(average));
		totalSteps = total;
		averageSteps = average;

		// When the list is most recent first, the higher index latest is the earlier day, so
		// startDate takes the earlier start time.
		startDate = data.get(latest).getStartDatetime();
		endDate = data.get(oldest).getStartDatetime();
	}

	public void loadWeight(List<AggregateSummary> data, int oldest, int latest) {
        // The difference is taken between the two range endpoints only. If either endpoint has no
        // mass, the three weight entries keep their previous values, which are "0" after
        // initDefaults.
        Double startWeight = data.get(oldest).getValueDouble(BaseDataTypes.FIELD_MASS_END);
        Double endWeight = data.get(latest).getValueDouble(BaseDataTypes.FIELD_MASS_END);

        if (startWeight != null && endWeight != null) {
            Double diff;
            // Any system other than METRIC counts as imperial here, so both endpoints are
            // converted before the difference is taken. For example, 80.0 and 78.5 give a
            // difference of -1.5 before conversion.
            if (mSharedPreferences.getMeasurementSystem() != MeasurementSystem.METRIC) {
                startWeight = UnitConverter.toImperialWeight(startWeight);
                endWeight = UnitConverter.toImperialWeight(endWeight);
            }

            diff = endWeight - startWeight;
            summaries.put(ActigraphyTrackerItem.START_WEIGHT, String.valueOf(startWeight));
            summaries.put(ActigraphyTrackerItem.END_WEIGHT, String.valueOf(endWeight));
            summaries.put(ActigraphyTrackerItem.WEIGHT_DIFFERENCE, String.valueOf(diff));
        }

        Double weight;
        // The per-day samples go through BodyMassUtils.normalizeWeight and are dropped when it
        // returns null. The START/END summary strings above use the raw values.
        for (int i = oldest; i <= latest; i++) {
            AggregateSummary summary = data.get(i);
            weight = summary.getValueDouble(BaseDataTypes.FIELD_MASS_END);
            if (weight != null) {
                final Double normalizedWeight = BodyMassUtils.normalizeWeight(weight);
                if (normalizedWeight != null) {
                    double loggedWeight;
                    if (mSharedPreferences.getMeasurementSystem() != MeasurementSystem.METRIC) {
                        loggedWeight = UnitConverter.toImperialWeight(normalizedWeight);
                    } else {
                        loggedWeight = normalizedWeight;
                    }
                    weightSamples.add(new Pair<Double, Date>(loggedWeight, summary.getStartDatetime()));
                }
            }
        }
    }

	public void loadCalories(List<AggregateSummary> data, int oldest, int latest) {
		// Like loadSteps, the int total truncates on each addition, and the average is integer
		// division guarded against a zero count.
		int total = 0;
		int caughtData = 0;
        int average = 0;

		for (int i = oldest; i <= latest; i++) {
			AggregateSummary summary = data.get(i);

			final DataField field = BaseDataTypes.TYPE_ENERGY_EXPENDED_SUMMARY.getFields().get(0);
			Double calories = summary.getValueDouble(field);
			if (calories != null) {
				// The raw value is converted by energyToCalories before it is stored or summed.
				double c = UnitConverter.energyToCalories(calories);
				caloriesSamples.add(new Pair<Double, Date>(c, summary.getStartDatetime()));
				total += c;
				caughtData++;
			}
		}
        average = (caughtData > 0) ? total / caughtData : 0;
		summaries.put(ActigraphyTrackerItem.TOTAL_CALORIE_BURN, String.valueOf(total));
		summaries.put(ActigraphyTrackerItem.AVG_CALORIE_BURN, String.valueOf(average));
		totalCalories = total;
		averageCalories = average;
    }

	public void loadSleep(List<AggregateSummary> data, int oldest, int latest) {
		double total = 0;
		int caughtData = 0;

		for (int i = oldest; i <= latest; i++) {
			AggregateSummary summary = data.get(i);
			final DataField field = BaseDataTypes.TYPE_SLEEP_SUMMARY.getFields().get(0);
			Double secondsSleep = summary.getValueDouble(field);
			if (secondsSleep != null) {
				// Seconds become fractional hours, so 27000 s becomes 7.5 h.
				double s = secondsSleep / 3600;  // in hrs;
				sleepSamples.add(new Pair<Double, Date>(s, summary.getStartDatetime()));
				total += s;
				caughtData++;
			}
		}

		// There is no zero-count guard. An empty range gives 0.0 / 0 = NaN, which formatHours
		// turns into 0 hours and 0 minutes because casting NaN to int yields 0.
		averageSleep = total / caughtData;
		Context context = BaseApplication.getInstance().getApplicationContext();
        // Only the average is stored in summaries. No total sleep entry is written.
        summaries.put(ActigraphyTrackerItem.AVG_TOTAL_SLEEP_TIME, formatHours(context, averageSleep));
 	}

	public void loadDistance(List<AggregateSummary> data, int oldest, int latest) {
		double total = 0;
		int caughtData = 0;
		double average = 0;

		for (int i = oldest; i <= latest; i++) {
			AggregateSummary summary = data.get(i);
			final DataField field = BaseDataTypes.TYPE_DISTANCE_SUMMARY.getFields().get(0);
			// loaded in meters
			Double meters = summary.getValueDouble(field);
			if (meters != null) {
				caughtData++;
				final double distance;
                // Only IMPERIAL converts to miles. Every other system gets kilometres, unlike
                // loadWeight, which treats anything that isn't METRIC as imperial.
                if (mSharedPreferences.getMeasurementSystem() == MeasurementSystem.IMPERIAL) {
                    distance = Convert.meterToMile(meters);
                } else {
                    distance = Convert.meterToKilometer(meters);
                }
				distanceSamples.add(new Pair<Double, Date>(distance, summary.getStartDatetime()));
				total += distance;
			}
		}
		average = (caughtData > 0) ? total / caughtData : 0;
		// The doubles go into summaries unrounded, so the strings can carry many decimal places.
		summaries.put(ActigraphyTrackerItem.TOTAL_DISTANCE, String.valueOf(total));
		summaries.put(ActigraphyTrackerItem.AVG_DISTANCE, String.valueOf(average));

		totalDistance = total;
		averageDistance = average;
    }

	public void loadWorkouts(List<AggregateSummary> data, int oldest, int latest) {
		// This is an int sum of session counts. Fractional values are truncated by +=, and no
		// average is computed.
		int total = 0;

		for (int i = oldest; i <= latest; i++) {
			AggregateSummary summary = data.get(i);
			final DataField field = BaseDataTypes.TYPE_SESSIONS_SUMMARY.getFields().get(0);
			Double workouts = summary.getValueDouble(field);
			if (workouts != null) {
				workoutSamples.add(new Pair<Double, Date>(workouts.doubleValue(), summary.getStartDatetime()));
				total += workouts;
			}
		}
		summaries.put(ActigraphyTrackerItem.TOTAL_WORKOUTS, String.valueOf(total));

		totalWorkouts = total;
    }

	/**
	 * A null data leaves every daily value at its zero or "- -" fallback and sets dayLabel to the
	 * current date rather than "TODAY". It also sets actigraphy to null but leaves any earlier
	 * actigraphyWrapper in place.
	 */
	public void bindActigraphy(Actigraphy data) {
		Context context = BaseApplication.getInstance().getApplicationContext();
		AggregateValueImpl steps = null;
		AggregateValueImpl calorie = null;
		AggregateValueImpl sleep = null;
		AggregateValueImpl distance = null;
		AggregateValueImpl weight = null;
		WorkoutSummary[] workouts = null;
		Date bedTime = null, wakeUpTime = null;

		if (data != null) {
			steps = data.getActigraphyAggregates().getSteps();
			calorie = data.getActigraphyAggregates().getEnergyBurned();
			sleep = data.getActigraphyAggregates().getSleep();
			distance = data.getActigraphyAggregates().getDistance();
	        // Only the first sleep metric supplies the bed and wake times.
	        if (data.getMetrics() != null && data.getMetrics().getSleep() != null && data.getMetrics().getSleep()[0] != null) {
	        	bedTime = data.getMetrics().getSleep()[0].getStartDateTime();
	        	wakeUpTime = data.getMetrics().getSleep()[0].getEndDateTime();
	        }
            weight = data.getActigraphyAggregates().getBodyMass();
			workouts = data.getWorkoutSummaries();

			long dayStart = data.getStartDateTime().getTime();
			long dayEnd = data.getEndDateTime().getTime();
			// The today test and the label calendar both use the actigraphy's own time zone, not
			// the device's.
			if (ActigraphyDataUtil.isToday(data.getTimeZone(), dayStart, dayEnd)) {
				dayLabel = "TODAY";
			} else {
				final Calendar calendar = ActigraphyDataUtil.getDayCalendar(data.getTimeZone(), dayStart, dayEnd);
				dayLabel = dayFormat.format(calendar.getTime());
			}

		} else {
			dayLabel = dayFormat.format(new Date());
		}

		actigraphy = data;

		// The times are stored as epoch-millisecond strings, or "- -" when absent.
		String bedTimeStr = (bedTime != null) ? String.valueOf(bedTime.getTime()) : "- -";
		String wakeUpTimeStr = (wakeUpTime != null) ? String.valueOf(wakeUpTime.getTime()) : "- -";
		if (actigraphy != null) {
			actigraphyWrapper = new ActigraphyTrackerData(actigraphy);
		}
		// The step sum is truncated to an int before it becomes text.
		String totalSteps = (steps !=  null) ? Integer.toString(steps.getSum().intValue()) : "0";
		String distanceString ="0";
		if (distance != null) {
            if (mSharedPreferences.getMeasurementSystem() == MeasurementSystem.IMPERIAL) {
                distanceString = Double.toString(com.ua.zenvenix.Convert.meterToMile(distance.getSum()));
            } else {
                distanceString = Double.toString(com.ua.zenvenix.Convert.meterToKilometer(distance.getSum()));
            }
        }

		// Despite its name, joules ends up holding the energy sum divided by 4184, the number of
		// joules in a kilocalorie. The result is truncated, so 1,255,200 J gives 300.
		int joules = 0;
		String burnedCalories = "0";

		if (calorie != null) {
			joules = (int) (calorie.getSum() / 4184);
			burnedCalories = Integer.toString(joules);
		}

		String totalSleepTime = "- -";
		// A zero sleep sum keeps "- -". Otherwise TimeUnit truncates the value: 27000 s gives 7
		// hours, and the remaining 1800 s gives 30 minutes.
		if (sleep != null && sleep.getSum().intValue() > 0) {
			StringBuilder sleepInfo = new StringBuilder();
			int sleepSeconds = sleep.getSum().intValue();
			long hours = TimeUnit.HOURS.convert(sleepSeconds, TimeUnit.SECONDS);
			sleepInfo.append(hours).append(context.getString(R.string.actigraphy_tracker_hour_label));
			long minutesSeconds = sleepSeconds - TimeUnit.SECONDS.convert(hours, TimeUnit.HOURS);
			long minutes = TimeUnit.MINUTES.convert(minutesSeconds, TimeUnit.SECONDS);
			sleepInfo.append(minutes).append(context.getString(R.string.actigraphy_tracker_minute_label));
			totalSleepTime = sleepInfo.toString();
		}

        String dailyWeight = "0";
		// The most recent mass is shown as stored for METRIC and converted for every other system.
		if (weight != null && weight.getLatest() != null) {
            if (mSharedPreferences.getMeasurementSystem() == MeasurementSystem.METRIC) {
                dailyWeight = String.valueOf(weight.getLatest());
            } else {
                dailyWeight = String.valueOf(UnitConverter.toImperialWeight(weight.getLatest()));
            }
		}
		String totalWorkouts;
		if (workouts != null) {
			totalWorkouts = Integer.toString(workouts.length);
			workoutCount = workouts.length;
		} else {
			totalWorkouts = "0";
			workoutCount = 0;
		}

		// These puts overwrite the defaults or earlier values for each of the eight daily keys.
		summaries.put(ActigraphyTrackerItem.DAILY_STEPS, totalSteps);
		summaries.put(ActigraphyTrackerItem.DAILY_SLEEP, totalSleepTime);
		summaries.put(ActigraphyTrackerItem.DAILY_WEIGHT, dailyWeight);
		summaries.put(ActigraphyTrackerItem.DAILY_ACTIVE_CALORIE_BURN, burnedCalories);
		summaries.put(ActigraphyTrackerItem.DAILY_WORKOUTS, totalWorkouts);
		summaries.put(ActigraphyTrackerItem.DAILY_DISTANCE, distanceString);
		summaries.put(ActigraphyTrackerItem.DAILY_WAKE_UP_TIME, wakeUpTimeStr);
		summaries.put(ActigraphyTrackerItem.DAILY_BED_TIME, bedTimeStr);

		dailySteps = (steps != null) ? steps.getSum().intValue() : 0;
		// dailyDistance is the raw metre sum truncated to an int. It is not converted the way
		// distanceString is, and dailySleep stays in seconds.
		dailyDistance = (distance != null) ? distance.getSum().intValue() : 0;
		dailySleep = (sleep != null) ? sleep.getSum().intValue() : 0;
		dailyCalories = joules;
	}

	/**
	 * The whole hours come from floor. The fraction times 60 is truncated, so 7.99 h becomes 7
	 * hours and (int) 59.4 = 59 minutes.
	 */
	public String formatHours(Context context, double fHours) {
		int hours = (int)Math.floor(fHours);
		double mins = fHours - hours;
		StringBuilder time = new StringBuilder();
		time.append(hours).append(context.getString(R.string.actigraphy_tracker_hour_label));
		time.append((int)(mins * 60)).append(context.getString(R.string.actigraphy_tracker_minute_label));
		return time.toString();
	}

	public ActigraphyTrackerData getActigraphyWrapper() {
		return actigraphyWrapper;
	}

	public String getDayLabel() {

		return dayLabel;
	}

	/**
	 * Returns the live map. Changes a caller makes show up in later reads and in writeToParcel.
	 */
	public HashMap<ActigraphyTrackerItem, String> getSummaries() {

		return summaries;
	}

	/**
	 * The sample getters return the live lists, so callers see later appends.
	 */
	public ArrayList<Pair<Double, Date>> getStepsSamples() {
		return stepsSamples;
	}

	public ArrayList<Pair<Double, Date>> getSleepSamples() {
		return sleepSamples;
	}

	public ArrayList<Pair<Double, Date>> getDistanceSamples() {
		return distanceSamples;
	}

	public ArrayList<Pair<Double, Date>> getCaloriesSamples() {
		return caloriesSamples;
	}

    public ArrayList<Pair<Double, Date>> getWeightSamples() {
        return weightSamples;
    }

	public double getAverageSleep() {
		return averageSleep;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the parcel constructor. The count is written before the
		// entries so the reader knows how many pairs to read.
		int size = summaries.size();
		dest.writeParcelable(actigraphy, flags);
		dest.writeInt(size);
		for (Map.Entry<ActigraphyTrackerItem, String> entry : summaries.entrySet()) {
			dest.writeString(entry.getKey().name());
			dest.writeString(entry.getValue());
		}
	}

	/**
	 * Android requires this static CREATOR to rebuild the page from a Parcel. It delegates to the
	 * parcel constructor.
	 */
	public static final Parcelable.Creator<ActigraphyTrackerAggregatePage> CREATOR =
			new Parcelable.Creator<ActigraphyTrackerAggregatePage>() {
	    public ActigraphyTrackerAggregatePage createFromParcel(Parcel in) {
	        return new ActigraphyTrackerAggregatePage(in);
	    }

	    public ActigraphyTrackerAggregatePage[] newArray(int size) {
	        return new ActigraphyTrackerAggregatePage[size];
	    }
	};

	/**
	 * Text figures start as "- -" and weight entries as "0". Any key that no load or bind call
	 * later overwrites keeps its placeholder.
	 */
	private void initDefaults() {
		summaries.put(ActigraphyTrackerItem.DAILY_STEPS, "- -");
		summaries.put(ActigraphyTrackerItem.DAILY_ACTIVE_CALORIE_BURN, "- -");
		summaries.put(ActigraphyTrackerItem.DAILY_SLEEP, "- -");
		summaries.put(ActigraphyTrackerItem.DAILY_BED_TIME, "- -");
		summaries.put(ActigraphyTrackerItem.DAILY_WAKE_UP_TIME, "- -");
        summaries.put(ActigraphyTrackerItem.DAILY_WEIGHT, "0");
		summaries.put(ActigraphyTrackerItem.DAILY_WORKOUTS, "- -");
		summaries.put(ActigraphyTrackerItem.DAILY_STEPS, "- -");
		summaries.put(ActigraphyTrackerItem.DAILY_DISTANCE, "- -");
		summaries.put(ActigraphyTrackerItem.TOTAL_STEPS, "- -");
		summaries.put(ActigraphyTrackerItem.AVG_STEPS, "- -");
		summaries.put(ActigraphyTrackerItem.AVG_TOTAL_SLEEP_TIME, "- -");
        summaries.put(ActigraphyTrackerItem.START_WEIGHT, "0");
        summaries.put(ActigraphyTrackerItem.END_WEIGHT, "0");
        summaries.put(ActigraphyTrackerItem.WEIGHT_DIFFERENCE, "0");
		summaries.put(ActigraphyTrackerItem.TOTAL_CALORIE_BURN, "- -");
		summaries.put(ActigraphyTrackerItem.AVG_CALORIE_BURN, "- -");
		summaries.put(ActigraphyTrackerItem.TOTAL_DISTANCE, "- -");
		summaries.put(ActigraphyTrackerItem.AVG_DISTANCE, "- -");
		summaries.put(ActigraphyTrackerItem.TOTAL_WORKOUTS, "- -");
	}

	/**
	 * These getters return 0 until the matching load* method, or bindActigraphy for the daily
	 * values, has run.
	 */
	public double getTotalSteps() {
		return totalSteps;
	}

	public double getAverageSteps() {
		return averageSteps;
	}

	public double getTotalCalories() {
		return totalCalories;
	}

	public double getAverageCalories() {
		return averageCalories;
	}

	public double getTotalDistance() {
		return totalDistance;
	}

	public double getAverageDistance() {
		return averageDistance;
	}

	public double getTotalWorkouts() {
		return totalWorkouts;
	}

	public int getDailySteps() {
		return dailySteps;
	}

	public int getDailySleep() {
		return dailySleep;
	}

	public double getDailyDistance() {
		return dailyDistance;
	}

	public int getDailyCalories() {
		return dailyCalories;
	}
}
