package com.ua.telrovik.dashboard.model;

/**
 * The actions header of a profile dashboard. The header is shown inline and, while scrolled, as a
 * sticky copy; only the sticky copy shows the divider and the avatar.
 */
public class HeaderItem {

    public boolean aboutEnabled = true;
    public boolean showRightButton;
    public boolean isStickyCopy;
    protected String imageUrl;

    public HeaderItem(boolean showRightButton) {
        this.showRightButton = showRightButton;
    }

    public boolean showDivider() {
        return isStickyCopy;
    }

    /**
     * The avatar of the sticky copy; null while none is known.
     */
    public String getImageUrl() {
        return isStickyCopy ? imageUrl : null;
    }

    protected void copyInto(HeaderItem copy) {
        copy.aboutEnabled = aboutEnabled;
        copy.isStickyCopy = isStickyCopy;
        copy.imageUrl = imageUrl;
    }
}
