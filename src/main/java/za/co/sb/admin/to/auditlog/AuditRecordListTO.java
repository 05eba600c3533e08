/*
 * Holds a raw List of audit records for a listing or an export, plus one BIC for the whole report.
 * The list is untyped, so its entries are not checked, and a reader must know whether it holds
 * AuditRecordTO objects or nested lists.
 */
package za.co.sb.admin.to.auditlog;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.ListTransferObject;

/**
 * A list of audit records (AuditRecordTO), or of such lists where an export groups each event's
 * records; getList and getAuditRecordList are the same list.
 */
public class AuditRecordListTO implements ListTransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Starts empty. setAuditRecordList swaps the reference, and getList then returns the new list
     * too, since both getters read this one field.
     */
    private List auditRecordList = new ArrayList();
    /**
     * A single value for the whole list, separate from the bic that each AuditRecordTO carries.
     */
    private String bic;

    public List getAuditRecordList() {
        return auditRecordList;
    }

    public void setAuditRecordList(List auditRecordList) {
        this.auditRecordList = auditRecordList;
    }

    public List getList() {
        return auditRecordList;
    }

    /** The SWIFT BIC of the customer's bank, as the report shows it. */
    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }
}
