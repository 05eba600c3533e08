/*
 * Gathers the optional filters for the participating agent bank search: name, BIC, action, sort
 * code and service type.
 */
package za.co.sb.admin.to.participatingagentbank;

import za.co.sb.core.to.TransferObject;

/**
 * Filters of the participating agent bank list; a null filter is left out. Action A asks for active banks, I for inactive ones.
 */
public class ParticipatingAgentBankListQueryTO implements TransferObject {
    private static final long serialVersionUID = 1L;
    /**
     * Every filter is a String that starts null. A new query with nothing set therefore filters on
     * nothing and lists every bank.
     */
    private String bankName;
    /**
     * Named bic, as in ParticipatingAgentBankCRUDTO, while the result rows in
     * ParticipatingAgentBankTO name the same value bicCode.
     */
    private String bic;
    private String action;
    private String sortCode;
    private String serviceType;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
