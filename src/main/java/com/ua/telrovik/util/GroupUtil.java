/*
 * Turns challenge data (group objectives, data field ids, periods, criteria and raw leaderboard
 * values) into localized display text, and builds a new challenge group from a Bundle of creation
 * arguments. Description text flows from a GroupObjective through
 * getChallengeDescriptionFromDataTypeString, which reduces the period or date range to a period
 * word and then picks a per-field string resource. Leaderboard values go through
 * getLeaderboardConvertedString, which picks a unit conversion and a formatter by field id. The
 * only shared state is the static formatters and the supported-field table, and every text lookup
 * goes through BaseApplication's context.
 */
package com.ua.telrovik.util;

import android.os.Bundle;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.activites.ChallengeDurationUnit;
import com.ua.telrovik.challenges.models.RecordGroup;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils;
import com.ua.telrovik.logworkout.model.WorkoutType;
import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.datapoint.DataType;
import com.ua.zenvenix.group.GroupBuilder;
import com.ua.zenvenix.group.objective.ActivityTypeCriteriaItem;
import com.ua.zenvenix.group.objective.Criteria;
import com.ua.zenvenix.group.objective.CriteriaImpl;
import com.ua.zenvenix.group.objective.GroupObjective;
import com.ua.zenvenix.group.objective.GroupObjectiveBuilder;
import com.ua.zenvenix.group.objective.MultiActivityTypeCriteriaItem;
import com.ua.zenvenix.group.objective.SortCriteriaItem;
import com.ua.zenvenix.internal.Period;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Util methods for challenges and Group Objectives
 */
public class GroupUtil {
    /**
     * Groups thousands with no fraction digits, so 12345.6 prints as "12,346". It is used for step
     * counts and workout counts.
     */
    private static final DecimalFormat decimalFormatter = new DecimalFormat("#,###,###");
    /**
     * Always prints two decimals, so 3.5 prints as "3.50". It is used for distances.
     */
    private static final DecimalFormat distanceFormatter = new DecimalFormat("#0.00");
    private static final DecimalFormat tenthDecimalFormatter = new DecimalFormat("#0.0");
    /**
     * The seven data fields that isSupportedChallenge accepts. These are the same fields that the
     * name and leaderboard methods below handle by name.
     */
    private static final DataField[] supportedChallengeTypes = new DataField[] {
        BaseDataTypes.FIELD_STEPS_SUM, BaseDataTypes.FIELD_ENERGY_EXPENDED_SUM,
        BaseDataTypes.FIELD_SESSIONS_DURATION_SUM, BaseDataTypes.FIELD_SESSIONS_DISTANCE_SUM,
        BaseDataTypes.FIELD_SESSIONS_SUM, BaseDataTypes.FIELD_MASS_CHANGE,
        BaseDataTypes.FIELD_MASS_PERCENT_CHANGE
    };

    /**
     * Returns a Challenge Type String from a Group Objective
     * @param groupObjective
     * @return
     */
    public static String getChallengeDescriptionFromGroupObjective(GroupObjective groupObjective) {
        // The guard checks only the data type reference, but the description itself is keyed on
        // the data field id.
        if (groupObjective == null || groupObjective.getDataTypeRef() == null || groupObjective.getDataTypeRef().getId() == null) {
            return "UNKNOWN DATATYPE";
        } else {
            return getChallengeDescriptionFromDataTypeString(groupObjective.getDataField().getId(), groupObjective.getPeriod(), groupObjective.getStartDate(), groupObjective.getEndDate(), groupObjective.getCriteria());
        }
    }

