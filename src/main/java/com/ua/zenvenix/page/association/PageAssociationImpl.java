package com.ua.zenvenix.page.association;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.page.Page;

/**
 * The page association transfer object; links: self, from_page, to_page.
 */
public class PageAssociationImpl extends ApiTransferObject implements PageAssociation {

    public static final Parcelable.Creator<PageAssociationImpl> CREATOR = new Parcelable.Creator<PageAssociationImpl>() {
        @Override
        public PageAssociationImpl createFromParcel(Parcel source) {
            return new PageAssociationImpl(source);
        }

        @Override
        public PageAssociationImpl[] newArray(int size) {
            return new PageAssociationImpl[size];
        }
    };

    public PageAssociationImpl() {
        super();
    }

    private PageAssociationImpl(Parcel in) {
        super(in);
    }

    private <T> EntityRef<T> linkRef(String key) {
        Link link = getLink(key);
        return link == null ? null : new LinkEntityRef<T>(link.getId(), link.getHref());
    }

    @Override
    public EntityRef<PageAssociation> getRef() {
        return linkRef("self");
    }

    @Override
    public EntityRef<Page> getFromPage() {
        return linkRef("from_page");
    }

    @Override
    public EntityRef<Page> getToPage() {
        return linkRef("to_page");
    }
}
