package com.ua.zenvenix.moderation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;

/**
 * A user's report about another's content: {"action": "flag", "resource": href}.
 */
public class ModerationAction extends ApiTransferObject implements Entity<EntityRef<ModerationAction>> {

    public static final Parcelable.Creator<ModerationAction> CREATOR = GsonParcels.creator(ModerationAction.class);

    @SerializedName("action")
    String action;
    @SerializedName("resource")
    String resource;

    ModerationAction() {
    }

    ModerationAction(String action, String resource) {
        this.action = action;
        this.resource = resource;
    }

    @Override
    public EntityRef<ModerationAction> getRef() {
        Link self = getLink("self");
        return self == null ? null : new LinkEntityRef<ModerationAction>(self.getId(), self.getHref());
    }

    public String getAction() {
        return action;
    }

    public String getResource() {
        return resource;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
    }
}
