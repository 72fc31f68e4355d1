package com.ua.telrovik.util;

import android.support.annotation.Nullable;

import com.ua.zenvenix.MeasurementSystem;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Various utility methods relating to locale.
 */
public class LocaleUtils {

    /**
     * Compares the language only, so en_GB and en_US both count as English.
     */
    public static boolean isEnglishLocale() {
        return Locale.getDefault().getLanguage().equals(ENGLISH_LOCALE_CODE);
    }

    /**
     * Pattern letters: "h" is the 12-hour hour (1-12) and "a" the AM/PM marker, so "h a" renders 3
     * PM as "3 PM".
     */
    public static class DateHelper {
        public static final String DISPLAY_TIME_ENGLISH = "h";
        public static final String DISPLAY_TIME_ENGLISH_FL = "h a";
        /**
         * Non-English display (24hr clock, hours 1-24).
         */
        public static final String DISPLAY_TIME_NON_ENGLISH = "k";
    }

    /**
     * Compares the country only, ignoring case: es_US is a US locale, en_GB is not.
     */
    public static boolean isUSLocale() {
        return Locale.getDefault().getCountry().equalsIgnoreCase(Locale.US.getCountry());
    }

    /**
     * Builds a locale passable to the SDK. Returns the user's preferred locale, with special
     * behavior for en_US, ja_JP, and zh_CN. For these locales we return a tag in the form:
     * language-region. For all other locales, we return the language tag only.
     *
     * @param preferredLocale the user's preferred locale, may be null
     * @return The locale string passable to the SDK.
     */
    public static String getSdkPreferredLanguage(@Nullable final Locale preferredLocale) {
        // Only exact matches get a region: en_US gives "en-US", but en_GB gives "en" and zh_TW
        // gives "zh".
        String localeString;
        if (preferredLocale != null
                && (preferredLocale.equals(Locale.US)
                || preferredLocale.equals(Locale.JAPAN)
                || preferredLocale.equals(Locale.CHINA))) {
            // Locale.toLanguageTag exists only from API 21, so older devices build the same
            // language-region form by hand.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                localeString = preferredLocale.getLanguage() + "-"
                        + preferredLocale.getCountry();
            } else {
                localeString = preferredLocale.toLanguageTag();
            }
        } else if (preferredLocale != null) {
            // Any other non-null locale reduces to its language, e.g. fr_FR gives "fr".
            localeString = preferredLocale.getLanguage();
        } else {
            // A null locale falls back to "en-US".
            localeString = "en-US";
        }

