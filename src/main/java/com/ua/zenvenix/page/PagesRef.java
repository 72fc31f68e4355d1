package com.ua.zenvenix.page;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.LinkListRef;

/**
 * A list of pages by view: /v7.1/page/?view=suggested.
 */
public class PagesRef extends LinkListRef<Page> {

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

    private PagesRef(String href) {
        super(href);
    }

    public static Builder getBuilder() {
        return new Builder();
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
