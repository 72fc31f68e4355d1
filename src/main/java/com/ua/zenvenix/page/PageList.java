package com.ua.zenvenix.page;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * A page of pages, under _embedded.pages.
 */
public class PageList extends AbstractEntityList<Page> {

    public static final Parcelable.Creator<PageList> CREATOR = new Parcelable.Creator<PageList>() {
        @Override
        public PageList createFromParcel(Parcel source) {
            return new PageList(source);
        }

        @Override
        public PageList[] newArray(int size) {
            return new PageList[size];
        }
    };

    public PageList() {
        super();
    }

    private PageList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "pages";
    }
}
