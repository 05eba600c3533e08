// Stand-in for the bank framework's reference list of functions, as the audit log filters load it.
package za.co.sb.core.reference.to;

import za.co.sb.core.to.TransferObject;

public class FunctionListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
}
