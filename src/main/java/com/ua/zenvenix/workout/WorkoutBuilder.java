package com.ua.zenvenix.workout;

import android.os.Parcelable;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitystory.Attachment;
import com.ua.zenvenix.activitystory.SocialSettings;
import com.ua.zenvenix.activitytype.ActivityType;
import com.ua.zenvenix.autocomplete.Mention;
import com.ua.zenvenix.privacy.Privacy;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Builds a workout to create or update. Event offsets are seconds from the workout's start.
 * A builder is parcelable, so that screens can hand it on in an intent.
 */
public interface WorkoutBuilder extends Parcelable {

    WorkoutBuilder setName(String name);

    WorkoutBuilder setStartTime(Date startTime);

    WorkoutBuilder setCreateTime(Date createTime);

    WorkoutBuilder setNotes(String notes);

    WorkoutBuilder setReferenceKey(String referenceKey);

    WorkoutBuilder setActivityType(EntityRef<ActivityType> activityTypeRef);

    WorkoutBuilder setPrivacy(Privacy.Level level);

    WorkoutBuilder setSocialSettings(SocialSettings socialSettings);

    WorkoutBuilder addAttachment(Attachment.Type type);

    WorkoutBuilder setMentions(List<Mention> mentions);

    WorkoutBuilder setHasTimeSeries(boolean hasTimeSeries);

    WorkoutBuilder setExtensionData(String extensionData);

    WorkoutBuilder setTotalTime(Double elapsedTime, Double activeTime);

    WorkoutBuilder setTotalDistance(double distance);

    WorkoutBuilder setMetabolicEnergyTotal(double energy);

    WorkoutBuilder setStepsTotal(Integer steps);

    WorkoutBuilder setWillPower(double willPower);

    WorkoutBuilder setHeartRateAggregates(int max, int min, int avg);

    WorkoutBuilder setSpeedAggregates(Double max, Double min, Double avg);

    WorkoutBuilder setPowerAggregates(Double max, Double min, Double avg);

    WorkoutBuilder setTimeZone(TimeZone timeZone);

    WorkoutBuilder setCadenceAggregates(Integer max, Integer min, Integer avg);

    WorkoutBuilder addPositionEvent(double offset, Double elevation, double latitude, double longitude);

    WorkoutBuilder addDistanceEvent(double offset, double distance);

    WorkoutBuilder addHeartRateEvent(double offset, int bpm);

    WorkoutBuilder addSpeedEvent(double offset, double speed);

    WorkoutBuilder addPowerEvent(double offset, double power);

    WorkoutBuilder addWorkoutAttributionRef(WorkoutAttributionRef attributionRef);

    Workout build();
}
