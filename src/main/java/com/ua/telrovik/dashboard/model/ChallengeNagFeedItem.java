/*
 * Builds a challenge nag feed item from the defaults of a ChallengeNagBuilder, handing a new
 * NagActivityStory to the base class. The constructor fills the display text and challenge
 * settings, resolving the suggested workout type against the parser's challenge activity types.
 * toBundle then packs those settings as parcelables, strings and enum ordinals. The injected user
 * manager and workout parser are read in the constructor body, so they must already be set when
 * super returns.
 */
package com.ua.telrovik.dashboard.model;

import android.content.Context;
import android.os.Bundle;

import com.ua.telrovik.challenges.activites.ChallengeRecurrence;
import com.ua.telrovik.challenges.common.ChallengeDuration;
import com.ua.telrovik.challenges.common.ChallengeNagBuilder;
import com.ua.telrovik.challenges.common.ChallengeStartDate;
import com.ua.telrovik.challenges.models.ChallengeNagData;
import com.ua.telrovik.dashboard.adapters.listitems.BaseFeedListItem;
import com.ua.telrovik.dashboard.adapters.listitems.ChallengeNagFeedListItem;
import com.ua.telrovik.logworkout.model.WorkoutType;
import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.datapoint.DataType;
import com.ua.zenvenix.user.UserManager;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

public class ChallengeNagFeedItem extends BaseFeedItem {
    /**
     * Hides BaseFeedItem's field of the same name; the injection adapter sets this one and the
     * base one separately.
     */
    @Inject UserManager mUserManager;
    @Inject ILogWorkoutParser mWorkoutParser;

    private String title;
    private String subtitle;
    private String actionText;
    private final Map<Integer, WorkoutType> workoutTypes;

    private ChallengeDuration duration;
    private ChallengeRecurrence recurrence;
    private DataType dataType;
    private DataField dataField;
    private ChallengeStartDate startDate;
    private int subWorkoutType;
    private String workoutTypeName;

    public ChallengeNagFeedItem() {
        super(new NagActivityStory());

        ChallengeNagData nagData = new ChallengeNagBuilder().build();

        try {
            // With first name F and nag title T this gives "F's T"; if the current user can't be
            // read, the UaException branch uses T alone.
            title = mUserManager.getCurrentUser().getFirstName() + "'s " + nagData.getTitle();
        } catch (UaException e) {
            title = nagData.getTitle();
        }

        subtitle = nagData.getSubtitle();
        actionText = nagData.getActionText();

        workoutTypes = mWorkoutParser.getChallengeLocalActivityTypes();
        int activityTypeId = nagData.getWorkoutTypeId();
        // The nag's id may be a parent type's id or a sub-type key. The code expects a parent to
        // be found and the id to be a key in that parent's subTypes.
        WorkoutType parentActivityType = findWorkoutType(activityTypeId);
        workoutTypeName = parentActivityType.name;
        subWorkoutType = parentActivityType.subTypes.get(activityTypeId).id;

        duration = nagData.getDuration();
        // Fixed to ONETIME rather than taken from nagData.
        recurrence = ChallengeRecurrence.ONETIME;

        dataType = nagData.getDataType();
        dataField = nagData.getDataField();
        startDate = nagData.getStartDate();
    }

    @Override
    public BaseFeedListItem createListItem(Context context) {
        return new ChallengeNagFeedListItem(this);
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();

        bundle.putParcelable("data_type_key", dataType);
        bundle.putParcelable("data_field_key", dataField);
        bundle.putString("workout_type_key", workoutTypeName);
        bundle.putInt("sub_workout_type_key", subWorkoutType);
        bundle.putString("title_key", title);
        // Enums go in as ordinals, so the reader must decode them against the same constant order.
        // duration_key holds the ordinal of duration's value, while suggested_duration_key holds
        // the ordinal of duration itself.
        bundle.putInt("duration_key", duration.getValue().ordinal());
        bundle.putInt("recurrence_key", recurrence.ordinal());

        bundle.putInt("suggested_start_date_key", startDate.ordinal());
        bundle.putInt("suggested_duration_key", duration.ordinal());

        return bundle;
    }

    @Override
    public String getDescription() {
        // Returns the built title instead of the actor title the base class derives from the
        // story.
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getActionText() {
        return actionText;
    }

    public DataField getDataField() {
        return dataField;
    }

    /**
     * Returns the first parent, in the map's value iteration order, whose own id equals
     * activityTypeId or whose subTypes has it as a key. Returns null if none matches.
     */
    private WorkoutType findWorkoutType(int activityTypeId) {
        WorkoutType parentActivityType;
        Collection<WorkoutType> parentWorkoutTypes = workoutTypes.values();
        Iterator<WorkoutType> iterator = parentWorkoutTypes.iterator();
        while (iterator.hasNext()) {
            parentActivityType = iterator.next();
            if (activityTypeId == parentActivityType.id || parentActivityType.subTypes.containsKey(activityTypeId)) {
                return parentActivityType;
            }
        }
        return null;
    }
}
