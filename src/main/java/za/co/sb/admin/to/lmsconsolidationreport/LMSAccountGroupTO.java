/*
 * Pairs an account group's id with its name.
 */
package za.co.sb.admin.to.lmsconsolidationreport;

import za.co.sb.core.to.TransferObject;

/**
 * An account group of the customer's liquidity management.
 */
public class LMSAccountGroupTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Kept as a String, the same type in which LMSConsolidationReportListQueryTO lists account
     * groups and LMSConsolidationReportContentQueryTO names a report's group.
     */
    private String groupId;
    private String name;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
