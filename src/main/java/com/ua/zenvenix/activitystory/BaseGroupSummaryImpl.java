package com.ua.zenvenix.activitystory;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.group.objective.Criteria;
import com.ua.zenvenix.group.user.GroupUser;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.Period;
import com.ua.zenvenix.user.User;

import java.util.Date;

/**
 * What a group actor and a group object of a story share: the group's summary, read through.
 */
public abstract class BaseGroupSummaryImpl {

    @SerializedName("group")
    protected GroupSummary group = new GroupSummary();

    public String getName() {
        return group.getName();
    }

    public EntityRef<Group> getRef() {
        return group.getRef();
    }

    public EntityRef<User> getGroupOwnerRef() {
        return group.getGroupOwnerRef();
    }

    public EntityRef<GroupUser> getGroupUserRef() {
        return group.getGroupUserRef();
    }

    public Integer getGroupUserCount() {
        return group.getGroupUserCount();
    }

    public DataField getDataField() {
        return group.getDataField();
    }

    public Criteria getCriteria() {
        return group.getCriteria();
    }

    public Period getPeriod() {
        return group.getPeriod();
    }

    public Date getStartTime() {
        return group.getStartTime();
    }

    public Date getEndTime() {
        return group.getEndTime();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
    }
}
