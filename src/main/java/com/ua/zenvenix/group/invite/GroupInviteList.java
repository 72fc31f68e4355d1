package com.ua.zenvenix.group.invite;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * A page of group invites, under _embedded.group_invites.
 */
public class GroupInviteList extends AbstractEntityList<GroupInvite> {

    public static final Parcelable.Creator<GroupInviteList> CREATOR = new Parcelable.Creator<GroupInviteList>() {
        @Override
        public GroupInviteList createFromParcel(Parcel source) {
            return new GroupInviteList(source);
        }

        @Override
        public GroupInviteList[] newArray(int size) {
            return new GroupInviteList[size];
        }
    };

    public GroupInviteList() {
        super();
    }

    private GroupInviteList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "group_invites";
    }
}
