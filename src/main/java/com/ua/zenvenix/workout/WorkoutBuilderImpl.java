package com.ua.zenvenix.workout;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitystory.Attachment;
import com.ua.zenvenix.activitystory.SocialSettings;
import com.ua.zenvenix.activitytype.ActivityType;
import com.ua.zenvenix.autocomplete.Mention;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.privacy.Privacy;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Builds a workout on a working copy; build() hands out a new workout each time.
 */
public class WorkoutBuilderImpl implements WorkoutBuilder {

    public static final Parcelable.Creator<WorkoutBuilderImpl> CREATOR = new Parcelable.Creator<WorkoutBuilderImpl>() {
        @Override
        public WorkoutBuilderImpl createFromParcel(Parcel source) {
            return new WorkoutBuilderImpl(source);
        }

        @Override
        public WorkoutBuilderImpl[] newArray(int size) {
            return new WorkoutBuilderImpl[size];
        }
    };

    /** The working copy that the setters fill. */
    protected final WorkoutImpl draft;

    public WorkoutBuilderImpl() {
        draft = new WorkoutImpl();
    }

    /**
     * Starts from an existing workout, for an update.
     *
     * @param workout     the workout to copy
     * @param withSamples whether its time series are kept
     */
    public WorkoutBuilderImpl(Workout workout, boolean withSamples) {
        draft = copyOf(workout);
        if (!withSamples) {
            draft.timeSeries = null;
        }
    }

    protected WorkoutBuilderImpl(Parcel in) {
        draft = WorkoutImpl.readLocalState(GsonParcels.read(in, WorkoutImpl.class), in);
    }

