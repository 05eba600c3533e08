// Stand-in for the bank framework's exception for a server call without a valid sign-in.
package za.co.sb.core.client.comms;

public class LoginException extends Exception {
    private static final long serialVersionUID = 1L;

    public LoginException(String message) {
        super(message);
    }
}
