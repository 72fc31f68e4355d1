package com.ua.zenvenix.activitystory.object;

import android.os.Parcelable;

import com.ua.zenvenix.activitystory.ActivityStoryGroupObject;
import com.ua.zenvenix.activitystory.BaseGroupSummaryImpl;
import com.ua.zenvenix.internal.GsonParcels;

/**
 * A group as a story's object.
 */
public class ActivityStoryGroupObjectImpl extends BaseGroupSummaryImpl implements ActivityStoryGroupObject {

    public static final Parcelable.Creator<ActivityStoryGroupObjectImpl> CREATOR = GsonParcels.creator(ActivityStoryGroupObjectImpl.class);

    @Override
    public Type getType() {
        return Type.GROUP;
    }

    @Override
    public Integer getGroupInviteCount() {
        return group.getGroupInviteCount();
    }

    @Override
    public Boolean getInviteAccepted() {
        return group.getInviteAccepted();
    }
}
