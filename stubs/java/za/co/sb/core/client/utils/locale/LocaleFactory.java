// Stand-in for the bank framework's locale helper.
package za.co.sb.core.client.utils.locale;

import java.util.Locale;

public class LocaleFactory {

    /** The locale of a string such as en_ZA or en-ZA. */
    public static Locale createLocaleFromLocaleString(String localeString) {
        return Locale.forLanguageTag(localeString.replace('_', '-'));
    }
}
