package com.ua.zenvenix;

import android.os.Parcelable;

/**
 * Anything the web service returns or takes.
 */
public interface Resource extends Parcelable {
    Reference getRef();
}
