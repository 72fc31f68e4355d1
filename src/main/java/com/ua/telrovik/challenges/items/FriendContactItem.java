/*
 * Holds the display state of one selectable contact row: a key, name, picture URL, optional avatar
 * file and a selection flag. Subclasses supply the first four through the constructor, and callers
 * toggle the flag afterward.
 */
package com.ua.telrovik.challenges.items;

import java.io.File;

public abstract class FriendContactItem {
    private boolean selected;
    private String name;
    private String pictureUrl;
    private File avatarFile;
    private String key;

    /**
     * The constructor is package-private, so only subclasses in this package can build items, and
     * every item starts unselected.
     */
    FriendContactItem(String key, String name, String pictureUrl, File avatarFile) {
        this.key = key;
        this.selected = false;
        this.name = name;
        this.pictureUrl = pictureUrl;
        this.avatarFile = avatarFile;
    }

    public String getName() {
        return this.name;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getPictureUrl() {
        return this.pictureUrl;
    }

    public File getAvatarFile() {
        return this.avatarFile;
    }

    public String getKey() {
        return key;
    }

}
