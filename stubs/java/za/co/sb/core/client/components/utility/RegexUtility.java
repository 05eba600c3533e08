// Stand-in for the bank framework's regular expression helper.
package za.co.sb.core.client.components.utility;

public class RegexUtility {

    /** The text with every regular expression metacharacter escaped, so that a pattern matches it literally. */
    public static String quoteReplacement(String text) {
        return text.replaceAll("[\\\\\\[\\]{}()<>*+\\-=!?^$|.]", "\\\\$0");
    }
}
