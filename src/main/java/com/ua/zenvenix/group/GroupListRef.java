package com.ua.zenvenix.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.LinkListRef;

import java.util.Locale;

/**
 * A user's groups: /v7.1/group/?user={id}&view={in_progress|invited|completed|upcoming}.
 */
public class GroupListRef extends LinkListRef<Group> {

    public static final Parcelable.Creator<GroupListRef> CREATOR = new Parcelable.Creator<GroupListRef>() {
        @Override
        public GroupListRef createFromParcel(Parcel source) {
            return new GroupListRef(source.readString());
        }

        @Override
        public GroupListRef[] newArray(int size) {
            return new GroupListRef[size];
        }
    };

    public GroupListRef(String href) {
        super(href);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder extends BaseReferenceBuilder {

        public Builder() {
            super(GroupService.PATH);
        }

        public Builder setUser(String userId) {
            setParam("user", userId);
            return this;
        }

        public Builder setGroupViewType(GroupViewType viewType) {
            setParam("view", viewType == null ? null : viewType.name().toLowerCase(Locale.US));
            return this;
        }

        public GroupListRef build() {
            return new GroupListRef(getHref());
        }
    }
}
