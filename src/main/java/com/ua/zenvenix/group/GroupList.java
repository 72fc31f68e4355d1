package com.ua.zenvenix.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * A page of groups, under _embedded.groups.
 */
public class GroupList extends AbstractEntityList<Group> {

    public static final Parcelable.Creator<GroupList> CREATOR = new Parcelable.Creator<GroupList>() {
        @Override
        public GroupList createFromParcel(Parcel source) {
            return new GroupList(source);
        }

        @Override
        public GroupList[] newArray(int size) {
            return new GroupList[size];
        }
    };

    public GroupList() {
        super();
    }

    private GroupList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "groups";
    }
}
