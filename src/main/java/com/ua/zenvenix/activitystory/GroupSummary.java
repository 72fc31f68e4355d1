package com.ua.zenvenix.activitystory;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.group.objective.Criteria;
import com.ua.zenvenix.group.objective.CriteriaImpl;
import com.ua.zenvenix.group.user.GroupUser;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.internal.Period;
import com.ua.zenvenix.user.User;

import java.util.Date;

/**
 * What a story tells of a group (a challenge), as actor or as object.
 */
public class GroupSummary {

    private static final String GROUP_PATH = "/v7.1/group/%s/";
    private static final String USER_PATH = "/v7.1/user/%s/";
    private static final String GROUP_USER_PATH = "/v7.1/group_user/%s/";

    @SerializedName("id")
    String id;
    @SerializedName("name")
    String name;
    @SerializedName("owner_id")
    String ownerId;
    @SerializedName("group_user_id")
    String groupUserId;
    @SerializedName("member_count")
    Integer userCount;
    @SerializedName("invite_count")
    Integer inviteCount;
    @SerializedName("invite_accepted")
    Boolean inviteAccepted;
    @SerializedName("data_field")
    DataField dataField;
    @SerializedName("criteria")
    CriteriaImpl criteria;
    @SerializedName("period")
    String period;
    @SerializedName("start_datetime")
    Date startTime;
    @SerializedName("end_datetime")
    Date endTime;

    public String getName() {
        return name;
    }

    public EntityRef<Group> getRef() {
        return id == null ? null : new LinkEntityRef<Group>(id, String.format(GROUP_PATH, id));
    }

    public EntityRef<User> getGroupOwnerRef() {
        return ownerId == null ? null : new LinkEntityRef<User>(ownerId, String.format(USER_PATH, ownerId));
    }

    public EntityRef<GroupUser> getGroupUserRef() {
        return groupUserId == null ? null : new LinkEntityRef<GroupUser>(groupUserId, String.format(GROUP_USER_PATH, groupUserId));
    }

    public Integer getGroupUserCount() {
        return userCount;
    }

    public Integer getGroupInviteCount() {
        return inviteCount;
    }

    public Boolean getInviteAccepted() {
        return inviteAccepted;
    }

    public DataField getDataField() {
        return dataField;
    }

    public Criteria getCriteria() {
        return criteria;
    }

    public Period getPeriod() {
        return period == null ? null : Period.parse(period);
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }
}
