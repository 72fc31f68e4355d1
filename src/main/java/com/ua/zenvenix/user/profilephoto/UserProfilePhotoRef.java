package com.ua.zenvenix.user.profilephoto;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.LinkEntityRef;

/**
 * A user's profile photo, which has the user's id: /v7.1/user_profile_photo/{id}/.
 */
public class UserProfilePhotoRef extends LinkEntityRef<UserProfilePhoto> {

    public static final Parcelable.Creator<UserProfilePhotoRef> CREATOR = new Parcelable.Creator<UserProfilePhotoRef>() {
        @Override
        public UserProfilePhotoRef createFromParcel(Parcel source) {
            return new UserProfilePhotoRef(source);
        }

        @Override
        public UserProfilePhotoRef[] newArray(int size) {
            return new UserProfilePhotoRef[size];
        }
    };

    private UserProfilePhotoRef(String id) {
        super(id, String.format("/v7.1/user_profile_photo/%s/", id));
    }

    private UserProfilePhotoRef(Parcel in) {
        super(in);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String id;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public UserProfilePhotoRef build() {
            return new UserProfilePhotoRef(id);
        }
    }
}
