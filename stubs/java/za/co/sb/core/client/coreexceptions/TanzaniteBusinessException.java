// Stand-in for the bank framework's checked exception for a business rule broken by user input, carrying a message key.
package za.co.sb.core.client.coreexceptions;

public class TanzaniteBusinessException extends Exception {
    private static final long serialVersionUID = 1L;

    public TanzaniteBusinessException(String messageKey) {
        super(messageKey);
    }
}
