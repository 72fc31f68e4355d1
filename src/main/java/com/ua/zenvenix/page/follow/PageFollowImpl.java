package com.ua.zenvenix.page.follow;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.user.User;

/**
 * The page follow transfer object; links: self, page, user.
 */
public class PageFollowImpl extends ApiTransferObject implements PageFollow {

    public static final Parcelable.Creator<PageFollowImpl> CREATOR = new Parcelable.Creator<PageFollowImpl>() {
        @Override
        public PageFollowImpl createFromParcel(Parcel source) {
            return new PageFollowImpl(source);
        }

        @Override
        public PageFollowImpl[] newArray(int size) {
            return new PageFollowImpl[size];
        }
    };

    public PageFollowImpl() {
        super();
    }

    public PageFollowImpl(EntityRef<Page> pageRef, EntityRef<User> userRef) {
        super();
        setLink("page", new Link(pageRef.getHref(), pageRef.getId()));
        setLink("user", new Link(userRef.getHref(), userRef.getId()));
    }

    private PageFollowImpl(Parcel in) {
        super(in);
    }

    private <T> EntityRef<T> linkRef(String key) {
        Link link = getLink(key);
        return link == null ? null : new LinkEntityRef<T>(link.getId(), link.getHref());
    }

    @Override
    public EntityRef<PageFollow> getRef() {
        return linkRef("self");
    }

    @Override
    public EntityRef<Page> getPageReference() {
        return linkRef("page");
    }

    @Override
    public EntityRef<User> getUserReference() {
        return linkRef("user");
    }
}
