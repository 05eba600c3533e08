package za.co.sb.admin.to.auditlog;

import java.util.ArrayList;
import java.util.List;
import za.co.sb.core.to.ListTransferObject;

/**
 * The audit trail of an event.
 */
public class AuditRecordListTO implements ListTransferObject {
    private static final long serialVersionUID = 1L;
    private List<AuditRecordTO> auditRecordList = new ArrayList<AuditRecordTO>();

    public List<AuditRecordTO> getAuditRecordList() {
        return auditRecordList;
    }

    public void setAuditRecordList(List<AuditRecordTO> auditRecordList) {
        this.auditRecordList = auditRecordList;
    }

    public List<AuditRecordTO> getList() {
        return auditRecordList;
    }
}