        return localeString;
    }

    /**
     * Return true if we explicitly support (aka, have translations for) the default locale.
     */
    public static boolean isDefaultLocaleSupportedByApp(){
        return isLanguageSupportedByApp(Locale.getDefault());
    }

    /**
     * Return true if we explicitly support (aka, have translations for) the provided fully qualified
     * locale.
     *
     * @param locale is the locale we want to verify is implicitly supported by the application
     * @return a boolean representation of whether or not the provided language is supported exactly
     */
    public static boolean isLanguageSupportedByApp(Locale locale){
        // Matching is on the language, so es_MX and fr_CA count as supported while pt_BR and ko_KR
        // do not. The locale must not be null.
        List<String> whiteList = Arrays.asList("en,es,fr,de,it,ja,zh".split(","));
        return whiteList.contains(locale.getLanguage()) || whiteList.contains(locale.toString());
    }

    public static MeasurementSystem getMeasurementSystemFromLocale(Locale locale) {
        String country = locale.getCountry();

        // US, Liberia and Myanmar use imperial; every other country, including an empty country,
        // gets metric.
        if ("US".equals(country) || "LR".equals(country) || "MM".equals(country)) {
            return MeasurementSystem.IMPERIAL;
        } else {
            return MeasurementSystem.METRIC;
        }
    }
    public static MeasurementSystem getDefaultMeasurmentSystem() {
        return getMeasurementSystemFromLocale(Locale.getDefault());
    }

    /** The language code for China in its simple language form. */
    public static final String CHINA_COUNTRY_CODE = "zh";

    /** The language code for English in its simple language form. */
    private static final String ENGLISH_LOCALE_CODE = "en";

    /** The language code for France in its simple language form. */
    public static final String FRANCE_COUNTRY_CODE = "fr";

    /** The language code for German in its simple language form. */
    public static final String GERMAN_COUNTRY_CODE = "de";

    /** The language code for Italia in its simple language form. */
    public static final String ITALIAN_COUNTRY_CODE = "it";

    /** The language code for Japan in its simple language form. */
    public static final String JAPAN_COUNTRY_CODE = "ja";

    /** The language code for Korea in its simple language form. */
    public static final String KOREA_COUNTRY_CODE = "ko";

    /** The language code for Portugal in its simple language form. */
    public static final String PORTUGAL_COUNTRY_CODE = "pt";

    /** The language code for Spain in its simple language form. */
    public static final String SPAIN_COUNTRY_CODE = "es";

    /** The language code for Taiwan in its simple language form. */
    public static final String TAIWAN_COUNTRY_CODE = "tw";

    /** The web user language locale identifier for Chinese users. */
    public static final String CHINA_WEB_IDENTIFIER = "zh-cn";

    /** The web user language locale identifier for Chinese Taiwanese users. */
    public static final String CHINA_TAIWAN_WEB_IDENTIFIER = "zh-tw";

    /** The web user language locale identifier for English users. */
    public static final String ENGLISH_WEB_IDENTIFIER = "en-us";

    /** The web user language locale identifier for French users. */
    public static final String FRANCE_WEB_IDENTIFIER = "fr-fr";

    /** The web user language locale identifier for German users. */
    public static final String GERMAN_WEB_IDENTIFIER = "de-de";

    /** The web user language locale identifier for Italian users. */
    public static final String ITALIAN_WEB_IDENTIFIER = "it-it";

    /** The web user language locale identifier for Japanese users. */
    public static final String JAPAN_WEB_IDENTIFIER = "ja-jp";

    /** The web user language locale identifier for Korean users. */
    public static final String KOREA_WEB_IDENTIFIER = "ko-kr";

    /** The web user language locale identifier for Portuguese users. */
    public static final String PORTUGAL_WEB_IDENTIFIER = "pt-br";

    /** The web user language locale identifier for Spanish users. */
    public static final String SPAIN_WEB_IDENTIFIER = "es-es";

    /** The country code used for the US country. */
    private static final String USA_COUNTRY_CODE = "US";

    /** The language that represents a non qualified locale (such as when a language was not provided). */
    private static final String UNDETERMINED_LANGUAGE = "und";

    /** A reference to the current language code. */
    private static String languageCode;


    /**
     * Gets the language code of the application's default locale. The language code is composed
     * of the ISO 639 alpha-2 or alpha-3 language code identifier in lowercase, combined with the
     * ISO 3166 alpha-2 country code in uppercase when specified along with custom variant
     * subsegments separated by hyphens.
     * @return The application's locale ISO representation.
     */
    public static String getDefaultLocaleToIsoLanguageCode() {
        // Computed once per process and cached, so later changes to the default locale are not
        // picked up. There is no locking, so two threads may both compute it, with the same
        // result.
        if (null == languageCode) {
            languageCode = getIsoLanguageCode(Locale.getDefault());
        }
        return languageCode;
    }
    /**
     * Gets the locale language or constant value that represents the ISO 639 alpha-2 or ISO 639
     * alpha-3 language code of the specified locale. The language code is composed of the ISO 639
     * alpha-2 or alpha-3 language code identifier in lowercase, combined with the ISO 3166
     * alpha-2 country code in uppercase when specified along with custom variant subsegments
     * separated by hyphens. For example, American English is represented as "en-US" and
     * Mexican Spanish as "es-MX".
     * @param locale The locale to determine the language code of.
     * @return The ISO code of the provided locale.
     */
    private static String getIsoLanguageCode(Locale locale) {
        String language = locale.getLanguage(); // returns language code using ISO 639-1 alpha-2
                                                // while deprecated languages return old code form
                                                // (e.g., return "iw" for "he")
        String country = locale.getCountry(); // returns country code using ISO 3166-2 alpha-2 uc
        // Underscores inside a variant become hyphens, matching the hyphen-separated output.
        String variant = locale.getVariant().replace('_', '-');

        // Locale language may be blank
        if (language.isEmpty()) {
            // "und" keeps the code from starting with a hyphen, e.g. a locale with only country FR
            // gives "und-FR".
            language = UNDETERMINED_LANGUAGE;
        }

        // Legacy Norwegian Nynorsk locale (no_NO_NY) maps to the "nn" language code
        if ("no".equals(language) && "NO".equals(country) && "NY".equals(variant)) {
            // The result is "nn-NO", with the variant dropped.
            language = "nn";
            country  = "NO";
            variant  = "";
        }

        // Example: de_DE_POSIX gives "de-DE-POSIX"; a plain fr locale gives "fr".
        StringBuilder builder = new StringBuilder(16);
        builder.append(language);
        if (!country.isEmpty()) {
            builder.append('-');
            builder.append(country);
        }
        if (!variant.isEmpty()) {
            builder.append('-');
            builder.append(variant);
        }

        return builder.toString();
    }
}
