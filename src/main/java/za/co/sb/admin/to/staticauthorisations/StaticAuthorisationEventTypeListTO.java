package za.co.sb.admin.to.staticauthorisations;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The authorisable entity types.
 */
public class StaticAuthorisationEventTypeListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private List<StaticAuthorisationEventTypeTO> authorisationEventTypeList = new ArrayList<StaticAuthorisationEventTypeTO>();

    public List<StaticAuthorisationEventTypeTO> getAuthorisationEventTypeList() {
        return authorisationEventTypeList;
    }

    public void setAuthorisationEventTypeList(List<StaticAuthorisationEventTypeTO> authorisationEventTypeList) {
        this.authorisationEventTypeList = authorisationEventTypeList;
    }
}
