// Stand-in for the bank framework's transfer object type: what crosses the server link, serialised.
package za.co.sb.core.to;

import java.io.Serializable;

public interface TransferObject extends Serializable {
}
