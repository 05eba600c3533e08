// Stand-in for the bank framework's credential of a person: its type and state.
package za.co.sb.core.authentication.to;

import za.co.sb.core.to.TransferObject;

public class CredentialTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String type;
    private String state;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
