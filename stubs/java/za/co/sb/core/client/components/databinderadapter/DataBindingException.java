// Stand-in for the bank framework's failure to move a value between a field and a transfer object.
package za.co.sb.core.client.components.databinderadapter;

public class DataBindingException extends Exception {
    private static final long serialVersionUID = 1L;

    public DataBindingException(String message, Throwable cause) {
        super(message, cause);
    }
}
