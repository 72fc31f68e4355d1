package com.ua.zenvenix.page;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.internal.BaseReferenceBuilder;

/**
 * A list of pages by view: /v7.1/page/?view=suggested.
 */
public class PagesRef implements EntityListRef<Page> {

    public static final Parcelable.Creator<PagesRef> CREATOR = new Parcelable.Creator<PagesRef>() {
        @Override
        public PagesRef createFromParcel(Parcel source) {
            return new PagesRef(source.readString());
        }

        @Override
        public PagesRef[] newArray(int size) {
            return new PagesRef[size];
        }
    };

    private final String href;

    private PagesRef(String href) {
        this.href = href;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getHref() {
        return href;
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(href);
    }

    public static class Builder extends BaseReferenceBuilder {

        public Builder() {
            super(PageService.PATH);
        }

        public Builder setPageListView(PageListViewEnum view) {
            setParam("view", view == null ? null : view.getName());
            return this;
        }

        public PagesRef build() {
            return new PagesRef(getHref());
        }
    }
}
