package com.ua.zenvenix.workout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitystory.Attachment;
import com.ua.zenvenix.activitystory.SocialSettings;
import com.ua.zenvenix.activitytype.ActivityTypeRef;
import com.ua.zenvenix.autocomplete.Mention;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.privacy.PrivacyHelper;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The workout transfer object. Besides its JSON fields it carries, transiently, its state in the
 * local database of workouts not yet synced.
 */
public class WorkoutImpl extends ApiTransferObject implements Workout {

    static final String LINK_USER = "user";
    static final String LINK_ACTIVITY_TYPE = "activity_type";

    @SerializedName("name")
    String name;
    @SerializedName("start_datetime")
    Date startTime;
    @SerializedName("start_locale_timezone")
    String startLocaleTimezone;
    @SerializedName("created_datetime")
    Date createdTime;
    @SerializedName("updated_datetime")
    Date updatedTime;
    @SerializedName("notes")
    String notes;
    @SerializedName("reference_key")
    String referenceKey;
    @SerializedName("source")
    String source;
    @SerializedName("has_time_series")
    Boolean hasTimeSeries;
    @SerializedName("is_verified")
    boolean verified;
    @SerializedName("extension_data")
    String extensionData;
    @SerializedName("aggregates")
    WorkoutAggregatesImpl aggregates;
    @SerializedName("time_series")
    WorkoutTimeSeriesData timeSeries;
    @SerializedName("mentions")
    List<Mention> mentions;
    @SerializedName("attributions")
    List<WorkoutAttributionRef> attributions;
    @SerializedName("social_settings")
    SocialSettings socialSettings;
    @SerializedName("attachment_types")
    List<Attachment.Type> attachmentTypes;
    @SerializedName("privacy")
    Privacy.Level privacy;
    @SerializedName("checkin")
    public String checkinHref;

    /** Set when the workout was stored together with a not yet posted activity story. */
    public transient boolean localActivityStory;
    /** How many times syncing this stored workout has failed. */
    public transient int retryCount;

    public static final Parcelable.Creator<WorkoutImpl> CREATOR = new Parcelable.Creator<WorkoutImpl>() {
        @Override
        public WorkoutImpl createFromParcel(Parcel source) {
            return readLocalState(GsonParcels.read(source, WorkoutImpl.class), source);
        }

        @Override
        public WorkoutImpl[] newArray(int size) {
            return new WorkoutImpl[size];
        }
    };

    public WorkoutImpl() {
        super();
    }

    /**
     * Copies what the builder holds.
     */
    public WorkoutImpl(WorkoutBuilderImpl builder) {
        super();
        builder.copyInto(this);
    }

    protected static <T extends WorkoutImpl> T readLocalState(T workout, Parcel source) {
        workout.setLocalId((Long) source.readValue(Long.class.getClassLoader()));
        workout.retryCount = source.readInt();
        workout.localActivityStory = source.readInt() != 0;
        return workout;
    }

    @Override
    public EntityRef<Workout> getRef() {
        Link self = getLink("self");
        return self == null ? null : new WorkoutRef(self.getId(), self.getHref());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Date getStartTime() {
        return startTime;
    }

    public String getStartLocaleTimezone() {
        return startLocaleTimezone;
    }

    @Override
    public Date getCreatedTime() {
        return createdTime;
    }

    @Override
    public Date getUpdatedTime() {
        return updatedTime;
    }

    @Override
    public String getNotes() {
        return notes;
    }

    @Override
    public String getReferenceKey() {
        return referenceKey;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public Boolean getHasTimeSeries() {
        return hasTimeSeries;
    }

    @Override
    public boolean isVerified() {
        return verified;
    }

    public String getExtensionData() {
        return extensionData;
    }

    @Override
    public ActivityTypeRef getActivityTypeRef() {
        Link link = getLink(LINK_ACTIVITY_TYPE);
        return link == null ? null : ActivityTypeRef.getBuilder().setActivityTypeId(link.getId()).build();
    }

    @Override
    public EntityRef<User> getUserRef() {
        Link link = getLink(LINK_USER);
        return link == null ? null : new LinkEntityRef<User>(link.getId(), link.getHref());
    }

    @Override
    public Privacy getPrivacy() {
        return privacy == null ? null : PrivacyHelper.getPrivacy(privacy);
    }

    @Override
    public WorkoutAggregates getAggregates() {
        return aggregates;
    }

    @Override
    public WorkoutTimeSeriesData getTimeSeriesData() {
        return timeSeries;
    }

    @Override
    public List<Mention> getMentions() {
        return mentions;
    }

    @Override
    public List<WorkoutAttributionRef> getWorkoutAttributionRefList() {
        return attributions;
    }

    public SocialSettings getSocialSettings() {
        return socialSettings;
    }

    public List<Attachment.Type> getAttachmentTypes() {
        return attachmentTypes == null ? new ArrayList<Attachment.Type>() : attachmentTypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
        dest.writeValue(getLocalId());
        dest.writeInt(retryCount);
        dest.writeInt(localActivityStory ? 1 : 0);
    }
}
