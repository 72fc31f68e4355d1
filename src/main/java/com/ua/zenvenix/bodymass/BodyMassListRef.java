package com.ua.zenvenix.bodymass;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.LinkListRef;
import com.ua.zenvenix.net.json.DateAdapter;

import java.util.Date;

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

        public Builder setStartDateTime(Date date) {
            setParam("start_datetime", DateAdapter.write(date));
            return this;
        }

        public Builder setEndDateTime(Date date) {
            setParam("end_datetime", DateAdapter.write(date));
            return this;
        }

        public BodyMassListRef build() {
            return new BodyMassListRef(getHref());
        }
    }
}
