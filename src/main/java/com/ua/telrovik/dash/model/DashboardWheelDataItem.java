/*
 * The per-day data model behind the dashboard wheel. Goals start from UserGoalHelper defaults and
 * are then refreshed from the user, the user's goal list, actigraphy aggregates, data points, rest
 * days and Mfp daily energy. Each update method except updateGoalsFromUser compares incoming
 * values with stored ones and sets dirty only on a real change, so a caller can apply every
 * source, check isDirty, redraw and then clearDirty. Plain setters never touch dirty. Equality
 * uses only the date, and the item travels as a Parcelable whose writer and reader share one field
 * order.
 */
package com.ua.telrovik.dash.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.ua.telrovik.data.actigraphycache.model.Actigraphy;
import com.ua.telrovik.data.actigraphycache.model.ActigraphyAggregates;
import com.ua.telrovik.data.dataseriescache.model.DataPoint;
import com.ua.telrovik.data.jalrino.model.MfpDailyEnergy;
import com.ua.telrovik.data.restdaycache.model.RestDay;
import com.ua.telrovik.data.usergoalcache.model.UserGoal;
import com.ua.telrovik.usergoal.UserGoalHelper;
import com.ua.telrovik.util.ConversionUtils;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.user.User;

import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

public class DashboardWheelDataItem implements Parcelable {

    private int stepsGoal;// in steps
    private int steps; // in steps
    private int sessionsGoal;
    private int workoutTimeSeconds; // in seconds
    /**
     * Changed only through setExerciseEnergy; no update method writes it, and the actigraphy
     * energy sum goes to energyExpended instead.
     */
    private int exerciseEnergy;
    private int energyConsumed;
    private int energyExpended;
    private int energyExpendedGoal; // in kcal
    private int nutritionGoal;
    private int nutritionRating;
    private int sleepGoal;
    private int sleep;
    private double bodyMassGoal;
    private double bodyMass;
    private double fatPercentGoal; // in percent
    private LocalDate date; // date for this DashboardWheelDataItem
    private int selfAssessmentRating;
    private String selfAssessmentNotes;
    private Date dateTime;
    private boolean hasRestDay;
    private int mfpGoal;
    private int mfpConsumed;

    /**
     * Holds the data type of the last energy-expended or sessions goal seen by
     * updateFromUserGoals, or null if none was seen.
     */
    private String dataType;

    /**
     * Set by update methods when any stored value changes and reset only by clearDirty. It is not
     * parcelled, so an item rebuilt from a Parcel starts clean.
     */
    private boolean dirty;

    /**
     * Only these five goals get defaults; energyExpendedGoal, bodyMassGoal and the Mfp values stay
     * zero until an update supplies them.
     */
    public DashboardWheelDataItem() {
        stepsGoal = UserGoalHelper.getDefaultStepsGoal();
        sessionsGoal = UserGoalHelper.getDefaultSessionsGoal();
        nutritionGoal = UserGoalHelper.getNutritionRatingGoal();
        sleepGoal = UserGoalHelper.getDefaultSleepGoal();
        fatPercentGoal = UserGoalHelper.getDefaultBmi();
    }

    public void updateGoalsFromUser(final User user) {
        // Overwrites both goals without comparing or marking dirty, unlike the other update
        // methods.
        bodyMassGoal = UserGoalHelper.getUserWeight(user);
        energyExpendedGoal = UserGoalHelper.getDefaultCalorieBurnGoal(user);
    }

    public void updateFromActigraphy(@Nullable final Actigraphy actigraphy) {
        // A null actigraphy or a null aggregates object leaves every field and the dirty flag
        // untouched.
        if (actigraphy == null) return;
        final ActigraphyAggregates aggregates = actigraphy.actigraphyAggregates;
        if (aggregates == null) return;

        // Each aggregate applies only when both it and its sum are present, and the sum is
        // narrowed with intValue before comparing.
        if (aggregates.energyConsumed != null && aggregates.energyConsumed.sum != null && energyConsumed != aggregates.energyConsumed.sum.intValue()) {
            energyConsumed = aggregates.energyConsumed.sum.intValue();
            dirty = true;
        }

        if (aggregates.sleep != null && aggregates.sleep.sum != null && sleep != aggregates.sleep.sum.intValue()) {
            sleep = aggregates.sleep.sum.intValue();
            dirty = true;
        }

        if (aggregates.steps != null && aggregates.steps.sum != null) {
            final int stepsSum = aggregates.steps.sum.intValue();
            // Steps only grow, matching updateSteps: a sum of 800 after 1200 is stored is ignored.
            if (stepsSum > steps) {
                steps = stepsSum;
                dirty = true;
            }
        }

        // Body mass takes the latest reading rather than a sum.
        if (aggregates.bodyMass != null && aggregates.bodyMass.latest != null && bodyMass != aggregates.bodyMass.latest) {
            bodyMass = aggregates.bodyMass.latest;
            dirty = true;
        }

        // Workout time and energy sum are taken as they are and replace stored values even when
        // smaller, unlike steps.
        final int newWorkoutTime = actigraphy.getWorkoutTimeInSeconds();
        final int newExerciseEnergy = actigraphy.getEnergyExpendedSum();
        if (workoutTimeSeconds != newWorkoutTime) {
            workoutTimeSeconds = newWorkoutTime;
            dirty = true;
        }
        if (energyExpended != newExerciseEnergy) {
            energyExpended = newExerciseEnergy;
            dirty = true;
        }
    }

