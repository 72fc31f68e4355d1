package com.ua.zenvenix.activitytype;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.Link;

/**
 * The activity type transfer object.
 */
public class ActivityTypeImpl extends ApiTransferObject implements ActivityType {

    public static final Parcelable.Creator<ActivityTypeImpl> CREATOR = new Parcelable.Creator<ActivityTypeImpl>() {
        @Override
        public ActivityTypeImpl createFromParcel(Parcel source) {
            return new ActivityTypeImpl(source);
        }

        @Override
        public ActivityTypeImpl[] newArray(int size) {
            return new ActivityTypeImpl[size];
        }
    };

    @SerializedName("name")
    String name;
    @SerializedName("mets")
    Double mets;

    public ActivityTypeImpl() {
        super();
    }

    private ActivityTypeImpl(Parcel in) {
        super(in);
        name = in.readString();
        mets = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public String getId() {
        Link self = getLink("self");
        return self == null ? null : self.getId();
    }

    @Override
    public EntityRef<ActivityType> getRef() {
        return getId() == null ? null : ActivityTypeRef.getBuilder().setActivityTypeId(getId()).build();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Double getMets() {
        return mets;
    }

    @Override
    public EntityRef<ActivityType> getParentRef() {
        Link parent = getLink("parent");
        return parent == null ? null : ActivityTypeRef.getBuilder().setActivityTypeId(parent.getId()).build();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeValue(mets);
    }
}
