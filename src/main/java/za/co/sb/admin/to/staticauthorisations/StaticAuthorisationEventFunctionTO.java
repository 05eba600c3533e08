/*
 * Pairs an action code with its description. Both start null and are stored as given, and no code
 * here keeps a code unique or tied to a single description.
 */
package za.co.sb.admin.to.staticauthorisations;

import za.co.sb.core.to.TransferObject;

/**
 * A function (action code and its description) that an authorisation event can be of.
 */
public class StaticAuthorisationEventFunctionTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private String actionCode;
    private String actionDescription;

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public String getActionDescription() {
        return actionDescription;
    }

    public void setActionDescription(String actionDescription) {
        this.actionDescription = actionDescription;
    }
}
