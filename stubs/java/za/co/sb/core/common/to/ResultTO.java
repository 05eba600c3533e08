// Stand-in for the bank framework's server reply: the transfer object that a call returns.
package za.co.sb.core.common.to;

import za.co.sb.core.to.TransferObject;

public class ResultTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Object transferObject;

    public ResultTO() {
    }

    public ResultTO(Object transferObject) {
        this.transferObject = transferObject;
    }

    public Object getTransferObject() {
        return transferObject;
    }

    public void setTransferObject(Object transferObject) {
        this.transferObject = transferObject;
    }
}
