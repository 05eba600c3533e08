/*
 * Holds a raw, untyped List that starts empty. Nothing here checks that its entries are
 * EndorserTOs, so readers must cast each one and get a ClassCastException on anything else.
 */
package za.co.sb.admin.cva.to.endorsements;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The users who may endorse an event; the list holds EndorserTOs.
 */
public class EndorserListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private List endorserList = new ArrayList();

    public List getEndorserList() {
        return endorserList;
    }

    public void setEndorserList(List endorserList) {
        this.endorserList = endorserList;
    }
}
