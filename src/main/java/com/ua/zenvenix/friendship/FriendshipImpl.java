package com.ua.zenvenix.friendship;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.user.User;

/**
 * The friendship transfer object: {"status", "message"}; links: self, from_user, to_user.
 */
public class FriendshipImpl extends ApiTransferObject implements Friendship {

    public static final Parcelable.Creator<FriendshipImpl> CREATOR = GsonParcels.creator(FriendshipImpl.class);

    @SerializedName("status")
    FriendshipStatus status;
    @SerializedName("message")
    String message;

    public FriendshipImpl() {
        super();
    }

    FriendshipImpl(EntityRef<User> toUser, String message) {
        super();
        setLink("to_user", new Link(toUser.getHref(), toUser.getId()));
        this.message = message;
    }

    private <T> EntityRef<T> linkRef(String key) {
        Link link = getLink(key);
        return link == null ? null : new LinkEntityRef<T>(link.getId(), link.getHref());
    }

    @Override
    public EntityRef<Friendship> getRef() {
        return linkRef("self");
    }

    @Override
    public EntityRef<User> getFromUserRef() {
        return linkRef("from_user");
    }

    @Override
    public EntityRef<User> getToUserRef() {
        return linkRef("to_user");
    }

    @Override
    public FriendshipStatus getFriendshipStatus() {
        return status;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
    }
}
