package com.ua.zenvenix.internal.usergoal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.Period;
import com.ua.zenvenix.privacy.Privacy;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The goal transfer object: {"criteria", "state", "period", "start_datetime", "end_datetime",
 * "created_datetime", "privacy"}; links: self, user, parent, root.
 */
public class UserGoalImpl extends ApiTransferObject implements UserGoal {

    public static final Parcelable.Creator<UserGoalImpl> CREATOR = GsonParcels.creator(UserGoalImpl.class);

    @SerializedName("criteria")
    List<UserGoalCriteriaImpl> criteria = new ArrayList<>();
    @SerializedName("state")
    UserGoalState state;
    @SerializedName("period")
    String period;
    @SerializedName("start_datetime")
    Date startDate;
    @SerializedName("end_datetime")
    Date endDate;
    @SerializedName("created_datetime")
    Date createdDate;
    @SerializedName("privacy")
    Privacy.Level privacy;

    private UserGoalRef linkRef(String key) {
        Link link = getLink(key);
        return link == null ? null : new UserGoalRef(link.getId(), link.getHref());
    }

    @Override
    public UserGoalRef getRef() {
        return linkRef("self");
    }

    @Override
    public UserGoalRef getRootRef() {
        return linkRef("root");
    }

    @Override
    public List<UserGoalCriteria> getGoalCriteria() {
        return new ArrayList<UserGoalCriteria>(criteria);
    }

    @Override
    public UserGoalState getGoalState() {
        return state;
    }

    @Override
    public Period getPeriod() {
        return period == null ? null : Period.parse(period);
    }

    @Override
    public Date getStartDate() {
        return startDate;
    }

    @Override
    public Date getEndDate() {
        return endDate;
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
    }
}
