/*
 * Builds the title template for a locally built workout story. The constructor injects the parser
 * and SDK, then resolves the workout's type from the parser's local types, falling back to the
 * logging types. getTitleTemplate turns that type's past-tense verb into a string with
 * placeholders. getTitleArgs fetches the current user and fills the placeholders with the user's
 * display name and the workout's distance. Subtitle, message, icon and the formatted title are
 * always null.
 */
package com.ua.telrovik.dashboard.model;

import android.os.Parcel;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.logworkout.model.WorkoutType;
import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;
import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitystory.ActivityStoryTemplate;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.workout.Workout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Template for a locally built activity story, with the title built from the workout's type.
 */
public class FakeWorkoutActivityStoryTemplate implements ActivityStoryTemplate {

    private WorkoutType workoutType;
    private Workout workout;

    @Inject ILogWorkoutParser mWorkoutParser;

    /* Dependencies */
    @Inject Ua mUaSdk;

    // CONSTRUCTORS

    public FakeWorkoutActivityStoryTemplate(Workout workout) {

        BaseApplication.getInstance();
        // Must run before the parser is used on the next statement.
        BaseApplication.inject(this);
        workoutType = findWorkoutType(workout, mWorkoutParser.getLocalActivityTypes());

        // The logging types are searched only when the local types gave no match.
        if (workoutType == null) {
            workoutType = findWorkoutType(workout, mWorkoutParser.getLoggingLocalActivityTypes());
        }

        this.workout = workout;
    }

    private WorkoutType findWorkoutType(Workout workout, Map<Integer, WorkoutType> types) {

        // The ref id must be a decimal string: "16" becomes key 16, while a non-numeric id throws
        // NumberFormatException. Boxing to Integer makes the lookup match the map's Integer keys.
        Integer activityTypeId = Integer.parseInt(workout.getActivityTypeRef().getId());

        List<WorkoutType> listTypes = new ArrayList<WorkoutType>(types.values());

        if (types.containsKey(activityTypeId)) {
            return types.get(activityTypeId);
        } else {

            // look for the activity type among the children of each type
            for (WorkoutType type : listTypes) {

                // Only one level of sub-types is searched. The first parent, in the map's
                // iteration order, whose sub-types contain the id wins, and deeper descendants are
                // not found.
                if (type.subTypes.containsKey(activityTypeId)) {
                    return type.subTypes.get(activityTypeId);
                }
            }

            return null;
        }
    }

    @Override
    public ImageUrl getIconUrl() {
        return null;
    }

    @Override
    public String getTitle(MeasurementSystem measurementSystem) {
        return null;
    }

    @Override
    public String getTitleTemplate() {
        // With no resolved type there is no template at all.
        if (workoutType == null) {
            return null;
        }
        // For example, verbPast "did *name*" with name "Yoga" gives "did yoga". The lower-casing
        // uses the default locale.
        String verbString = workoutType.verbPast.replace("*name*",workoutType.name.toLowerCase());

        // Only types with distance get the distance placeholder, for example "{{actor.title}} ran
        // {{object.distance}}".
        if(workoutType.hasDistance) {
            return "{{actor.title}} "+verbString+" {{object.distance}}";
        } else {
            return "{{actor.title}} "+verbString;
        }
    }

    @Override
    public Map<String, Object> getTitleArgs() {
        Map<String, Object> titleArgs = new HashMap<>();

        User user = null;
        try {
            // Fetches the user again on every call. On UaException, user stays null and the actor
            // title becomes "".
            user = mUaSdk.getUserManager().fetchUser(mUaSdk.getUserManager().getCurrentUserRef());
        } catch(UaException e) {
            e.printStackTrace();
        }

        // The keys include the braces, so they match the placeholders in getTitleTemplate exactly.
        // The distance is stored even when it is null.
        titleArgs.put("{{actor.title}}",  (user != null) ? user.getDisplayName() : "");
        titleArgs.put("{{object.distance}}", workout.getAggregates().getDistanceTotal());
        return titleArgs;
    }

    @Override
    public String getSubtitle(MeasurementSystem measurementSystem) {
        return null;
    }

    @Override
    public String getSubtitleTemplate() {
        return null;
    }

    @Override
    public Map<String, Object> getSubtitleArgs() {
        return null;
    }

    @Override
    public String getMessage(MeasurementSystem measurementSystem) {
        return null;
    }

    @Override
    public String getMessageTemplate() {
        return null;
    }

    @Override
    public Map<String, Object> getMessageArgs() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
