package com.ua.zenvenix.bodymass;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.LinkListRef;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The current user's weighings in a span: /v7.1/body_mass/?start_datetime=&end_datetime= (UTC,
 * ISO 8601).
 */
public class BodyMassListRef extends LinkListRef<BodyMass> {

    public static final Parcelable.Creator<BodyMassListRef> CREATOR = new Parcelable.Creator<BodyMassListRef>() {
        @Override
        public BodyMassListRef createFromParcel(Parcel source) {
            return new BodyMassListRef(source.readString());
        }

        @Override
        public BodyMassListRef[] newArray(int size) {
            return new BodyMassListRef[size];
        }
    };

    public BodyMassListRef(String href) {
        super(href);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder extends BaseReferenceBuilder {

        public Builder() {
            super(BodyMassService.PATH);
        }

        private static String utc(Date date) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.format(date);
        }

        public Builder setStartDateTime(Date date) {
            setParam("start_datetime", date == null ? null : utc(date));
            return this;
        }

        public Builder setEndDateTime(Date date) {
            setParam("end_datetime", date == null ? null : utc(date));
            return this;
        }

        public BodyMassListRef build() {
            return new BodyMassListRef(getHref());
        }
    }
}
