package com.ua.zenvenix.activitystory.actor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitystory.ActivityStoryGroupActor;
import com.ua.zenvenix.activitystory.GroupSummary;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.group.objective.Criteria;
import com.ua.zenvenix.group.user.GroupUser;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.Period;
import com.ua.zenvenix.user.User;

import java.util.Date;

/**
 * A group as a story's actor.
 */
public class ActivityStoryGroupActorImpl implements ActivityStoryGroupActor {

    public static final Parcelable.Creator<ActivityStoryGroupActorImpl> CREATOR = GsonParcels.creator(ActivityStoryGroupActorImpl.class);

    @SerializedName("group")
    GroupSummary group = new GroupSummary();

    @Override
    public String getId() {
        return getRef() == null ? null : getRef().getId();
    }

    @Override
    public Type getType() {
        return Type.GROUP;
    }

    @Override
    public String getName() {
        return group.getName();
    }

    @Override
    public EntityRef<Group> getRef() {
        return group.getRef();
    }

    @Override
    public EntityRef<User> getGroupOwnerRef() {
        return group.getGroupOwnerRef();
    }

    @Override
    public EntityRef<GroupUser> getGroupUserRef() {
        return group.getGroupUserRef();
    }

    @Override
    public Integer getGroupUserCount() {
        return group.getGroupUserCount();
    }

    @Override
    public DataField getDataField() {
        return group.getDataField();
    }

    @Override
    public Criteria getCriteria() {
        return group.getCriteria();
    }

    @Override
    public Period getPeriod() {
        return group.getPeriod();
    }

    @Override
    public Date getStartTime() {
        return group.getStartTime();
    }

    @Override
    public Date getEndTime() {
        return group.getEndTime();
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
