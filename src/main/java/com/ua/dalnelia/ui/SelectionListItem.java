package com.ua.dalnelia.ui;

import android.os.Parcel;
import android.os.Parcelable;

/** One choice of a selection list: its identifier and its title. */
public class SelectionListItem implements Parcelable {

    private final String identifier;
    private final int titleStringId;

    SelectionListItem(String identifier, int titleStringId) {
        this.identifier = identifier;
        this.titleStringId = titleStringId;
    }

    protected SelectionListItem(Parcel in) {
        identifier = in.readString();
        titleStringId = in.readInt();
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getTitleStringId() {
        return titleStringId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeInt(titleStringId);
    }

    public static final Parcelable.Creator<SelectionListItem> CREATOR = new Parcelable.Creator<SelectionListItem>() {
        @Override
        public SelectionListItem createFromParcel(Parcel source) {
            return new SelectionListItem(source);
        }

        @Override
        public SelectionListItem[] newArray(int size) {
            return new SelectionListItem[size];
        }
    };
}
