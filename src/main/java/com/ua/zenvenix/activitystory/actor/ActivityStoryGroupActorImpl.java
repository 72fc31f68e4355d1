package com.ua.zenvenix.activitystory.actor;

import android.os.Parcelable;

import com.ua.zenvenix.activitystory.ActivityStoryGroupActor;
import com.ua.zenvenix.activitystory.BaseGroupSummaryImpl;
import com.ua.zenvenix.internal.GsonParcels;

/**
 * A group as a story's actor.
 */
public class ActivityStoryGroupActorImpl extends BaseGroupSummaryImpl implements ActivityStoryGroupActor {

    public static final Parcelable.Creator<ActivityStoryGroupActorImpl> CREATOR = GsonParcels.creator(ActivityStoryGroupActorImpl.class);

    @Override
    public String getId() {
        return getRef() == null ? null : getRef().getId();
    }

    @Override
    public Type getType() {
        return Type.GROUP;
    }
}
