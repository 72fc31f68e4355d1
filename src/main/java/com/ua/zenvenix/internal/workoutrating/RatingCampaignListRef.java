package com.ua.zenvenix.internal.workoutrating;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityListRef;

/**
 * The list of rating campaigns, /v7.0/rating_campaign/; there is one.
 */
public class RatingCampaignListRef implements EntityListRef<RatingCampaign> {

    public static final Parcelable.Creator<RatingCampaignListRef> CREATOR = new Parcelable.Creator<RatingCampaignListRef>() {
        @Override
        public RatingCampaignListRef createFromParcel(Parcel source) {
            return new RatingCampaignListRef();
        }

        @Override
        public RatingCampaignListRef[] newArray(int size) {
            return new RatingCampaignListRef[size];
        }
    };

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getHref() {
        return com.ua.zenvenix.internal.net.UrlBuilderInternalImpl.RATING_CAMPAIGN_URL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
