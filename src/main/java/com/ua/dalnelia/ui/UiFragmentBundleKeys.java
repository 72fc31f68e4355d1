/*
 * Key names for fragment arguments stored in a Bundle, and UiFragmentBundleBuilder writes its
 * entries under these constants, so readers must use the same ones.
 */
package com.ua.dalnelia.ui;

public interface UiFragmentBundleKeys {
    String IDENTIFIER = "identifier";
    String TITLE = "titleStringId";
    String MESSAGE = "messageStringId";
    String IMAGE = "imageSrcId";
    String BUTTON = "buttonStringId";
    String BACKGROUND = "backgroundSrcId";
    String IMG_ANIMATION = "isImgAnimated";
    String EXTRA_TEXT = "extraTextId";
    String ALIGN_EXTRA_TO_BOTTOM = "alignExtraTextToBottom";
    String PRODUCT_NAME = "productName";
}
