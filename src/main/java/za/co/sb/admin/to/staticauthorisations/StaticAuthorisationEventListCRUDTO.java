/*
 * Sends a batch of event decisions in one request, where each element is a
 * StaticAuthorisationEventCRUDTO addressed on its own. The list starts empty and is returned live,
 * so callers add to it directly, and a list never added to stays empty rather than null.
 */
package za.co.sb.admin.to.staticauthorisations;

import java.util.ArrayList;
import java.util.List;
import za.co.sb.core.to.AbstractCRUDTO;

/**
 * Several authorisation events to authorise, audit or decline together; the server's reply holds
 * those whose action failed.
 */
public class StaticAuthorisationEventListCRUDTO extends AbstractCRUDTO {
    private static final long serialVersionUID = 1L;
    private List<StaticAuthorisationEventCRUDTO> authorisationListCRUD = new ArrayList<StaticAuthorisationEventCRUDTO>();

    public List<StaticAuthorisationEventCRUDTO> getAuthorisationListCRUD() {
        return authorisationListCRUD;
    }

    public void setAuthorisationListCRUD(List<StaticAuthorisationEventCRUDTO> authorisationListCRUD) {
        this.authorisationListCRUD = authorisationListCRUD;
    }
}
