/*
 * Parcelable factory that rebuilds campaigns through RatingCampaignImpl's Parcel constructor,
 * which reads the fields in the order writeToParcel writes them.
 */
package com.ua.zenvenix.internal.workoutrating;

import android.os.Parcel;
import android.os.Parcelable;

final class RatingCampaignCreator implements Parcelable.Creator<RatingCampaign> {

    /**
     * {@inheritDoc}
     */
    @Override
    public RatingCampaign createFromParcel(Parcel source) {
        return new RatingCampaignImpl(source);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RatingCampaign[] newArray(int size) {
        return new RatingCampaign[size];
    }
}
