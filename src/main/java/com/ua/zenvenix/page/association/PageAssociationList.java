package com.ua.zenvenix.page.association;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * A page of page associations, under _embedded.page_associations.
 */
public class PageAssociationList extends AbstractEntityList<PageAssociation> {

    public static final Parcelable.Creator<PageAssociationList> CREATOR = new Parcelable.Creator<PageAssociationList>() {
        @Override
        public PageAssociationList createFromParcel(Parcel source) {
            return new PageAssociationList(source);
        }

        @Override
        public PageAssociationList[] newArray(int size) {
            return new PageAssociationList[size];
        }
    };

    public PageAssociationList() {
        super();
    }

    private PageAssociationList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "page_associations";
    }
}