    private static WorkoutImpl copyOf(Workout workout) {
        Parcel parcel = Parcel.obtain();
        try {
            workout.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return WorkoutImpl.readLocalState(GsonParcels.read(parcel, WorkoutImpl.class), parcel);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Copies the draft's fields into a workout under construction.
     */
    void copyInto(WorkoutImpl target) {
        WorkoutImpl copy = copyOf(draft);
        target.name = copy.name;
        target.startTime = copy.startTime;
        target.startLocaleTimezone = copy.startLocaleTimezone;
        target.createdTime = copy.createdTime;
        target.updatedTime = copy.updatedTime;
        target.notes = copy.notes;
        target.referenceKey = copy.referenceKey;
        target.source = copy.source;
        target.hasTimeSeries = copy.hasTimeSeries;
        target.verified = copy.verified;
        target.extensionData = copy.extensionData;
        target.aggregates = copy.aggregates;
        target.timeSeries = copy.timeSeries;
        target.mentions = copy.mentions;
        target.attributions = copy.attributions;
        target.socialSettings = copy.socialSettings;
        target.attachmentTypes = copy.attachmentTypes;
        target.checkinHref = copy.checkinHref;
        target.setLinkMap(copy.getLinkMap());
        target.privacy = copy.privacy;
        target.setLocalId(copy.getLocalId());
        target.retryCount = copy.retryCount;
        target.localActivityStory = copy.localActivityStory;
    }

    private WorkoutAggregatesImpl aggregates() {
        if (draft.aggregates == null) {
            draft.aggregates = new WorkoutAggregatesImpl();
        }
        return draft.aggregates;
    }

    private WorkoutTimeSeriesData timeSeries() {
        if (draft.timeSeries == null) {
            draft.timeSeries = new WorkoutTimeSeriesData();
        }
        return draft.timeSeries;
    }

    @Override
    public WorkoutBuilder setName(String name) {
        draft.name = name;
        return this;
    }

    @Override
    public WorkoutBuilder setStartTime(Date startTime) {
        draft.startTime = startTime;
        return this;
    }

    @Override
    public WorkoutBuilder setCreateTime(Date createTime) {
        draft.createdTime = createTime;
        return this;
    }

    @Override
    public WorkoutBuilder setNotes(String notes) {
        draft.notes = notes;
        return this;
    }

    @Override
    public WorkoutBuilder setReferenceKey(String referenceKey) {
        draft.referenceKey = referenceKey;
        return this;
    }

    @Override
    public WorkoutBuilder setActivityType(EntityRef<ActivityType> activityTypeRef) {
        draft.setLink(WorkoutImpl.LINK_ACTIVITY_TYPE, new Link(activityTypeRef.getHref(), activityTypeRef.getId()));
        return this;
    }

    @Override
    public WorkoutBuilder setPrivacy(Privacy.Level level) {
        draft.privacy = level;
        return this;
    }

    @Override
    public WorkoutBuilder setSocialSettings(SocialSettings socialSettings) {
        draft.socialSettings = socialSettings;
        return this;
    }

    @Override
    public WorkoutBuilder addAttachment(Attachment.Type type) {
        if (draft.attachmentTypes == null) {
            draft.attachmentTypes = new ArrayList<>();
        }
        draft.attachmentTypes.add(type);
        return this;
    }

    @Override
    public WorkoutBuilder setMentions(List<Mention> mentions) {
        draft.mentions = mentions;
        return this;
    }

    @Override
    public WorkoutBuilder setHasTimeSeries(boolean hasTimeSeries) {
        draft.hasTimeSeries = hasTimeSeries;
        return this;
    }

    @Override
    public WorkoutBuilder setExtensionData(String extensionData) {
        draft.extensionData = extensionData;
        return this;
    }

    @Override
    public WorkoutBuilder setTotalTime(Double elapsedTime, Double activeTime) {
        aggregates().elapsedTimeTotal = elapsedTime;
        aggregates().activeTimeTotal = activeTime;
        return this;
    }

    @Override
    public WorkoutBuilder setTotalDistance(double distance) {
        aggregates().distanceTotal = distance;
        return this;
    }

    @Override
    public WorkoutBuilder setMetabolicEnergyTotal(double energy) {
        aggregates().metabolicEnergyTotal = energy;
        return this;
    }

    @Override
    public WorkoutBuilder setStepsTotal(Integer steps) {
        aggregates().stepsTotal = steps;
        return this;
    }

    @Override
    public WorkoutBuilder setWillPower(double willPower) {
        aggregates().willPower = willPower;
        return this;
    }

    @Override
    public WorkoutBuilder setHeartRateAggregates(int max, int min, int avg) {
        aggregates().heartRateMax = max;
        aggregates().heartRateMin = min;
        aggregates().heartRateAvg = avg;
        return this;
    }

    @Override
    public WorkoutBuilder setSpeedAggregates(Double max, Double min, Double avg) {
        aggregates().speedMax = max;
        aggregates().speedMin = min;
        aggregates().speedAvg = avg;
        return this;
    }

    @Override
    public WorkoutBuilder setPowerAggregates(Double max, Double min, Double avg) {
        aggregates().powerMax = max;
        aggregates().powerMin = min;
        aggregates().powerAvg = avg;
        return this;
    }

    @Override
    public WorkoutBuilder setTimeZone(TimeZone timeZone) {
        draft.startLocaleTimezone = timeZone == null ? null : timeZone.getID();
        return this;
    }

    @Override
    public WorkoutBuilder setCadenceAggregates(Integer max, Integer min, Integer avg) {
        aggregates().cadenceMax = max;
        aggregates().cadenceMin = min;
        aggregates().cadenceAvg = avg;
        return this;
    }

    @Override
    public WorkoutBuilder addPositionEvent(double offset, Double elevation, double latitude, double longitude) {
        timeSeries().addPosition(new WorkoutPositionEntry(offset, latitude, longitude, elevation));
        return this;
    }

    @Override
    public WorkoutBuilder addDistanceEvent(double offset, double distance) {
        timeSeries().addDistance(new WorkoutDistanceEntry(offset, distance));
        return this;
    }

    @Override
    public WorkoutBuilder addHeartRateEvent(double offset, int bpm) {
        timeSeries().addHeartRate(new WorkoutHeartRateEntry(offset, bpm));
        return this;
    }

    @Override
    public WorkoutBuilder addSpeedEvent(double offset, double speed) {
        timeSeries().addSpeed(new WorkoutSpeedEntry(offset, speed));
        return this;
    }

    @Override
    public WorkoutBuilder addPowerEvent(double offset, double power) {
        timeSeries().addPower(new WorkoutPowerEntry(offset, power));
        return this;
    }

    @Override
    public WorkoutBuilder addWorkoutAttributionRef(WorkoutAttributionRef attributionRef) {
        if (draft.attributions == null) {
            draft.attributions = new ArrayList<>();
        }
        draft.attributions.add(attributionRef);
        return this;
    }

    @Override
    public Workout build() {
        return new WorkoutImpl(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        draft.writeToParcel(dest, flags);
    }
}
