// Stand-in for the bank framework's base of the transfer objects that a save sends to the server.
package za.co.sb.core.to;

public abstract class AbstractCRUDTO implements TransferObject {
    private static final long serialVersionUID = 1L;
}
