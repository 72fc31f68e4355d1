package com.ua.zenvenix.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.group.invite.GroupInvite;
import com.ua.zenvenix.group.objective.GroupObjective;
import com.ua.zenvenix.group.objective.GroupObjectiveImpl;
import com.ua.zenvenix.group.user.GroupUser;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.user.User;

/**
 * The group transfer object; links: self, group_owner, group_user, group_invite.
 */
public class GroupImpl extends ApiTransferObject implements Group {

    public static final Parcelable.Creator<GroupImpl> CREATOR = GsonParcels.creator(GroupImpl.class);

    @SerializedName("name")
    String name;
    @SerializedName("description")
    String description;
    @SerializedName("invitation_required")
    boolean invitationRequired;
    @SerializedName("member_count")
    Integer memberCount;
    @SerializedName("objective")
    GroupObjectiveImpl objective;

    private <T> EntityRef<T> linkRef(String key) {
        Link link = getLink(key);
        return link == null ? null : new LinkEntityRef<T>(link.getId(), link.getHref());
    }

    @Override
    public EntityRef<Group> getRef() {
        return linkRef("self");
    }

    @Override
    public String getId() {
        Link self = getLink("self");
        return self == null ? null : self.getId();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public boolean isInvitationRequired() {
        return invitationRequired;
    }

    @Override
    public Integer getMemberCount() {
        return memberCount;
    }

    @Override
    public GroupObjective getGroupObjective() {
        return objective;
    }

    @Override
    public EntityRef<User> getGroupOwnerRef() {
        return linkRef("group_owner");
    }

    @Override
    public EntityRef<GroupUser> getGroupUserRef() {
        return linkRef("group_user");
    }

    @Override
    public EntityRef<GroupInvite> getGroupInviteRef() {
        return linkRef("group_invite");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
    }
}
