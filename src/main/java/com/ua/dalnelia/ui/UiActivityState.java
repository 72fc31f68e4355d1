/*
 * Parcelable holder for the activity's toolbar settings: action bar visibility, back button
 * visibility and a custom back button drawable id. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, or restored values get mixed up.
 */
package com.ua.dalnelia.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.DrawableRes;

public class UiActivityState implements Parcelable {

    private boolean showActionBar;
    private boolean showBackButton;
    /**
     * 0 means no custom drawable, and the activity then restores the default up indicator.
     */
    @DrawableRes private int backButtonId;

    public UiActivityState() {
    }

    public boolean isShowActionBar() {
        return showActionBar;
    }

    public void setShowActionBar(boolean showActionBar) {
        this.showActionBar = showActionBar;
    }

    public boolean isShowBackButton() {
        return showBackButton;
    }

    public void setShowBackButton(boolean showBackButton) {
        this.showBackButton = showBackButton;
    }

    public void setBackButtonDrawableId(@Nullable @DrawableRes Integer drawableId) {
        // A null id is stored as 0, the no-custom-icon marker.
        backButtonId = drawableId != null ? drawableId : 0;
    }

    @DrawableRes
    public int getBackButtonDrawableId() {
        return backButtonId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as bytes 1 or 0 and are read back as true for any nonzero byte.
        dest.writeByte(showActionBar ? (byte) 1 : (byte) 0);
        dest.writeByte(showBackButton ? (byte) 1 : (byte) 0);
        // writeValue stores a type tag before the boxed int, and the constructor's readValue reads
        // it back as an Integer.
        dest.writeValue(backButtonId);
    }

    public static final Parcelable.Creator<UiActivityState> CREATOR = new Parcelable.Creator<UiActivityState>() {
        @Override
        public UiActivityState createFromParcel(Parcel source) {
            return new UiActivityState(source);
        }

        @Override
        public UiActivityState[] newArray(int size) {
            return new UiActivityState[size];
        }
    };

    protected UiActivityState(Parcel in) {
        this.showActionBar = in.readByte() != 0;
        this.showBackButton = in.readByte() != 0;
        this.backButtonId = (int) in.readValue(Integer.class.getClassLoader());
    }
}
