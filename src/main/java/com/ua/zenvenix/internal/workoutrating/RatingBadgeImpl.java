package com.ua.zenvenix.internal.workoutrating;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.ImageUrlImpl;
import com.ua.zenvenix.internal.Link;

/**
 * A badge: {"name", "description", "image_url", "order", "_links": {"self"}}.
 */
public class RatingBadgeImpl extends ApiTransferObject implements RatingBadge {

    public static final Parcelable.Creator<RatingBadge> CREATOR = new Parcelable.Creator<RatingBadge>() {
        @Override
        public RatingBadge createFromParcel(Parcel source) {
            return new RatingBadgeImpl(source);
        }

        @Override
        public RatingBadge[] newArray(int size) {
            return new RatingBadge[size];
        }
    };

    @SerializedName("name")
    String name;

    @SerializedName("description")
    String description;

    @SerializedName("image_url")
    String imageUrl;

    @SerializedName("order")
    Integer order;

    public RatingBadgeImpl() {
    }

    private RatingBadgeImpl(Parcel in) {
        super(in);
        name = in.readString();
        description = in.readString();
        imageUrl = in.readString();
        order = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public String getRemoteId() {
        Link self = getLink("self");
        return self == null ? null : self.getId();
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
    public ImageUrl getImageUrl() {
        return imageUrl == null ? null : ImageUrlImpl.getBuilder().setTemplate(imageUrl).build();
    }

    @Override
    public Integer getOrder() {
        return order;
    }

    @Override
    public EntityRef<RatingBadge> getRef() {
        Link self = getLink("self");
        return self == null ? null : new RatingBadgeRef(self.getId(), self.getHref());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(imageUrl);
        dest.writeValue(order);
    }
}