    /**
     * Returns a Challenge type String based on DataType name and period
     * @param type
     * @param period
     * @param startDate
     * @param endDate
     * @param criteria
     * @return
     */
    public static String getChallengeDescriptionFromDataTypeString(String type, Period period, Date startDate, Date endDate, Criteria criteria) {
        String periodStr = null;

        String criteriaStr = null;
        // The sort criterion's value as text, such as "desc". It decides between gain and loss
        // wording for weight challenges.
        if(criteria != null && criteria.getCriteriaItem("sort") != null && criteria.getCriteriaItem("sort").getValue() != null) {
            criteriaStr = criteria.getCriteriaItem("sort").getValue().toString();
        }

        if (period != null) {
            // This is null when the period is not one of the day, week or month forms, and then
            // the date range below is tried.
            periodStr = getDurationFromPeriod(period.toString());
        }

        // A date range is used only if no period word was found. In that case startDate must be
        // set as well.
        if(periodStr == null && endDate != null) {
            // whole days between start and end, both days included
            int numDays = (int) ((endDate.getTime() - startDate.getTime()) / 86400000L) + 1;
            periodStr = BaseApplication.getContext().getResources().getQuantityString(R.plurals.challenge_type_period_day, numDays, numDays);
        }

        if(periodStr == null) {
            // Reached when there is neither a known period nor an end date, so the challenge is
            // treated as open-ended.
            periodStr = BaseApplication.getStringResource(R.string.challenge_period_infinite);
        }

        return getNewChallengeStringForDataTypeAndPeriodString(type, periodStr, criteriaStr);
    }

    /**
     * Returns a String representing duration from a period string. This is a period string of the form P++D, P++W, or P++M
     * @param period
     * @return
     */
    public static String getDurationFromPeriod(String period) {
        String duration = null;

        // Matching is by substring and checked in this order. For example, "P7D" gives the week
        // word and "P30D" gives the month word, while any other length such as "P14D" matches
        // nothing and leaves null. A null period throws.
        if(period.contains("P0D") || period.contains("P1D")) {
            duration = BaseApplication.getContext().getResources().getString(R.string.challenge_period_day);
        }else if(period.contains("P6D") || period.contains("P7D") || period.contains("P1W")) {
            duration = BaseApplication.getContext().getResources().getString(R.string.challenge_period_week);
        }else if(period.contains("P26D") || period.contains("P27D") || period.contains("P28D") || period.contains("P29D") || period.contains("P30D") || period.contains("P31D") || period.contains("P1M")) {
            duration = BaseApplication.getContext().getResources().getString(R.string.challenge_period_month);
        }

        return duration;
    }

