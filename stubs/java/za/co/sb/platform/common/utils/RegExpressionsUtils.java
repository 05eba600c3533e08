// Stand-in for the bank platform's regular-expression checks.
package za.co.sb.platform.common.utils;

import java.util.regex.Pattern;

public class RegExpressionsUtils {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.%+'-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");

    /** 0 for a valid email address, 1 for an invalid one. */
    public static int isValidEmailAddress(String email) {
        return email != null && EMAIL.matcher(email).matches() ? 0 : 1;
    }
}
