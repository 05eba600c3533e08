// Stand-in for the bank framework's list reply: the rows of one page of a list query.
package za.co.sb.core.to;

import java.util.List;

public interface ListTransferObject extends TransferObject {
    List<? extends TransferObject> getList();
}
