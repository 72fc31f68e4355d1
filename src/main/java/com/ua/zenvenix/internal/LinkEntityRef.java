package com.ua.zenvenix.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityRef;

/**
 * An entity reference made from a link's id and href.
 */
public class LinkEntityRef<T> implements EntityRef<T> {

    public static final Parcelable.Creator<LinkEntityRef> CREATOR = new Parcelable.Creator<LinkEntityRef>() {
        @Override
        public LinkEntityRef createFromParcel(Parcel source) {
            return new LinkEntityRef(source);
        }

        @Override
        public LinkEntityRef[] newArray(int size) {
            return new LinkEntityRef[size];
        }
    };

    private final String id;
    private final String href;
    private final long version;

    public LinkEntityRef(String href) {
        this(null, href);
    }

    public LinkEntityRef(String id, String href) {
        this(id, -1, href);
    }

    /**
     * A ref to one version of the entity; -1 for none.
     */
    public LinkEntityRef(String id, long version, String href) {
        this.id = id;
        this.version = version;
        this.href = href;
    }

    protected LinkEntityRef(Parcel in) {
        this.id = in.readString();
        this.href = in.readString();
        this.version = in.readLong();
    }

    public long getVersion() {
        return version;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getHref() {
        return href;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LinkEntityRef)) {
            return false;
        }
        LinkEntityRef other = (LinkEntityRef) o;
        return (id == null ? other.id == null : id.equals(other.id))
                && (href == null ? other.href == null : href.equals(other.href));
    }

    @Override
    public int hashCode() {
        return (id == null ? 0 : id.hashCode()) * 31 + (href == null ? 0 : href.hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(href);
        dest.writeLong(version);
    }
}
