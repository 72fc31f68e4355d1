package com.ua.zenvenix.internal.remoteconnection;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.remoteconnection.RemoteConnection;
import com.ua.zenvenix.user.User;

import java.util.Date;

/**
 * The internal remote connection transfer object: {"type", "remote_id", "access_token",
 * "refresh_token", "last_sync_time"}; links: self, user.
 */
public class RemoteConnectionInternalImpl extends ApiTransferObject implements RemoteConnectionInternal {

    public static final Parcelable.Creator<RemoteConnectionInternalImpl> CREATOR = GsonParcels.creator(RemoteConnectionInternalImpl.class);

    @SerializedName("type")
    String type;
    @SerializedName("remote_id")
    String remoteId;
    @SerializedName("access_token")
    String accessToken;
    @SerializedName("refresh_token")
    String refreshToken;
    @SerializedName("last_sync_time")
    Date lastSyncTime;

    @Override
    public EntityRef<RemoteConnection> getRef() {
        Link self = getLink("self");
        return self == null ? null : new LinkEntityRef<RemoteConnection>(self.getId(), self.getHref());
    }

    @Override
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public Date getLastSyncTime() {
        return lastSyncTime;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
    }
}
