package com.ua.zenvenix.internal.brandchallenge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.Link;

import java.util.Date;

/**
 * {"name", "description", "start_datetime_utc", "end_datetime_utc", "joined", "share_content",
 * "_links": {"self"}}
 */
public class BrandChallengeImpl extends ApiTransferObject implements BrandChallenge {

    public static final Parcelable.Creator<BrandChallengeImpl> CREATOR = new Parcelable.Creator<BrandChallengeImpl>() {
        @Override
        public BrandChallengeImpl createFromParcel(Parcel source) {
            return new BrandChallengeImpl(source);
        }

        @Override
        public BrandChallengeImpl[] newArray(int size) {
            return new BrandChallengeImpl[size];
        }
    };

    @SerializedName("name")
    String name;

    @SerializedName("description")
    String description;

    @SerializedName("start_datetime_utc")
    Date startDate;

    @SerializedName("end_datetime_utc")
    Date endDate;

    @SerializedName("joined")
    Boolean joined;

    @SerializedName("share_content")
    ShareContent shareContent;

    public BrandChallengeImpl() {
    }

    private BrandChallengeImpl(Parcel in) {
        super(in);
        name = in.readString();
        description = in.readString();
        startDate = (Date) in.readValue(Date.class.getClassLoader());
        endDate = (Date) in.readValue(Date.class.getClassLoader());
        joined = (Boolean) in.readValue(Boolean.class.getClassLoader());
        shareContent = in.readParcelable(ShareContent.class.getClassLoader());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public Date getStartDate() {
        return startDate;
    }

    @Override
    public Date getEndDate() {
        return endDate;
    }

    @Override
    public Boolean isJoined() {
        return joined;
    }

    @Override
    public ShareContent getShareContent() {
        return shareContent;
    }

    @Override
    public EntityRef<BrandChallenge> getRef() {
        Link self = getLink("self");
        return self == null ? null : new BrandChallengeRef(self.getHref());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeValue(startDate);
        dest.writeValue(endDate);
        dest.writeValue(joined);
        dest.writeParcelable(shareContent, flags);
    }
}
