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

    public TanzaniteRuntimeException(String messageKey, String[] params, Throwable cause) {
        super(messageKey + (params == null ? "" : " " + java.util.Arrays.toString(params)), cause);
    }
}
