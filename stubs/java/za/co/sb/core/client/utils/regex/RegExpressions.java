// Stand-in for the bank framework's checks of typed values against regular expressions.
package za.co.sb.core.client.utils.regex;

import java.util.regex.Pattern;

public class RegExpressions {
    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+'-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.([A-Za-z]+)");

    /** 0 for a valid email address, 1 for one that is not an address, 2 for one whose top-level domain has fewer than 2 letters. */
    public static int isValidEmailAddress(String email) {
        java.util.regex.Matcher matcher = EMAIL.matcher(email);
        if (!matcher.matches()) {
            return 1;
        }
        return matcher.group(2).length() < 2 ? 2 : 0;
    }
}
