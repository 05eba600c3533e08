/*
 * Holds one row of the participating agent bank list as a plain TransferObject. It carries the
 * same fields as ParticipatingAgentBankCRUDTO, but names the BIC bicCode instead of bic.
 * ParticipatingAgentBankListTO collects these rows.
 */
package za.co.sb.admin.to.participatingagentbank;

import za.co.sb.core.to.TransferObject;

/**
 * One participating agent bank of the list, with its pending action and authorisation status.
 */
public class ParticipatingAgentBankTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * A Long, so it stays null until set.
     */
    private Long entityKey;
    private String serviceType;
    private String bankName;
    /**
     * Named bicCode, unlike bic in ParticipatingAgentBankCRUDTO and in the list query, so any
     * mapping between them must pair the two names explicitly.
     */
    private String bicCode;
    private String sortCode;
    /**
     * A plain String like authoriseStatus; no value is checked or defaulted here.
     */
    private String action;
    private String authoriseStatus;

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBicCode() {
        return bicCode;
    }

    public void setBicCode(String bicCode) {
        this.bicCode = bicCode;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAuthoriseStatus() {
        return authoriseStatus;
    }

    public void setAuthoriseStatus(String authoriseStatus) {
        this.authoriseStatus = authoriseStatus;
    }
}
