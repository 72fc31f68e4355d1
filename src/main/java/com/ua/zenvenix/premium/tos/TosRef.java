package com.ua.zenvenix.premium.tos;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.LinkEntityRef;

/**
 * A terms of service version: /api/0.1/tos/{id}/.
 */
public class TosRef extends LinkEntityRef<Tos> {

    public static final Parcelable.Creator<TosRef> CREATOR = new Parcelable.Creator<TosRef>() {
        @Override
        public TosRef createFromParcel(Parcel source) {
            return new TosRef(source);
        }

        @Override
        public TosRef[] newArray(int size) {
            return new TosRef[size];
        }
    };

    public TosRef(String id, String href) {
        super(id, href);
    }

    protected TosRef(Parcel in) {
        super(in);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String id;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public TosRef build() {
            return new TosRef(id, com.ua.zenvenix.premium.net.UrlBuilderImpl.TOS + id + "/");
        }
    }
}
