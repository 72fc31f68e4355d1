package com.ua.dalnelia.ui.connection;

import android.os.Bundle;

import com.ua.dalnelia.ui.UiFragmentBundleBuilder;
import com.ua.dalnelia.ui.UiFragmentBundleKeys;

/** The arguments of a connection fragment: its texts, image and button, and how it is shown. */
public class ConnectionFragmentBundleBuilder extends UiFragmentBundleBuilder {

    public static final String USES_VIEW_PAGER = "usesViewPager";
    public static final String HEADER_ON_CREATE = "headerOnCreate";

    private Integer extraTextId;
    private Boolean usesViewPager;
    private Boolean headerOnCreate;

    @Override
    public ConnectionFragmentBundleBuilder setIdentifier(String identifier) {
        super.setIdentifier(identifier);
        return this;
    }

    @Override
    public ConnectionFragmentBundleBuilder setTitleStringId(int titleId) {
        super.setTitleStringId(titleId);
        return this;
    }

    @Override
    public ConnectionFragmentBundleBuilder setMessageStringId(int messageId) {
        super.setMessageStringId(messageId);
        return this;
    }

    @Override
    public ConnectionFragmentBundleBuilder setButtonId(int buttonId) {
        super.setButtonId(buttonId);
        return this;
    }

    @Override
    public ConnectionFragmentBundleBuilder setImageDrawableId(int imageId) {
        super.setImageDrawableId(imageId);
        return this;
    }

    @Override
    public ConnectionFragmentBundleBuilder setIsImageAnimated(boolean isAnimated) {
        super.setIsImageAnimated(isAnimated);
        return this;
    }

    @Override
    public ConnectionFragmentBundleBuilder setProductName(String productName) {
        super.setProductName(productName);
        return this;
    }

    public ConnectionFragmentBundleBuilder setExtraTextId(int extraTextId) {
        this.extraTextId = extraTextId;
        return this;
    }

    /** Whether the fragment is a page of a pager (troubleshooting tips) rather than the screen's one fragment. */
    public ConnectionFragmentBundleBuilder usesViewPager(boolean usesViewPager) {
        this.usesViewPager = usesViewPager;
        return this;
    }

    /** Whether the screen's header is bound when the fragment is created, not only when selected. */
    public ConnectionFragmentBundleBuilder setHeaderOnCreate(boolean headerOnCreate) {
        this.headerOnCreate = headerOnCreate;
        return this;
    }

    @Override
    protected Bundle parseBuilder() {
        Bundle bundle = super.parseBuilder();
        if (extraTextId != null) {
            bundle.putInt(UiFragmentBundleKeys.EXTRA_TEXT, extraTextId);
        }
        if (usesViewPager != null) {
            bundle.putBoolean(USES_VIEW_PAGER, usesViewPager);
        }
        if (headerOnCreate != null) {
            bundle.putBoolean(HEADER_ON_CREATE, headerOnCreate);
        }
        return bundle;
    }
}
