package com.ua.zenvenix.group.invite;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The group invite transfer object; links: self, group, user, inviter. A batch carries its
 * entries under "invites".
 */
public class GroupInviteImpl extends ApiTransferObject implements GroupInvite {

    public static final Parcelable.Creator<GroupInviteImpl> CREATOR = GsonParcels.creator(GroupInviteImpl.class);

    @SerializedName("email")
    String email;
    @SerializedName("invites")
    List<GroupInviteImpl> invites;

    private <T> EntityRef<T> linkRef(String key) {
        Link link = getLink(key);
        return link == null ? null : new LinkEntityRef<T>(link.getId(), link.getHref());
    }

    @Override
    public EntityRef<GroupInvite> getRef() {
        return linkRef("self");
    }

    @Override
    public EntityRef<Group> getGroupRef() {
        return linkRef("group");
    }

    @Override
    public EntityRef<User> getUserRef() {
        return linkRef("user");
    }

    @Override
    public EntityRef<User> getInviterRef() {
        return linkRef("inviter");
    }

    @Override
    public String getEmail() {
        return email;
    }

    public List<GroupInviteImpl> getInvites() {
        return invites == null ? new ArrayList<GroupInviteImpl>() : invites;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
    }
}
