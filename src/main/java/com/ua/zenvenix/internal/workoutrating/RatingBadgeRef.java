package com.ua.zenvenix.internal.workoutrating;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.LinkEntityRef;

public class RatingBadgeRef extends LinkEntityRef<RatingBadge> {

    public static final Parcelable.Creator<RatingBadgeRef> CREATOR = new Parcelable.Creator<RatingBadgeRef>() {
        @Override
        public RatingBadgeRef createFromParcel(Parcel source) {
            return new RatingBadgeRef(source);
        }

        @Override
        public RatingBadgeRef[] newArray(int size) {
            return new RatingBadgeRef[size];
        }
    };

    public RatingBadgeRef(String id, String href) {
        super(id, href);
    }

    protected RatingBadgeRef(Parcel in) {
        super(in);
    }
}
