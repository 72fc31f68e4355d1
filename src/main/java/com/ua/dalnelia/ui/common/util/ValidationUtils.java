/*
 * Throws a NullPointerException naming the parameter, for example "userId must not be null.", when
 * the object is null, and otherwise does nothing.
 */
package com.ua.dalnelia.ui.common.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Locale;

public class ValidationUtils {
    public static void notNull(@Nullable Object object, @NonNull String paramName) {
        if (object == null) {
            String message = String.format(Locale.US, "%s must not be null.", paramName);
            throw new NullPointerException(message);
        }
    }
}
