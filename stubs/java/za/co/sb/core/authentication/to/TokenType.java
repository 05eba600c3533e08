// Stand-in for the bank framework's kinds of one-time PIN delivery.
package za.co.sb.core.authentication.to;

public enum TokenType {
    MOBILE,
    EMAIL
}
