// Stand-in for the bank's shared string utilities.
package za.co.sb.cashmanutils.common_utils;

public final class StringUtils {
    private StringUtils() {
    }

    /** Whether the text has a character other than white space. */
    public static boolean isNotBlank(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
