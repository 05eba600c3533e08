/*
 * Holds customer-access entries in a list that starts empty, so an account with no linked
 * customers yields an empty list. getCusRelationships returns the live list, so adding to it
 * changes this object.
 */
package za.co.sb.admin.to.account.cusrelationship;

import java.util.ArrayList;
import java.util.List;
import za.co.sb.core.to.TransferObject;

/**
 * The customers that have access to a banking account.
 */
public class AccCusDetailRelationshipListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    private List<AccCusDetailRelationshipTO> cusRelationships = new ArrayList<AccCusDetailRelationshipTO>();

    public List<AccCusDetailRelationshipTO> getCusRelationships() {
        return cusRelationships;
    }

    public void setCusRelationships(List<AccCusDetailRelationshipTO> cusRelationships) {
        this.cusRelationships = cusRelationships;
    }
}
