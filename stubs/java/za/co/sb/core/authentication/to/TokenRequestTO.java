// Stand-in for the bank framework's request for a one-time PIN: whose, of which kind, sent where.
package za.co.sb.core.authentication.to;

import za.co.sb.core.to.TransferObject;

public class TokenRequestTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String personId;
    private String sendTo;
    private String type;

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getSendTo() {
        return sendTo;
    }

    public void setSendTo(String sendTo) {
        this.sendTo = sendTo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
