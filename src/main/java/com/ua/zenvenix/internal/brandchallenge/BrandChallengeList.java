package com.ua.zenvenix.internal.brandchallenge;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * A page of brand challenges, under _embedded.challenges.
 */
public class BrandChallengeList extends AbstractEntityList<BrandChallenge> {

    public static final Parcelable.Creator<BrandChallengeList> CREATOR = new Parcelable.Creator<BrandChallengeList>() {
        @Override
        public BrandChallengeList createFromParcel(Parcel source) {
            return new BrandChallengeList(source);
        }

        @Override
        public BrandChallengeList[] newArray(int size) {
            return new BrandChallengeList[size];
        }
    };

    public BrandChallengeList() {
    }

    private BrandChallengeList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "challenges";
    }
}
