package com.ua.zenvenix.sleep;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityRef;

/**
 * Refers to one sleep: /v7.1/sleep/{id}/.
 */
public class SleepRef implements EntityRef<Sleep> {

    public static final Parcelable.Creator<SleepRef> CREATOR = new Parcelable.Creator<SleepRef>() {
        @Override
        public SleepRef createFromParcel(Parcel source) {
            return new SleepRef(source.readString(), source.readString());
        }

        @Override
        public SleepRef[] newArray(int size) {
            return new SleepRef[size];
        }
    };

    private final String id;
    private final String href;

    public SleepRef(String id, String href) {
        this.id = id;
        this.href = href;
    }

    @Override
    public String getId() {
        return id;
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
        dest.writeString(id);
        dest.writeString(href);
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
