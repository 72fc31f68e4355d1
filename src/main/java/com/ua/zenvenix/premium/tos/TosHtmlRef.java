package com.ua.zenvenix.premium.tos;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.Reference;

/**
 * The page that shows a terms of service (or privacy policy) text.
 */
public class TosHtmlRef implements Reference {

    public static final Parcelable.Creator<TosHtmlRef> CREATOR = new Parcelable.Creator<TosHtmlRef>() {
        @Override
        public TosHtmlRef createFromParcel(Parcel source) {
            return new TosHtmlRef(source.readString());
        }

        @Override
        public TosHtmlRef[] newArray(int size) {
            return new TosHtmlRef[size];
        }
    };

    private final String href;

    public TosHtmlRef(String href) {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(href);
    }
}
