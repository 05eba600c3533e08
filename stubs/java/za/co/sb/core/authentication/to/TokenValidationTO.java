// Stand-in for the bank framework's check of a one-time PIN that a person entered.
package za.co.sb.core.authentication.to;

import za.co.sb.core.to.TransferObject;

public class TokenValidationTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String personId;
    private String token;
    private String type;

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
