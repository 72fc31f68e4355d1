package com.ua.zenvenix.internal.remoteconnection;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.remoteconnection.RemoteConnectionImpl;
import com.ua.zenvenix.user.User;

/**
 * The internal remote connection transfer object: {"type", "remote_id", "access_token",
 * "refresh_token", "last_sync_time"}; links: self, user.
 */
public class RemoteConnectionInternalImpl extends RemoteConnectionImpl implements RemoteConnectionInternal {

    public static final Parcelable.Creator<RemoteConnectionInternalImpl> CREATOR = GsonParcels.creator(RemoteConnectionInternalImpl.class);

    @SerializedName("remote_id")
    String remoteId;
    @SerializedName("access_token")
    String accessToken;
    @SerializedName("refresh_token")
    String refreshToken;

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setUserRef(EntityRef<User> userRef) {
        setLink("user", new Link(userRef.getHref(), userRef.getId()));
    }
}
