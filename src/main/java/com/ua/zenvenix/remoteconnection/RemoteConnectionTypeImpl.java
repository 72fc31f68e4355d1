package com.ua.zenvenix.remoteconnection;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;

/**
 * The remote connection type transfer object; links: self, icon_url, icon_url_light,
 * oauth_connect.
 */
public class RemoteConnectionTypeImpl extends ApiTransferObject implements RemoteConnectionType {

    public static final Parcelable.Creator<RemoteConnectionTypeImpl> CREATOR = GsonParcels.creator(RemoteConnectionTypeImpl.class);

    @SerializedName("type")
    String type;
    @SerializedName("name")
    String name;
    @SerializedName("intro_heading")
    String introHeading;
    @SerializedName("intro_body")
    String introBody;
    @SerializedName("disconnect_string")
    String disconnect;
    @SerializedName("disconnect_confirm")
    String disconnectConfirm;
    @SerializedName("disconnect_cancel")
    String disconnectCancel;

    private String href(String key) {
        Link link = getLink(key);
        return link == null ? null : link.getHref();
    }

    @Override
    public EntityRef<RemoteConnectionType> getRef() {
        Link self = getLink("self");
        return self == null ? null : new LinkEntityRef<RemoteConnectionType>(self.getId(), self.getHref());
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getLogoLink() {
        return href("icon_url");
    }

    @Override
    public String getLogoLinkLight() {
        return href("icon_url_light");
    }

    @Override
    public String getOAuthLink() {
        return href("oauth_connect");
    }

    @Override
    public String getIntroHeadingStr() {
        return introHeading;
    }

    @Override
    public String getIntroBodyStr() {
        return introBody;
    }

    @Override
    public String getDisconnectStr() {
        return disconnect;
    }

    @Override
    public String getDisconnectConfirmStr() {
        return disconnectConfirm;
    }

    @Override
    public String getDisconnectCancelStr() {
        return disconnectCancel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
    }
}
