/*
 * Wraps the lines of one audit record in a single transfer object.
 */
package za.co.sb.admin.cva.to.auditlog;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The lines of an audit record, in sequence.
 */
public class AuditDetailsListTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * The list keeps the order it was given and is not sorted here by sequenceNumber.
     */
    private List<AuditDetailsTO> auditDetailsList = new ArrayList<AuditDetailsTO>();

    public List<AuditDetailsTO> getAuditDetailsList() {
        return auditDetailsList;
    }

    public void setAuditDetailsList(List<AuditDetailsTO> auditDetailsList) {
        this.auditDetailsList = auditDetailsList;
    }
}
