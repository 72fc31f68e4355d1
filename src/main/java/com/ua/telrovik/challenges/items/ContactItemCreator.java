package com.ua.telrovik.challenges.items;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ContactItem from its parcel.
 */
class ContactItemCreator implements Parcelable.Creator<ContactItem> {

    @Override
    public ContactItem createFromParcel(Parcel source) {
        return new ContactItem(source);
    }

    @Override
    public ContactItem[] newArray(int size) {
        return new ContactItem[size];
    }
}
