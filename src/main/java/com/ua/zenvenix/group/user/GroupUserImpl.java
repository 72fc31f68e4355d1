package com.ua.zenvenix.group.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.user.User;

/**
 * The group user transfer object; links: self, user, group.
 */
public class GroupUserImpl extends ApiTransferObject implements GroupUser {

    public static final Parcelable.Creator<GroupUserImpl> CREATOR = new Parcelable.Creator<GroupUserImpl>() {
        @Override
        public GroupUserImpl createFromParcel(Parcel source) {
            return new GroupUserImpl(source);
        }

        @Override
        public GroupUserImpl[] newArray(int size) {
            return new GroupUserImpl[size];
        }
    };

    public GroupUserImpl() {
        super();
    }

    private GroupUserImpl(Parcel in) {
        super(in);
    }

    private <T> EntityRef<T> linkRef(String key) {
        Link link = getLink(key);
        return link == null ? null : new LinkEntityRef<T>(link.getId(), link.getHref());
    }

    @Override
    public EntityRef<GroupUser> getRef() {
        return linkRef("self");
    }

    @Override
    public EntityRef<User> getUserRef() {
        return linkRef("user");
    }

    @Override
    public EntityRef<Group> getGroupRef() {
        return linkRef("group");
    }

    /**
     * Builds a membership to create: this user joins that group.
     */
    public static class Builder {
        private final GroupUserImpl groupUser = new GroupUserImpl();

        public Builder setUserRef(EntityRef<User> userRef) {
            groupUser.setLink("user", new Link(userRef.getHref(), userRef.getId()));
            return this;
        }

        public Builder setGroupRef(EntityRef<Group> groupRef) {
            groupUser.setLink("group", new Link(groupRef.getHref(), groupRef.getId()));
            return this;
        }

        public GroupUserImpl build() {
            return groupUser;
        }
    }
}