    /**
     * Checks is passed in DataField is supported in Challenges
     * @param dataField
     * @return
     */
    public static boolean isSupportedChallenge(DataField dataField) {
        // A null field is never supported. Otherwise the field is compared with equals against
        // each entry in the table.
        if (dataField != null) {
            for (DataField dataField1 : supportedChallengeTypes) {
                if (dataField.equals(dataField1)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns a challenge name for a data field, including the period when one is given.
     * @param dataField
     * @param period
     * @param sortCriteria
     * @return
     */
    public static String getNewChallengeTypeString(final DataField dataField, final Period period, String sortCriteria) {
        // dataField must not be null, because its id is read straight away.
        final String dField = dataField.getId();
        String challengeType;
        if(period == null) {
            challengeType = getChallengeNameFromDataFieldIdAndCriteria(dField, sortCriteria);
        } else {
            // A null or empty period word means the period is not day, week or month, so the name
            // is built without a period.
            String pString = getDurationFromPeriod(period.toString());
            if (pString == null || pString.isEmpty()) {
                challengeType = getChallengeNameFromDataFieldIdAndCriteria(dField, sortCriteria);
            } else {
                challengeType = getNewChallengeStringForDataTypeAndPeriodString(dField, pString, sortCriteria);
            }
        }

        return challengeType;
    }

    /**
     * Returns a String representing a data type and its associated period.
     * @param dField
     * @param period
     * @param sortCriteria
     * @return
     */
    public static String getNewChallengeStringForDataTypeAndPeriodString(String dField, String period, String sortCriteria) {
        String challengeType = null;
        // Each branch puts the period word into a per-field format string. Unknown fields fall
        // through to the name without a period at the end.
        if (dField.equals(BaseDataTypes.FIELD_STEPS_SUM.getId())) {
            challengeType = BaseApplication.getContext().getResources().getString(R.string.challenge_most_steps_in_period, period);
        } else if (dField.equals(BaseDataTypes.FIELD_ENERGY_EXPENDED_SUM.getId())) {
            challengeType = BaseApplication.getContext().getResources().getString(R.string.challenge_most_calories_burned_in_period, period);
        } else if (dField.equals(BaseDataTypes.FIELD_SESSIONS_DURATION_SUM.getId())) {
            challengeType = BaseApplication.getContext().getResources().getString(R.string.challenge_most_workout_time_in_period, period);
        } else if (dField.equals(BaseDataTypes.FIELD_SESSIONS_DISTANCE_SUM.getId())) {
            challengeType = BaseApplication.getContext().getResources().getString(R.string.challenge_most_distance_in_period, period);
        } else if (dField.equals(BaseDataTypes.FIELD_SESSIONS_SUM.getId())) {
            challengeType = BaseApplication.getContext().getResources().getString(R.string.challenge_most_workouts_in_period, period);
        } else if (isWeightChallenge(dField)) {
            // For weight fields, "desc" in any case gives the gain wording, any other non-null
            // value gives loss wording, and null gives neutral change wording.
            if (sortCriteria != null) {
                if (sortCriteria.equalsIgnoreCase("desc")) {
                    challengeType = BaseApplication.getContext().getResources().getString(R.string.challenge_most_weight_gain_in_period, period);
                } else {
                    challengeType = BaseApplication.getContext().getResources().getString(R.string.challenge_most_weight_loss_in_period, period);
                }
            } else {
                challengeType = BaseApplication.getContext().getResources().getString(R.string.challenge_most_weight_change_in_period, period);
            }
        } else {
            challengeType = getChallengeNameFromDataFieldIdAndCriteria(dField, sortCriteria);
        }
        return challengeType;
    }

    /**
     * Returns a challenge name for a data field id and sort criteria
     * @param field
     * @param criteria
     */
    public static String getChallengeNameFromDataFieldIdAndCriteria(String field, String criteria) {
        String challengeType = null;
        // This has the same field-to-wording mapping as the period variant, but with no period. A
        // field outside the known set gets the generic name, and a null field throws.
        if (field.equals(BaseDataTypes.FIELD_STEPS_SUM.getId())) {
            challengeType = BaseApplication.getStringResource(R.string.challenge_most_steps);
        } else if (field.equals(BaseDataTypes.FIELD_ENERGY_EXPENDED_SUM.getId())) {
            challengeType = BaseApplication.getStringResource(R.string.challenge_most_calories_burned);
        } else if (field.equals(BaseDataTypes.FIELD_SESSIONS_DURATION_SUM.getId())) {
            challengeType = BaseApplication.getStringResource(R.string.challenge_most_workout_time);
        } else if (field.equals(BaseDataTypes.FIELD_SESSIONS_DISTANCE_SUM.getId())) {
            challengeType = BaseApplication.getStringResource(R.string.challenge_most_distance);
        } else if (field.equals(BaseDataTypes.FIELD_SESSIONS_SUM.getId())) {
            challengeType = BaseApplication.getStringResource(R.string.challenge_most_workouts);
        } else if (isWeightChallenge(field)) {
            if (criteria != null) {
                if (criteria.equalsIgnoreCase("desc")) {
                    challengeType = BaseApplication.getStringResource(R.string.challenge_most_weight_gain);
                } else {
                    challengeType = BaseApplication.getStringResource(R.string.challenge_most_weight_loss);
                }
            } else {
                challengeType = BaseApplication.getStringResource(R.string.challenge_weight_challenge);
            }
        } else {
            challengeType = BaseApplication.getStringResource(R.string.challenge_generic);
        }

        return challengeType;
    }

    /**
     * Gives the short noun for a field's measure rather than a "most ..." challenge name. Both
     * weight fields share one label, and unknown fields get the generic text.
     */
    public static String getChallengeTypeFromDataFieldId(String fieldId) {
        String type = null;
        if (fieldId.equals(BaseDataTypes.FIELD_STEPS_SUM.getId())) {
            type = BaseApplication.getStringResource(R.string.challenge_steps);
        } else if (fieldId.equals(BaseDataTypes.FIELD_ENERGY_EXPENDED_SUM.getId())) {
            type = BaseApplication.getStringResource(R.string.challenge_calories_burned);
        } else if (fieldId.equals(BaseDataTypes.FIELD_SESSIONS_DURATION_SUM.getId())) {
            type = BaseApplication.getStringResource(R.string.challenge_workout_time);
        } else if (fieldId.equals(BaseDataTypes.FIELD_SESSIONS_DISTANCE_SUM.getId())) {
            type = BaseApplication.getStringResource(R.string.challenge_distance);
        } else if (fieldId.equals(BaseDataTypes.FIELD_SESSIONS_SUM.getId())) {
            type = BaseApplication.getStringResource(R.string.challenge_workouts);
        } else if (isWeightChallenge(fieldId)) {
            type = BaseApplication.getStringResource(R.string.weight_change);
        } else {
            type = BaseApplication.getStringResource(R.string.challenge_generic);
        }

        return type;
    }

    /**
     * Returns the currently active start date of a challenge.
     *
     * This is the iteration start date, or the objective's start date if there is none.
     *
     * @param groupObjective
     * @return
     */
    public static Date getChallengeStartDate(GroupObjective groupObjective) {
        Date startDate = groupObjective.getIterationStartDate();
        if (startDate == null) {
            startDate = groupObjective.getStartDate();
        }

        return startDate;
    }

    /**
     * Uses the current iteration's end date when there is one, and falls back to the objective's
     * overall end date.
     */
    public static Date getChallengeEndDate(GroupObjective groupObjective) {
        Date endDate = groupObjective.getIterationEndDate();
        if (endDate == null) {
            endDate = groupObjective.getEndDate();
        }

        return endDate;
    }

    public static Period getPeriodFromDuration(ChallengeDurationUnit challengeDuration) {
        String periodString = null;
        // DAY, WEEK and MONTH map to one-unit ISO-8601 durations. Any other unit leaves the string
        // null and gives a null period. A null unit throws in the switch.
        switch (challengeDuration){
            case DAY:
                periodString = "P1D";
                break;
            case WEEK:
                periodString = "P1W";
                break;
            case MONTH:
                periodString = "P1M";
                break;
            default:
                periodString = null;
                break;
        }
        Period period = null;
        if(periodString != null){
            try {
                // A parse failure is logged and not rethrown, so callers get null in that case
                // too.
                period = Period.parse(periodString);
            } catch (UaException e) {
                UaLog.error("Error parsing group period.", e);
            }
        }
        return period;
    }

    public static String getRankStringFromRank(int rank) {
        // The choice is made by the ISO 639-2 code of the default locale. For example, rank 1
        // gives "1er" in French and rank 2 gives "2e", Italian gives "3°", German gives "3.", and
        // Spanish and Portuguese give "3.°". Any language not listed gets the bare number.
        if (Locale.getDefault().getISO3Language().equals("eng")) {
            return getEnglishOrdinal(rank);
        } if (Locale.getDefault().getISO3Language().equals("fra")) {
            return rank == 1? "1er" : String.format("%de", rank);
        } if (Locale.getDefault().getISO3Language().equals("ita")) {
            return String.format("%d°", rank);
        } if (Locale.getDefault().getISO3Language().equals("deu")) {
            return String.format("%d.", rank);
        } if (Locale.getDefault().getISO3Language().equals("spa")) {
            return String.format("%d.°", rank);
        } if (Locale.getDefault().getISO3Language().equals("por")) {
            return String.format("%d.°", rank);
        } if (Locale.getDefault().getISO3Language().equals("nld")) {
            return getDutchOrdinal(rank);
        }
        return String.format("%d", rank);
    }

    public static String getEnglishOrdinal(int i) {
        String ordinal;
        int val =  i;

        // Numbers ending in 11 to 13 take "th" although their last digit is 1 to 3. So 12 gives
        // "12th" while 22 gives "22nd".
        if (val % 100 >= 11 && val % 100 <= 13) {
            ordinal = val + "th";
        } else {
            // For example, 101 % 100 is 1, so it reaches here and gives "101st", while 111 % 100
            // is 11 and gives "111th". Negative input has a negative remainder and so gets "th".
            switch (val % 10) {
                case 1:  ordinal = val + "st"; break;
                case 2:  ordinal = val + "nd"; break;
                case 3:  ordinal = val + "rd"; break;
                default: ordinal = val + "th"; break;
            }
        }
        return ordinal;
    }

    public static String getDutchOrdinal(int i) {
        // 1, 8 and every value from 20 up take "ste", and the rest take "de". For example, 2 gives
        // "2de", 8 gives "8ste", 19 gives "19de" and 21 gives "21ste". Zero and negatives take
        // "de".
        if (i == 1 || i == 8) {
            return i + "ste";
        }
        if(i >= 20) {
            return i + "ste";
        }
        return i + "de";
    }

    /**
     * Handles displaying period string from date, from now.
     *
     * @param date
     */
    public static String getStringForUpdateComponent(Date date, boolean showDays) {
        String updateTimeString;

        // The count runs from now to date. Zero, which includes any date already in the past,
        // gives an empty string, so the caller shows nothing.
        if (showDays) {
            final int days = (int) daysBetween(new Date(), date);

            if (days == 0) {
                updateTimeString = "";
            } else {
                updateTimeString = BaseApplication.getContext().getResources().getQuantityString(R.plurals.period_day, days, days);
            }
        } else {
            // Only the hour-of-day fields are compared, so dates on different days with the same
            // hour give 0 and an empty string.
            final int hours = hoursBetween(new Date(), date);

            if (hours == 0) {
                updateTimeString = "";
            } else {
                updateTimeString = BaseApplication.getContext().getResources().getQuantityString(R.plurals.period_hour, hours, hours);
            }
        }

        return updateTimeString;
    }

    /**
     * Truncates to local midnight in the default time zone and returns the Calendar, so that
     * daysBetween can step it.
     */
    public static Calendar getDatePart(Date date){
        Calendar cal = Calendar.getInstance();       // get calendar instance
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);            // set hour to midnight
        cal.set(Calendar.MINUTE, 0);                 // set minute in hour
        cal.set(Calendar.SECOND, 0);                 // set second in minute
        cal.set(Calendar.MILLISECOND, 0);            // set millisecond in second

        return cal;                                  // return the date part
    }

    /**
     * Takes two days and returns the days between them
     * @param startDate
     * @param endDate
     * @return
     */
    public static long daysBetween(Date startDate, Date endDate) {
        // Both ends are cut to midnight, so whole calendar days are counted rather than 24-hour
        // spans. For example, 23:00 on one day and 01:00 on the next day count as 1.
        Calendar sDate = getDatePart(startDate);
        Calendar eDate = getDatePart(endDate);

        long daysBetween = 0;
        // Order matters: an end before the start gives 0 and not a negative count.
        if (eDate.before(sDate)) {
            return 0;
        }

        // The method steps one calendar day at a time instead of dividing milliseconds, so days
        // that are shorter or longer because of a time zone shift still count as one. The loop
        // runs once per day between the two dates.
        while (sDate.before(eDate)) {
            sDate.add(Calendar.DAY_OF_MONTH, 1);
            daysBetween++;
        }
        return daysBetween;
    }

    public static int hoursBetween(final Date startDate, final Date endDate) {
        final Calendar sDate = Calendar.getInstance();
        sDate.setTime(startDate);
        final Calendar eDate = Calendar.getInstance();
        eDate.setTime(endDate);
        // Minutes and dates are ignored. For example, 09:59 to 10:01 gives 1.
        int hours = eDate.get(Calendar.HOUR_OF_DAY) - sDate.get(Calendar.HOUR_OF_DAY);
        if (hours < 0) { // do not allow minus
            // A negative difference wraps past midnight. For example, 22:00 to 02:00 gives -20 +
            // 24 = 4.
            hours = 24 + hours;
        }
        return hours;
    }

    /**
     * Returns a String representing who is eligible for a challenge
     * @param criteria
     * @param parser
     * @return
     */
    public static String getWorkoutEligibilityString(final Criteria criteria, final ILogWorkoutParser parser) {
        String eligibilityString = "";

        if(criteria != null) {
            // A list of activity type ids takes precedence over a single id. The value must be a
            // List of Integer, or the unchecked cast fails when an element is read.
            if(criteria.getCriteriaItem("activity_type_ids") != null && criteria.getCriteriaItem("activity_type_ids").getValue() != null) {
                @SuppressWarnings("unchecked") final List<Integer> workoutTypeIds = (List<Integer>) criteria.getCriteriaItem("activity_type_ids").getValue();
                if(!workoutTypeIds.isEmpty()) {
                    // Only the first id in the list is used, and it is looked up among the
                    // parser's local activity types.
                    int workoutTypeId = workoutTypeIds.get(0);

                    final WorkoutType workoutType = WorkoutUtils.getWorkoutType(workoutTypeId, parser.getLocalActivityTypes().values());
                    if (workoutType != null) {
                        eligibilityString = workoutType.name;
                    }
                }
            } else if (criteria.getCriteriaItem("activity_type_id") != null && criteria.getCriteriaItem("activity_type_id").getValue() != null){
                final int workoutTypeId = (Integer) criteria.getCriteriaItem("activity_type_id").getValue();

                // A single id is looked up among the challenge activity types instead. The
                // subtypes of each top-level type are checked before the type itself, and the
                // first match wins.
                final Map<Integer, WorkoutType> workoutTypeMap = parser.getChallengeLocalActivityTypes();
                final List<WorkoutType> workoutTypes = new ArrayList<>(workoutTypeMap.values());
                for (final WorkoutType workoutType : workoutTypes) {
                    if (workoutType.subTypes != null) {
                        for (WorkoutType subType : new ArrayList<>(workoutType.subTypes.values())) {
                            if (subType.id == workoutTypeId) {
                                eligibilityString = subType.name;
                                return eligibilityString;
                            }
                        }
                    }

                    if (workoutType.id == workoutTypeId) {
                        eligibilityString = workoutType.name;
                        return eligibilityString;
                    }
                }
            }
        }
        // Stays empty when there are no criteria, no matching item or no matching type.
        return eligibilityString;
    }

    /**
     * Returns a name for a given activity type or one of its subtypes.
     * @param criteria
     * @param parser
     * @return
     */
    public static String getWorkoutPluralsString(final Criteria criteria, final ILogWorkoutParser parser) {
        // Resolves the name with exactly the same lookup as getWorkoutEligibilityString: the first
        // id of a list first, otherwise a single id searched through subtypes and types. It
        // returns "" when nothing matches.
        if(criteria != null) {
            if(criteria.getCriteriaItem("activity_type_ids") != null && criteria.getCriteriaItem("activity_type_ids").getValue() != null) {
                @SuppressWarnings("unchecked") final List<Integer> workoutTypeIds = (List<Integer>) criteria.getCriteriaItem("activity_type_ids").getValue();
                if(!workoutTypeIds.isEmpty()) {
                    int workoutTypeId = workoutTypeIds.get(0);

                    final WorkoutType workoutType = WorkoutUtils.getWorkoutType(workoutTypeId, parser.getLocalActivityTypes().values());
                    if (workoutType != null) {
                        return workoutType.name;
                    }
                }
            } else if (criteria.getCriteriaItem("activity_type_id") != null && criteria.getCriteriaItem("activity_type_id").getValue() != null){
                final int workoutTypeId = (Integer) criteria.getCriteriaItem("activity_type_id").getValue();

                final Map<Integer, WorkoutType> workoutTypeMap = parser.getChallengeLocalActivityTypes();
                final List<WorkoutType> workoutTypes = new ArrayList<>(workoutTypeMap.values());
                for (final WorkoutType workoutType : workoutTypes) {
                    if (workoutType.subTypes != null) {
                        for (WorkoutType subType : new ArrayList<>(workoutType.subTypes.values())) {
                            if (subType.id == workoutTypeId) {
                                return subType.name;
                            }
                        }
                    }

                    if (workoutType.id == workoutTypeId) {
                        return workoutType.name;
                    }
                }
            }
        }

        return "";
    }

    public static String getLeaderboardConvertedString(DataField dataField, double val, MeasurementSystem measurementSystem){
        // dataField must not be null, because only its id is passed on.
        return getLeaderboardConvertedString(dataField.getId(), val, measurementSystem);
    }

    /**
     * Returns a string ready for display in a leaderboard
     * @param dataFieldString
     * @param val
     * @return
     */
    public static String getLeaderboardConvertedString(String dataFieldString, double val, MeasurementSystem measurementSystem){
        // The conversion and format are picked by field id. Any id not listed here gives an empty
        // string.
        if(dataFieldString.equals(BaseDataTypes.FIELD_STEPS_SUM.getId())){
            return decimalFormatter.format(val);
        } else if (dataFieldString.equals(BaseDataTypes.FIELD_ENERGY_EXPENDED_SUM.getId())){ //in Joules
            // The stored value is in joules. The kilocalories are printed by String.valueOf with
            // no formatter, so all of the fraction digits the double carries are shown.
            double calValue = ConversionUtils.joulesToKilocalories(val);
            return String.valueOf(calValue);
        } else if (dataFieldString.equals(BaseDataTypes.FIELD_SESSIONS_DURATION_SUM.getId())){ //in seconds
            // Fractional seconds are dropped by the int cast before formatting.
            int secs = (int)val;

            return getDurationFromSeconds(secs);
        } else if (dataFieldString.equals(BaseDataTypes.FIELD_SESSIONS_DISTANCE_SUM.getId())){ //in meters
            return getDistanceFromMeters(val, measurementSystem);
        } else if (dataFieldString.equals(BaseDataTypes.FIELD_SESSIONS_SUM.getId())){ //just a count
            return decimalFormatter.format(val);
        } else if (dataFieldString.equals(BaseDataTypes.FIELD_MASS_PERCENT_CHANGE.getId())) {
            return getMassPercentChange(val);
        } else if (dataFieldString.equals(BaseDataTypes.FIELD_MASS_CHANGE.getId())) {
            return getMassChange(val, measurementSystem);
        }
        return "";
    }

    /**
     * Takes a mass delta expressed in Kg and returns it in a +/- format with units.
     * @param val
     * @return
     */
    private static String getMassChange(double val, MeasurementSystem measurementSystem) {
        StringBuilder builder = new StringBuilder();

        // The value is rounded first and the sign is taken from the rounded value, so a change
        // that rounds to zero gets no sign.
        double rVal = ConversionUtils.round(val, 1);

        if (rVal > 0) {
            builder.append("+");
        } else if (rVal < 0 ) {
            builder.append("-");
        }

        // Any system other than METRIC, null included, shows pounds. The pounds are converted from
        // the already rounded kilograms and then formatted to one decimal place again.
        if( measurementSystem == MeasurementSystem.METRIC){
            builder.append(tenthDecimalFormatter.format(Math.abs(rVal)));
            builder.append(" " + BaseApplication.getStringResource(R.string.metric_kilograms));
        }else {
            builder.append(tenthDecimalFormatter.format(ConversionUtils.kgToPounds(Math.abs(rVal))));//convert to pounds
            builder.append(" " + BaseApplication.getStringResource(R.string.imperial_pounds));
        }

        return builder.toString();
    }

    private static String getMassPercentChange(double val) {
        StringBuilder builder = new StringBuilder();
        double rVal = ConversionUtils.round(val, 1);

        // For example, a rounded value of 3.5 gives "+3.5 %", and -2.0 gives "-2.0 %".
        if (rVal > 0) {
            builder.append("+");
        } else if (rVal < 0) {
            builder.append("-");
        }

        builder.append(tenthDecimalFormatter.format(Math.abs(rVal)));
        builder.append(" %");
        return builder.toString();
    }

    private static String getDurationFromSeconds(int val) {
        // Hours are not capped at 24. For example, 3725 gives 1 h, 125 / 60 = 2 min and 5 s, so
        // "01:02:05", and 90000 gives "25:00:00".
        int hours = val / 3600;
        int minutes = (val % 3600) / 60;
        int seconds = val % 60;

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    private static String getDistanceFromMeters(double val, MeasurementSystem measurementSystem) {
        double distance;
        String units;

        // Only IMPERIAL gives miles. For example, 1609.344 m gives "1.00 mi" and 5000 m under any
        // other system gives "5.00 km".
        if(measurementSystem == MeasurementSystem.IMPERIAL){
            distance = val / 1609.344; //meters to miles
            distance = ConversionUtils.round(distance,2);
            units = " mi";
        }else{//I'm going to lazily assume this is metric
            distance = val / 1000.0; //meters to km
            distance = ConversionUtils.round(distance,2);
            units = " km";
        }

        return distanceFormatter.format(distance) + units;
    }

    public static boolean isLeaderboardSortAscending(RecordGroup group) {
        // Ascending applies only to weight challenges whose sort value is present and is not
        // "desc" in any case. Every other group sorts descending. group.getFieldId() must not be
        // null.
        return GroupUtil.isWeightChallenge(group.getFieldId()) && group.getCriteria() != null
                && group.getCriteria().getCriteriaItem("sort") != null
                && group.getCriteria().getCriteriaItem("sort").getValue() != null
                && !group.getCriteria().getCriteriaItem("sort").getValue().toString().equalsIgnoreCase("desc");
    }

    public static boolean isWeightChallenge(String dataFieldId) {
        // dataFieldId must not be null, because equals is called on it.
        return dataFieldId.equals(BaseDataTypes.FIELD_MASS_CHANGE.getId()) || dataFieldId.equals(
                BaseDataTypes.FIELD_MASS_PERCENT_CHANGE.getId());
    }

    public static GroupBuilder getCreateChallengeGroupBuilder(Bundle args, long startTime, long endTime) {
        GroupBuilder builder = new GroupBuilder();
        builder.setName(args.getString("title_key"));
        builder.setDescription("");
        // The group is named from "title_key", has an empty description and can be joined without
        // an invitation.
        builder.setInvitationRequired(false);

        GroupObjectiveBuilder objectiveBuilder = new GroupObjectiveBuilder();
        objectiveBuilder.setStartDate(new Date(startTime));
        // An endTime of zero or less means open-ended, so no end date is set. The description
        // methods then fall back to the infinite period word.
        if (endTime > 0) {
            objectiveBuilder.setEndDate(new Date(endTime));
        } else {
            objectiveBuilder.setEndDate(null);
        }
        objectiveBuilder.setDataType((DataType) args.getParcelable("data_type_key"));
        objectiveBuilder.setDataField((DataField) args.getParcelable("data_field_key"));
        // The period is optional. When it is missing, description text is built from the start and
        // end dates instead.
        Period period = (Period) args.getParcelable("period_key");
        if (period != null) {
            objectiveBuilder.setPeriod(period);
        }
        List<Integer> subWorkoutTypeIds = args.getIntegerArrayList("inherited_workout_types_key");
        // This one criteria object collects every item below. It is attached to the objective only
        // if at least one item is added, otherwise the objective has no criteria.
        Criteria criteria = new CriteriaImpl();
        // A non-empty list of inherited workout type ids takes precedence over a single sub
        // workout type.
        if (subWorkoutTypeIds != null && !subWorkoutTypeIds.isEmpty()) {
            MultiActivityTypeCriteriaItem workoutTypeCriteria = new MultiActivityTypeCriteriaItem();
            workoutTypeCriteria.setValue(subWorkoutTypeIds);
            criteria.addCriteriaItem(workoutTypeCriteria);
            objectiveBuilder.setCriteria(criteria);
        } else {
            int subWorkoutType = args.getInt("sub_workout_type_key", -1);
            // The default of -1, and any value of zero or less, is taken to mean no single workout
            // type filter.
            if (subWorkoutType > 0) {
                ActivityTypeCriteriaItem workoutTypeCriteria = new ActivityTypeCriteriaItem();
                workoutTypeCriteria.setValue(subWorkoutType);
                criteria.addCriteriaItem(workoutTypeCriteria);
                objectiveBuilder.setCriteria(criteria);
            }
        }
        String sortCriteria = args.getString("criteria", "");
        if (!sortCriteria.isEmpty()) {
            SortCriteriaItem sortCriteriaItem = new SortCriteriaItem();

            // Only the exact lowercase values "asc" and "desc" set a value. Any other non-empty
            // string still adds a sort item, but with no value set.
            if(sortCriteria.equals("asc")) {
                sortCriteriaItem.setValue(SortCriteriaItem.Value.ASC);
            } else if (sortCriteria.equals("desc")) {
                sortCriteriaItem.setValue(SortCriteriaItem.Value.DESC);
            }

            criteria.addCriteriaItem(sortCriteriaItem);
            objectiveBuilder.setCriteria(criteria);
        }
        builder.setGroupObjective(objectiveBuilder.build());
        return builder;
    }

    public static GroupBuilder getCreateChallengeGroupBuilder(Bundle args) {
        // A missing start key reads as 0, which is the epoch. A missing end key reads as -1, which
        // makes the challenge open-ended.
        long startTime = args.getLong("start_time_millis_key");
        long endTime = args.getLong("end_time_millis_key", -1);
        return getCreateChallengeGroupBuilder(args, startTime, endTime);
    }

}
