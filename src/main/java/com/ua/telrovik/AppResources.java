package com.ua.telrovik;

/**
 * The resources that this part reads, under the names its code uses: each field is the
 * generated R's field of the same resource.
 */
public final class AppResources {
    public static final class Styleable {
        public static final int[] DialTimeView = com.ua.telrovik.R.styleable.DialTimeView;
    }
}
