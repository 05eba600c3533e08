/*
 * Carries the result rows together with the choices the filter form offers. Each list starts as an
 * empty ArrayList, so a reader gets an empty list instead of null unless a setter is given null.
 * The setters replace the list object rather than copy into it, and the getters hand out the live
 * list.
 */
package za.co.sb.admin.cva.to.endorsements;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.common.to.ValueDisplayTextTO;
import za.co.sb.core.to.TransferObject;

/**
 * The endorsements that match an EndorsementQueryTO, with the entity types and event functions to filter on.
 */
public class EndorsementListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private List<EndorsementTO> endorsementList = new ArrayList<EndorsementTO>();
    /**
     * Holds value and display text pairs, one for each entity type the list can be filtered by.
     */
    private List<ValueDisplayTextTO> eventEntityTypeList = new ArrayList<ValueDisplayTextTO>();
    private List<ValueDisplayTextTO> eventFunctionList = new ArrayList<ValueDisplayTextTO>();

    public List<EndorsementTO> getEndorsementList() {
        return endorsementList;
    }

    public void setEndorsementList(List<EndorsementTO> endorsementList) {
        this.endorsementList = endorsementList;
    }

    public List<ValueDisplayTextTO> getEventEntityTypeList() {
        return eventEntityTypeList;
    }

    public void setEventEntityTypeList(List<ValueDisplayTextTO> eventEntityTypeList) {
        this.eventEntityTypeList = eventEntityTypeList;
    }

    public List<ValueDisplayTextTO> getEventFunctionList() {
        return eventFunctionList;
    }

    public void setEventFunctionList(List<ValueDisplayTextTO> eventFunctionList) {
        this.eventFunctionList = eventFunctionList;
    }
}
