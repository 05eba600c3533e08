// Stand-in for the bank framework's exception for an i18n key that no bundle holds.
package za.co.sb.core.client.internationalizer;

public class UnableToFindInternationalizationKeyException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public UnableToFindInternationalizationKeyException(String message) {
        super(message);
    }
}
