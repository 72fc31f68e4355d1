package com.ua.zenvenix.privacy;

import android.os.Parcel;
import android.os.Parcelable;

public class PrivacyImpl implements Privacy {

    public static final Parcelable.Creator<PrivacyImpl> CREATOR = new Parcelable.Creator<PrivacyImpl>() {
        @Override
        public PrivacyImpl createFromParcel(Parcel source) {
            int level = source.readInt();
            return new PrivacyImpl(level < 0 ? null : Level.values()[level]);
        }

        @Override
        public PrivacyImpl[] newArray(int size) {
            return new PrivacyImpl[size];
        }
    };

    private final Level level;

    public PrivacyImpl(Level level) {
        this.level = level;
    }

    @Override
    public Level getLevel() {
        return level;
    }

    @Override
    public String getDescription() {
        return level == null ? null : level.name().toLowerCase(java.util.Locale.US);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Privacy && ((Privacy) o).getLevel() == level;
    }

    @Override
    public int hashCode() {
        return level == null ? 0 : level.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(level == null ? -1 : level.ordinal());
    }
}