    /**
     * Goals are applied in list order, so a later goal of the same type overwrites an earlier one,
     * and unknown types are skipped. The list itself must not be null.
     */
    public void updateFromUserGoals(final List<UserGoal> userGoals) {
        for (final UserGoal goal : userGoals) {

            Double value = goal.value;
            // A goal without a value counts as 0, so it resets that goal to zero.
            if (goal.value == null) value = 0d;

            switch (goal.dataType) {
                case "steps_summary": {
                    if (stepsGoal != value.intValue()) {
                        stepsGoal = value.intValue();
                        dirty = true;
                    }
                    break;
                }
                case "energy_expended_summary": {
                    dataType = "energy_expended_summary";
                    // The goal arrives in joules and is stored as whole kilocalories, with the
                    // cast dropping any fraction.
                    int goalInKcal = (int) ConversionUtils.joulesToKilocalories(value);
                    if (energyExpendedGoal != goalInKcal) {
                        energyExpendedGoal = goalInKcal;
                        dirty = true;
                    }
                    break;
                }
                case "sleep_summary": {
                    // Only the sleep-time-sum field sets sleepGoal. dataField is dereferenced
                    // here, so it must be non-null, whereas the body_mass case calls equals on the
                    // constant instead.
                    if (goal.dataField.equals(BaseDataTypes.FIELD_SLEEP_TIME_SUM.getId()) && sleepGoal != value.intValue()) {
                        sleepGoal = value.intValue();
                        dirty = true;
                    }
                    break;
                }
                case "sessions_summary": {
                    dataType = "sessions_summary";
                    if (sessionsGoal != value.intValue()) {
                        sessionsGoal = value.intValue();
                        dirty = true;
                    }
                    break;
                }
                case "body_mass": {
                    if (BaseDataTypes.FIELD_MASS.getId().equals(goal.dataField)) {
                        if (bodyMassGoal != value) {
                            bodyMassGoal = value;
                            dirty = true;
                        }
                    } else if (BaseDataTypes.FIELD_FAT_PERCENT.getId().equals(goal.dataField)) {
                        if (fatPercentGoal != value) {
                            fatPercentGoal = value;
                            dirty = true;
                        }
                    }
                    break;
                }
                case "nutrition_rating": {
                    if (nutritionGoal != value.intValue()) {
                        nutritionGoal = value.intValue();
                        dirty = true;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Uses the first data point with a nutrition rating and the first with a self-assessment
     * rating, and returns once both are found. Because of the else-if, a point that carries both
     * ratings while nutrition is still missing supplies only its nutrition rating.
     */
    public void updateFromDataPoints(final List<DataPoint> dataPoints) {
        boolean foundNutrition = false;
        boolean foundSelfAssessment = false;

        for (final DataPoint dataPoint : dataPoints) {
            if (!foundNutrition && dataPoint.nutritionRating != null) {
                if (nutritionRating != dataPoint.nutritionRating.intValue()) {
                    nutritionRating = dataPoint.nutritionRating;
                    dirty = true;
                }
                foundNutrition = true;
            } else if (!foundSelfAssessment && dataPoint.selfAssessmentRating != null) {
                if (selfAssessmentRating != dataPoint.selfAssessmentRating.intValue()) {
                    selfAssessmentRating = dataPoint.selfAssessmentRating;
                    dirty = true;
                }

                // Notes are replaced when the stored notes are null and the incoming ones are not,
                // or when the stored notes differ from the incoming ones, including an incoming
                // null. Two nulls count as no change.
                final boolean newNotesIsNull = selfAssessmentNotes == null && dataPoint.selfAssessmentRatingNotes != null;
                final boolean notesAreNotEqual = selfAssessmentNotes != null && !selfAssessmentNotes.equals(dataPoint.selfAssessmentRatingNotes);

                if (newNotesIsNull || notesAreNotEqual) {
                    selfAssessmentNotes = dataPoint.selfAssessmentRatingNotes;
                    dirty = true;
                }

                // Compares Date references, so an equal time held in a different Date object still
                // counts as a change and sets dirty.
                if (dateTime != dataPoint.dateTime) {
                    dateTime = dataPoint.dateTime;
                    dirty = true;
                }
                foundSelfAssessment = true;
            }

            if (foundNutrition && foundSelfAssessment) return;
        }
    }

    public void updateHasRestDay(final List<RestDay> restDays) {
        // A null or empty list means no rest day; any entry means there is one.
        boolean newHasRestDay = !(restDays == null || restDays.size() <= 0);
        if (hasRestDay != newHasRestDay) {
            hasRestDay = newHasRestDay;
            dirty = true;
        }
    }

    public void updateFromMfp(@Nullable final MfpDailyEnergy mfpDailyEnergy) {
        // A null energy object leaves both Mfp values and the dirty flag as they are.
        if (mfpDailyEnergy != null) {
            if (mfpGoal != mfpDailyEnergy.goal) {
                dirty = true;
                mfpGoal = mfpDailyEnergy.goal;
            }
            if (mfpConsumed != mfpDailyEnergy.consumed) {
                dirty = true;
                mfpConsumed = mfpDailyEnergy.consumed;
            }
        }
    }

    public void updateSteps(final int newSteps) {
        // Only a larger count is accepted, so a stale lower reading cannot reduce steps.
        if (newSteps > steps) {
            steps = newSteps;
            dirty = true;
        }
    }

    public boolean isDirty() {
        return dirty;
    }

    public void clearDirty() {
        dirty = false;
    }

    public int getStepsGoal() {
        return stepsGoal;
    }

    public void setStepsGoal(int stepsGoal) {
        this.stepsGoal = stepsGoal;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getSessionsGoal() {
        return sessionsGoal;
    }

    public void setSessionsGoal(int sessionsGoal) {
        this.sessionsGoal = sessionsGoal;
    }

    public int getWorkoutTimeSeconds() {
        return workoutTimeSeconds;
    }

    public void setWorkoutTimeSeconds(int workoutTimeSeconds) {
        this.workoutTimeSeconds = workoutTimeSeconds;
    }

    public int getExerciseEnergy() {
        return exerciseEnergy;
    }

    public void setExerciseEnergy(int exerciseEnergy) {
        this.exerciseEnergy = exerciseEnergy;
    }

    public int getEnergyConsumed() {
        return energyConsumed;
    }

    public void setEnergyConsumed(int energyConsumed) {
        this.energyConsumed = energyConsumed;
    }

    public int getEnergyExpended() {
        return energyExpended;
    }

    public void setEnergyExpended(int energyExpended) {
        this.energyExpended = energyExpended;
    }

    public int getEnergyExpendedGoal() {
        return energyExpendedGoal;
    }

    public void setEnergyExpendedGoal(int energyExpendedGoal) {
        this.energyExpendedGoal = energyExpendedGoal;
    }

    public int getNutritionGoal() {
        return nutritionGoal;
    }

    public void setNutritionGoal(int nutritionGoal) {
        this.nutritionGoal = nutritionGoal;
    }

    public int getNutritionRating() {
        return nutritionRating;
    }

    public void setNutritionRating(int nutritionRating) {
        this.nutritionRating = nutritionRating;
    }

    public int getSleepGoal() {
        return sleepGoal;
    }

    public void setSleepGoal(int sleepGoal) {
        this.sleepGoal = sleepGoal;
    }

    public int getSleep() {
        return sleep;
    }

    public void setSleep(int sleep) {
        this.sleep = sleep;
    }

    public double getBodyMass() {
        return bodyMass;
    }

    public void setBodyMass(double bodyMass) {
        this.bodyMass = bodyMass;
    }

    public double getBodyMassGoal() {
        return bodyMassGoal;
    }

    public void setBodyMassGoal(double bodyMassGoal) {
        this.bodyMassGoal = bodyMassGoal;
    }

    public double getFatPercentGoal() {
        return fatPercentGoal;
    }

    public void setFatPercentGoal(double fatPercentGoal) {
        this.fatPercentGoal = fatPercentGoal;
    }

    public LocalDate getDate() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public int getSelfAssessmentRating() {
        return selfAssessmentRating;
    }

    public void setSelfAssessmentRating(int selfAssessmentRating) {
        this.selfAssessmentRating = selfAssessmentRating;
    }

    public String getSelfAssessmentNotes() {
        return selfAssessmentNotes;
    }

    public void setSelfAssessmentNotes(String selfAssessmentNotes) {
        this.selfAssessmentNotes = selfAssessmentNotes;
    }

    public Date getDateTime() {
        return dateTime;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public boolean hasRestDayData() {
        return this.hasRestDay;
    }

    public int getMfpGoal() { return mfpGoal; }

    public int getMfpConsumed() { return mfpConsumed; }

    public String getDataType() {
        return this.dataType;
    }

    public void setDataType(final String dataType) {
        this.dataType = dataType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.stepsGoal);
        dest.writeInt(this.steps);
        dest.writeInt(this.sessionsGoal);
        dest.writeInt(this.workoutTimeSeconds);
        dest.writeInt(this.exerciseEnergy);
        dest.writeInt(this.energyConsumed);
        dest.writeInt(this.energyExpended);
        dest.writeInt(this.nutritionGoal);
        dest.writeInt(this.nutritionRating);
        dest.writeInt(this.sleepGoal);
        dest.writeInt(this.sleep);
        dest.writeDouble(this.bodyMassGoal);
        dest.writeDouble(this.bodyMass);
        dest.writeDouble(this.fatPercentGoal);
        // The LocalDate is written with Java serialization, and a null date is written and read
        // back as null.
        dest.writeSerializable(this.date);
        dest.writeInt(this.selfAssessmentRating);
        dest.writeString(this.selfAssessmentNotes);
        // A null dateTime is written as -1, and the reader treats any value of 0 or less as null,
        // so a Date at or before the epoch also comes back as null.
        dest.writeLong(dateTime == null ? -1 : dateTime.getTime());
        dest.writeInt(hasRestDay ? 1 : 0);
        dest.writeInt(this.mfpGoal);
        dest.writeInt(this.mfpConsumed);
        // energyExpendedGoal is written after the Mfp fields rather than beside the other energy
        // values; the reader follows the same position.
        dest.writeInt(this.energyExpendedGoal);
        dest.writeString(this.dataType);
    }

    private DashboardWheelDataItem(Parcel in) {
        this.stepsGoal = in.readInt();
        this.steps = in.readInt();
        this.sessionsGoal = in.readInt();
        this.workoutTimeSeconds = in.readInt();
        this.exerciseEnergy = in.readInt();
        this.energyConsumed = in.readInt();
        this.energyExpended = in.readInt();
        this.nutritionGoal = in.readInt();
        this.nutritionRating = in.readInt();
        this.sleepGoal = in.readInt();
        this.sleep = in.readInt();
        this.bodyMassGoal = in.readDouble();
        this.bodyMass = in.readDouble();
        this.fatPercentGoal = in.readDouble();
        this.date = (LocalDate) in.readSerializable();
        this.selfAssessmentRating = in.readInt();
        this.selfAssessmentNotes = in.readString();
        long mDateTime = in.readLong();
        // Reads in the same order as writeToParcel; any change to one side must be mirrored in the
        // other.
        this.dateTime = mDateTime > 0 ? new Date(mDateTime) : null; // set to null if a valid date wasn't set
        this.hasRestDay = in.readInt() == 1;
        this.mfpGoal = in.readInt();
        this.mfpConsumed = in.readInt();
        this.energyExpendedGoal = in.readInt();
        this.dataType = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DashboardWheelDataItem that = (DashboardWheelDataItem) o;
        // Two items are equal when their dates are the same day, whatever their values, and two
        // items with null dates are also equal.
        return date != null ? that.date != null && date.isEqual(that.date) : that.date == null;
    }

    @Override
    public int hashCode() {
        // Hashes only the date, consistent with equals, so items for the same day collide by
        // design in hash-based collections.
        return date != null ? date.hashCode() : 0;
    }

    public static final Creator<DashboardWheelDataItem> CREATOR = new Creator<DashboardWheelDataItem>() {
        public DashboardWheelDataItem createFromParcel(Parcel source) {
            return new DashboardWheelDataItem(source);
        }

        public DashboardWheelDataItem[] newArray(int size) {
            return new DashboardWheelDataItem[size];
        }
    };
}
