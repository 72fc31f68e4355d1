package com.ua.zenvenix.group.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * A page of group users, under _embedded.group_users.
 */
public class GroupUserList extends AbstractEntityList<GroupUser> {

    public static final Parcelable.Creator<GroupUserList> CREATOR = new Parcelable.Creator<GroupUserList>() {
        @Override
        public GroupUserList createFromParcel(Parcel source) {
            return new GroupUserList(source);
        }

        @Override
        public GroupUserList[] newArray(int size) {
            return new GroupUserList[size];
        }
    };

    public GroupUserList() {
        super();
    }

    private GroupUserList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "group_users";
    }
}
