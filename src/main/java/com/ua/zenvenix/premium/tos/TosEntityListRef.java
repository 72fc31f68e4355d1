/*
 * Describes where to fetch a list of Tos entries. The builder chooses the href, the ref only
 * carries it, and a Parcel round trip keeps it. Without setLatest the href is the plain
 * UrlBuilderImpl.TOS address, and the ref has no id, so getId always returns null.
 */
package com.ua.zenvenix.premium.tos;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityListRef;

public  class TosEntityListRef implements EntityListRef<Tos> {
    private String href;
 
     private TosEntityListRef(TosEntityListRef.Builder builder) {
        this.href = builder.getHref();
    }

    @Override
	public String getId() {
		return null;
	}

	@Override
	public String getHref() {
		return href;
	}

	public static TosEntityListRef.Builder getBuilder() {
		return new TosEntityListRef.Builder();
	}

    public static class Builder {
        private String href;

        /**
         * Falls back to the base address when setLatest was never called, so a ref built without
         * it still points at the unfiltered list.
         */
        String getHref() {
            return href == null ? com.ua.zenvenix.premium.net.UrlBuilderImpl.TOS : href;
        }

        /**
         * Asks for the latest terms only (is_latest=true) or for the others.
         */
        public Builder setLatest(boolean latest) {
            // Each call replaces href rather than appending to it, so only the last flag counts;
            // for example, setLatest(true) gives TOS followed by ?is_latest=true.
            href = com.ua.zenvenix.premium.net.UrlBuilderImpl.TOS + "?is_latest=" + latest;
            return this;
        }

        public TosEntityListRef build() {
            return new TosEntityListRef(this);
        }
    }

    /*
     * Parcelable interface
     */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(href);
    }

    public static final Parcelable.Creator<TosEntityListRef> CREATOR = new TosEntityListRef.Creator();

    private static class Creator implements Parcelable.Creator<TosEntityListRef> {

        @Override
        public TosEntityListRef createFromParcel(Parcel source) {
            return new TosEntityListRef(source);
        }

        @Override
        public TosEntityListRef[] newArray(int size) {
            return new TosEntityListRef[size];
        }
    }

    private TosEntityListRef(Parcel parcel) {
        href = parcel.readString();
    }
}
