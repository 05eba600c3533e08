// Stand-in for the bank framework's string helpers.
package za.co.sb.core.client.utils.String;

public class StringUtils {

    /** An authorisation expression such as "A&B|C>2" with one space around each operator: "A & B | C > 2". */
    public static String formateAuthorisationExpression(String expression) {
        return expression.replaceAll("\\s*([&|>])\\s*", " $1 ");
    }
}
