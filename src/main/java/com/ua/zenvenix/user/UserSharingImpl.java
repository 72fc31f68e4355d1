package com.ua.zenvenix.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserSharingImpl implements UserSharing {

    public static final Parcelable.Creator<UserSharingImpl> CREATOR = new Parcelable.Creator<UserSharingImpl>() {
        @Override
        public UserSharingImpl createFromParcel(Parcel source) {
            UserSharingImpl sharing = new UserSharingImpl();
            sharing.facebook = (Boolean) source.readValue(Boolean.class.getClassLoader());
            sharing.twitter = (Boolean) source.readValue(Boolean.class.getClassLoader());
            return sharing;
        }

        @Override
        public UserSharingImpl[] newArray(int size) {
            return new UserSharingImpl[size];
        }
    };

    @SerializedName("facebook")
    Boolean facebook;

    @SerializedName("twitter")
    Boolean twitter;

    @Override
    public Boolean getFacebook() {
        return facebook;
    }

    @Override
    public Boolean getTwitter() {
        return twitter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(facebook);
        dest.writeValue(twitter);
    }
}
