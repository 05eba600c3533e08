// Stand-in for the bank framework's reference list of functions, as the audit log filters load it.
package za.co.sb.core.reference.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

public class FunctionListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private final List<FunctionTO> functions = new ArrayList<FunctionTO>();

    public List<FunctionTO> getFunctions() {
        return functions;
    }
}
