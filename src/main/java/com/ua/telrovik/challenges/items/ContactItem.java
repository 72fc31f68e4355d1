/*
 * Represents an address-book contact as a challenge list entry that carries an email address, and
 * can be passed through an Android Parcel. writeToParcel and the Parcel constructor must keep the
 * same field order: id, name, photo presence byte, optional photo path, email.
 */
package com.ua.telrovik.challenges.items;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class ContactItem extends ChallengeListItem implements Parcelable {

    public static final Creator<ContactItem> CREATOR = new ContactItemCreator();

    private String email;

    public ContactItem(String accountName, String userName, File profilePhotoFile, String emailEntry) {
        // The id is the account name prefixed with "gmail-", and the photo URL is always null for
        // contacts.
        super("gmail-" + accountName, userName, null, profilePhotoFile);
        this.email = emailEntry;
    }

    public String getEmail() {
        return email;
    }

    protected ContactItem(Parcel in) {
        // Java evaluates constructor arguments left to right, so id, name, presence byte and path
        // are read in the order they were written.
        super(in.readString(), in.readString(), null, in.readByte() != 0x00 ? new File(in.readString()) : null);
        email = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(getName());
        // The presence byte comes first so that a null photo writes no path and the reader knows
        // whether a path string follows.
        dest.writeByte((byte) (getProfilePhotoFile() != null ? 0x01 : 0x00));
        if (getProfilePhotoFile() != null) {
            dest.writeString(getProfilePhotoFile().getPath());
        }
        dest.writeString(email);
    }

}
