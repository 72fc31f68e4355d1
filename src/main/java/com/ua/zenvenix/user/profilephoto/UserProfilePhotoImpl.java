package com.ua.zenvenix.user.profilephoto;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;

/**
 * {"_links":{"self":[..],"small":[{"href"}],"medium":[{"href"}],"large":[{"href"}]}}
 */
public class UserProfilePhotoImpl extends ApiTransferObject implements UserProfilePhoto {

    public static final Parcelable.Creator<UserProfilePhotoImpl> CREATOR = new Parcelable.Creator<UserProfilePhotoImpl>() {
        @Override
        public UserProfilePhotoImpl createFromParcel(Parcel source) {
            return new UserProfilePhotoImpl(source);
        }

        @Override
        public UserProfilePhotoImpl[] newArray(int size) {
            return new UserProfilePhotoImpl[size];
        }
    };

    public UserProfilePhotoImpl() {
    }

    private UserProfilePhotoImpl(Parcel in) {
        super(in);
    }

    private String href(String key) {
        Link link = getLink(key);
        return link == null ? null : link.getHref();
    }

    @Override
    public String getSmallImageURL() {
        return href("small");
    }

    @Override
    public String getMediumImageURL() {
        return href("medium");
    }

    @Override
    public String getLargeImageURL() {
        return href("large");
    }

    @Override
    public EntityRef<UserProfilePhoto> getRef() {
        Link self = getLink("self");
        return self == null ? null : new LinkEntityRef<UserProfilePhoto>(self.getId(), self.getHref());
    }
}
