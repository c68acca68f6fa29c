/*
 * Holds a fixed table of selectable languages plus static helpers that map between its columns,
 * report the process language, and switch the app's resource locale. The isArabic, isRussian and
 * isChinese checks compare against a language cached by initCurrentLanguage. changeLanguageBySync
 * changes the default locale but not that cache, so initCurrentLanguage must run again for the
 * checks to see the switch.
 */
package com.jalberio.bleserver.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.api.btsdk.logger.Logger;

import java.util.Locale;

public class LanguageUtil {
    /**
     * Columns are native name, English name, code string and ISO 639 language code. Native names
     * and codes are distinct across rows, while English names and language codes repeat.
     */
    public static final String[][] LANGUAGE_LIST = {
            {"العربية", "Arabic", "*#0966#", "ar"},
            {"Български", "Bulgarian", "*#0359#", "bg"},
            {"中文简体", "Chinese (Simplified)", "*#0086#", "zh"},
            {"Hrvatski", "Croatian", "*#0385#", "hr"},
            {"čeština", "Czech", "*#0420#", "cs"},
            {"Nederlands", "Dutch", "*#0031#", "nl"},
            {"English", "English", "*#0044#", "en"},
            {"English (United States)", "English (United States)", "*#0001#", "en"},
            {"Français", "French", "*#0033#", "fr"},
            {"Français (Canada)", "French (Canada)", "*#0011#", "fr"},
            {"Deutsch", "German", "*#0049#", "de"},
            {"Ελληνικά", "Greek", "*#0030#", "el"},
            {"magyar", "Hungarian", "*#0036#", "hu"},
            {"Italiano", "Italian", "*#0039#", "it"},
            {"polski", "Polish", "*#0048#", "pl"},
            {"Português", "Portuguese", "*#0351#", "pt"},
            {"Português (Brasil)", "Portuguese", "*#0055#", "pt"},
            {"română", "Romanian", "*#0040#", "ro"},
            {"Pусский", "Russian", "*#0007#", "ru"},
            {"slovenčina", "Slovak", "*#0421#", "sk"},
            {"Español", "Spanish", "*#0034#", "es"},
            {"Español (Latam.)", "Spanish(Mexico)", "*#0054#", "es"},};

    /**
     * Null until initCurrentLanguage runs, and holds only the language part of the locale, e.g.
     * "en" for en_GB.
     */
    private static String currentLanguage;

    private static final String TAG = "LanguageUtil";

    private LanguageUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void initCurrentLanguage() {
        currentLanguage = Locale.getDefault().getLanguage();
        Logger.i(TAG, "currentLanguage = " + currentLanguage + " " + isArabic());
    }

    /**
     * The NullPointerException catch makes this check, like isRussian and isChinese, return false
     * before initCurrentLanguage has run.
     */
    public static boolean isArabic() {
        try {
            return currentLanguage.equals("ar");
        } catch (NullPointerException e) {
            return false;
        }
    }

    public static boolean isRussian() {
        try {
            return currentLanguage.equals("ru");
        } catch (NullPointerException e) {
            return false;
        }
    }

    public static boolean isChinese() {
        try {
            return currentLanguage.equals("zh");
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * Logs each available locale until one has language "km", then returns the Khmer native name;
     * otherwise it returns the English label.
     */
    public static String checkSupportLanguage() {
        Locale[] locales = Locale.getAvailableLocales();
        for (int i = 0; i < locales.length; i++) {
            Logger.d(TAG, String.format(locales[i].getLanguage() + " - " + locales[i].getCountry()));
            if (locales[i].getLanguage().equals("km")) {
                return "ខ្មែរ (កម្ពុជា)";
            }
        }
        return "Khmer (Cambodia)";
    }

    /**
     * The first row whose native name matches wins, e.g. "Deutsch" gives "*#0049#". Unknown names
     * get the English row's code, and a null argument throws.
     */
    public static String getLanguageCode(String language) {
        for (int i = 0; i < LANGUAGE_LIST.length; i++) {
            if (language.equals(LANGUAGE_LIST[i][0])) {
                return LANGUAGE_LIST[i][2];
            }
        }
        return "*#0044#";
    }

    /**
     * Reverse lookup from code to native name, falling back to a fixed English label when no row
     * matches.
     */
    public static String getLanguagefromcode(String languagecode) {
        for (int i = 0; i < LANGUAGE_LIST.length; i++) {
            if (languagecode.equals(LANGUAGE_LIST[i][2])) {
                return LANGUAGE_LIST[i][0];
            }
        }
        return "English (U.K)";
    }

    /**
     * "he" maps to iw because Java's Locale uses that legacy code for Hebrew. Unmatched tags
     * become language-only locales, e.g. "de". Each getLocale call also resets the JVM default
     * locale, and a null tag throws.
     */
    public static void changeLanguageBySync(Context context, String preAbbreviationLanguage) {
        final Configuration configuration = new Configuration();
        if (preAbbreviationLanguage.equals("us")) {
            configuration.locale = getLocale("en", "US");
        } else if (preAbbreviationLanguage.equals("es-419")) {
            configuration.locale = getLocale("es", "MX");
        } else if (preAbbreviationLanguage.equals("nn-NO")) {
            configuration.locale = getLocale("no", null);
        } else if (preAbbreviationLanguage.equals("he")) {
            configuration.locale = getLocale("iw", "IL");
        } else if (preAbbreviationLanguage.equals("en")) {
            configuration.locale = getLocale("en", "GB");
        } else {
            configuration.locale = getLocale(preAbbreviationLanguage, null);
        }
        Logger.i(TAG, "language:" + configuration.locale.getLanguage() + ",contray:" + configuration
                .locale.getCountry());
        context.getResources().updateConfiguration(configuration,
                context.getResources().getDisplayMetrics());
    }

    /**
     * A null or empty country gives a language-only locale. The result also becomes the JVM
     * default that Locale.getDefault() later returns.
     */
    private static Locale getLocale(String language, String country) {
        Locale locale;
        if (TextUtils.isEmpty(country)) {
            locale = new Locale(language);
        } else {
            locale = new Locale(language, country);
        }
        Locale.setDefault(locale);
        return locale;
    }

    /**
     * True for any non-empty region outside the five listed, e.g. "MX" gives true while "ES", null
     * or "" give false.
     */
    public static boolean isLatinSpanish(String currentCountry) {
        return !TextUtils.isEmpty(currentCountry) && !"ES".equals(currentCountry) &&
                !"IC".equals(currentCountry) &&
                !"EA".equals(currentCountry) &&
                !"PH".equals(currentCountry) &&
                !"GQ".equals(currentCountry);
    }
}
