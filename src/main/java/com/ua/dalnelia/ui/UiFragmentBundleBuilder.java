/*
 * Fluently collects a fragment's arguments and turns them into a Bundle keyed by
 * UiFragmentBundleKeys. Each numeric or boolean setter also raises a flag, so only values that
 * were explicitly set appear in the bundle. A reader can then tell a missing entry from a real 0
 * or false. The identifier is required: build throws InvalidParameterException if setIdentifier
 * never succeeded.
 */
package com.ua.dalnelia.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.annotation.DrawableRes;

import com.ua.dalnelia.ui.common.util.ValidationUtils;

import java.security.InvalidParameterException;

public class UiFragmentBundleBuilder {

    private String identifier;
    private int titleId, messageId, imageId, buttonId, backgroundId;
    private boolean isImageAnimated;
    private String productName;

    /**
     * These flags record which setters ran, because 0 and false are valid values and cannot mark
     * "unset".
     */
    private boolean titleSet, messageSet, imageSet, buttonSet, backgroundSet, imageAnimationSet;

    public UiFragmentBundleBuilder setIdentifier(@NonNull String identifier) {
        // Null goes through ValidationUtils.notNull first, and an empty string is rejected just
        // below.
        ValidationUtils.notNull(identifier, "Identifier");
        if(identifier.isEmpty()) {
            throw new InvalidParameterException("Identifier must be non-empty");
        }
        this.identifier = identifier;
        return this;
    }

    public UiFragmentBundleBuilder setTitleStringId(@StringRes int titleId) {
        this.titleSet = true;
        this.titleId = titleId;
        return this;
    }

    public UiFragmentBundleBuilder setMessageStringId(@StringRes int messageId) {
        this.messageSet = true;
        this.messageId = messageId;
        return this;
    }

    public UiFragmentBundleBuilder setButtonId(@StringRes int buttonId) {
        this.buttonSet = true;
        this.buttonId = buttonId;
        return this;
    }

    public UiFragmentBundleBuilder setImageDrawableId(@DrawableRes int imageId) {
        this.imageSet = true;
        this.imageId = imageId;
        return this;
    }

    public UiFragmentBundleBuilder setBackgroundId(@DrawableRes int backgroundId) {
        this.backgroundSet = true;
        this.backgroundId = backgroundId;
        return this;
    }

    public UiFragmentBundleBuilder setIsImageAnimated(boolean isAnimated) {
        this.imageAnimationSet = true;
        this.isImageAnimated = isAnimated;
        return this;
    }

    /** The product name that a message with a placeholder shows. */
    public UiFragmentBundleBuilder setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    protected Bundle parseBuilder() {
        Bundle bundle = new Bundle();

        // The identifier is the only mandatory entry, and the optional ones below are written only
        // when their flag is set.
        if(identifier == null) {
            throw new InvalidParameterException("Identifier must be specified.");
        } else {
            bundle.putString(UiFragmentBundleKeys.IDENTIFIER, identifier);
        }

        if(titleSet) {
            bundle.putInt(UiFragmentBundleKeys.TITLE, titleId);
        }

        if(messageSet) {
            bundle.putInt(UiFragmentBundleKeys.MESSAGE, messageId);
        }

        if(imageSet) {
            bundle.putInt(UiFragmentBundleKeys.IMAGE, imageId);
        }

        if(buttonSet) {
            bundle.putInt(UiFragmentBundleKeys.BUTTON, buttonId);
        }

        if(backgroundSet) {
            bundle.putInt(UiFragmentBundleKeys.BACKGROUND, backgroundId);
        }

        if(imageAnimationSet) {
            bundle.putBoolean(UiFragmentBundleKeys.IMG_ANIMATION, isImageAnimated);
        }

        // Calling setProductName(null) after a name was set drops the entry again.
        if(productName != null) {
            bundle.putString(UiFragmentBundleKeys.PRODUCT_NAME, productName);
        }

        return bundle;
    }

    /**
     * Each call builds a fresh Bundle from the current fields, so the builder can be changed and
     * built again.
     */
    public Bundle build() {
        return parseBuilder();
    }
}
