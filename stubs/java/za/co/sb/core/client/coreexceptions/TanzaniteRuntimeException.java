// Stand-in for the bank framework's runtime exception carrying a message key.
package za.co.sb.core.client.coreexceptions;

public class TanzaniteRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public TanzaniteRuntimeException(String messageKey, Throwable cause) {
        super(messageKey, cause);
    }

    public TanzaniteRuntimeException(String messageKey) {
        super(messageKey);
    }
}
