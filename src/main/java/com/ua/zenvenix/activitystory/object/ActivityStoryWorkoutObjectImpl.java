package com.ua.zenvenix.activitystory.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.activitystory.ActivityStoryHighlight;
import com.ua.zenvenix.activitystory.ActivityStoryHighlightImpl;
import com.ua.zenvenix.activitytype.ActivityType;
import com.ua.zenvenix.activitytype.ActivityTypeRef;
import com.ua.zenvenix.autocomplete.Mention;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.activitystory.ActivityStoryWorkoutObject;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.privacy.PrivacyHelper;
import com.ua.zenvenix.workout.WorkoutRef;

import java.util.ArrayList;
import java.util.List;

/**
 * A workout as a story's object.
 */
public class ActivityStoryWorkoutObjectImpl implements ActivityStoryWorkoutObject {

    public static final Parcelable.Creator<ActivityStoryWorkoutObjectImpl> CREATOR = GsonParcels.creator(ActivityStoryWorkoutObjectImpl.class);

    @SerializedName("workout_id")
    String workoutId;
    @SerializedName("title")
    String title;
    @SerializedName("notes")
    String notes;
    @SerializedName("privacy")
    Privacy.Level privacy;
    @SerializedName("distance")
    Double distance;
    @SerializedName("average_pace")
    Double averagePace;
    @SerializedName("average_speed")
    Double averageSpeed;
    @SerializedName("duration")
    long duration;
    @SerializedName("steps")
    Integer steps;
    @SerializedName("energy_burned")
    Integer energyBurned;
    @SerializedName("highlights")
    List<ActivityStoryHighlightImpl> highlights;
    @SerializedName("mentions")
    List<Mention> mentions;
    @SerializedName("activity_type_id")
    String activityTypeId;
    @SerializedName("session_template")
    String sessionTemplateHref;

    @Override
    public Type getType() {
        return Type.WORKOUT;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getNotes() {
        return notes;
    }

    @Override
    public Privacy getPrivacy() {
        return privacy == null ? null : PrivacyHelper.getPrivacy(privacy);
    }

    public void setPrivacy(Privacy privacy) {
        this.privacy = privacy == null ? null : privacy.getLevel();
    }

    @Override
    public Double getDistance() {
        return distance;
    }

    @Override
    public Double getAveragePace() {
        return averagePace;
    }

    @Override
    public Double getAverageSpeed() {
        return averageSpeed;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public Integer getSteps() {
        return steps;
    }

    @Override
    public Integer getEnergyBurned() {
        return energyBurned;
    }

    @Override
    public List<ActivityStoryHighlight> getHighlights() {
        return highlights == null ? null : new ArrayList<ActivityStoryHighlight>(highlights);
    }

    @Override
    public List<Mention> getMentions() {
        return mentions;
    }

    @Override
    public EntityRef<ActivityType> getActivityTypeRef() {
        return activityTypeId == null ? null : ActivityTypeRef.getBuilder().setActivityTypeId(activityTypeId).build();
    }

    @Override
    public WorkoutRef getWorkoutRef() {
        return workoutId == null ? null : WorkoutRef.getBuilder().setId(workoutId).build();
    }

    @Override
    public Reference getSessionTemplateRef() {
        return sessionTemplateHref == null ? null : new LinkEntityRef<Object>(null, sessionTemplateHref);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
    }
}
