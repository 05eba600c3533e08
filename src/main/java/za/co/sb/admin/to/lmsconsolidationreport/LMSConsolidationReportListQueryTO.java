/*
 * Asks for consolidation reports by customer key and by the ids of the account groups to include.
 */
package za.co.sb.admin.to.lmsconsolidationreport;

import java.util.ArrayList;
import java.util.List;
import za.co.sb.core.to.TransferObject;

/**
 * The customer and the account groups whose consolidation reports are listed.
 */
public class LMSConsolidationReportListQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * A Long, so it stays null until set.
     */
    private Long customerKey;
    /**
     * Starts as an empty list that callers add to through the getter; the group ids are plain
     * Strings.
     */
    private List<String> accountGroups = new ArrayList<String>();

    public Long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
    }

    public List<String> getAccountGroups() {
        return accountGroups;
    }

    public void setAccountGroups(List<String> accountGroups) {
        this.accountGroups = accountGroups;
    }
}
