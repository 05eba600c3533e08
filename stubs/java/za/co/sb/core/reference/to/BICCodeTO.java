// Stand-in for the bank framework's reference SWIFT BIC of a customer's bank.
package za.co.sb.core.reference.to;

import za.co.sb.core.to.TransferObject;

public class BICCodeTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String bicCode;

    public String getBicCode() {
        return bicCode;
    }

    public void setBicCode(String bicCode) {
        this.bicCode = bicCode;
    }
}
