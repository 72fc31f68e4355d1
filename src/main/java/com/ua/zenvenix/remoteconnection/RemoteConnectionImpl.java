package com.ua.zenvenix.remoteconnection;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;

import java.util.Date;

/**
 * The remote connection transfer object: {"type", "last_sync_time"}; links: self.
 */
public class RemoteConnectionImpl extends ApiTransferObject implements RemoteConnection {

    public static final Parcelable.Creator<RemoteConnectionImpl> CREATOR = GsonParcels.creator(RemoteConnectionImpl.class);

    @SerializedName("type")
    protected String type;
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

    @Override
    public Date getLastSyncTime() {
        return lastSyncTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
    }
}
