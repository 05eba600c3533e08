/*
 * Wraps the list of event functions. The list starts empty and the getter returns the live list,
 * so adding to it changes this object. After setAuthorisationEventFunctionList(null), the getter
 * returns null.
 */
package za.co.sb.admin.to.staticauthorisations;

import java.util.ArrayList;
import java.util.List;
import za.co.sb.core.to.TransferObject;

/**
 * The functions authorisation events can be of.
 */
public class StaticAuthorisationEventFunctionListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private List<StaticAuthorisationEventFunctionTO> authorisationEventFunctionList = new ArrayList<StaticAuthorisationEventFunctionTO>();

    public List<StaticAuthorisationEventFunctionTO> getAuthorisationEventFunctionList() {
        return authorisationEventFunctionList;
    }

    public void setAuthorisationEventFunctionList(List<StaticAuthorisationEventFunctionTO> authorisationEventFunctionList) {
        this.authorisationEventFunctionList = authorisationEventFunctionList;
    }
}
