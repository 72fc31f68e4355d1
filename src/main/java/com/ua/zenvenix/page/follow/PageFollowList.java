package com.ua.zenvenix.page.follow;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * A page of page follows, under _embedded.page_follows.
 */
public class PageFollowList extends AbstractEntityList<PageFollow> {

    public static final Parcelable.Creator<PageFollowList> CREATOR = new Parcelable.Creator<PageFollowList>() {
        @Override
        public PageFollowList createFromParcel(Parcel source) {
            return new PageFollowList(source);
        }

        @Override
        public PageFollowList[] newArray(int size) {
            return new PageFollowList[size];
        }
    };

    public PageFollowList() {
        super();
    }

    private PageFollowList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "page_follows";
    }
}
