// Stand-in for the bank framework's reference function: the code of an action that is audited.
package za.co.sb.core.reference.to;

import za.co.sb.core.to.TransferObject;

public class FunctionTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String function;

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }
}
