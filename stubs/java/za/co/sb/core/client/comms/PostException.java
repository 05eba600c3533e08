// Stand-in for the bank framework's exception for a failed post to the server.
package za.co.sb.core.client.comms;

public class PostException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public PostException(String message, Throwable cause) {
        super(message, cause);
    }

    /** The i18n key of the failure. */
    public String getIniKey() {
        return getMessage();
    }
}
