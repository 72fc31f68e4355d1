package com.ua.zenvenix.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityListRef;

/**
 * A list reference made from a link's href, such as a page's "next" link.
 */
public class LinkListRef<T> implements EntityListRef<T> {

    public static final Parcelable.Creator<LinkListRef> CREATOR = new Parcelable.Creator<LinkListRef>() {
        @Override
        public LinkListRef createFromParcel(Parcel source) {
            return new LinkListRef(source.readString());
        }

        @Override
        public LinkListRef[] newArray(int size) {
            return new LinkListRef[size];
        }
    };

    private final String href;

    public LinkListRef(String href) {
        this.href = href;
    }

    public LinkListRef(Link link) {
        this(link == null ? null : link.getHref());
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getHref() {
        return href;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(href);
    }
}
