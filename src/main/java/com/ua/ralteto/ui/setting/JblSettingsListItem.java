/*
 * A settings row that adds a type, a title string, a description resource id and a key to the base
 * SettingsListItem, and carries them through a Parcel. The fields are written in a fixed order
 * after the base fields and read back in that same order. The constructor that takes a builder
 * copies the key, title and description but not the type.
 */
package com.ua.ralteto.ui.setting;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.ua.dalnelia.ui.setting.SettingsListItem;

public class JblSettingsListItem extends SettingsListItem {

    /**
     * Marks a row whose type has not been set.
     */
    private static final int UNSET_VALUE = -1;
    /**
     * The initializer runs after the super constructor, so an item made from a builder keeps this
     * value until setItemType is called.
     */
    private int itemType = UNSET_VALUE;
    private String title;
    private int descriptionResId;
    private String key;


    /**
     * Reads the base fields through super first, then these four in the order writeToParcel writes
     * them; changing either order alone would misread the parcel.
     */
    protected JblSettingsListItem(final Parcel in) {
        super(in);

        itemType = in.readInt();
        title = in.readString();
        descriptionResId = in.readInt();
        key = in.readString();
    }

    JblSettingsListItem(final JblSettingsListItemBuilder builder) {
        super(builder);

        key = builder.key;
        title = builder.title;
        descriptionResId = builder.descriptionResId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int type) {
        this.itemType = type;
    }

    public String getItemTitle() {
        return title;
    }

    public void setItemTitle(String title) {
        this.title = title;
    }

    public int getDescriptionResId() {
        return descriptionResId;
    }

    public void setDescriptionResId(int descriptionResId) {
        this.descriptionResId = descriptionResId;
    }

    public void setKey(@NonNull String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields are written first because the parcel constructor reads them first through
        // super(in).
        super.writeToParcel(dest, flags);

        dest.writeInt(itemType);
        dest.writeString(title);
        dest.writeInt(descriptionResId);
        dest.writeString(key);
    }

    /**
     * Android uses this creator to rebuild items from a Parcel, so unparcelled rows come back as
     * this subclass with its extra fields.
     */
    public static final Parcelable.Creator<JblSettingsListItem> CREATOR = new Parcelable.Creator<JblSettingsListItem>() {
        @Override
        public JblSettingsListItem createFromParcel(Parcel source) {
            return new JblSettingsListItem(source);
        }

        @Override
        public JblSettingsListItem[] newArray(int size) {
            return new JblSettingsListItem[size];
        }
    };
}
