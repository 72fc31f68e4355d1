package com.ua.zenvenix.authentication;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.Reference;

/**
 * An OAuth2 token pair. expiresAt is in milliseconds since the epoch; a token response's
 * expires_in (seconds) is turned into it when the response is read.
 */
public class OAuth2CredentialsImpl implements OAuth2Credentials {

    public static final Parcelable.Creator<OAuth2CredentialsImpl> CREATOR = new Parcelable.Creator<OAuth2CredentialsImpl>() {
        @Override
        public OAuth2CredentialsImpl createFromParcel(Parcel source) {
            OAuth2CredentialsImpl credentials = new OAuth2CredentialsImpl();
            credentials.accessToken = source.readString();
            credentials.refreshToken = source.readString();
            credentials.expiresAt = (Long) source.readValue(Long.class.getClassLoader());
            credentials.userId = source.readString();
            return credentials;
        }

        @Override
        public OAuth2CredentialsImpl[] newArray(int size) {
            return new OAuth2CredentialsImpl[size];
        }
    };

    @SerializedName("access_token")
    String accessToken;

    @SerializedName("refresh_token")
    String refreshToken;

    @SerializedName("expires_in")
    Long expiresIn;

    @SerializedName("user_id")
    String userId;

    transient Long expiresAt;

    @Override
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public Long getExpiresAt() {
        return expiresAt;
    }

    @Override
    public void setExpiresAt(Long expiresAt) {
        this.expiresAt = expiresAt;
    }

    /**
     * Sets expiresAt from the response's expires_in, counted from now.
     */
    public void setExpiresFrom(long nowMillis) {
        if (expiresIn != null) {
            expiresAt = nowMillis + expiresIn * 1000L;
        }
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    /**
     * Credentials are no resource of the server's own.
     */
    @Override
    public Reference getRef() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
        dest.writeString(refreshToken);
        dest.writeValue(expiresAt);
        dest.writeString(userId);
    }
}
