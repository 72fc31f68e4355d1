package com.ua.zenvenix.internal.workoutrating;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.LinkListRef;

/**
 * A campaign's badges, at the href of its "badges" link.
 */
public class RatingBadgeListRef extends LinkListRef<RatingBadge> {

    public static final Parcelable.Creator<RatingBadgeListRef> CREATOR = new Parcelable.Creator<RatingBadgeListRef>() {
        @Override
        public RatingBadgeListRef createFromParcel(Parcel source) {
            return new RatingBadgeListRef(source.readString());
        }

        @Override
        public RatingBadgeListRef[] newArray(int size) {
            return new RatingBadgeListRef[size];
        }
    };

    public RatingBadgeListRef(String href) {
        super(href);
    }
}
