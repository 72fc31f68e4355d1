package com.ua.zenvenix.internal.workoutrating;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * A page of a campaign's badges, under _embedded.rating_badges.
 */
public class RatingBadgeList extends AbstractEntityList<RatingBadge> {

    public static final Parcelable.Creator<RatingBadgeList> CREATOR = new Parcelable.Creator<RatingBadgeList>() {
        @Override
        public RatingBadgeList createFromParcel(Parcel source) {
            return new RatingBadgeList(source);
        }

        @Override
        public RatingBadgeList[] newArray(int size) {
            return new RatingBadgeList[size];
        }
    };

    public RatingBadgeList() {
    }

    private RatingBadgeList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "rating_badges";
    }
}
