/*
 * Wraps one of three SDK views of a challenge group, a full Group or the group object or actor
 * from an activity story, and answers the same questions from whichever one is set. Each public
 * constructor sets a single source. Each getter checks the sources in the order Group, group
 * object, group actor, and falls back to a default when none is set: null, an empty string, the
 * current time, zero or the steps-sum field. The wrapper is Parcelable and writes all three slots,
 * so the unset ones travel as null.
 */
package com.ua.telrovik.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.telrovik.util.ChallengeFormatter;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitystory.ActivityStoryGroupActor;
import com.ua.zenvenix.activitystory.ActivityStoryGroupObject;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.group.invite.GroupInvite;
import com.ua.zenvenix.group.objective.Criteria;
import com.ua.zenvenix.group.objective.CriteriaTypes;
import com.ua.zenvenix.group.user.GroupUser;
import com.ua.zenvenix.group.user.GroupUserListRef;
import com.ua.zenvenix.internal.Period;
import com.ua.zenvenix.user.User;

import java.util.Date;

/**
 * SDK Group/groupObject/groupActor wrapper
 */
public class RecordGroup implements Parcelable {

    private Group group;
    private ActivityStoryGroupObject groupObject;
    private ActivityStoryGroupActor groupActor;

    public RecordGroup(Group group) {
        this.group = group;
    }

    public RecordGroup(ActivityStoryGroupObject groupObject) {
        this.groupObject = groupObject;
    }

    public RecordGroup(ActivityStoryGroupActor groupActor) {
        this.groupActor = groupActor;
    }

    public boolean hasGroup() {
        return this.group != null;
    }

    public Group getGroup() {
        return this.group;
    }

    /**
     * Prefers the full Group, then the story group object, then the actor. It returns null when
     * nothing is wrapped, including when a constructor was handed null.
     */
    public EntityRef<Group> getGroupRef() {
        return group != null ?
                group.getRef() : groupObject != null ?
                groupObject.getRef() : groupActor != null ?
                groupActor.getRef() :
                null;
    }

    /**
     * The members of the wrapped challenge, as the group's user list.
     */
    public GroupUserListRef getGroupUserListRef() {
        // Requires getGroupRef to be non-null, so this throws when nothing is wrapped.
        return new GroupUserListRef.Builder().setId(getGroupRef().getId()).setType(GroupUserListRef.Type.GROUP).build();
    }

    public EntityRef<GroupInvite> getGroupInviteRef() {
        // Only a full Group carries an invite ref; story-based wrappers always return null.
        return group != null ? group.getGroupInviteRef() : null;
    }

    public EntityRef<User> getGroupOwnerRef() {
        return group != null ?
                group.getGroupOwnerRef() :
                groupObject != null ?
                groupObject.getGroupOwnerRef() : groupActor != null ?
                groupActor.getGroupOwnerRef() :
                null;
    }

    /**
     * The reading user's membership of the wrapped challenge. Returns null when nothing is wrapped.
     */
    public EntityRef<GroupUser> getGroupUserRef() {
        return group != null ? group.getGroupUserRef() : groupObject != null ? groupObject.getGroupUserRef() : groupActor != null ? groupActor.getGroupUserRef() : null;
    }

    public String getObjectiveDescription() {
        // A full Group is formatted from its objective. The story sources instead pass their field
        // id, period and start and end times to formatGoal. With nothing wrapped the description
        // is an empty string.
        return group != null ? ChallengeFormatter.formatObjective(group.getGroupObjective()) :
                groupObject != null ? ChallengeFormatter.formatGoal(groupObject.getDataField().getId(),
                        groupObject.getPeriod(), groupObject.getStartTime(), groupObject.getEndTime()) :
                        groupActor != null ? ChallengeFormatter.formatGoal(groupActor.getDataField().getId(),
                                groupActor.getPeriod(), groupActor.getStartTime(), groupActor.getEndTime()) : "";
    }

    public String getName() {
        return group != null ? group.getName() : groupObject != null ? groupObject.getName() : groupActor != null ? groupActor.getName() : "";
    }

