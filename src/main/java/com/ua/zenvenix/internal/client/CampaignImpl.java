/*
 * Holds a campaign's id and key, which Gson maps to the JSON names campaign_id and future_key. As
 * a Parcelable, the pair can be passed between Android components.
 */
package com.ua.zenvenix.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** Implementation */
public class CampaignImpl implements Campaign{

    @SerializedName("campaign_id")
    String campaignId;

    @SerializedName("future_key")
    String futureKey;

    public CampaignImpl() {}

    @Override
    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    @Override
    public String getFutureKey() {
        return futureKey;
    }

    public void setFutureKey(String futureKey) {
        this.futureKey = futureKey;
    }



    //Parcelable


    CampaignImpl(Parcel in) {
        // Fields are read in the same order writeToParcel writes them, id first and then key;
        // changing one order without the other swaps the two values.
        campaignId = in.readString();
        futureKey = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(campaignId);
        dest.writeString(futureKey);
    }

    /**
     * Android needs this public static CREATOR to rebuild CampaignImpl instances from a Parcel,
     * including when FingerprintImpl reads its campaign with readValue.
     */
    public static final Parcelable.Creator<CampaignImpl> CREATOR = new Parcelable.Creator<CampaignImpl>() {
        @Override
        public CampaignImpl createFromParcel(Parcel in) {
            return new CampaignImpl(in);
        }

        @Override
        public CampaignImpl[] newArray(int size) {
            return new CampaignImpl[size];
        }
    };

}
