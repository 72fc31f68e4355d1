package com.ua.zenvenix.sleep;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.LinkEntityRef;

/**
 * Refers to one sleep: /v7.1/sleep/{id}/.
 */
public class SleepRef extends LinkEntityRef<Sleep> {

    public static final Parcelable.Creator<SleepRef> CREATOR = new Parcelable.Creator<SleepRef>() {
        @Override
        public SleepRef createFromParcel(Parcel source) {
            return new SleepRef(source);
        }

        @Override
        public SleepRef[] newArray(int size) {
            return new SleepRef[size];
        }
    };

    public SleepRef(String id, String href) {
        super(id, href);
    }

    private SleepRef(Parcel in) {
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

        public SleepRef build() {
            return new SleepRef(id, SleepService.PATH + id + "/");
        }
    }
}
