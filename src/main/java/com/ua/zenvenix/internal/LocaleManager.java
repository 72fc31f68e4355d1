package com.ua.zenvenix.internal;

import java.util.Locale;

/**
 * Gives the language that requests ask the server to answer in.
 */
public class LocaleManager {

    /**
     * The device's language tag, such as en-US; null when the device has none.
     */
    public String getRequestLanguageCode() {
        Locale locale = Locale.getDefault();
        if (locale == null || locale.getLanguage().length() == 0) {
            return null;
        }
        return locale.getCountry().length() == 0 ? locale.getLanguage() : locale.getLanguage() + "-" + locale.getCountry();
    }
}
