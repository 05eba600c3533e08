// Stand-in for the bank framework's server reply: the transfer object that a call returns.
package za.co.sb.core.common.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

public class ResultTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Object transferObject;
    private final List<IssueTO> issues = new ArrayList<IssueTO>();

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

    /** The issues for which the server refused the request; empty when it did the work. */
    public List<IssueTO> getIssues() {
        return issues;
    }
}
