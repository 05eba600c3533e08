/*
 * Wraps a raw, untyped List that starts empty. Nothing enforces the element type, so readers must
 * cast each element, and a wrong element type fails only at that cast.
 */
package za.co.sb.admin.to.staticauthorisations;

import java.util.ArrayList;
import java.util.List;
import za.co.sb.core.to.TransferObject;

/**
 * The users who may audit an event; the list holds AuditorTOs.
 */
public class AuditorListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private List auditorList = new ArrayList();

    public List getAuditorList() {
        return auditorList;
    }

    public void setAuditorList(List auditorList) {
        this.auditorList = auditorList;
    }
}
