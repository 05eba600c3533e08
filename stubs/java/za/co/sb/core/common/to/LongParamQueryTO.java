// Stand-in for the bank framework's query of one number, such as a record's key.
package za.co.sb.core.common.to;

import za.co.sb.core.to.TransferObject;

public class LongParamQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private Long inputParam;

    public Long getInputParam() {
        return inputParam;
    }

    public void setInputParam(Long inputParam) {
        this.inputParam = inputParam;
    }
}