    public Date getStartTime() {
        // With nothing wrapped, this and getEndTime each return the moment of the call.
        return group != null ? ChallengeFormatter.getStartDate(group.getGroupObjective()) : groupObject != null ? groupObject.getStartTime() : groupActor != null ? groupActor.getStartTime() : new Date();
    }

    public Date getEndTime() {
        return group != null ? ChallengeFormatter.getEndDate(group.getGroupObjective()) : groupObject != null ? groupObject.getEndTime() : groupActor != null ? groupActor.getEndTime() : new Date();
    }

    public int getMemberCount() {
        return group != null ? group.getMemberCount() : groupObject != null ? groupObject.getGroupUserCount() : groupActor != null ? groupActor.getGroupUserCount() : 0;
    }

    public String getFieldId() {
        // Falls back to the steps-sum field id, the same default getDataField uses, so the two
        // getters agree.
        return group != null ? group.getGroupObjective().getDataField().getId() : groupObject != null ? groupObject.getDataField().getId() : groupActor != null ? groupActor.getDataField().getId() : BaseDataTypes.FIELD_STEPS_SUM.getId();
    }

    public DataField getDataField() {
        return group != null ? group.getGroupObjective().getDataField() : groupObject != null ? groupObject.getDataField() : groupActor != null ? groupActor.getDataField() : BaseDataTypes.FIELD_STEPS_SUM;
    }

    public Criteria getCriteria() {
        // Only a full Group exposes its objective's criteria. Every other case returns null,
        // including nothing wrapped.
        return group != null ? group.getGroupObjective().getCriteria() : groupObject != null ? null : groupActor != null ? null : null;
    }

    public String getActivityType() {

        // Stays empty unless a source has criteria. The first source with criteria wins, and its
        // activity-type item must be present, because its value is read without a null check.
        String activityTypeStr = "";
        if (group != null
                && group.getGroupObjective() != null
                && group.getGroupObjective().getCriteria() != null) {
            activityTypeStr = group.getGroupObjective().getCriteria().getCriteriaItem(CriteriaTypes.ACTIVITY_TYPE).getValue().toString();
        } else if (groupObject != null
                && groupObject.getCriteria() != null) {
            activityTypeStr = groupObject.getCriteria().getCriteriaItem(CriteriaTypes.ACTIVITY_TYPE).getValue().toString();
        } else if (groupActor != null
                && groupActor.getCriteria() != null) {
            activityTypeStr = groupActor.getCriteria().getCriteriaItem(CriteriaTypes.ACTIVITY_TYPE).getValue().toString();
        }

        return activityTypeStr;
    }

    public int getIteration() {
        // Only a full Group has an iteration; story-based wrappers report 0.
        return group != null ? group.getGroupObjective().getIteration() : 0;
    }

    public Period getPeriod() {
        return group != null ? group.getGroupObjective().getPeriod() : groupObject != null ? groupObject.getPeriod() : groupActor != null ? groupActor.getPeriod() : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so null slots round-trip as null. The Parcel
        // constructor must read in this same order.
        dest.writeValue(group);
        dest.writeValue(groupObject);
        dest.writeValue(groupActor);
    }

    private RecordGroup(Parcel in) {
        // Each class loader is needed to rebuild the matching Parcelable SDK object from its
        // recorded class name.
        this.group = (Group) in.readValue(Group.class.getClassLoader());
        this.groupObject = (ActivityStoryGroupObject) in.readValue(ActivityStoryGroupObject.class.getClassLoader());
        this.groupActor = (ActivityStoryGroupActor) in.readValue(ActivityStoryGroupActor.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild RecordGroup instances and arrays from a Parcel.
     */
    public static final Creator<RecordGroup> CREATOR = new Creator<RecordGroup>() {
        @Override
        public RecordGroup createFromParcel(Parcel source) {
            return new RecordGroup(source);
        }

        @Override
        public RecordGroup[] newArray(int size) {
            return new RecordGroup[size];
        }
    };
}
